/*
 * Keeps an integer connection state for the link to the simulator plugin, moves it in handleEvent
 * in response to callbacks from the message sender, the host resolver and the pinger, and after
 * each real change calls updateServices to start or stop the pinger, the multicast beacon listener
 * and the UDP socket. Outgoing messages are built one at a time in the shared outBuffer:
 * startMessage writes a type code and a zero byte, callers append fields, and flushBatch or
 * sendPing passes the buffer to UdpInterface. onReceive treats types 14 and 15 as disconnect
 * events and any other message as a sign of life. For types that carry items, onReceive writes the
 * payloads into datarefs and then marks exactly those datarefs active through processFrames.
 * handleEvent and onReceive synchronize on the instance.
 */
package app.selratec;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// Interface to XPlane
public class XPInterface extends McduDatarefRegistry implements MessageSender.ConnectionListener, XpPinger.PingerListener, CoroutineScope {
    /**
     * Main-dispatcher scope returned by getCoroutineContext, which lets the object itself act as a
     * CoroutineScope.
     */
    public final CoroutineScope scope;
    /**
     * Null until a type 16 message with a supported config arrives; while it is null onReceive
     * drops frames. onStop, reset and clearAircraft set it back to null.
     */
    public AircraftProfile aircraft;
    public String host;
    /**
     * Set by onAircraftChange and cleared by the first processFrames call after it.
     */
    public boolean aircraftPending;
    // states and events are numbered as listed by ConnectionStateNames and ConnectionEventNames
    public int state;
    public int prev_state;
    /**
     * Shared by every sender; startMessage resets it, so starting a message discards any partly
     * built one.
     */
    public final MessageOut outBuffer;
    public SharedPreferences prefs;
    public int localPort;
    public int mode;

