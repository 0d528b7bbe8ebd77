// Stand-in for the ad SDK's media info: only the player that MultiTaskRunnable reads.
package ads;

public final class AdMediaInfo {
    public final VideoPlayer player;

    public AdMediaInfo(VideoPlayer player) {
        this.player = player;
    }
}
