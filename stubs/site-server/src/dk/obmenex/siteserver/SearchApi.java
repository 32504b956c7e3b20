/*
 * Site server (see SiteServer): the job search. The job list (GET /api/jobsearch/v3) filtered by
 * the search's parameters (or a signed-in user's job agent, libraryid), sorted by date and paged,
 * with the per-user job-ad elements and travel times; the job-title autocomplete; the area,
 * company and address suggestions the search form offers. Jobs, areas, job titles and addresses
 * come from seed-search.json ("jobs", "search_areas", "search_featured_areas", "search_jobtitles",
 * "search_addresses"); companies are the jobs' workplace companies. A search of companies
 * (companyid) finds their jobs in every job set (JobApi.jobs), as the company profile counts them.
 * The job items, with the saved state, and the travel times come from SiteData.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class SearchApi {

    /** Jobs per page of the job list. */
    public static final int PAGE_SIZE = 20;

    /** The seed's jobs ("jobs" of seed-search.json). */
    public static List<JsonObject> jobs(SiteData data) {
        List<JsonObject> jobs = new ArrayList<>();
        JsonElement all = data.seed.get("jobs");
        if (all != null) all.getAsJsonArray().forEach(job -> jobs.add(job.getAsJsonObject()));
        return jobs;
    }

    static List<String> strings(JsonElement value) {
        List<String> list = new ArrayList<>();
        if (value == null || value.isJsonNull()) return list;
        if (value.isJsonArray()) value.getAsJsonArray().forEach(v -> list.add(v.getAsString()));
        else if (!value.getAsString().isEmpty()) list.add(value.getAsString());
        return list;
    }

    /** The search's parameters: the request's, or those of the job agent it names (libraryid). */
    static Map<String, List<String>> searchParams(Req req) {
        Map<String, List<String>> params = new LinkedHashMap<>(req.query);
        String library = req.param("libraryid");
        if (library != null) {
            JsonObject agent = req.user == null ? null : AgentApi.agent(req.data, req.user, library);
            if (agent == null) return null;
            agent.getAsJsonObject("search_params").entrySet().forEach(e -> params.put(e.getKey(), strings(e.getValue())));
        }
        return params;
    }

    static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
    }

    static boolean anyOf(Map<String, List<String>> params, String name, JsonObject job) {
        List<String> wanted = params.get(name);
        if (wanted == null || wanted.isEmpty()) return true;
        List<String> has = strings(job.get(name));
        for (String value : wanted) if (has.contains(value)) return true;
        return false;
    }

    static LocalDate day(JsonObject job) {
        return Instant.parse(job.get("firstdate").getAsString()).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /** The jobs matching the search's parameters, newest first. */
    static List<JsonObject> search(SiteData data, Map<String, List<String>> params, double[] origin) {
        List<String> words = new ArrayList<>();
        String q = first(params, "q");
        if (q != null) for (String word : q.toLowerCase(Locale.ROOT).split("\\s+")) if (!word.isEmpty()) words.add(word);
        String companyQ = first(params, "company_q");
        String radius = first(params, "radius");
        String jobage = first(params, "jobage");
        String min = first(params, "workinghours_min"), max = first(params, "workinghours_max");
        String mindate = first(params, "mindate"), maxdate = first(params, "maxdate");
        String supid = first(params, "supid");
        List<String> supSubs = new ArrayList<>();
        if (supid != null) for (JsonElement sup : data.options().getAsJsonArray("categories"))
            if (sup.getAsJsonObject().get("supid").getAsString().equals(supid))
                for (JsonElement sub : sup.getAsJsonObject().getAsJsonArray("subs")) supSubs.add(sub.getAsJsonObject().get("subid").getAsString());
        List<String> companyIds = new ArrayList<>();
        if (params.containsKey("companyid")) companyIds.addAll(params.get("companyid"));
        if (params.containsKey("customer_companyid")) companyIds.addAll(params.get("customer_companyid"));
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        boolean archive = "1".equals(first(params, "archive")) || "archive".equals(jobage);

        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject job : companyIds.isEmpty() ? jobs(data) : JobApi.jobs(data)) {
            if (JobApi.bool(job, "is_archived") && !archive) continue;
            String text = (SiteData.text(job, "headline") + " " + SiteData.text(job, "companytext") + " "
                    + SiteData.text(job, "area") + " " + SiteData.text(job, "html").replaceAll("<[^>]+>", " ")).toLowerCase(Locale.ROOT);
            if (!words.stream().allMatch(text::contains)) continue;
            if (companyIds.isEmpty() && companyQ != null
                    && !SiteData.text(job, "companytext").toLowerCase(Locale.ROOT).contains(companyQ.toLowerCase(Locale.ROOT))) continue;
            if (!companyIds.isEmpty() && !companyIds.contains(String.valueOf(JobApi.companyId(job)))) continue;
            if (!anyOf(params, "subid", job) || !anyOf(params, "geoareaid", job) || !anyOf(params, "jobtitleid", job)
                    || !anyOf(params, "employment_place", job) || !anyOf(params, "employment_type", job)
                    || !anyOf(params, "workinghours_type", job)) continue;
            if (supid != null && strings(job.get("subid")).stream().noneMatch(supSubs::contains)) continue;
            int hours = job.has("workinghours") ? job.get("workinghours").getAsInt() : 0;
            if (min != null && hours < Integer.parseInt(min)) continue;
            if (max != null && hours > Integer.parseInt(max)) continue;
            if (jobage != null && !"archive".equals(jobage) && ChronoUnit.DAYS.between(day(job), today) > Integer.parseInt(jobage)) continue;
            if (mindate != null && day(job).isBefore(LocalDate.parse(mindate))) continue;
            if (maxdate != null && day(job).isAfter(LocalDate.parse(maxdate))) continue;
            if (radius != null && origin != null && SiteData.km(origin, job) > Integer.parseInt(radius)) continue;
            hits.add(job);
        }
        hits.sort(Comparator.comparing((JsonObject job) -> job.get("firstdate").getAsString()).reversed()
                .thenComparing(job -> job.get("tid").getAsString()));
        return hits;
    }

    /** Where distances are measured from: the search's address or position, else the user's address. */
    static double[] origin(Req req, Map<String, List<String>> params) {
        String lat = first(params, "latitude"), lon = first(params, "longitude");
        if (lat != null && lon != null) return new double[]{Double.parseDouble(lat), Double.parseDouble(lon)};
        String address = first(params, "address");
        return address != null ? req.data.locate(address) : req.data.home(req.user);
    }

    static List<JsonObject> suggestions(List<JsonObject> items, String q, String key, int max) {
        String typed = q == null ? "" : q.toLowerCase(Locale.ROOT).trim();
        List<JsonObject> starts = new ArrayList<>(), contains = new ArrayList<>();
        for (JsonObject item : items) {
            String text = item.get(key).getAsString().toLowerCase(Locale.ROOT);
            if (typed.isEmpty()) continue;
            if (text.startsWith(typed)) starts.add(item);
            else if (text.contains(typed)) contains.add(item);
        }
        starts.addAll(contains);
        return starts.size() > max ? starts.subList(0, max) : starts;
    }

    static JsonObject area(JsonObject seedArea, String q) {
        JsonObject area = new JsonObject();
        String text = seedArea.get("text").getAsString();
        area.addProperty("id", seedArea.get("id").getAsInt());
        area.addProperty("text", text);
        area.addProperty("type", seedArea.get("type").getAsString());
        area.addProperty("typeid", seedArea.get("typeid").getAsInt());
        int at = q == null ? -1 : text.toLowerCase(Locale.ROOT).indexOf(q.toLowerCase(Locale.ROOT).trim());
        String typed = q == null ? "" : q.trim();
        area.addProperty("text_hl", at < 0 || typed.isEmpty() ? text
                : text.substring(0, at) + "<b>" + text.substring(at, at + typed.length()) + "</b>" + text.substring(at + typed.length()));
        return area;
    }

    static List<JsonObject> list(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        array.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    public static void register(SiteServer server) {
        server.route("GET", "/api/jobsearch/v3", req -> {
            Map<String, List<String>> params = searchParams(req);
            if (params == null) return Reply.error(404, "No job agent " + req.param("libraryid"));
            double[] origin = origin(req, params);
            List<JsonObject> hits = search(req.data, params, origin);
            int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
            if (page < 1) return Reply.error(400, "page must be 1 or more");
            JsonArray results = new JsonArray();
            JsonObject travel = new JsonObject();
            JsonObject elements = new JsonObject();
            for (JsonObject job : hits.subList(Math.min(hits.size(), (page - 1) * PAGE_SIZE), Math.min(hits.size(), page * PAGE_SIZE))) {
                JsonObject item = SiteData.item(req, job);
                String tid = job.get("tid").getAsString();
                if (!"1".equals(req.param("include_html"))) item.remove("html");
                item.addProperty("distance", SiteData.km(origin, job));
                if (origin != null && "1".equals(req.param("include_travel_time"))) travel.add(tid, SiteData.travelTime(item));
                if ("1".equals(req.param("include_jobad_elements"))) {
                    JsonObject myjob = new JsonObject();
                    myjob.addProperty("state", item.get("myjob").getAsBoolean() ? "saved" : null);
                    JsonObject element = new JsonObject();
                    element.add("myjob", myjob);
                    elements.add(tid, element);
                } else elements.add(tid, JsonNull.INSTANCE);
                results.add(item);
            }
            JsonObject page_ = new JsonObject();
            page_.addProperty("hitcount", hits.size());
            page_.addProperty("query_html", "");
            page_.add("results", results);
            page_.add("travel_time", travel);
            page_.add("jobad_elements", elements);
            return Reply.ok(page_);
        });

        server.route("GET", "/api/jobsearch/v3/autocomplete", req -> {
            int max = req.param("max_results") == null ? 10 : Integer.parseInt(req.param("max_results"));
            JsonObject result = new JsonObject();
            for (String type : req.param("types") == null ? new String[0] : req.param("types").split(",")) {
                if (!type.equals("jobtitleid")) continue;
                JsonObject completions = new JsonObject();
                completions.add("completions", SiteData.array(suggestions(list(req.data.seed.get("search_jobtitles")), req.param("q"), "text", max)));
                result.add(type, completions);
            }
            return Reply.ok(result);
        });

        server.route("GET", "/api/app/areas/featured", req -> {
            List<JsonObject> featured = new ArrayList<>();
            for (JsonElement id : req.data.seed.getAsJsonArray("search_featured_areas"))
                for (JsonObject area : list(req.data.seed.get("search_areas")))
                    if (area.get("id").getAsInt() == id.getAsInt()) featured.add(area(area, null));
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            result.add("results", SiteData.array(featured));
            return Reply.ok(result);
        });

        server.route("GET", "/api/app/areas", req -> {
            String q = req.param("q");
            if (q == null || q.isBlank()) return Reply.error(400, "q is missing");
            boolean highlight = "true".equals(req.param("highlight"));
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject area : suggestions(list(req.data.seed.get("search_areas")), q, "text", 10)) areas.add(area(area, highlight ? q : null));
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            result.add("results", SiteData.array(areas));
            return Reply.ok(result);
        });

        server.route("GET", "/api/app/companies", req -> {
            Map<Integer, JsonObject> companies = new LinkedHashMap<>();
            for (JsonObject job : jobs(req.data)) {
                JsonObject company = job.getAsJsonObject("workplace_company");
                companies.putIfAbsent(company.get("id").getAsInt(), company);
            }
            JsonObject result = new JsonObject();
            result.add("matches", SiteData.array(suggestions(new ArrayList<>(companies.values()), req.param("q"), "name", 10)));
            return Reply.ok(result);
        });

        server.route("GET", "/api/app/address", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject address : suggestions(list(req.data.seed.get("search_addresses")), req.param("q"), "full_address", 8)) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("full_address", address.get("full_address"));
                found.add(suggestion);
            }
            JsonObject result = new JsonObject();
            result.add("suggestions", SiteData.array(found));
            return Reply.ok(result);
        });

    }

}
