/*
 * The site server's in-memory state (see SiteServer): site settings and options, users and their
 * sessions, consent and version logs, push tokens. Seeded from stubs/site-server/seed.json; areas
 * of the API keep their own state in the JSON objects held here. The helpers below read the state
 * that several areas share: the user's lists, quick apply profile, job items and travel times.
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
import java.util.Locale;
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

    /** The user's items of a seed list whose items name their owner's id in "user" (threads, CV contacts). */
    public List<JsonObject> owned(String key, JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray(key))
            if (item.getAsJsonObject().get("user").getAsInt() == user.get("id").getAsInt()) items.add(item.getAsJsonObject());
        return items;
    }

    /** The user's list in a seed object of lists by e-mail (saved jobs, job agents), created on first use. */
    public JsonArray byEmail(String key, JsonObject user) {
        if (!seed.has(key)) seed.add(key, new JsonObject());
        JsonObject all = seed.getAsJsonObject(key);
        String email = user.get("email").getAsString();
        if (!all.has(email)) all.add(email, new JsonArray());
        return all.getAsJsonArray(email);
    }

    /** The user's quick apply profile, or null when none exists (seeded once per user). */
    public JsonObject quickApplyProfile(JsonObject user) {
        if (!user.has("qap")) {
            JsonElement seeded = seed.has("quickapply_profiles") ? seed.getAsJsonObject("quickapply_profiles").get(user.get("email").getAsString()) : null;
            user.add("qap", seeded == null ? null : seeded.deepCopy());
        }
        JsonElement qap = user.get("qap");
        return qap.isJsonNull() ? null : qap.getAsJsonObject();
    }

    /** The CV of the user's quick apply profile (name, uri, base64 content), or null. */
    public JsonObject quickApplyCv(JsonObject user) {
        JsonObject qap = quickApplyProfile(user);
        return qap == null || !qap.get("cv_file").isJsonObject() ? null : qap.getAsJsonObject("cv_file");
    }

    /** The JobsearchItem as the app reads it: the seed job, its URLs on this site, logo, saved and applied state, distance from home. */
    public static JsonObject item(SiteServer.Req req, JsonObject seedJob) {
        JsonObject job = seedJob.deepCopy();
        String tid = job.get("tid").getAsString();
        String base = CoreApi.baseUrl(req);
        if (!job.has("url")) job.addProperty("url", base + "/jobannonce/" + tid);
        if (!job.has("share_url")) job.addProperty("share_url", JobApi.SITE + "/jobannonce/" + tid);
        if (!job.has("app_apply_url")) job.addProperty("app_apply_url", JobApi.bool(job, "quick_apply") ? base + "/job/ansoegning/" + tid : "");
        int companyId = JobApi.companyId(job);
        JsonObject company = companyId == 0 ? null : CompanyApi.company(req.data, companyId);
        if (!job.has("listlogo_url")) job.addProperty("listlogo_url", company == null ? null : CompanyApi.logoUrl(req, company));
        job.addProperty("myjob", req.user != null && MyJobsApi.savedJob(req.data, req.user, tid) != null);
        if (req.user == null) return job;
        for (JsonObject thread : req.data.owned("applications", req.user))
            if (tid.equals(thread.getAsJsonObject("job").get("tid").getAsString()) && !thread.get("deleted").getAsBoolean()) {
                job.addProperty("is_applied", true);
                job.add("application_thread_id", thread.get("id"));
            }
        job.addProperty("distance", km(req.data.home(req.user), job));
        return job;
    }

    /** Latitude and longitude of an address: a known address, else a known town named in it. */
    public double[] locate(String address) {
        String text = address.toLowerCase(Locale.ROOT).trim();
        for (JsonElement a : seed.getAsJsonArray("search_addresses")) {
            JsonObject known = a.getAsJsonObject();
            if (known.get("full_address").getAsString().toLowerCase(Locale.ROOT).equals(text))
                return new double[]{known.get("latitude").getAsDouble(), known.get("longitude").getAsDouble()};
        }
        for (JsonElement a : seed.getAsJsonArray("search_areas")) {
            JsonObject area = a.getAsJsonObject();
            if (area.has("latitude") && text.matches(".*\\b" + area.get("text").getAsString().toLowerCase(Locale.ROOT) + "\\b.*"))
                return new double[]{area.get("latitude").getAsDouble(), area.get("longitude").getAsDouble()};
        }
        return null;
    }

    /** Where the user lives (postcode and town), or null. */
    public double[] home(JsonObject user) {
        String home = user == null ? "" : text(user, "address_zipcode") + " " + text(user, "address_city");
        return home.isBlank() ? null : locate(home);
    }

    /** Km (to 0.1) from a place to the job's first address, or null when either has no coordinates. */
    public static Double km(double[] from, JsonObject job) {
        JsonArray addresses = job.has("addresses") ? job.getAsJsonArray("addresses") : new JsonArray();
        JsonObject at = from == null || addresses.isEmpty() ? null : addresses.get(0).getAsJsonObject().getAsJsonObject("coordinates");
        if (at == null) return null;
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(at.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(at.get("longitude").getAsDouble() - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    /** Travel times for a job item's distance: by car 60 km/h, transit 30 km/h, bike 15 km/h; null without a distance. */
    public static JsonObject travelTime(JsonObject item) {
        if (!item.has("distance") || item.get("distance").isJsonNull()) return null;
        double km = item.get("distance").getAsDouble();
        JsonObject time = new JsonObject();
        time.addProperty("format_minutes_time_car", minutes(km / 60));
        time.addProperty("format_minutes_time_transit", minutes(km / 30));
        time.addProperty("format_minutes_time_bike", minutes(km / 15));
        return time;
    }

    private static String minutes(double hours) {
        long min = Math.max(1, Math.round(hours * 60));
        return min < 60 ? min + " min" : (min / 60) + " h " + (min % 60) + " min";
    }

    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
