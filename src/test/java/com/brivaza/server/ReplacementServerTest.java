package com.brivaza.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivaza.sellerbuyer.util.RequestSignature;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ReplacementServerTest {

    private ReplacementServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = new ReplacementServer();
        base = server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String token, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("AndroidAuthorization", token);
        }
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void signInChecksTheSignatureAndOpensASession() throws Exception {
        RequestSignature signature = new RequestSignature("seller123", "002");
        JsonObject reply = post("/index.php?m=api&c=User&a=login", null, "account", "seller01",
                "password", signature.getSignature(), "timeStamp", String.valueOf(signature.getTimestamp()));
        assertEquals(0, reply.get("statusCode").getAsInt());
        String token = reply.getAsJsonObject("data").get("tokenKey").getAsString();

        JsonObject wrong = post("/index.php?m=api&c=user&a=login", null, "account", "seller01",
                "password", new RequestSignature("nope", "002").getSignature(), "timeStamp", "1");
        assertEquals(ServerState.CODE_WRONG_PASSWORD, wrong.get("statusCode").getAsInt());

        JsonObject store = post("/index.php?m=api/MemberCenter/indexV2", token);
        assertEquals(0, store.getAsJsonObject("data").get("leiDaPower").getAsInt());
        server.state().setStoreField("10001", "leiDaPower", 1);
        store = post("/index.php?m=api&c=memberCenter&a=indexV2", token);
        assertEquals(1, store.getAsJsonObject("data").get("leiDaPower").getAsInt());
    }

    @Test
    public void gatewayRepliesInTheRetvalEnvelope() throws Exception {
        JsonObject reply = post("/gateway", null, "module", "Mall", "service", "IM\\Service\\EasemobService",
                "method", "userDetails", "params", "{\"userId\":10001,\"isSeller\":1}");
        assertEquals(200, reply.get("status").getAsInt());
        String data = reply.getAsJsonObject("retval").get("data").getAsString();
        assertTrue(data.contains("seller10001"));
    }
}
