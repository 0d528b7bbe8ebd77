/*
 * Seven constants for socket creation, send and receive exceptions, missing or empty hostnames,
 * and unknown sends.
 */
package app.selratec;

/**
 * Message types of the UDP interface.
 */
public enum UdpMessageType {
    UDP_MSG_LOCAL_SOCKETS_CREATED,
    UDP_MSG_LOCAL_SOCKETS_CREATION_FAILED,
    UDP_MSG_SEND_EXCEPTION,
    UDP_MSG_RECEIVE_EXCEPTION,
    UDP_MSG_NO_DESTINATION_HOST_DEFINED,
    UDP_MSG_EMPTY_HOSTNAME,
    UDP_MSG_SEND_MSG_UNKNOWN;
}
