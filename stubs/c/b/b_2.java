// Stand-in for the obfuscated socket.io 0.9 client (not served): the callback of a socket (c.b.j).
package c.b;

import org.json.JSONObject;

public interface b_2 {
    /** Connected. */
    void g();

    /** The server ended the connection. */
    void h();

    /** A plain text message. */
    void a(String data, a_2 ack);

    /** A JSON message. */
    void a(JSONObject data, a_2 ack);

    /** An event with its arguments. */
    void a(String event, a_2 ack, Object... args);

    /** The connection failed. */
    void a(k error);
}
