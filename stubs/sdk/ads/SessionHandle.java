// Stand-in for the ad SDK's session handle that one StringCallbackHandler constructor takes: a marker type.
package ads;

public class SessionHandle {
}
