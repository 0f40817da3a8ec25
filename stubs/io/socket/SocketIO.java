// Stand-in for the socket.io 0.9 Java client's socket, io.socket.SocketIO (not served): a chat socket whose events are relayed
// by the replacement server over HTTP, at the URL the socket is made with, using the server's reply
// envelope {"statusCode":0,"message":"","data":...}:
//   POST URL/socket/emit      JSON {"sid","event","data"}  -> the server handles the event (LOGIN_REQ, ...)
//   GET  URL/socket/poll?sid= -> data [{"event","data"}]   events for this socket (*_RESP, RECEIVE_*)
// The first successful poll is the connect (callback onConnect()); polling goes on every second until
// disconnect(). A non-zero statusCode (socket unknown) ends it with onDisconnect(); a network failure with
// onError(SocketIOException).
package io.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class SocketIO {
    static final long POLL_INTERVAL_MS = 1000;

    private final String url;
    private final String sid = UUID.randomUUID().toString();
    private volatile IOCallback callback;
    private volatile boolean connected;
    private Thread poller;

    public SocketIO(String url) {
        this.url = url;
    }

    /** Connects; the callback hears of it on the socket's own thread. */
    public synchronized void connect(final IOCallback callback) {
        this.callback = callback;
        poller = new Thread("socket-poll") {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        JSONObject reply = request("GET", "/socket/poll?sid=" + sid, null);
                        if (isInterrupted()) {
                            return;
                        }
                        if (reply.optInt("statusCode", -1) != 0) {
                            connected = false;
                            callback.onDisconnect();
                            return;
                        }
                        if (!connected) {
                            connected = true;
                            callback.onConnect();
                        }
                        JSONArray events = reply.optJSONArray("data");
                        if (events == null) {
                            events = new JSONArray();
                        }
                        for (int i = 0; i < events.length(); i++) {
                            JSONObject event = events.optJSONObject(i);
                            // Every event arrives with a null acknowledge and exactly one
                            // argument, the relay's data, which is null if absent. The socket.io
                            // client passes the server's arguments as sent, and an ack handle when
                            // the server asked for one.
                            callback.on(event.optString("event"), null, event.opt("data"));
                        }
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    } catch (IOException e) {
                        connected = false;
                        callback.onError(new SocketIOException(e.getMessage(), e));
                        return;
                    }
                }
            }
        };
        poller.setDaemon(true);
        poller.start();
    }

    /** Whether the socket is connected. */
    public boolean isConnected() {
        return connected;
    }

    /** Disconnects. */
    public synchronized void disconnect() {
        connected = false;
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    /** Emits one event with its JSON argument. */
    public void emit(String event, JSONObject data) {
        try {
            JSONObject packet = new JSONObject().put("sid", sid).put("event", event).put("data", data);
            request("POST", "/socket/emit", packet.toString().getBytes("UTF-8"));
        } catch (JSONException | IOException e) {
            if (callback != null) {
                callback.onError(new SocketIOException(e.getMessage(), e));
            }
        }
    }

    /** One call to the relay; returns the reply envelope. */
    private JSONObject request(String method, String path, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            reply.write(buffer, 0, n);
        }
        in.close();
        try {
            return new JSONObject(reply.toString("UTF-8"));
        } catch (JSONException e) {
            throw new IOException("bad reply from the chat relay", e);
        }
    }
}
