/*
 * Stand-in for the dating API server, which can't be had here: a small HTTP server on 127.0.0.1
 * that keeps users (seeded from stubs/server/data.json), sessions, valid promo codes and photos in
 * memory, and answers what the app calls: register, login, current user, user by id, photo upload,
 * promo check, the signed-in user's changes (description, promo shown, purchase confirmed) and the
 * photo files. Every answer is computed from the request and its state.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    private final HttpServer server;
    private final File dataDir;
    private JsonArray users;
    private JsonArray promoCodes;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int uploadCount;

    /**
     * Starts on 127.0.0.1 at that port, with the data in dataDir (data.json and photos/).
     */
    public static ApiServer start(int port, File dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    private ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new ApiHandler(this));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Back to the seeded data: new accounts, sessions and uploads are dropped.
     */
    public synchronized void reset() throws IOException {
        final String json = new String(Files.readAllBytes(new File(dataDir, "data.json").toPath()), StandardCharsets.UTF_8);
        final JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        users = data.getAsJsonArray("users");
        promoCodes = data.getAsJsonArray("promoCodes");
        sessions.clear();
        uploads.clear();
        uploadCount = 0;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/photos/")) {
            sendPhoto(exchange, path.substring("/photos/".length()));
            return;
        }
        final JsonObject request = read(exchange.getRequestBody());
        final String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photos/";
        final JsonObject user = userOf(exchange.getRequestHeaders().getFirst("X-Session-Token"));
        final JsonObject answer;
        switch (path) {
            case "/api/register":
                answer = register(request, base);
                break;
            case "/api/login":
                answer = login(request, base);
                break;
            case "/api/user/current":
                answer = user == null ? error("Not signed in") : ok(profile(user, base, true));
                break;
            case "/api/user/info":
                final JsonObject other = find("id", string(request, "id"));
                answer = other == null ? error("No such user") : ok(profile(other, base, false));
                break;
            case "/api/photo/upload":
                answer = user == null ? error("Not signed in") : upload(user, string(request, "photo"), base);
                break;
            case "/api/user/description":
            case "/api/promo/shown":
            case "/api/payment/confirm":
                answer = user == null ? error("Not signed in") : ok(profile(change(user, path, request), base, true));
                break;
            case "/api/promo/check":
                final JsonObject result = new JsonObject();
                result.addProperty("result", promoCodes.contains(request.get("code")));
                answer = ok(result);
                break;
            default:
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                exchange.close();
                return;
        }
        send(exchange, HttpURLConnection.HTTP_OK, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject register(JsonObject request, String base) {
        for (String field : new String[]{"email", "password", "login", "gender"}) {
            if (string(request, field).isEmpty()) {
                return error("Missing " + field);
            }
        }
        if (find("email", string(request, "email")) != null) {
            return error("This email is already registered");
        }
        final JsonObject user = new JsonObject();
        user.addProperty("id", "u" + (users.size() + 1));
        for (String field : new String[]{"email", "password", "login", "gender"}) {
            user.addProperty(field, string(request, field));
        }
        user.addProperty("age", 18);
        user.addProperty("location", "");
        user.addProperty("description", "");
        user.addProperty("paid", false);
        user.add("photos", new JsonArray());
        user.add("promos", new JsonArray());
        users.add(user);
        return session(user, base);
    }

    private JsonObject login(JsonObject request, String base) {
        final JsonObject user = find("email", string(request, "email"));
        if (user == null || !string(user, "password").equals(string(request, "password"))) {
            return error("Wrong email or password");
        }
        return session(user, base);
    }

    private JsonObject session(JsonObject user, String base) {
        final String token = UUID.randomUUID().toString();
        sessions.put(token, string(user, "id"));
        final JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", profile(user, base, true));
        return ok(data);
    }

    private JsonObject upload(JsonObject user, String photoBase64, String base) {
        final byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(photoBase64);
        } catch (IllegalArgumentException e) {
            return error("The photo is not base64");
        }
        if (bytes.length == 0) {
            return error("The photo is empty");
        }
        final String name = "upload" + (++uploadCount) + ".jpg";
        uploads.put(name, bytes);
        user.getAsJsonArray("photos").add(name);
        return ok(photo(name, base));
    }

    /**
     * The signed-in user's change: a new description, a promo no longer listed, or a purchase
     * that billing confirmed, which makes the user paid.
     */
    private static JsonObject change(JsonObject user, String path, JsonObject request) {
        if (path.endsWith("description")) {
            user.addProperty("description", string(request, "description"));
        } else if (path.endsWith("shown")) {
            user.getAsJsonArray("promos").remove(request.get("promo"));
        } else {
            user.addProperty("paid", true);
        }
        return user;
    }

    /**
     * The profile as the app reads it; promos only for the user's own view.
     */
    private JsonObject profile(JsonObject user, String base, boolean own) {
        final JsonObject profile = new JsonObject();
        for (String field : new String[]{"id", "login", "age", "gender", "location", "description", "paid"}) {
            profile.add(field, user.get(field));
        }
        final JsonArray photos = new JsonArray();
        for (JsonElement name : user.getAsJsonArray("photos")) {
            photos.add(photo(name.getAsString(), base));
        }
        profile.add("photos", photos);
        if (own) {
            profile.add("promos", user.get("promos"));
        }
        return profile;
    }

    private static JsonObject photo(String name, String base) {
        final JsonObject photo = new JsonObject();
        photo.addProperty("photoId", name);
        photo.addProperty("fullSizeUrl", base + name);
        photo.addProperty("avatarUrl", base + name);
        photo.addProperty("previewUrl", base + name);
        return photo;
    }

    private void sendPhoto(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        final File seeded = new File(new File(dataDir, "photos"), name);
        if (bytes == null && !name.contains("/") && seeded.isFile()) {
            bytes = Files.readAllBytes(seeded.toPath());
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            exchange.close();
        } else {
            send(exchange, HttpURLConnection.HTTP_OK, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    private JsonObject userOf(String token) {
        final String id = token == null ? null : sessions.get(token);
        return id == null ? null : find("id", id);
    }

    private JsonObject find(String field, String value) {
        for (JsonElement user : users) {
            if (string(user.getAsJsonObject(), field).equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String field) {
        final JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static JsonObject ok(JsonElement data) {
        final JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String message) {
        final JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("error", message);
        return answer;
    }

    private static JsonObject read(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        final String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
