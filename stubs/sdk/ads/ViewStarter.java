// Stand-in for the ad SDK's runnable that starts an ad view: running it counts a start on the view.
package ads;

public final class ViewStarter implements Runnable {
    public final AdViewImpl view;
    public final int mode;

    public ViewStarter(AdViewImpl view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        view.starts++;
    }
}
