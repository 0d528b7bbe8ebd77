/*
 * Static wiring between senders and UdpListenerHandler: the handler that sendMessage posts to, and
 * the incoming and outgoing callback lists it walks.
 */
package app.selratec;

import android.os.Message;

import java.util.ArrayList;

public final class UdpListenerRegistry{
	/**
	 * Always null.
	 */
	public static final UdpListenerRegistry NONE = null;
	public static UdpListenerHandler handler;
	public static ArrayList<kotlin.jvm.functions.Function1<Message,kotlin.Unit>> incomingListeners = new ArrayList<kotlin.jvm.functions.Function1<Message,kotlin.Unit>>();
	public static ArrayList<kotlin.jvm.functions.Function1<Message,kotlin.Unit>> outgoingListeners = new ArrayList<kotlin.jvm.functions.Function1<Message,kotlin.Unit>>();
}
