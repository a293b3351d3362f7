// Stand-in for the app's API server: serves posts, categories and images from
// stubs/server/data.json on this machine.
package com.bratelio.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubApiServer {
    public static final int PORT = 18080;
    private static final String DATA_FILE = "stubs/server/data.json";
    private static final String API = "/wp-json/wp/v2";
    private static final Pattern MEDIA_NAME = Pattern.compile("\\{host\\}/media/([A-Za-z0-9._-]+)");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private final List<JsonObject> posts = new ArrayList<JsonObject>();
    private final List<JsonElement> categories = new ArrayList<JsonElement>();
    private final Set<String> mediaNames = new HashSet<String>();
    private final byte[] png;
    private final String host = "http://127.0.0.1:" + PORT;
    private HttpServer server;
    private ExecutorService executor;

    private StubApiServer() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        Matcher m = MEDIA_NAME.matcher(text);
        while (m.find()) {
            mediaNames.add(m.group(1));
        }
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        data.getAsJsonArray("categories").forEach(categories::add);
        for (JsonElement post : data.getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject());
        }
        // Newest first; the ISO dates sort correctly as text.
        posts.sort((a, b) -> b.get("createdDate").getAsString()
                .compareTo(a.get("createdDate").getAsString()));
        // Every known media name is answered with this same 4x4 single-colour PNG, where a real
        // server would send the stored image for that name.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(40, 110, 180));
        graphics.fillRect(0, 0, 4, 4);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        png = bytes.toByteArray();
    }

    public static StubApiServer start() throws IOException {
        StubApiServer stub = new StubApiServer();
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT);
        stub.server = HttpServer.create(address, 0);
        stub.executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-api-server");
            thread.setDaemon(true);
            return thread;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            requests.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            boolean embed = query.containsKey("_embed");
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendError(exchange, 404, "Not found.");
            } else if (path.equals(API + "/posts")) {
                sendJson(exchange, 200, page(filterPosts(query, embed), query));
            } else if (path.startsWith(API + "/posts/")) {
                String id = path.substring((API + "/posts/").length());
                JsonObject post = posts.stream().filter(p -> p.get("id").getAsString().equals(id))
                        .findFirst().orElse(null);
                if (post == null) {
                    sendError(exchange, 404, "Invalid post ID.");
                } else {
                    JsonObject detail = shape(post, embed);
                    detail.add("relatedPosts", related(post, embed));
                    sendJson(exchange, 200, detail);
                }
            } else if (path.equals(API + "/categories")) {
                sendJson(exchange, 200, page(categories, query));
            } else if (path.startsWith("/media/") && mediaNames.contains(path.substring(7))) {
                send(exchange, 200, "image/png", png);
            } else {
                sendError(exchange, 404, "Not found.");
            }
        } catch (IllegalArgumentException e) {
            sendError(exchange, 400, "Bad request.");
        } finally {
            exchange.close();
        }
    }

    private List<JsonElement> filterPosts(Map<String, String> query, boolean embed) {
        String category = query.get("categories");
        String search = query.get("search");
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT);
        List<JsonElement> result = new ArrayList<JsonElement>();
        for (JsonObject post : posts) {
            boolean inCategory = category == null
                    || post.getAsJsonArray("categories").contains(new JsonPrimitive(category));
            if (inCategory && (needle == null || searchText(post).contains(needle))) {
                result.add(shape(post, embed));
            }
        }
        return result;
    }

    private static String searchText(JsonObject post) {
        StringBuilder text = new StringBuilder();
        for (String field : new String[] {"title", "excerpt", "content"}) {
            text.append(post.getAsJsonObject(field).get("text").getAsString()).append(' ');
        }
        return text.toString().replaceAll("<[^>]*>", " ").toLowerCase(Locale.ROOT);
    }

    private static JsonArray page(List<JsonElement> items, Map<String, String> query) {
        int page = Math.max(1, intParam(query, "page", 1));
        int perPage = Math.min(100, Math.max(1, intParam(query, "per_page", 10)));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * perPage; i < items.size() && i < page * perPage; i++) {
            result.add(items.get(i).deepCopy());
        }
        return result;
    }

    /** Up to three other posts under the same root category. */
    private JsonArray related(JsonObject post, boolean embed) {
        JsonArray result = new JsonArray();
        for (JsonObject other : posts) {
            if (other != post && rootOf(other).equals(rootOf(post)) && result.size() < 3) {
                result.add(shape(other, embed));
            }
        }
        return result;
    }

    private String rootOf(JsonObject post) {
        String id = post.getAsJsonArray("categories").get(0).getAsString();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            String parent = category.get("parentId").getAsString();
            if (category.get("id").getAsString().equals(id) && !"0".equals(parent)) {
                return parent;
            }
        }
        return id;
    }

    private static JsonObject shape(JsonObject post, boolean embed) {
        JsonObject copy = post.deepCopy();
        if (!embed) {
            copy.remove("_embedded");
        }
        return copy;
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return query.containsKey(name) ? Integer.parseInt(query.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!key.isEmpty()) {
                    query.put(key, value);
                }
            }
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        String json = gson.toJson(body).replace("{host}", host);
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status == 404 ? "not_found" : "bad_request");
        error.addProperty("message", message);
        sendJson(exchange, status, error);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
