/*
 * Site server (see SiteServer): the user's profile (its fields are patched through AuthApi's PATCH
 * user) — the photo (upload, delete, the image itself), the badges and the contacts and
 * applications stats of the profile tab, the delete warnings and deleting the user. The counts are
 * taken from the user's application threads (ApplicationApi), CV contacts (ContactApi) and job
 * agents (AgentApi), as their screens show them.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class ProfileApi {

    /** Users deleted through the app, with the reason given, per server state. */
    public static final Map<SiteData, List<JsonObject>> DELETED = new WeakHashMap<>();

    /** The user's application threads the Applications screen counts (all but the deleted). */
    static List<JsonObject> applications(SiteData data, JsonObject user) {
        List<JsonObject> threads = data.owned("applications", user);
        threads.removeIf(t -> t.get("deleted").getAsBoolean());
        return threads;
    }

    static long count(List<JsonObject> items, String flag) {
        return items.stream().filter(item -> item.get(flag).getAsBoolean()).count();
    }

    public static void register(SiteServer server) {
        server.route("PUT", "/api/app/user/photo", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            SiteServer.Part photo = req.parts().get("photo");
            if (photo == null || photo.bytes.length == 0) return Reply.error(422, "invalid", "No photo", "photo");
            int version = req.user.has("photo_version") ? req.user.get("photo_version").getAsInt() + 1 : 1;
            req.user.addProperty("photo_version", version);
            req.user.addProperty("photo_bytes", java.util.Base64.getEncoder().encodeToString(photo.bytes));
            String url = CoreApi.baseUrl(req) + "/photos/" + req.user.get("id").getAsInt() + "-" + version + ".jpg";
            req.user.addProperty("photo_url", url);
            JsonObject result = new JsonObject();
            result.addProperty("photo_url", url);
            return Reply.ok(result);
        });
        server.route("DELETE", "/api/app/user/photo", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            req.user.remove("photo_bytes");
            req.user.add("photo_url", null);
            return Reply.ok(new JsonObject());
        });
        server.route("GET", "/photos/{file}", req -> {
            String file = req.path("file");
            JsonObject user = req.data.userById(Integer.parseInt(file.substring(0, file.indexOf('-'))));
            if (user == null || !user.has("photo_bytes") || !file.equals(user.get("photo_url").getAsString().replaceAll(".*/", "")))
                return Reply.error(404, "No photo");
            return new Binary("image/jpeg", java.util.Base64.getDecoder().decode(user.get("photo_bytes").getAsString()));
        });

        server.route("GET", "/api/app/user/badges/v2", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonObject badges = new JsonObject();
            badges.addProperty("cv_contacts", count(req.data.owned("cv_contacts", req.user), "has_unread_messages"));
            badges.addProperty("applications", count(applications(req.data, req.user), "has_notification"));
            return Reply.ok(badges);
        });
        server.route("GET", "/api/user/contacts/v1/stats", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            List<JsonObject> contacts = req.data.owned("cv_contacts", req.user);
            long archived = count(contacts, "is_archived");
            JsonObject stats = new JsonObject();
            stats.addProperty("total", contacts.size());
            JsonObject byState = new JsonObject();
            byState.addProperty("active", contacts.size() - archived);
            byState.addProperty("archived", archived);
            stats.add("by_state", byState);
            JsonObject byFlag = new JsonObject();
            byFlag.addProperty("missing_feedback", 0);
            byFlag.addProperty("new_messages", count(contacts, "has_unread_messages"));
            stats.add("by_flag", byFlag);
            return Reply.ok(stats);
        });
        server.route("GET", "/api/user/applications/v1/stats", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            List<JsonObject> applications = applications(req.data, req.user);
            long inactive = count(applications, "is_archived");
            JsonObject stats = new JsonObject();
            stats.addProperty("active", applications.size() - inactive);
            stats.addProperty("inactive", inactive);
            stats.addProperty("notificaitons", count(applications, "has_notification"));
            return Reply.ok(stats);
        });

        server.route("GET", "/api/app/user/delete_warnings", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonArray warnings = new JsonArray();
            List<JsonObject> applications = applications(req.data, req.user);
            long active = applications.size() - count(applications, "is_archived");
            if (active > 0) warning(warnings, active + (active == 1 ? " active application" : " active applications") + " will be withdrawn");
            int contacts = req.data.owned("cv_contacts", req.user).size();
            if (contacts > 0) warning(warnings, contacts + (contacts == 1 ? " message" : " messages") + " from companies will be deleted");
            int agents = AgentApi.agents(req.data, req.user).size();
            if (agents > 0) warning(warnings, agents + (agents == 1 ? " job agent stops" : " job agents stop"));
            if (req.data.quickApplyProfile(req.user) != null) warning(warnings, "Your quick apply profile and its CV are deleted");
            return Reply.ok(warnings);
        });
        server.route("DELETE", "/api/app/user", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            String reason = req.param("reasonbox");
            JsonObject deleted = new JsonObject();
            deleted.addProperty("email", req.user.get("email").getAsString());
            deleted.addProperty("reason", reason);
            deleted.addProperty("text", req.param("reason_textarea"));
            DELETED.computeIfAbsent(req.data, d -> new ArrayList<>()).add(deleted);
            int id = req.user.get("id").getAsInt();
            req.data.users.remove(req.user);
            req.data.sessions.values().removeIf(v -> v == id);
            return Reply.ok(new JsonObject());
        });
    }

    /** A reply of raw bytes (a photo, a file). */
    static class Binary extends Reply {
        private final byte[] content;

        Binary(String type, byte[] content) {
            super(200, null);
            this.content = content;
            contentType = type;
        }

        @Override
        byte[] bytes() {
            return content;
        }
    }

    private static void warning(JsonArray warnings, String label) {
        JsonObject warning = new JsonObject();
        warning.addProperty("label", label);
        warnings.add(warning);
    }
}
