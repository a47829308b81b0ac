/*
 * Stand-in for the casino's frontend socket server, for tests and the start command only; not a
 * rebuild of it. Plain TCP on 127.0.0.1, each message a 4-byte big-endian length then UTF-8 JSON,
 * both ways. It answers the multidomain bootstrap request with the root domains (property
 * standin.rootDomains, comma-separated; default 127.0.0.1) and the push-registration requests
 * (create context, register device), and keeps what it received for tests. Once a device has
 * registered, it stands in for the push service too: each logged-in account's pending pushes
 * (data.json "pushes", the extras of each) go to the app on this host as the RECEIVE broadcast.
 */
package standin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

public class FrontendServer {

    private final StandInServer server;
    private final int port;
    private StandInServer.Acceptor acceptor;
    private volatile boolean running;
    /** Every JSON message received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** Push tokens of the devices registered (registerDevice). */
    public final List<String> pushTokens = Collections.synchronizedList(new ArrayList<String>());

    public FrontendServer(StandInServer server, int port) {
        this.server = server;
        this.port = port;
    }

    public void start() throws IOException {
        running = true;
        acceptor = new StandInServer.Acceptor(port, "standin-frontend", socket -> () -> serve(socket));
    }

    public void stop() {
        running = false;
        acceptor.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String json;
            while ((json = readJson(in)) != null) {
                received.add(json);
                JsonObject m = JsonParser.parseString(json).getAsJsonObject();
                String qualifier = m.has("qualifier") ? m.get("qualifier").getAsString() : "";
                if (qualifier.equals("pt.openapi.context/createContextRequest")) {
                    write(out, "{\"qualifier\":\"pt.openapi.context/createContextResponse\",\"data\":{\"contextId\":\""
                            + UUID.randomUUID() + "\"}}");
                } else if (qualifier.startsWith("pt.openapi.push.devreg/registerDevice")) {
                    pushTokens.add(m.getAsJsonObject("data").get("pushToken").getAsString());
                    write(out, "{\"qualifier\":\"pt.openapi.push.devreg/registerDeviceResponse\",\"data\":{}}");
                    if (pushTokens.size() == 1) {
                        Thread p = new Thread(this::push, "standin-push");
                        p.setDaemon(true);
                        p.start();
                    }
                } else if (qualifier.equals("pt.openapi.context/bootstrapRequest")) {
                    JsonArray domains = new JsonArray();
                    for (String d : System.getProperty("standin.rootDomains", StandInServer.HOST).split(",")) {
                        domains.add(d.trim());
                    }
                    write(out, "{\"qualifier\":\"pt.openapi.context/createContextResponse\",\"correlationId\":\""
                            + m.get("correlationId").getAsString() + "\",\"data\":{\"contextId\":\"" + UUID.randomUUID() + "\"}}");
                    write(out, "{\"qualifier\":\"com.pt.casino.multidomain\",\"data\":{\"_type\":"
                            + "\"com.pt.casino.multidomain.configuration.GetClientDomainNamesResponse\",\"superdomains\":" + domains + "}}");
                } else {
                    write(out, "{\"qualifier\":\"pt.openapi.core/systemError\",\"data\":{\"message\":\"unknown request\",\"errorCode\":1}}");
                }
            }
        } catch (IOException | RuntimeException e) {
            // client gone or not JSON
        }
    }

    /** While running: the pending pushes of each account that logged in, delivered to the device as the push service would. */
    private void push() {
        Context app = RuntimeEnvironment.getApplication();
        while (running) {
            for (StandInServer.Account a : server.tokens.values()) {
                while (!a.pushes.isEmpty()) {
                    Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                            .addCategory(app.getPackageName());
                    for (Map.Entry<String, JsonElement> e : a.pushes.remove(0).entrySet()) intent.putExtra(e.getKey(), e.getValue().getAsString());
                    new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(intent));
                }
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * The next JSON object: the length prefix is skipped and the object read up to its closing
     * brace, since a client may send a mangled prefix (one written through a text encoding).
     */
    private static String readJson(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, depth = 0;
        boolean inString = false, escaped = false;
        while ((c = in.read()) >= 0) {
            if (depth == 0 && c != '{') continue;
            b.write(c);
            if (inString) {
                if (escaped) escaped = false;
                else if (c == '\\') escaped = true;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return new String(b.toByteArray(), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void write(OutputStream out, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(body);
        out.flush();
    }
}
