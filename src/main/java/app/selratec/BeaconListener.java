/*
 * Handles multicast listener events for an XPInterface. A received beacon sets the owner's host
 * and raises event 9, and idle suspends the owner.
 */
package app.selratec;

public final class BeaconListener implements MulticastListener.MulticastEventListener {
    public final XPInterface owner;

    public BeaconListener(XPInterface xpInterface) {
        this.owner = xpInterface;
    }

    @Override
    public final void onBeaconReceived(MulticastListener.BeaconInfo beacon) {
        // Beacons that arrive while the owner is busy are dropped, so its current host is kept.
        if (!this.owner.isBusy()) {
            this.owner.host = beacon.address;
            this.owner.handleEvent(9);
        }
    }

    @Override
    public final void onIdle() {
        this.owner.onSuspend();
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }
}
