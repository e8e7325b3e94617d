/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on this
 * machine that answers every path of retrofit/AppService from a JSON data file (stubs/backend/
 * data.json by default): the splash and home details, pages of Const.COUNT_LOAD_MORE items, single
 * items by id, the update download and a small PNG for each image URL. A section missing from the
 * data gives HTTP 500; a page of a section set to null has no "data". Run: BackendServer <data file> <port> (port 0 picks a free one).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class BackendServer {

    private static final int PAGE_SIZE = com.example.ikai.Utils.Const.COUNT_LOAD_MORE;

    private final HttpServer server;
    private final JsonObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(Path dataFile, int port) throws IOException {
        data = new JsonParser().parse(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(Path dataFile, int port) throws IOException {
        return new BackendServer(dataFile, port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    /** The URL the app takes as its base URL: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Each request so far, as path?query. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getQuery();
        requests.add(query == null ? path : path + "?" + query);
        exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("images/")) {
                send(exchange, "image/png", png());
            } else if (path.equals("android/update.apk")) {
                send(exchange, "application/vnd.android.package-archive",
                        data.get("update_apk").getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = reply(path, query);
                if (reply == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "application/json", withImageUrls(reply).toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
        }
        exchange.close();
    }

    private JsonObject reply(String path, String query) {
        switch (path) {
            case "api/android/get-splash-details":
                return data.getAsJsonObject("splash").deepCopy();
            case "api/android/get-home-details": {
                JsonObject reply = status(true, "ok");
                reply.add("shortnews", section("shortnews"));
                reply.add("gallories", section("gallories"));
                reply.add("wcontents", section("wcontents"));
                return reply;
            }
            case "api/android/get-shotrnew-list":
                return page("shortnews", query);
            case "api/android/get-product-list":
                return page("products", query);
            case "api/android/get-gallories-list":
                return page("gallories", query);
            case "api/android/get-cphone-list":
                return page("cphones", query);
            case "api/android/get-shotrnew-item":
                return item("shortnews", "shortnew", query);
            case "api/android/get-product-item":
                return item("products", "product", query);
            default:
                return null;
        }
    }

    private JsonArray section(String name) {
        JsonElement items = data.get(name);
        if (items == null) {
            throw new IllegalStateException("the data has no " + name);
        }
        return items.isJsonNull() ? null : items.getAsJsonArray().deepCopy();
    }

    private static JsonObject status(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.addProperty("showMessage", !success);
        return reply;
    }

    /** Page N (1-based) of a section: current_page N and its items under "data". */
    private JsonObject page(String name, String query) {
        JsonArray items = section(name);
        int page = Integer.parseInt(param(query, "page"));
        JsonObject reply = status(true, "ok");
        reply.addProperty("current_page", page);
        if (items != null) {
            JsonArray pageItems = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
                pageItems.add(items.get(i));
            }
            reply.add("data", pageItems);
        }
        return reply;
    }

    private JsonObject item(String name, String key, String query) {
        int id = Integer.parseInt(param(query, "id"));
        for (JsonElement item : section(name)) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                JsonObject reply = status(true, "ok");
                reply.add(key, item);
                return reply;
            }
        }
        return status(false, "no item with id " + id);
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        throw new IllegalArgumentException("missing parameter " + name);
    }

    /** Image paths in the data are relative: they point back at this server. */
    private JsonElement withImageUrls(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::withImageUrls);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : object.keySet()) {
                JsonElement value = object.get(key);
                if (key.equals("imageFile_url") && value.isJsonPrimitive() && !value.getAsString().startsWith("http")) {
                    object.addProperty(key, baseUrl() + value.getAsString());
                } else {
                    withImageUrls(value);
                }
            }
        }
        return element;
    }

    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, 0x1565C0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
