/*
 * Stand-in for the casino's web server, for tests and the start command only; not a rebuild of
 * it. Plain HTTP on 127.0.0.1 (com.sun.net.httpserver): the JSON files the app reads at start-up
 * (update.json, regulation-icons.json, wrapped-games.json, casino-games.json), small HTML pages for
 * every other configured URL (login page, cashier and account pages, help; the change-password page
 * is a form that changes the password of its token's account), placeholder PNG images,
 * and the video-statistics GET and remote-log POST endpoints, whose requests are kept for tests.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class WebServer {

    private final StandInServer server;
    private HttpServer http;
    /** Query strings of the video-statistics GETs received. */
    public final List<String> videoStats = Collections.synchronizedList(new ArrayList<String>());
    /** "path body" of every POST received (remote log and others). */
    public final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

    public WebServer(StandInServer server) {
        this.server = server;
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(StandInServer.HOST, server.httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        try {
            if ("POST".equalsIgnoreCase(ex.getRequestMethod()) && path.equals("/changePassword")) {
                // the change-password form: the account of the page's token, with the same checks as Live1's changePassword
                Map<String, String> form = form(read(ex.getRequestBody()));
                StandInServer.Account account = server.tokens.get(form.getOrDefault("token", ""));
                boolean changed = account != null && account.changePassword(form.getOrDefault("oldPassword", ""), form.getOrDefault("newPassword", ""));
                send(ex, 200, "text/html", "<html><head><title>Change password</title></head><body><h1>"
                        + (changed ? "Your password has been changed." : "The password is not valid.") + "</h1></body></html>");
            } else if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                posts.add(path + " " + read(ex.getRequestBody()));
                send(ex, 200, "application/json", "{}");
            } else if (path.equals("/videostats")) {
                videoStats.add(query == null ? "" : query);
                send(ex, 200, "text/plain", "OK");
            } else if (path.equals("/update.json")) {
                String v = System.getProperty("standin.appVersion", "17.9.2.16"); // standin.minAppVersion: min.version, default the same
                send(ex, 200, "application/json", "{\"current.version\":\"" + v + "\",\"min.version\":\"" + System.getProperty("standin.minAppVersion", v) + "\"}");
            } else if (path.equals("/regulation-icons.json")) {
                String base = server.baseUrl();
                send(ex, 200, "application/json", "{\"icons\":["
                        + "{\"iconUrl\":\"" + base + "/icons/age.png\",\"targetUrl\":\"" + base + "/underageWarningUrl\",\"urlTemplate\":\"\"},"
                        + "{\"iconUrl\":\"" + base + "/icons/help.png\",\"targetUrl\":\"" + base + "/responsibleGamingUrl\",\"urlTemplate\":\"\"}],"
                        + "\"displayConfiguration\":{\"bottomPanel\":{\"order\":[0,1],\"lineBreaks\":[],\"rowHeights\":[24]},"
                        + "\"menu\":{\"order\":[0,1],\"lineBreaks\":[],\"rowHeights\":[24]}}}");
            } else if (path.equals("/wrapped-games.json")) {
                send(ex, 200, "application/json", "{\"wrappedGames\":{\"1.0.0.0\":{\"url\":\"" + server.baseUrl()
                        + "/wrapped-game/[gameCode]\",\"wrappedGamesList\":[\"dtl\"]}}}");
            } else if (path.startsWith("/wrapped-game/")) {
                // The wrapped game's page: it talks to the app through the android_bridge object and answers
                // the app's nativeToJsEvent calls by showing them.
                send(ex, 200, "text/html", "<html><head><title>Wrapped game</title><script>"
                        + "function post(name, data){android_bridge.jsToNativeEvent(JSON.stringify({name: name, data: data || {}}));}"
                        + "function nativeToJsEvent(msg){document.getElementById('log').textContent += msg.name + '\\n';}"
                        + "window.onload = function(){post('general.clientReady');};"
                        + "</script></head><body><h1>Wrapped game</h1><pre id=\"log\"></pre>"
                        + "<button onclick=\"post('general.openLobby')\">Lobby</button>"
                        + "<button onclick=\"post('general.openCashier')\">Cashier</button>"
                        + "<button onclick=\"post('general.closeGame', {status: 'ok'})\">Close</button></body></html>");
            } else if (path.equals("/casino-games.json")) {
                String base = server.baseUrl();
                send(ex, 200, "application/json", "[{\"name\":\"Fruit Reels\",\"iconUrl\":\"" + base + "/icons/reels.png\","
                        + "\"launchUrl\":\"" + base + "/casino-game?user={username}&token={temptoken}\","
                        + "\"exitUrl\":\"" + base + "/casino-exit\",\"lobbyUrl\":\"" + base + "/casino-lobby\"}]");
            } else if (path.endsWith(".png")) {
                sendPng(ex, path);
            } else if (path.equals("/loginUrl")) {
                send(ex, 200, "text/html", "<html><head><title>Login</title></head><body><h1>Login</h1>"
                        + "<form onsubmit=\"window.location='htcmd:login?username='+encodeURIComponent(this.u.value)"
                        + "+'&password='+encodeURIComponent(this.p.value);return false;\">"
                        + "<input name=\"u\" placeholder=\"User name\"><input name=\"p\" type=\"password\" placeholder=\"Password\">"
                        + "<button type=\"submit\">Log in</button></form></body></html>");
            } else if (path.equals("/changePassword")) {
                String token = query != null && query.startsWith("token=") ? URLDecoder.decode(query.substring(6), "UTF-8") : "";
                send(ex, 200, "text/html", "<html><head><title>Change password</title></head><body><h1>Change password</h1>"
                        + "<form method=\"post\" action=\"/changePassword\"><input type=\"hidden\" name=\"token\" value=\"" + escape(token) + "\">"
                        + "<input name=\"oldPassword\" type=\"password\" placeholder=\"Current password\">"
                        + "<input name=\"newPassword\" type=\"password\" placeholder=\"New password\">"
                        + "<button type=\"submit\">Change password</button></form></body></html>");
            } else {
                String title = path.length() > 1 ? path.substring(1) : "Home";
                send(ex, 200, "text/html", "<html><head><title>" + escape(title) + "</title></head><body><h1>"
                        + escape(title) + "</h1><p>Stand-in page of the web server.</p></body></html>");
            }
        } catch (IOException e) {
            StandInServer.log("http failed on " + path + ": " + e);
        } finally {
            ex.close();
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The fields of a form's urlencoded body. */
    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String field : body.split("&")) {
            int at = field.indexOf('=');
            if (at > 0) fields.put(URLDecoder.decode(field.substring(0, at), "UTF-8"), URLDecoder.decode(field.substring(at + 1), "UTF-8"));
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small solid square PNG; the colour follows the name so pictures tell apart. */
    private static void sendPng(HttpExchange ex, String path) throws IOException {
        int size = 64, h = path.hashCode();
        byte[] rgb = {(byte) (64 + (h & 0x7f)), (byte) (64 + ((h >> 8) & 0x7f)), (byte) (64 + ((h >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) raw.write(rgb, 0, 3);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            raw.writeTo(z);
        }
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
