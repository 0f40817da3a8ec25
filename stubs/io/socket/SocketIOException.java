// Stand-in for the socket.io 0.9 Java client (io.socket, not served): a failure of the socket connection.
package io.socket;

public class SocketIOException extends Exception {
    public SocketIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
