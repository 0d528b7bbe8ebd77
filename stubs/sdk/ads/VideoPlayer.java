// Stand-in for the ad SDK's video player type: a marker type that AdMediaInfo holds.
package ads;

public interface VideoPlayer {
}
