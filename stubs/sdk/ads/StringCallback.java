// Stand-in for the ad SDK's string callback interface that StringCallbackHandler implements.
package ads;

public interface StringCallback {
    void onString(String str);
}