    /**
     * The connection starts in state 1, and both the current and previous state begin there.
     */
    public XPInterface() {
        state = 1;
        prev_state = 1;
        host = "";
        outBuffer = new MessageOut();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    public void onStop() {
        Logger.instance.log(Log.DEBUG, "DatarefSet::onXPStop:");
        aircraft = null;
    }

    /**
     * Types rejected by MessageTypes.canStart, and type 20, throw IllegalArgumentException before
     * the buffer is touched.
     */
    public final void startMessage(int msgType) {
        try {
            if (!(msgType != 20 && MessageTypes.canStart(msgType))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            outBuffer.buffer.reset();
            MessageOut out = outBuffer;
            if (out.buffer.size() > 0) {
                Logger.instance.log(1, "MessageOut:type: set type to " + MessageTypes.nameOf(out.type));
            }
            if (out.buffer.size() != 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            OutputStream stream = out.buffer;
            // The code string is written as UTF-8 and followed by a zero byte; flushBatch and
            // sendPing later read the first four bytes back as the type code.
            byte[] bytes = MessageTypes.codeOf(msgType).getBytes(StandardCharsets.UTF_8);
            stream.write(bytes);
            out.buffer.write(0);
            out.type = msgType;
        } catch (IOException e) {
            // IOException from the stream is rethrown unchecked instead of being declared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Only moves the state down. From state 7, lowerState(5) gives 5 and calls updateServices;
     * from state 3, lowerState(5) leaves 3 and logs nothing, though prev_state is still
     * overwritten.
     */
    public final void lowerState(int event) {
        prev_state = state;
        if (state > event) {
            state = event;
        }
        if (state != prev_state) {
            Logger.instance.log(Log.DEBUG, "XPInterface::changeState: " + ConnectionStateNames.nameOf(prev_state) + " -> " + ConnectionStateNames.nameOf(state));
            updateServices();
        }
    }

    /**
     * Mirror of lowerState that only moves up. From 3, raiseState(4) gives 4; from 7 the state
     * stays at 7.
     */
    public final void raiseState(int event) {
        prev_state = state;
        if (state < event) {
            state = event;
        }
        if (state != prev_state) {
            Logger.instance.log(Log.DEBUG, "XPInterface::changeState: " + ConnectionStateNames.nameOf(prev_state) + " -> " + ConnectionStateNames.nameOf(state));
            updateServices();
        }
    }

    /**
     * Services follow the state. The pinger needs state 4 or more plus a valid host, the beacon
     * listener is flagged for states 3 to 4, and the socket is closed below 3. For example, at
     * state 5 the pinger runs, the listener flag is cleared and the socket stays open.
     */
    public final void updateServices() {
        // start/stop the pinger
        if (state < 4 || !hasValidHost()) {
            XpPinger.instance.stop();
        } else if (!XpPinger.running) {
            Logger.instance.log(Log.DEBUG, "XpPinger::startIfIdle: start (count = " + XpPinger.counter + ")");
            // The running flag is raised before start, so further calls while it is set skip this
            // branch.
            XpPinger.running = true;
            XpPinger.instance.start();
        }
        // start/stop the multicast listener
        if (state >= 3 && state <= 4) {
            MulticastListener listener = MulticastListener.instance;
            if (!MulticastListener.started) {
                Logger.instance.log(Log.DEBUG, "MulticastListener::startIfIdle: starting");
                // One coroutine on Main and one receiving beacons on IO are launched only when the
                // started flag is clear; the flag is set between the two launches.
                BuildersKt.launch(listener, Dispatchers.getMain(), CoroutineStart.DEFAULT, new IdleNotifyContinuation(null));
                MulticastListener.started = true;
                BuildersKt.launch(listener, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> MulticastReceiveCoroutineKt.receiveBeacons(scope, cont));
            }
        } else {
            MulticastListener.started = false;
        }
        // disconnected
        if (state < 3)
            UdpInterface.INSTANCE.closeSocket();
    }

    public final void sendConnect(String hostname, boolean silent) {
        Message message = Message.obtain();
        message.what = 1;
        // The hostname travels in obj and the silent flag as 1 or 0 in arg2.
        message.arg1 = 201;
        message.arg2 = silent ? 1 : 0;
        message.obj = hostname;
        // With no handler registered, the connect request is dropped without notice.
        Handler handler = UdpListenerRegistry.handler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Receive handler; messages from the plugin are parsed and processed here.
     *
     * @param in the received MessageIn object
     */
    @Override
    public final synchronized void onReceive(final MessageIn in) {
        // These two types return before event 14, so they neither refresh the ping timestamp nor
        // move the state to 7.
        if (in.type == 14) {
            Logger.instance.log(Log.DEBUG, "XPInterface::onReceive: <<<< BYEBYE message from " + host);
            handleEvent(11);
            return;
        } else if (in.type == 15) {
            Logger.instance.log(Log.DEBUG, "XPInterface::onReceive: <<<< EXIT message from " + host);
            handleEvent(12);
            return;
        }
        // Any other message counts as life. Event 14 refreshes the timestamp and, unless the state
        // is 6 or 7, stores the host and sends a connect message before moving to state 7. The
        // host is then taken from UdpInterface.hostname.
        handleEvent(14);
        host = UdpInterface.hostname;
        switch (in.type) {
            case 2:
                if (ConnectionSettings.languageChanged) {
                    ConnectionSettings.languageChanged = false;
                }
                break;
            case 12:
                Logger.instance.log(1, "XPInterface::onReceive: <<<< PING ack from " + host);
                break;
            case 16:
                Logger.instance.log(1, "XPInterface::onReceive: <<<< " + MessageTypes.nameOf(in.type) + " message from " + host);
                // Entered when no aircraft is known yet or the message carries a config. With no
                // aircraft and no config, checkNotNull throws.
                if (aircraft == null || in.config != null) {
                    Intrinsics.checkNotNull(in.config);
                    AircraftProfile config = in.config;
                    // An unsupported variant only resets the pinger counters and leaves aircraft
                    // as it was.
                    if (config.variant == AircraftProfile.AircraftType.UNSUPPORTED)
                        onUnsupportedAircraft(config);
                    else {
                        // store the config of the received aircraft
                        AircraftConfig acConfig = config.variant.config;
                        this.config = acConfig;
                        this.applyConfig(this.config);
                        // Called last because it is what makes aircraft non-null, after which
                        // frames are accepted.
                        this.onAircraftChange(config);
                    }

                    break;
                }
                break;
            case 19: {
                if (aircraft == null) {
                    Logger.instance.log(1, "XPInterface::onReceive: receiving frame before receiving aircraft, ignoring. This is most certainly due to a restart" +
                            "of the application.");
                    return;
                }
                Logger.instance.log(1, "XPInterface::onReceive: <<<< " + MessageTypes.nameOf(in.type) + " message from " + host);
                break;
            }
            default:
                // fill in the data references
                if (aircraft == null) {
                    Logger.instance.log(1, "XPInterface::onReceive: receiving frame before receiving aircraft, ignoring. This is most certainly due to a restart" +
                            "of the application.");
                    return;
                }
                Logger.instance.log(1, "XPInterface::onReceive: <<<< " + MessageTypes.nameOf(in.type) + " message with " + (in.items != null ? in.items.size() : 0) + " item(s)");
                // Items without a dataref are skipped. For types 4 and 6 each dataref is also
                // removed from PageRegistry.pages. processFrames runs even when the list is empty,
                // which leaves every dataref inactive.
                if (MessageTypes.hasItems(in.type)) {
                    ArrayList buffer = new ArrayList();
                    if (in.items != null && !in.items.isEmpty()) {
                        Intrinsics.checkNotNull(in.items);
                        for (Object e : in.items) {
                            IncomingMessage item = (IncomingMessage) e;
                            if (item.dataref != null) {
                                McduDataref activeItem = item.dataref;
                                ByteBuffer itemData = item.payload;
                                // The payload is applied at the offset carried in the item header.
                                activeItem.setData(itemData, item.header.offset);
                                int type = in.type;
                                if (type == 4 || type == 6) {
                                    PageRegistry.pages.remove(activeItem);
                                }
                                buffer.add(activeItem);
                            }
                        }
                    }
                    this.processFrames(buffer);
                }
                break;
        }
    }

    /**
     * Clears the ready flag, completes any pending aircraft change, and then resets active and
     * pending on every registered dataref before activating only those in this frame. For example,
     * with A, B and C registered, a frame holding only B leaves B active and A and C inactive.
     */
    public void processFrames(ArrayList<McduDataref> datarefList) {
        XpPinger.ready = false;
        if (aircraftPending) {
            Intrinsics.checkNotNull(aircraft);
            clearAircraftChange(aircraft);
        }
        for (McduDataref dataref : datarefs) {
            Intrinsics.checkNotNull(dataref);
            dataref.active = false;
            dataref.pending = false;
        }
        for (McduDataref dataref : datarefList) {
            dataref.active = true;
        }
    }

    // sends the pending outgoing message unless its type is unknown
    public final void flushBatch() {
        ByteBuffer buffer = ByteBuffer.wrap(outBuffer.buffer.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // A buffer shorter than four bytes has no readable type code; the message is logged and
        // not sent.
        if (buffer.limit() < 4) {
            Logger.instance.log(Log.WARN, "XPInterface::batchProcessing: BufferUnderFlowException");
            return;
        }
        byte[] code = new byte[4];
        buffer.get(code, 0, 4);
        String typeCode = new String(code, StandardCharsets.UTF_8);
        // Both the decoded code and the stored type must differ from 20 for the message to go out.
        if (MessageTypes.typeOf(typeCode) != 20 && outBuffer.type != 20) {
            UdpInterface.INSTANCE.sendMessage(outBuffer);
            return;
        }
        Logger.instance.log(Log.WARN, "XPInterface::XPLMFlush: trying to send MSG_UNKNOWN message -> dropped");
    }

    public final void sendPing(String cause) {
        // Starts a type 12 message with no body, which discards whatever was in outBuffer, and
        // then applies the same four-byte and type 20 checks as flushBatch before sending.
        sendMessage(12);
        ByteBuffer buffer = ByteBuffer.wrap(outBuffer.buffer.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.limit() < 4) {
            Logger.instance.log(Log.WARN, "XPInterface::batchProcessing: BufferUnderFlowException");
            return;
        }
        byte[] code = new byte[4];
        buffer.get(code, 0, 4);
        String typeCode = new String(code, StandardCharsets.UTF_8);
        if (MessageTypes.typeOf(typeCode) != 20 && outBuffer.type != 20) {
            Logger.instance.log(Log.DEBUG, "XPInterface::XPPing: >>>> PING triggered by " + cause + " to " + host);
            UdpInterface.INSTANCE.sendMessage(outBuffer);
            return;
        }
        Logger.instance.log(Log.WARN, "XPInterface::XPLMFlush: MSG_UNKNOWN type message");
    }

    /**
     * Stops the pinger, clears the listener flag and closes the socket directly, then clears
     * aircraft; event 1 then sets state 2.
     */
    public final void reset() {
        XpPinger.instance.stop();
        MulticastListener.started = false;
        UdpInterface.INSTANCE.closeSocket();
        aircraft = null;
        handleEvent(1);
    }

    public void onReady() {
    }

    public void onAircraftChange(AircraftProfile config) {
        aircraftPending = true;
        aircraft = config;
        // A vendor of 0 is logged as null.
        Logger.instance.log(Log.DEBUG, "XPInterface::onAircraftChange: from " + (config.vendor != 0 ? AddonVendorNames.nameOf(config.vendor) : null) + ", ICAO type  " + AircraftTypes.nameOf(aircraft != null ? aircraft.aircraftType : 0) + ", " + (aircraft != null ? aircraft.path : null));
        // A counter of 41 with ready set survives updateTimestamp, which keeps the larger of 11
        // and the counter while ready holds; the next processed frame clears ready.
        XpPinger.counter = 41;
        XpPinger.ready = true;
    }

    public void onUnsupportedAircraft(AircraftProfile profile) {
        XpPinger.counter = 41;
        XpPinger.ready = true;
    }

    public void clearAircraftChange(AircraftProfile profile) {
        aircraftPending = false;
    }

    /**
     * The message that goes out is type 16 with a single int of 0 as its body.
     */
    public void connectToHost(String hostname) {
        sendMessage(12);
        startMessage(16);
        outBuffer.writeInt(0);
        flushBatch();
    }

    public void onStandby() {
    }

    public void onSuspend() {
    }

    public void clearAircraft() {
        aircraft = null;
    }

    /*
     * Notify service that connection was lost
     */
    public void onDisconnected() {
    }

    /**
     * Only starts the message; nothing is sent until flushBatch or sendPing.
     */
    public final void sendMessage(int msgType) {
        startMessage(msgType);
    }

    public final void storeIpPref(String address) {
        Logger.instance.log(Log.DEBUG, "XPInterface::storePref: IP = \"" + address + "\"");
        // An empty address forgets the stored one; prefs must be set.
        Intrinsics.checkNotNull(prefs);
        // The key written here is read back by event 2 in handleEvent; apply commits
        // asynchronously.
        prefs.edit().putString("xp_interface_xp_ip", address).apply();
    }

    /**
     * Stores the time of the last received message and resets the pinger counter.
     */
    public void updateTimestamp() {
        XpPinger.lastPingTime = System.currentTimeMillis();
        // With ready set and a counter of 41 the result is 41; with ready clear it is always 11.
        XpPinger.counter = XpPinger.ready ? Math.max(11, XpPinger.counter) : 11;
    }

    /**
     * States 6 and 7 are treated as busy.
     */
    public final boolean isBusy() {
        return state == 7 || state == 6;
    }

    /**
     * Events without a case, including 3, 4 and 5 from onCommand and onHostFailure, reach the
     * default branch and change nothing.
     */
    public final synchronized void handleEvent(int event) {
        Logger.instance.log(1, "XPInterface::notify: " + ConnectionEventNames.nameOf(event));
        switch (event) {
            case 1:
                setState(2);
                return;
            case 2: {
                // Restores the stored host, then moves to state 3 whether or not a silent connect
                // was posted; checkNotNull throws if prefs was never set.
                String ip = prefs != null ? prefs.getString("xp_interface_xp_ip", "") : null;
                Intrinsics.checkNotNull(ip);
                Logger.instance.log(Log.DEBUG, "XPInterface::restorePref: IP = " + ip);
                host = ip;
                if (hasValidHost()) {
                    sendConnect(host, true);
                }
                setState(3);
                return;
            }
            case 6:
                // A first loss while busy drops to 5, clears aircraft and resets the counter. The
                // second test can only match state 5, which forgets the stored IP and drops to 4.
                // For example, 7 goes to 5, and a further loss goes to 4.
                if (isBusy()) {
                    lowerState(5);
                    clearAircraft();
                    XpPinger.counter = 11;
                    return;
                }
                if (isBusy() || state == 5) {
                    storeIpPref("");
                    lowerState(4);
                }
                return;
            case 7:
                // Re-dispatches event 13, which from state 7 or 6 sets state 6 and calls
                // onSuspend.
                if (isBusy()) {
                    handleEvent(13);
                }
                return;
            case 8:
                // Raises to 4 only, so a resolved host never lowers a higher state.
                raiseState(4);
                return;
            case 9:
                // A silent connect is posted only from states below 4; the host is stored unless
                // the state is 5, 6 or 7; the state is then raised to at least 5.
                if (!isBusy() && state != 5 && state != 4) {
                    sendConnect(host, true);
                }
                if (!isBusy() && state != 5) {
                    storeIpPref(host);
                }
                XpPinger.counter = 11;
                raiseState(5);
                return;
            case 10:
                // Sets state 5 unconditionally, even from the busy states.
                setState(5);
                clearAircraft();
                return;
            case 11:
                onDisconnected();
                return;
            case 12:
                // State 3 keeps the beacon listener flagged but stops the pinger, and onStop
                // clears aircraft.
                setState(3);
                onStop();
                return;
            case 13:
                if (isBusy()) {
                    setState(6);
                    onSuspend();
                }
                return;
            case 14:
                updateTimestamp();
                // From state 6 the session resumes in place; from any non-busy state the host, which
                // answered, is stored and a new connect message is sent first.
                if (state == 6) {
                    onReady();
                } else if (!isBusy()) {
                    storeIpPref(host);
                    connectToHost(host);
                }
                // From state 7 neither branch runs, so the message only refreshes the timestamp.
                setState(7);
                return;
            default:
        }
    }

    /**
     * Sets the state in any direction; updateServices runs only when the value actually changes.
     */
    public final void setState(int newState) {
        prev_state = state;
        state = newState;
        if (newState != prev_state) {
            Logger.instance.log(Log.DEBUG, "XPInterface::changeState: " + ConnectionStateNames.nameOf(prev_state) + " -> " + ConnectionStateNames.nameOf(newState));
            updateServices();
        }
    }

    @Override
    public final void onConnectionLost() {
        handleEvent(6);
    }

    @Override
    public final void onCommand(UdpMessageType command) {
        // Ordinals 2 to 5 map to event 3, which handleEvent does not act on.
        int ordinal = command.ordinal();
        if (ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
            handleEvent(3);
        }
    }

    @Override
    public void onHostResolved(String hostname) {
        // The host is stored before event 8 so that updateServices sees a valid host when it
        // decides whether to start the pinger.
        host = hostname;
        handleEvent(8);
    }

    @Override
    public void onHostFailure(String hostname, boolean silent) {
        // A silent failure maps to event 4, any other to event 5.
        handleEvent(silent ? 4 : 5);
    }

    @Override
    public final void onAlive() {
        handleEvent(7);
    }

    @Override
    public final void onTimeout() {
        sendPing("Pinger action");
    }

    public final boolean hasValidHost() {
        // Empty or whitespace-only hosts such as "  " are rejected.
        return host.length() > 0 && !StringsKt.isBlank(host);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
