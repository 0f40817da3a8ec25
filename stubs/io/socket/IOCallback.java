// Stand-in for the socket.io 0.9 Java client (io.socket, not served): the callback of a socket (SocketIO).
package io.socket;

import org.json.JSONObject;

public interface IOCallback {
    /** Connected. */
    void onConnect();

    /** The server ended the connection. */
    void onDisconnect();

    /** A plain text message. */
    void onMessage(String data, IOAcknowledge ack);

    /** A JSON message. */
    void onMessage(JSONObject json, IOAcknowledge ack);

    /** An event with its arguments. */
    void on(String event, IOAcknowledge ack, Object... args);

    /** The connection failed. */
    void onError(SocketIOException socketIOException);
}
