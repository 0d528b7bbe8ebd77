// Stand-in for the ad SDK's type that UserPrompter.e casts its argument to and calls e() on.
package z2;

public interface lr1 {
    void e();
}
