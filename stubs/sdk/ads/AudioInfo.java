// Stand-in for the ad SDK's audio format info: only the three strings MultiTaskRunnable sends.
package ads;

public final class AudioInfo {
    public final String mime;
    public final String sampleMime;
    public final String codec;

    public AudioInfo(String mime, String sampleMime, String codec) {
        this.mime = mime;
        this.sampleMime = sampleMime;
        this.codec = codec;
    }
}
