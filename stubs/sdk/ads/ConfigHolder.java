// Stand-in for the ad SDK's config holder interface that UriContextHolder implements: a marker type.
package ads;

public interface ConfigHolder {
}
