/*
 * The site server's in-memory state (see SiteServer): site settings and options, users and their
 * sessions, consent and version logs, push tokens. Seeded from stubs/site-server/seed.json; areas
 * of the API keep their own state in the JSON objects held here.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SiteData {

    public final JsonObject seed;
    public final List<JsonObject> users = new ArrayList<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final List<JsonObject> consentLog = new ArrayList<>();
    public final List<Map<String, String>> versionLog = new ArrayList<>();
    public final Map<String, Map<String, String>> pushTokens = new HashMap<>();

    SiteData(JsonObject seed) {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) users.add(user.getAsJsonObject().deepCopy());
    }

    /** seed.json, plus the top-level keys of each area's seed-*.json beside it. */
    public static SiteData seeded() throws IOException {
        Path dir = Path.of("stubs/site-server");
        JsonObject seed = read(dir.resolve("seed.json"));
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator)
                read(file).entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
        }
        return new SiteData(seed);
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonObject options() {
        return seed.getAsJsonObject("options");
    }

    public JsonObject userById(int id) {
        for (JsonObject user : users) if (user.get("id").getAsInt() == id) return user;
        return null;
    }

    public JsonObject userByEmail(String email) {
        for (JsonObject user : users) if (user.get("email").getAsString().equalsIgnoreCase(email)) return user;
        return null;
    }

    public JsonObject userForCookie(String cookie) {
        Integer id = cookie == null ? null : sessions.get(cookie);
        return id == null ? null : userById(id);
    }

    /** Starts a session for the user; its id is the app's X-App-Cookie value. */
    public String newSession(JsonObject user) {
        String cookie = UUID.randomUUID().toString();
        sessions.put(cookie, user.get("id").getAsInt());
        return cookie;
    }

    public JsonObject addUser(String email) {
        JsonObject user = new JsonObject();
        user.addProperty("id", users.stream().mapToInt(u -> u.get("id").getAsInt()).max().orElse(0) + 1);
        user.addProperty("email", email);
        for (String key : new String[]{"firstname", "middlename", "lastname", "address_line", "address_zipcode", "address_city", "cellphone"})
            user.addProperty(key, "");
        user.addProperty("accepted_terms_version", 0);
        users.add(user);
        return user;
    }

    public static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A terms Policy object as the app reads it, with the page under this site's base URL. */
    public JsonObject policy(String type, String baseUrl, JsonObject user) {
        JsonObject policy = seed.getAsJsonObject("terms").getAsJsonObject(type).deepCopy();
        policy.addProperty("policy_url", baseUrl + "/betingelser/" + type);
        int accepted = user == null ? 0 : user.get("accepted_terms_version").getAsInt();
        policy.addProperty("has_accepted_latest", accepted >= policy.get("version").getAsInt());
        return policy;
    }

    /** The User object the app reads (every key present). */
    public JsonObject userJson(JsonObject user, String baseUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.get("id").getAsInt());
        for (String key : new String[]{"email", "firstname", "middlename", "lastname", "address_line", "address_zipcode", "address_city", "cellphone"})
            json.addProperty(key, text(user, key));
        String name = (text(user, "firstname") + " " + text(user, "middlename") + " " + text(user, "lastname")).replaceAll(" +", " ").trim();
        json.addProperty("name", name);
        json.addProperty("address", String.join(", ", text(user, "address_line"), (text(user, "address_zipcode") + " " + text(user, "address_city")).trim()).replaceAll("^, |, $", ""));
        json.addProperty("telephone", text(user, "cellphone"));
        json.add("photo_url", user.get("photo_url"));
        json.addProperty("auto_login", baseUrl + "/");
        json.addProperty("enable_show_interest", true);
        json.addProperty("has_password", user.has("password"));
        json.addProperty("has_cv", user.has("cv_file"));
        json.addProperty("has_cv_file", user.has("cv_file"));
        json.add("user_terms", policy("user", baseUrl, user));
        return json;
    }

    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
