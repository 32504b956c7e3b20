/*
 * Site server (see SiteServer): the user's application threads (IApplications, all but the stats):
 * list, one thread (404 for a thread of another user, 401 when signed out), reply with text and
 * files, attach a CV (upload or the quick-apply profile's CV) and a cover letter (text or file),
 * mark as read, accept or decline an anonymous application, delete; the files of the threads
 * (download, and DELETE /api/file/{id} of IFile); the video-interview autologin URL and its page.
 * State: seed-apps.json, key "applications" (each thread names its owner in "user"), changed in
 * place; a quick application sent through the site's form adds a thread, or finishes the user's
 * unfinished one for the job (addThread).
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class ApplicationApi {

    /** The largest file the site takes (the app checks the same limit before sending). */
    public static final int MAX_FILE_BYTES = (1 << 24) - 1;

    /** Per SiteData: the bytes of uploaded files (the threads are the seed's, changed in place). */
    public static class State {
        public final Map<Integer, byte[]> files = new HashMap<>();
        int nextFileId = 9000;
    }

    private static final Map<SiteData, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    public static State state(SiteData data) {
        return STATES.computeIfAbsent(data, d -> new State());
    }

    static JsonArray threads(SiteData data) {
        return data.seed.getAsJsonArray("applications");
    }

    public static JsonObject thread(SiteData data, int id) {
        for (JsonElement t : threads(data)) if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        return null;
    }

    static int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** The ApplicationThread object of the list and of a thread's top card. */
    static JsonObject threadJson(JsonObject t) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "is_partial", "job", "company", "status", "is_archived", "deleted", "requires_cv",
                "requires_coverletter", "video_interview_is_finished", "has_notification"})
            json.add(key, t.has(key) ? t.get(key).deepCopy() : JsonNull.INSTANCE);
        return json;
    }

    /** The Application object: thread, contact, logs (file URLs on this server), allow_contact. */
    static JsonObject applicationJson(JsonObject t, Req req) {
        JsonObject json = new JsonObject();
        json.add("application_thread", threadJson(t));
        json.add("contact", t.get("contact"));
        JsonArray logs = new JsonArray();
        for (JsonElement l : t.getAsJsonArray("logs")) {
            JsonObject log = l.getAsJsonObject().deepCopy();
            for (JsonElement f : log.getAsJsonArray("files"))
                f.getAsJsonObject().addProperty("url", CoreApi.baseUrl(req) + "/api/file/" + f.getAsJsonObject().get("id").getAsInt());
            logs.add(log);
        }
        json.add("application_logs", logs);
        json.add("allow_contact", t.get("allow_contact"));
        return json;
    }

    static JsonObject applicationsJson(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject t : req.data.owned("applications", req.user)) list.add(threadJson(t));
        JsonObject json = new JsonObject();
        json.add("applications", list);
        return json;
    }

    /** The signed-in user's thread of the path, or the error reply (401 signed out, 404 not theirs). */
    static Object own(Req req) {
        if (req.user == null) return Reply.error(401, "Not logged in");
        if (!req.path("threadId").matches("\\d+")) return Reply.error(404, "No such application");
        JsonObject t = thread(req.data, req.pathInt("threadId"));
        if (t == null || t.get("user").getAsInt() != userId(req.user)) return Reply.error(404, "No such application");
        return t;
    }

    interface ThreadHandler {
        Reply handle(Req req, JsonObject thread) throws Exception;
    }

    static SiteServer.Handler withThread(ThreadHandler handler) {
        return req -> {
            Object t = own(req);
            return t instanceof Reply ? (Reply) t : handler.handle(req, (JsonObject) t);
        };
    }

    static JsonObject log(String name, String portrait, String message, JsonArray files) {
        JsonObject log = new JsonObject();
        log.addProperty("name", name);
        log.addProperty("date", now());
        log.addProperty("portrait_url", portrait);
        log.addProperty("message", message);
        log.add("files", files);
        log.addProperty("should_show_anon_accept_form", false);
        log.add("subject", JsonNull.INSTANCE);
        return log;
    }

    static JsonObject userLog(Req req, JsonObject user, String message, JsonArray files) {
        JsonObject log = log(req.data.userJson(user, CoreApi.baseUrl(req)).get("name").getAsString(),
                null, message, files);
        log.addProperty("from_user", true);
        return log;
    }

    /**
     * A new thread of the user: the application sent (its log) for the job, received by its company;
     * the user's unfinished application (is_partial) for the job is that thread, now received.
     */
    static JsonObject addThread(SiteData data, JsonObject user, JsonObject job, JsonObject log) {
        for (JsonElement e : threads(data)) {
            JsonObject partial = e.getAsJsonObject();
            if (partial.get("user").getAsInt() != userId(user) || !JobApi.bool(partial, "is_partial")
                    || !job.get("tid").equals(partial.getAsJsonObject("job").get("tid"))) continue;
            partial.addProperty("is_partial", false);
            partial.add("status", JsonParser.parseString("{text: 'Received', color: 'info'}"));
            partial.getAsJsonArray("logs").add(log);
            return partial;
        }
        JsonObject t = JsonParser.parseString("{status: {text: 'Received', color: 'info'}, is_archived: false, is_partial: false,"
                + " deleted: false, requires_cv: false, requires_coverletter: false, video_interview_is_finished: null,"
                + " has_notification: false, contact: null, allow_contact: true, job: {}, company: {}, logs: []}").getAsJsonObject();
        t.addProperty("id", threads(data).asList().stream().mapToInt(e -> e.getAsJsonObject().get("id").getAsInt()).max().orElse(0) + 1);
        t.addProperty("user", userId(user));
        t.getAsJsonObject("job").add("tid", job.get("tid"));
        t.getAsJsonObject("job").add("title", job.get("headline"));
        t.getAsJsonObject("company").addProperty("name", SiteData.text(job, "companytext"));
        t.getAsJsonArray("logs").add(log);
        threads(data).add(t);
        return t;
    }

    static JsonObject storeFile(SiteData data, String filename, String type, byte[] bytes) {
        State state = state(data);
        int id = state.nextFileId++;
        state.files.put(id, bytes);
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("filename", filename);
        file.addProperty("type", type);
        return file;
    }

    /** One part of a multipart body; repeated names are kept (a reply may carry several files). */
    public static class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static List<Part> parts(Req req) {
        List<Part> parts = new ArrayList<>();
        int b = req.contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + req.contentType.substring(b + 9).replace("\"", "");
        String all = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) parts.add(new Part(name.group(1), file.find() ? file.group(1) : null,
                    content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    static Reply tooLarge(List<Part> files) {
        for (Part p : files) {
            if (p.bytes.length == 0) return Reply.error(422, "file_empty", "The file " + p.filename + " is empty", "file");
            if (p.bytes.length > MAX_FILE_BYTES) return Reply.error(413, "file_too_large", "The file " + p.filename + " is too large", "file");
        }
        return null;
    }

    static Part filePart(Req req) {
        for (Part p : parts(req)) if (p.name.equals("file") && p.filename != null) return p;
        return null;
    }

    /** True when some log holds a file of this type. */
    public static boolean hasFile(JsonObject t, String type) {
        for (JsonElement l : t.getAsJsonArray("logs"))
            for (JsonElement f : l.getAsJsonObject().getAsJsonArray("files"))
                if (type.equals(f.getAsJsonObject().get("type").getAsString())) return true;
        return false;
    }

    public static void register(SiteServer server) {
        server.route("GET", "/api/user/applications/v1", req ->
                req.user == null ? Reply.error(401, "Not logged in") : Reply.ok(applicationsJson(req)));

        server.route("GET", "/api/user/applications/v1/{threadId}", withThread((req, t) -> Reply.ok(applicationJson(t, req))));

        server.route("DELETE", "/api/user/applications/v1/{threadId}", withThread((req, t) -> {
            JsonArray threads = threads(req.data);
            for (int i = 0; i < threads.size(); i++) if (threads.get(i) == t) threads.remove(i);
            return Reply.ok(applicationsJson(req));
        }));

        server.route("PUT", "/api/user/applications/v1/reply/{threadId}", withThread((req, t) -> {
            String message = "";
            List<Part> files = new ArrayList<>();
            for (Part p : parts(req)) {
                if (p.name.equals("message")) message = p.text().trim();
                else if (p.name.equals("file")) files.add(p);
            }
            if (message.isEmpty() && files.isEmpty())
                return Reply.error(422, "empty_reply", "Write a message or attach a file", "message");
            Reply error = tooLarge(files);
            if (error != null) return error;
            JsonArray stored = new JsonArray();
            for (Part p : files) stored.add(storeFile(req.data, p.filename, "oadocument", p.bytes));
            t.getAsJsonArray("logs").add(userLog(req, req.user, message, stored));
            return Reply.ok(applicationJson(t, req));
        }));

        server.route("PUT", "/api/user/applications/v1/attach_cv/{threadId}", withThread((req, t) -> {
            Part file = filePart(req);
            if (file == null) return Reply.error(422, "file_missing", "Choose a file", "file");
            Reply error = tooLarge(List.of(file));
            if (error != null) return error;
            JsonArray files = new JsonArray();
            files.add(storeFile(req.data, file.filename, "oacv", file.bytes));
            t.getAsJsonArray("logs").add(userLog(req, req.user, "", files));
            return Reply.ok(applicationJson(t, req));
        }));

        server.route("PUT", "/api/user/applications/v1/attach_qap_cv_file/{threadId}", withThread((req, t) -> {
            JsonObject cv = req.data.quickApplyCv(req.user);
            if (cv == null) return Reply.error(422, "no_cv", "Your profile has no CV", null);
            JsonArray files = new JsonArray();
            files.add(storeFile(req.data, cv.get("name").getAsString(), "oacv", Base64.getDecoder().decode(cv.get("content").getAsString())));
            t.getAsJsonArray("logs").add(userLog(req, req.user, "", files));
            return Reply.ok(applicationJson(t, req));
        }));

        server.route("PUT", "/api/user/applications/v1/attach_coverletter/{threadId}", withThread((req, t) -> {
            JsonArray files = new JsonArray();
            for (Part p : parts(req)) {
                if (p.name.equals("text") && !p.text().isBlank())
                    files.add(storeFile(req.data, "Cover letter.txt", "oacoverletter", p.text().trim().getBytes(StandardCharsets.UTF_8)));
                else if (p.name.equals("file") && p.filename != null) {
                    Reply error = tooLarge(List.of(p));
                    if (error != null) return error;
                    files.add(storeFile(req.data, p.filename, "oacoverletter", p.bytes));
                }
            }
            if (files.size() == 0) return Reply.error(422, "empty_coverletter", "Write a cover letter or choose a file", "text");
            t.getAsJsonArray("logs").add(userLog(req, req.user, "", files));
            return Reply.ok(applicationJson(t, req));
        }));

        server.route("POST", "/api/user/applications/v1/mark_as_read/{threadId}", withThread((req, t) -> {
            t.addProperty("has_notification", false);
            return Reply.ok(applicationJson(t, req));
        }));

        server.route("POST", "/api/user/applications/v1/set_anonymous_accept/{threadId}", withThread((req, t) -> {
            String accept = req.param("accept");
            if (!"true".equals(accept) && !"false".equals(accept))
                return Reply.error(422, "accept", "accept must be true or false", "accept");
            boolean asked = false;
            for (JsonElement l : t.getAsJsonArray("logs")) {
                JsonObject log = l.getAsJsonObject();
                if (log.get("should_show_anon_accept_form").getAsBoolean()) asked = true;
                log.addProperty("should_show_anon_accept_form", false);
            }
            if (!asked) return Reply.error(409, "not_asked", "The company has not asked for your name", null);
            String company = t.getAsJsonObject("company").get("name").getAsString();
            boolean yes = "true".equals(accept);
            t.addProperty("anonymous_accepted", yes);
            t.getAsJsonArray("logs").add(userLog(req, req.user, yes
                    ? "You accepted that " + company + " sees your name and application."
                    : "You declined to show your name to " + company + ".", new JsonArray()));
            return Reply.ok(applicationJson(t, req));
        }));

        server.route("GET", "/api/user/applications/v1/video_interview_autologin/{threadId}", withThread((req, t) -> {
            if (t.get("video_interview_is_finished").isJsonNull())
                return Reply.error(404, "no_video_interview", "This application has no video interview", null);
            JsonObject result = new JsonObject();
            result.addProperty("redirect_url", CoreApi.baseUrl(req) + "/ansoegninger/" + t.get("id").getAsInt() + "/videointerview");
            return Reply.ok(result);
        }));

        // The video-interview page the autologin URL leads to; recording marks it done and goes back to the thread.
        server.route("GET", "/ansoegninger/{threadId}/videointerview", req -> {
            JsonObject t = thread(req.data, req.pathInt("threadId"));
            if (t == null) return Reply.html("<html><body><p>No such application.</p></body></html>");
            return Reply.html("<html><body><h1>Video interview</h1><p>" + t.getAsJsonObject("job").get("title").getAsString()
                    + "</p><form method=\"post\" action=\"/ansoegninger/" + t.get("id").getAsInt() + "/videointerview\">"
                    + "<input type=\"file\" name=\"video\" accept=\"video/*\" capture><button>Send</button></form>"
                    + "<p><a href=\"/betingelser/user\">Terms</a></p></body></html>");
        });
        server.route("POST", "/ansoegninger/{threadId}/videointerview", req -> {
            JsonObject t = thread(req.data, req.pathInt("threadId"));
            if (t == null) return Reply.error(404, "No such application");
            t.addProperty("video_interview_is_finished", true);
            return Reply.status(302, null).header("Location", "/ansoegninger/" + t.get("id").getAsInt());
        });

        // Files: download (the app fetches without its session) and delete through IFile.
        server.route("GET", "/api/file/{id}", req -> {
            int id = req.pathInt("id");
            byte[] bytes = state(req.data).files.get(id);
            JsonObject file = findFile(req.data, id);
            if (file == null) return Reply.error(404, "No such file");
            if (bytes == null) bytes = ("%PDF-1.4 " + file.get("filename").getAsString()).getBytes(StandardCharsets.UTF_8);
            Reply reply = Reply.html(new String(bytes, StandardCharsets.UTF_8));
            reply.contentType = "application/octet-stream";
            return reply;
        });
        server.route("DELETE", "/api/file/{id}", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            int id = req.pathInt("id");
            for (JsonElement te : threads(req.data)) {
                JsonObject t = te.getAsJsonObject();
                for (JsonElement l : t.getAsJsonArray("logs")) {
                    JsonArray files = l.getAsJsonObject().getAsJsonArray("files");
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i).getAsJsonObject().get("id").getAsInt() != id) continue;
                        if (t.get("user").getAsInt() != userId(req.user)) return Reply.error(404, "No such file");
                        files.remove(i);
                        state(req.data).files.remove(id);
                        return Reply.ok(new JsonObject());
                    }
                }
            }
            return Reply.error(404, "No such file");
        });
    }

    static JsonObject findFile(SiteData data, int id) {
        for (JsonElement t : threads(data))
            for (JsonElement l : t.getAsJsonObject().getAsJsonArray("logs"))
                for (JsonElement f : l.getAsJsonObject().getAsJsonArray("files"))
                    if (f.getAsJsonObject().get("id").getAsInt() == id) return f.getAsJsonObject();
        return null;
    }
}
