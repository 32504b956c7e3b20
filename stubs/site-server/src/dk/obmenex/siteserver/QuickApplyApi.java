/*
 * Site server (see SiteServer): quick apply — the user's quick apply profile and its CV (upload,
 * import from the account CV, delete, download), suggestions for its fields, the autologin link
 * into the site's web pages, the application form page (plain HTML) whose sending adds a
 * thread of the user to ApplicationApi's and leads to /ansoegning/<threadId>/bekraeftelse?mobile=1,
 * and, for a job handled by an external ATS (options.oauth_clients), the authorise step and that
 * ATS's form, whose sending adds a thread too. Seed (seed-profile.json): "quickapply_profiles" by
 * e-mail (read through SiteData), "suggestions" by type, and jobs in "jobs_profile" (jobs are looked
 * up in every job set).
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class QuickApplyApi {

    /** Per server state: autologin tokens and web sessions (id to user id), ATS codes. */
    static class Web {
        final Map<String, Object[]> autologin = new HashMap<>();
        final Map<String, Integer> sessions = new HashMap<>();
        final Map<String, Integer> atsCodes = new HashMap<>();
    }

    static final Map<SiteData, Web> WEB = new WeakHashMap<>();

    static Web web(SiteData data) {
        return WEB.computeIfAbsent(data, d -> new Web());
    }

    static JsonObject result(JsonObject qap) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"latest_jobtitle", "latest_company", "education_level", "education_title"})
            result.add(key, qap == null || !qap.has(key) ? null : qap.get(key));
        JsonElement cv = qap == null ? null : qap.get("cv_file");
        JsonObject cvFile = null;
        if (cv != null && !cv.isJsonNull()) {
            cvFile = new JsonObject();
            cvFile.add("name", cv.getAsJsonObject().get("name"));
            cvFile.add("uri", cv.getAsJsonObject().get("uri"));
        }
        result.add("cv_file", cvFile);
        result.addProperty("handicap", qap != null && JobApi.bool(qap, "handicap"));
        result.addProperty("allow_search", qap != null && JobApi.bool(qap, "allow_search"));
        result.addProperty("existing_profile", qap != null);
        result.addProperty("show_edit_warning", false);
        return result;
    }

    static int clientId(JsonObject job) {
        return job.has("quickapply_clientid") ? job.get("quickapply_clientid").getAsInt() : 0;
    }

    static String atsName(SiteData data, int clientId) {
        for (JsonElement client : data.options().getAsJsonArray("oauth_clients"))
            if (client.getAsJsonObject().get("id").getAsInt() == clientId) return client.getAsJsonObject().get("name").getAsString();
        return null;
    }

    static String cvUrl(Req req, JsonObject user, String name) {
        return CoreApi.baseUrl(req) + "/quickapply/cv/" + user.get("id").getAsInt() + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The user of the site's web pages, from the jix_session cookie the autologin set. */
    static JsonObject webUser(Req req) {
        String cookies = req.header("Cookie");
        if (cookies == null) return null;
        for (String cookie : cookies.split(";\\s*")) {
            if (!cookie.startsWith("jix_session=")) continue;
            String value = cookie.substring("jix_session=".length());
            String payload = new String(Base64.getDecoder().decode(value.substring(0, value.indexOf('-'))), StandardCharsets.UTF_8);
            Integer id = web(req.data).sessions.get(SiteServer.GSON.fromJson(payload, JsonObject.class).get("sid").getAsString());
            return id == null ? null : req.data.userById(id);
        }
        return null;
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static Reply page(int status, String title, String body) {
        Reply page = Reply.status(status, "<html><head><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
        page.contentType = "text/html; charset=utf-8";
        return page;
    }

    static Reply redirect(String location) {
        return Reply.status(302, null).header("Location", location);
    }

    static Reply form(Req req, JsonObject job, JsonObject user, String error, String message) {
        JsonObject cv = req.data.quickApplyCv(user);
        return page(error == null ? 200 : 422, "Apply for " + SiteData.text(job, "headline"),
                "<p>" + esc(SiteData.text(job, "companytext")) + "</p>"
                        + (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                        + "<form method=\"post\" action=\"/job/ansoegning/" + esc(SiteData.text(job, "tid")) + "\">"
                        + "<p>" + esc(SiteData.text(user, "firstname") + " " + SiteData.text(user, "lastname")) + ", " + esc(SiteData.text(user, "email")) + "</p>"
                        + "<label>Message <textarea name=\"message\">" + esc(message) + "</textarea></label>"
                        + (cv == null ? "<p>No CV in your profile.</p>"
                        : "<label><input type=\"checkbox\" name=\"cv\" value=\"1\" checked> " + esc(SiteData.text(cv, "name")) + "</label>")
                        + "<button type=\"submit\">Send application</button></form>"
                        + "<p><a href=\"/betingelser/user\">Terms</a> <a href=\"/options/close_window\">Cancel</a></p>");
    }

    public static void register(SiteServer server) {
        server.route("GET", "/api/app/quickapply", req -> req.user == null ? Reply.error(401, "Not logged in")
                : Reply.ok(result(req.data.quickApplyProfile(req.user))));
        server.route("PATCH", "/api/app/quickapply", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            Map<String, String> fields = req.fields();
            String level = fields.get("education_level");
            if (level != null && !level.isEmpty() && !req.data.options().getAsJsonArray("education_level").toString().contains("\"" + level + "\""))
                return Reply.error(422, "invalid", "Choose an education level from the list", "education_level");
            for (String key : new String[]{"latest_jobtitle", "latest_company", "education_title"})
                if (fields.get(key) != null && fields.get(key).length() > 80)
                    return Reply.error(422, "invalid", "At most 80 characters", key);
            JsonObject qap = req.data.quickApplyProfile(req.user);
            if (qap == null) {
                qap = new JsonObject();
                qap.add("cv_file", null);
                req.user.add("qap", qap);
            }
            for (String key : new String[]{"latest_jobtitle", "latest_company", "education_level", "education_title"})
                if (fields.containsKey(key)) qap.addProperty(key, fields.get(key) == null || fields.get(key).isEmpty() ? null : fields.get(key).trim());
            for (String key : new String[]{"allow_search", "handicap"})
                if (fields.containsKey(key)) qap.addProperty(key, "1".equals(fields.get(key)) || "true".equals(fields.get(key)));
            return Reply.ok(result(qap));
        });
        server.route("DELETE", "/api/app/quickapply", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            req.user.add("qap", null);
            return Reply.ok(new JsonObject());
        });

        server.route("POST", "/api/app/quickapply/cv/import", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject qap = req.data.quickApplyProfile(req.user);
            if (qap == null) return Reply.error(404, "No quick apply profile");
            if (!req.user.has("cv_file")) return Reply.error(404, "No CV on your profile");
            String name = req.user.getAsJsonObject("cv_file").get("name").getAsString();
            JsonObject cv = new JsonObject();
            cv.addProperty("name", name);
            cv.addProperty("uri", cvUrl(req, req.user, name));
            cv.addProperty("content", Base64.getEncoder().encodeToString(("%PDF-1.4\n% CV of " + SiteData.text(req.user, "email") + "\n").getBytes(StandardCharsets.UTF_8)));
            qap.add("cv_file", cv);
            JsonObject result = new JsonObject();
            result.addProperty("file_url", cv.get("uri").getAsString());
            JsonObject extra = new JsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("name", name);
            extra.add("cv_data", data);
            result.add("extra", extra);
            return Reply.ok(result);
        });
        server.route("PUT", "/api/app/quickapply/cv", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject qap = req.data.quickApplyProfile(req.user);
            if (qap == null) return Reply.error(404, "No quick apply profile");
            SiteServer.Part part = req.parts().get("cv_file");
            if (part == null || part.bytes.length == 0 || part.filename == null)
                return Reply.error(422, "invalid", "Attach a file", "user_library");
            JsonObject cv = new JsonObject();
            cv.addProperty("name", part.filename);
            cv.addProperty("uri", cvUrl(req, req.user, part.filename));
            cv.addProperty("content", Base64.getEncoder().encodeToString(part.bytes));
            qap.add("cv_file", cv);
            JsonObject result = new JsonObject();
            result.add("cv_file", result(qap).get("cv_file"));
            return Reply.ok(result);
        });
        server.route("DELETE", "/api/app/quickapply/cv", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject qap = req.data.quickApplyProfile(req.user);
            if (qap != null) qap.add("cv_file", null);
            return Reply.ok(new JsonObject());
        });
        server.route("GET", "/quickapply/cv/{user}/{name}", req -> {
            JsonObject user = req.data.userById(req.pathInt("user"));
            JsonObject qap = user == null ? null : req.data.quickApplyProfile(user);
            JsonElement cv = qap == null ? null : qap.get("cv_file");
            if (cv == null || cv.isJsonNull() || !cv.getAsJsonObject().get("uri").getAsString().endsWith("/" + req.path("name")))
                return Reply.error(404, "No such CV");
            return new ProfileApi.Binary("application/octet-stream", Base64.getDecoder().decode(cv.getAsJsonObject().get("content").getAsString()));
        });

        server.route("GET", "/api/app/quickapply/suggestions", req -> {
            String type = req.param("type");
            String text = req.param("text") == null ? "" : req.param("text").trim().toLowerCase();
            JsonElement values = req.data.seed.getAsJsonObject("suggestions").get(type);
            if (values == null) return Reply.error(400, "Unknown suggestion type " + type);
            JsonArray list = new JsonArray();
            for (JsonElement value : values.getAsJsonArray()) {
                if (list.size() == 10 || !value.getAsString().toLowerCase().contains(text)) continue;
                JsonObject suggestion = new JsonObject();
                suggestion.add("value", value);
                list.add(suggestion);
            }
            JsonObject result = new JsonObject();
            result.add("result", list);
            return Reply.ok(result);
        });

        // Autologin: a one-time link that starts a web session for the app's user, then goes on.
        server.route("GET", "/api/app/quickapply/autologin", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            String url = req.param("url");
            // Only a page of this site (its address or a path) is one to go on to.
            if (url == null || !(url.startsWith(CoreApi.baseUrl(req) + "/") || url.startsWith("/")))
                return Reply.error(422, "invalid", "No page of the site", "url");
            String token = UUID.randomUUID().toString();
            web(req.data).autologin.put(token, new Object[]{req.user.get("id").getAsInt(), url});
            JsonObject result = new JsonObject();
            result.addProperty("redirect_url", CoreApi.baseUrl(req) + "/autologin/" + token);
            return Reply.ok(result);
        });
        server.route("GET", "/autologin/{token}", req -> {
            Object[] login = web(req.data).autologin.remove(req.path("token"));
            if (login == null) return page(403, "The login link has expired", "");
            String sid = UUID.randomUUID().toString();
            web(req.data).sessions.put(sid, (Integer) login[0]);
            JsonObject session = new JsonObject();
            session.addProperty("sid", sid);
            session.addProperty("csrf_token", UUID.randomUUID().toString().substring(0, 8));
            String value = Base64.getEncoder().encodeToString(session.toString().getBytes(StandardCharsets.UTF_8)) + "-" + Integer.toHexString(sid.hashCode());
            return redirect((String) login[1]).header("Set-Cookie", "jix_session=" + value + "; Path=/");
        });

        // The application form of a job; a job of an external ATS goes on to its authorise step.
        server.route("GET", "/job/ansoegning/{tid}", req -> {
            JsonObject job = JobApi.job(req.data, req.path("tid"));
            if (job == null) return page(404, "The job was not found", "");
            if (clientId(job) != 0) return redirect("/oauth/authorize?quickapply_clientid=" + clientId(job) + "&tid=" + req.path("tid"));
            JsonObject user = webUser(req);
            if (user == null) return page(401, "Log in to apply", "");
            return form(req, job, user, null, "");
        });
        server.route("POST", "/job/ansoegning/{tid}", req -> {
            JsonObject job = JobApi.job(req.data, req.path("tid"));
            JsonObject user = webUser(req);
            if (job == null || user == null) return page(user == null ? 401 : 404, "Log in to apply", "");
            String message = req.fields().getOrDefault("message", "").trim();
            if (message.isEmpty()) return form(req, job, user, "Write a short message to the employer", message);
            JsonObject cv = req.data.quickApplyCv(user);
            JsonArray files = new JsonArray();
            if ("1".equals(req.fields().get("cv")) && cv != null) files.add(ApplicationApi.storeFile(req.data,
                    cv.get("name").getAsString(), "oacv", Base64.getDecoder().decode(cv.get("content").getAsString())));
            JsonObject thread = ApplicationApi.addThread(req.data, user, job, ApplicationApi.userLog(req, user, message, files));
            return Reply.status(303, null).header("Location", "/ansoegning/" + thread.get("id").getAsInt() + "/bekraeftelse?mobile=1");
        });
        server.route("GET", "/ansoegning/{thread}/bekraeftelse", req -> {
            JsonObject user = webUser(req);
            if (user == null) return page(401, "Log in to see the application", "");
            JsonObject t = ApplicationApi.thread(req.data, req.pathInt("thread"));
            if (t == null || t.get("user").getAsInt() != user.get("id").getAsInt()) return page(404, "The application was not found", "");
            return page(200, "Your application has been sent", "<p>" + esc(SiteData.text(t.getAsJsonObject("job"), "title")) + ", "
                    + esc(SiteData.text(t.getAsJsonObject("company"), "name")) + "</p><p><a href=\"/bruger/ansoegninger\">See your applications</a></p>");
        });

        // External ATS: the site's page waits while the app authorises the ATS for the user.
        server.route("GET", "/oauth/authorize", req -> {
            String name = atsName(req.data, Integer.parseInt(req.param("quickapply_clientid")));
            return page(200, "Forwarding to " + name, "");
        });
        server.route("POST", "/api/app/quickapply/authorize", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            if (!"1".equals(req.param("approve_terms"))) return Reply.error(422, "invalid", "Accept the terms to go on", "approve_terms");
            String client = req.param("quickapply_clientid");
            JsonObject job = req.param("tid") == null ? null : JobApi.job(req.data, req.param("tid"));
            if (client == null || atsName(req.data, Integer.parseInt(client)) == null || job == null || clientId(job) != Integer.parseInt(client))
                return Reply.error(404, "Unknown client or job");
            String code = UUID.randomUUID().toString().substring(0, 12);
            web(req.data).atsCodes.put(code, req.user.get("id").getAsInt());
            JsonObject result = new JsonObject();
            result.addProperty("url", CoreApi.baseUrl(req) + "/ats/" + client + "/apply?tid=" + req.param("tid") + "&code=" + code);
            return Reply.ok(result);
        });
        server.route("GET", "/ats/{client}/apply", req -> {
            Integer id = web(req.data).atsCodes.get(req.param("code"));
            JsonObject job = JobApi.job(req.data, String.valueOf(req.param("tid")));
            if (id == null || job == null) return page(403, "Not authorised", "");
            JsonObject user = req.data.userById(id);
            return page(200, atsName(req.data, req.pathInt("client")) + ": " + SiteData.text(job, "headline"),
                    "<form method=\"post\"><input type=\"hidden\" name=\"code\" value=\"" + esc(req.param("code")) + "\">"
                            + "<p>" + esc(SiteData.text(user, "firstname") + " " + SiteData.text(user, "lastname")) + "</p>"
                            + "<button type=\"submit\">Send application</button></form>");
        });
        server.route("POST", "/ats/{client}/apply", req -> {
            Integer id = web(req.data).atsCodes.get(req.param("code"));
            JsonObject job = JobApi.job(req.data, String.valueOf(req.param("tid")));
            if (id == null || job == null) return page(403, "Not authorised", "");
            JsonObject user = req.data.userById(id);
            ApplicationApi.addThread(req.data, user, job, ApplicationApi.userLog(req, user,
                    "Sent through " + atsName(req.data, req.pathInt("client")), new JsonArray()));
            return page(200, atsName(req.data, req.pathInt("client")) + " has received your application", "");
        });
    }
}
