// Stand-in for the ad SDK's session result that StringCallbackHandler.onValue casts to: a marker type.
package ads;

public class SessionResult {
}
