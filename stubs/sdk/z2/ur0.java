// Stand-in for the ad SDK's one-argument callback interface that UserPrompter and ConnectionSettings implement.
package z2;

public interface ur0 {
    void e(Object obj);
}
