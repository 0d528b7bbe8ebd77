package app.selratec;

import android.os.Message;

import java.util.ArrayList;

public final class UdpListenerRegistry{
	public static final UdpListenerRegistry NONE = null;
	/**
	 * Null until assigned. While it is null, sendMessage drops every message.
	 */
	public static UdpMessageHandler2 handler;
	/**
	 * Each listener receives the raw Message, in list order.
	 */
	public static ArrayList<f4.l_2<Message,x3.g_2>> incomingListeners = new ArrayList<f4.l_2<Message,x3.g_2>>();
	public static ArrayList<f4.l_2<Message,x3.g_2>> outgoingListeners = new ArrayList<f4.l_2<Message,x3.g_2>>();
}
