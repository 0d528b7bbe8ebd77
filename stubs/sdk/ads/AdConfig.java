// Stand-in for the ad SDK's config type that UriContextHolder keeps: a marker type.
package ads;

public class AdConfig {
}
