/*
 * Part of the site-server stand-in (see SiteServer): the user's saved jobs ("my jobs") under
 * /api/user/myjob/v5/saved-jobs — the list by tab (not-applied, applied, expired, finished), sort
 * (created, deadline) and page, with each saved job's ad and travel times, and PUT (save or
 * re-save), PATCH (state, notes, apply_deadline) and DELETE of one saved job.
 * State: seed key "myjobs" {email: [saved job]} (seed-myjobs.json), changed in place. The ads are
 * the jobs of seed key "jobs" (the search area's) and "jobs_myjobs", looked up by tid in that order.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class MyJobsApi {

    static final String PATH = "/api/user/myjob/v5/saved-jobs";
    static final String[] TABS = {"not-applied", "applied", "expired", "finished"};
    /** A deadline this many days ahead or fewer counts as upcoming. */
    static final int UPCOMING_DAYS = 7;

    public static void register(SiteServer server) {
        server.route("GET", PATH, MyJobsApi::list);
        server.route("PUT", PATH + "/{tid}", MyJobsApi::save);
        server.route("PATCH", PATH + "/{tid}", MyJobsApi::update);
        server.route("DELETE", PATH + "/{tid}", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject saved = savedJob(req.data, req.user, req.path("tid"));
            if (saved == null) return Reply.error(404, "The job is not saved");
            savedJobs(req.data, req.user).remove(saved);
            return Reply.ok(new JsonObject());
        });
    }

    // ---- state, also for other areas (the job search marks saved jobs)

    /** The user's saved jobs (created on first use). */
    public static JsonArray savedJobs(SiteData data, JsonObject user) {
        return data.byEmail("myjobs", user);
    }

    /** The user's saved job with this tid, or null. */
    public static JsonObject savedJob(SiteData data, JsonObject user, String tid) {
        for (JsonElement e : savedJobs(data, user))
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) return e.getAsJsonObject();
        return null;
    }

    // ---- routes

    static Reply list(Req req) {
        if (req.user == null) return Reply.error(401, "Not logged in");
        String tab = req.param("tab") == null ? "not-applied" : req.param("tab");
        if (!List.of(TABS).contains(tab)) return Reply.error(422, "Unknown tab: " + tab);
        String sort = req.param("sort") == null ? "created" : req.param("sort");
        if (!isSortKey(req.data, sort)) return Reply.error(422, "Unknown sort: " + sort);
        int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
        int pageSize = req.data.seed.has("myjobs_page_size") ? req.data.seed.get("myjobs_page_size").getAsInt() : 20;

        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : savedJobs(req.data, req.user)) {
            JsonObject saved = e.getAsJsonObject();
            JsonObject job = JobApi.job(req.data, saved.get("tid").getAsString());
            if (job != null && tab.equals(tab(req.data, saved, job))) hits.add(saved);
        }
        Comparator<JsonObject> newestSaved = Comparator.comparing((JsonObject s) -> SiteData.text(s, "created")).reversed();
        if ("deadline".equals(sort)) {
            // the earliest deadline first (the user's own, else the ad's); jobs without one last
            hits.sort(Comparator.comparing((JsonObject s) -> deadline(s, JobApi.job(req.data, s.get("tid").getAsString())),
                    Comparator.nullsLast(Comparator.naturalOrder())).thenComparing(newestSaved));
        } else {
            hits.sort(newestSaved);
        }

        int numPages = Math.max(1, (hits.size() + pageSize - 1) / pageSize);
        JsonArray myjobs = new JsonArray();
        JsonObject jobads = new JsonObject();
        JsonObject traveltime = new JsonObject();
        for (JsonObject saved : hits.subList(Math.min(hits.size(), (page - 1) * pageSize), Math.min(hits.size(), page * pageSize))) {
            String tid = saved.get("tid").getAsString();
            JsonObject job = JobApi.job(req.data, tid);
            JsonObject ad = jobAd(req, saved, job);
            myjobs.add(myJob(req.data, req.user, saved, job));
            jobads.add(tid, ad);
            traveltime.add(tid, SiteData.travelTime(ad));
        }
        JsonObject result = new JsonObject();
        result.addProperty("num_pages", numPages);
        result.addProperty("hit_count", hits.size());
        result.add("myjobs", myjobs);
        result.add("jobads", jobads);
        result.add("traveltime", traveltime);
        return Reply.ok(result);
    }

    /** PUT: saves the job, or replaces its saved entry (a re-save brings back state, notes, deadline). */
    static Reply save(Req req) {
        if (req.user == null) return Reply.error(401, "Not logged in");
        String tid = req.path("tid");
        JsonObject job = JobApi.job(req.data, tid);
        if (job == null) return Reply.error(404, "No job " + tid);
        JsonObject changes = changes(req);
        Reply invalid = validate(req.data, changes);
        if (invalid != null) return invalid;
        JsonObject saved = savedJob(req.data, req.user, tid);
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("id", nextId(req.data));
            saved.addProperty("tid", tid);
            savedJobs(req.data, req.user).add(saved);
        }
        saved.addProperty("state", "saved");
        saved.add("notes", null);
        saved.add("apply_deadline", null);
        saved.addProperty("created", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        apply(saved, changes);
        return Reply.ok(myJobResponse(req.data, req.user, saved, job));
    }

    /** PATCH: changes only the fields sent. */
    static Reply update(Req req) {
        if (req.user == null) return Reply.error(401, "Not logged in");
        String tid = req.path("tid");
        JsonObject saved = savedJob(req.data, req.user, tid);
        if (saved == null) return Reply.error(404, "The job is not saved");
        JsonObject changes = changes(req);
        Reply invalid = validate(req.data, changes);
        if (invalid != null) return invalid;
        apply(saved, changes);
        return Reply.ok(myJobResponse(req.data, req.user, saved, JobApi.job(req.data, tid)));
    }

    // ---- helpers

    static JsonObject changes(Req req) {
        JsonObject body = req.json();
        return body.has("myjob") && body.get("myjob").isJsonObject() ? body.getAsJsonObject("myjob") : new JsonObject();
    }

    static Reply validate(SiteData data, JsonObject changes) {
        if (changes.has("state") && !changes.get("state").isJsonNull() && status(data, changes.get("state").getAsString()) == null)
            return Reply.error(422, "invalid", "Unknown state: " + changes.get("state").getAsString(), "state");
        if (changes.has("apply_deadline") && !changes.get("apply_deadline").isJsonNull()) {
            try {
                LocalDate.parse(changes.get("apply_deadline").getAsString());
            } catch (Exception e) {
                return Reply.error(422, "invalid", "The deadline must be a date (yyyy-MM-dd)", "apply_deadline");
            }
        }
        return null;
    }

    static void apply(JsonObject saved, JsonObject changes) {
        for (String key : new String[]{"state", "notes", "apply_deadline"})
            if (changes.has(key)) saved.add(key, changes.get(key).isJsonNull() ? null : changes.get(key).deepCopy());
        if (saved.get("state") == null || saved.get("state").isJsonNull()) saved.addProperty("state", "saved");
    }

    static int nextId(SiteData data) {
        int max = 0;
        for (java.util.Map.Entry<String, JsonElement> list : data.seed.getAsJsonObject("myjobs").entrySet())
            for (JsonElement e : list.getValue().getAsJsonArray()) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    static boolean isSortKey(SiteData data, String key) {
        for (JsonElement e : data.options().getAsJsonArray("myjob_sort_options"))
            if (key.equals(e.getAsJsonObject().get("key").getAsString())) return true;
        return false;
    }

    static JsonObject status(SiteData data, String key) {
        for (JsonElement e : data.options().getAsJsonArray("myjob_status_options"))
            if (key.equals(e.getAsJsonObject().get("key").getAsString())) return e.getAsJsonObject();
        return null;
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    /** A seed date: "yyyy-MM-dd", an ISO instant, or "+N"/"-N" days from today. */
    static LocalDate date(JsonObject object, String key) {
        String value = SiteData.text(object, key);
        if (value.isEmpty()) return null;
        if (value.startsWith("+") || value.startsWith("-")) return today().plusDays(Integer.parseInt(value));
        return LocalDate.parse(value.substring(0, 10));
    }

    static String iso(LocalDate date) {
        return date == null ? null : date.atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    /** The deadline that counts: the user's own, else the ad's. */
    static LocalDate deadline(JsonObject saved, JsonObject job) {
        LocalDate own = date(saved, "apply_deadline");
        return own != null ? own : job == null ? null : date(job, "apply_deadline");
    }

    static String tab(SiteData data, JsonObject saved, JsonObject job) {
        JsonObject status = status(data, SiteData.text(saved, "state"));
        if (status != null && status.get("archive").getAsBoolean()) return "finished";
        if (expired(saved, job)) return "expired";
        return "saved".equals(SiteData.text(saved, "state")) ? "not-applied" : "applied";
    }

    static boolean expired(JsonObject saved, JsonObject job) {
        LocalDate deadline = deadline(saved, job);
        return (job.has("is_archived") && job.get("is_archived").getAsBoolean()) || (deadline != null && deadline.isBefore(today()));
    }

    static JsonObject myJob(SiteData data, JsonObject user, JsonObject saved, JsonObject job) {
        LocalDate deadline = deadline(saved, job);
        JsonObject status = status(data, SiteData.text(saved, "state"));
        JsonObject myjob = new JsonObject();
        myjob.add("id", saved.get("id"));
        myjob.addProperty("tid", saved.get("tid").getAsString());
        myjob.addProperty("userId", user.get("id").getAsInt());
        myjob.add("state", saved.get("state"));
        myjob.add("notes", saved.get("notes"));
        myjob.addProperty("apply_deadline", iso(date(saved, "apply_deadline")));
        myjob.addProperty("created", SiteData.text(saved, "created").isEmpty() ? null : SiteData.text(saved, "created"));
        myjob.addProperty("has_past_deadline", deadline != null && deadline.isBefore(today()));
        myjob.addProperty("has_upcoming_deadline", deadline != null && !deadline.isBefore(today())
                && !deadline.isAfter(today().plusDays(UPCOMING_DAYS)));
        myjob.addProperty("is_archived", status != null && status.get("archive").getAsBoolean());
        myjob.addProperty("is_expired", job != null && expired(saved, job));
        myjob.addProperty("allow_show_interest", false);
        myjob.addProperty("legacy_applied", false);
        myjob.addProperty("shown_interest", false);
        return myjob;
    }

    static JsonObject myJobResponse(SiteData data, JsonObject user, JsonObject saved, JsonObject job) {
        JsonObject response = new JsonObject();
        response.add("myjob", myJob(data, user, saved, job));
        return response;
    }

    /** The ad as the app reads a JobsearchItem (SiteData.item), with its dates as ISO instants. */
    static JsonObject jobAd(Req req, JsonObject saved, JsonObject job) {
        JsonObject ad = SiteData.item(req, job);
        ad.addProperty("firstdate", iso(date(job, "firstdate")));
        ad.addProperty("apply_deadline", iso(date(job, "apply_deadline")));
        ad.addProperty("myjob_applied", !"saved".equals(SiteData.text(saved, "state")));
        return ad;
    }
}
