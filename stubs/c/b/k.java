// Stand-in for the obfuscated socket.io 0.9 client (not served): a failure of the socket connection.
package c.b;

public class k extends Exception {
    public k(String message, Throwable cause) {
        super(message, cause);
    }
}
