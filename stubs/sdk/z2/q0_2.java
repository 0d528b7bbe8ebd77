// Stand-in for one of the ad SDK's zn2 entries that UserPrompter.prompters builds: only the no-argument constructor.
package z2;

public final class q0_2 implements zn2 {
    public q0_2() {
    }
}
