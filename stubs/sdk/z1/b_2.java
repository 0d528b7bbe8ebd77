// Stand-in for the ad SDK's no-argument callback interface that EmptyCallback implements.
package z1;

public interface b_2 {
    void a();
}
