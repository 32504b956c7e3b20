/*
 * Part of the site-server stand-in (see SiteServer): the user's job agents (saved searches that
 * mail new jobs) under /api/user/jobagent/v1 — list, create (409 when the user has an agent with
 * the same search), stats, PATCH of one agent (only "enabled": a status change; otherwise an edit;
 * the reply is the agent's fields plus a "jobagent" key, as both callers read it) and DELETE.
 * State: seed key "jobagents" {email: [agent]} (seed-myjobs.json), changed in place. Names of
 * categories come from the options; of areas and job titles from the search area's seed lists
 * "search_areas", "search_jobtitles", of companies from the seeded jobs, else the names the agent
 * already had. The job search runs an agent's search (libraryid) through agent().
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class AgentApi {

    static final String PATH = "/api/user/jobagent/v1";
    static final String[] LISTS = {"subid", "geoareaid", "companyid", "employment_place", "employment_type", "jobtitleid", "workinghours_type"};
    static final Set<String> FREQUENCIES = Set.of("daily", "weekly");
    static final Set<String> TRANSPORTS = Set.of("automatic", "bike", "car", "transit");

    public static void register(SiteServer server) {
        server.route("GET", PATH, req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonArray list = new JsonArray();
            for (JsonElement agent : agents(req.data, req.user)) list.add(agentJson(agent.getAsJsonObject()));
            JsonObject result = new JsonObject();
            result.add("jobagents", list);
            return Reply.ok(result);
        });

        server.route("GET", PATH + "/stats", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            int enabled = 0, disabled = 0;
            for (JsonElement agent : agents(req.data, req.user))
                if (agent.getAsJsonObject().get("enabled").getAsBoolean()) enabled++; else disabled++;
            JsonObject byStatus = new JsonObject();
            byStatus.addProperty("enabled", enabled);
            byStatus.addProperty("disabled", disabled);
            JsonObject stats = new JsonObject();
            stats.addProperty("total", enabled + disabled);
            stats.add("by_status", byStatus);
            return Reply.ok(stats);
        });

        server.route("POST", PATH, req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject body = jobagentBody(req);
            if (body == null) return Reply.error(422, "invalid", "jobagent is missing", "jobagent");
            JsonObject agent = new JsonObject();
            agent.addProperty("id", nextId(req.data));
            agent.add("name", JsonNull.INSTANCE);
            agent.addProperty("enabled", true);
            agent.addProperty("frequency", "daily");
            agent.addProperty("preferred_transportation", "automatic");
            agent.add("search_params", searchParams(new JsonObject()));
            agent.add("data_names", new JsonObject());
            Reply invalid = apply(req.data, agent, body);
            if (invalid != null) return invalid;
            for (JsonElement other : agents(req.data, req.user))
                if (other.getAsJsonObject().get("search_params").equals(agent.get("search_params")))
                    return Reply.error(409, "conflict", "You already have a job agent for this search", null);
            agents(req.data, req.user).add(agent);
            JsonObject result = new JsonObject();
            result.add("jobagent", agentJson(agent));
            return Reply.status(201, result);
        });

        server.route("PATCH", PATH + "/{id}", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject agent = agent(req.data, req.user, req.path("id"));
            if (agent == null) return Reply.error(404, "No job agent " + req.path("id"));
            JsonObject body = jobagentBody(req);
            if (body == null) return Reply.error(422, "invalid", "jobagent is missing", "jobagent");
            Reply invalid = apply(req.data, agent, body);
            if (invalid != null) return invalid;
            JsonObject result = agentJson(agent);
            result.add("jobagent", agentJson(agent));
            return Reply.ok(result);
        });

        server.route("DELETE", PATH + "/{id}", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject agent = agent(req.data, req.user, req.path("id"));
            if (agent == null) return Reply.error(404, "No job agent " + req.path("id"));
            agents(req.data, req.user).remove(agent);
            return Reply.ok(new JsonObject());
        });
    }

    // ---- state, also for other areas (the job search runs an agent by libraryid)

    /** The user's job agents (created on first use). */
    public static JsonArray agents(SiteData data, JsonObject user) {
        return data.byEmail("jobagents", user);
    }

    /** The user's agent with this id, or null. */
    public static JsonObject agent(SiteData data, JsonObject user, String id) {
        for (JsonElement e : agents(data, user))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- helpers

    static JsonObject jobagentBody(Req req) {
        JsonObject body = req.json();
        return body.has("jobagent") && body.get("jobagent").isJsonObject() ? body.getAsJsonObject("jobagent") : null;
    }

    static int nextId(SiteData data) {
        int max = 0;
        if (data.seed.has("jobagents"))
            for (java.util.Map.Entry<String, JsonElement> list : data.seed.getAsJsonObject("jobagents").entrySet())
                for (JsonElement e : list.getValue().getAsJsonArray()) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** Applies the fields sent (name, enabled, frequency, preferred_transportation, search_params). */
    static Reply apply(SiteData data, JsonObject agent, JsonObject body) {
        if (body.has("frequency") && !FREQUENCIES.contains(text(body.get("frequency"))))
            return Reply.error(422, "invalid", "Unknown frequency", "frequency");
        if (body.has("preferred_transportation") && !TRANSPORTS.contains(text(body.get("preferred_transportation"))))
            return Reply.error(422, "invalid", "Unknown transportation", "preferred_transportation");
        if (body.has("name")) {
            String name = text(body.get("name")).trim();
            agent.add("name", name.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(name));
        }
        if (body.has("enabled")) agent.addProperty("enabled", body.get("enabled").getAsBoolean());
        if (body.has("frequency")) agent.addProperty("frequency", text(body.get("frequency")));
        if (body.has("preferred_transportation")) agent.addProperty("preferred_transportation", text(body.get("preferred_transportation")));
        if (body.has("search_params") && body.get("search_params").isJsonObject()) {
            JsonObject search = searchParams(body.getAsJsonObject("search_params"));
            agent.add("data_names", dataNames(data, search, agent.getAsJsonObject("data_names")));
            agent.add("search_params", search);
        }
        return null;
    }

    static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The search in the shape the app reads (JobsearchQuery): every list present and sorted, "" as null. */
    static JsonObject searchParams(JsonObject in) {
        JsonObject out = new JsonObject();
        String q = text(in.get("q")).trim();
        out.add("q", q.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(q));
        for (String key : LISTS) {
            TreeSet<Integer> ids = new TreeSet<>();
            if (in.has(key) && in.get(key).isJsonArray()) for (JsonElement id : in.getAsJsonArray(key)) ids.add(id.getAsInt());
            JsonArray array = new JsonArray();
            ids.forEach(array::add);
            out.add(key, array);
        }
        for (String key : new String[]{"workinghours_min", "workinghours_max", "jobage", "radius"}) {
            String value = text(in.get(key));
            out.add(key, value.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive((int) Double.parseDouble(value)));
        }
        for (String key : new String[]{"company_q", "address"}) {
            String value = text(in.get(key));
            out.add(key, value.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(value));
        }
        return out;
    }

    /** Names of the search's categories, areas, companies and job titles. */
    static JsonObject dataNames(SiteData data, JsonObject search, JsonObject known) {
        JsonObject names = new JsonObject();
        names.add("categories", names(search, "subid", "subid", "name", known, "categories", id -> categoryName(data, id)));
        names.add("areas", names(search, "geoareaid", "id", "text", known, "areas", id -> seedName(data, "search_areas", id)));
        names.add("companies", names(search, "companyid", "companyid", "name", known, "companies", id -> companyName(data, id)));
        names.add("jobtitles", names(search, "jobtitleid", "jobtitleid", "name", known, "jobtitles", id -> seedName(data, "search_jobtitles", id)));
        return names;
    }

    static JsonArray names(JsonObject search, String param, String idKey, String nameKey, JsonObject known, String group,
                           java.util.function.Function<Integer, String> lookup) {
        JsonArray out = new JsonArray();
        for (JsonElement e : search.getAsJsonArray(param)) {
            int id = e.getAsInt();
            String name = lookup.apply(id);
            if (name == null && known != null && known.has(group))
                for (JsonElement k : known.getAsJsonArray(group))
                    if (text(k.getAsJsonObject().get(idKey)).equals(String.valueOf(id))) name = text(k.getAsJsonObject().get(nameKey));
            JsonObject entry = new JsonObject();
            entry.addProperty(idKey, String.valueOf(id));
            entry.addProperty(nameKey, name == null ? "#" + id : name);
            out.add(entry);
        }
        return out;
    }

    static String categoryName(SiteData data, int subid) {
        for (JsonElement sup : data.options().getAsJsonArray("categories"))
            for (JsonElement sub : sup.getAsJsonObject().getAsJsonArray("subs"))
                if (sub.getAsJsonObject().get("subid").getAsInt() == subid) return sub.getAsJsonObject().get("name").getAsString();
        return null;
    }

    /** A company's name from the workplace companies of the seeded jobs. */
    static String companyName(SiteData data, int id) {
        for (JsonObject job : JobApi.jobs(data)) {
            JsonElement company = job.get("workplace_company");
            if (company != null && company.isJsonObject() && text(company.getAsJsonObject().get("id")).equals(String.valueOf(id)))
                return text(company.getAsJsonObject().get("name"));
        }
        return null;
    }

    /** A name from a seed list of {id|companyid|jobtitleid|value, name|text}, if that list exists. */
    static String seedName(SiteData data, String key, int id) {
        JsonElement list = data.seed.get(key);
        if (list == null || !list.isJsonArray()) return null;
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject item = e.getAsJsonObject();
            for (String idKey : new String[]{"id", "companyid", "jobtitleid", "value"})
                if (item.has(idKey) && text(item.get(idKey)).equals(String.valueOf(id)))
                    for (String nameKey : new String[]{"name", "text"}) if (item.has(nameKey)) return text(item.get(nameKey));
        }
        return null;
    }

    /** The agent as the app reads a JobAgent, with a description of its search. */
    static JsonObject agentJson(JsonObject agent) {
        JsonObject json = agent.deepCopy();
        JsonObject search = agent.getAsJsonObject("search_params");
        JsonObject names = agent.getAsJsonObject("data_names");
        List<String> description = new ArrayList<>();
        if (!text(search.get("q")).isEmpty()) description.add("\"" + text(search.get("q")) + "\"");
        for (String[] group : new String[][]{{"categories", "name"}, {"jobtitles", "name"}, {"areas", "text"}, {"companies", "name"}}) {
            List<String> items = new ArrayList<>();
            if (names.has(group[0])) for (JsonElement e : names.getAsJsonArray(group[0])) items.add(text(e.getAsJsonObject().get(group[1])));
            if (!items.isEmpty()) description.add(String.join(", ", items));
        }
        if (!text(search.get("radius")).isEmpty() && !text(search.get("address")).isEmpty())
            description.add("Within " + text(search.get("radius")) + " km of " + text(search.get("address")));
        JsonArray array = new JsonArray();
        description.forEach(array::add);
        json.add("description", array);
        return json;
    }
}
