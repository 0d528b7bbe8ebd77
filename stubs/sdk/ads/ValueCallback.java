// Stand-in for the ad SDK's value callback interface that StringCallbackHandler implements.
package ads;

public interface ValueCallback {
    void onValue(Object value);
}
