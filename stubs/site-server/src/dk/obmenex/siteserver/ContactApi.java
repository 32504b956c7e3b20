/*
 * Site server (see SiteServer): CV contacts, the companies that contacted the user from the CV
 * database (ICvContact, all but the stats): list, one thread (404 for another user's, 401 signed
 * out; reading marks it read), "interested?" feedback and its retraction, sharing the contact
 * information, internal replies, and the user's block list of companies. Seeded from
 * seed-apps.json, key "cv_contacts" (each contact names its owner in "user"), changed in place.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class ContactApi {

    /** Per SiteData: the blocked "type/id" keys per user (the contacts are the seed's, changed in place). */
    public static class State {
        public final Map<Integer, Set<String>> blocked = new java.util.HashMap<>();

        public Set<String> blocked(int userId) {
            return blocked.computeIfAbsent(userId, k -> new HashSet<>());
        }
    }

    private static final Map<SiteData, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    public static State state(SiteData data) {
        return STATES.computeIfAbsent(data, d -> new State());
    }

    public static JsonObject contact(SiteData data, int id) {
        for (JsonElement c : data.seed.getAsJsonArray("cv_contacts")) if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        return null;
    }

    /** "company/12" or "companyuser/7": what a block of this contact's sender names. */
    static String blockKey(JsonObject c) {
        JsonObject target = c.getAsJsonObject("block_target");
        if (target.has("companyid") && !target.get("companyid").isJsonNull()) return "company/" + target.get("companyid").getAsInt();
        return "companyuser/" + target.get("companyuserid").getAsInt();
    }

    static boolean isBlocked(Req req, JsonObject c) {
        return state(req.data).blocked(ApplicationApi.userId(req.user)).contains(blockKey(c));
    }

    /** The CvContact object, with the ui status computed from its state. */
    static JsonObject contactJson(Req req, JsonObject c) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "type", "subject", "is_expired", "is_archived", "is_qap", "is_feedback_enabled",
                "is_ok", "is_no", "has_notification", "has_response", "has_unread_messages", "last_updated", "company",
                "humanjob", "feedback_access"})
            json.add(key, c.has(key) ? c.get(key).deepCopy() : JsonNull.INSTANCE);
        json.addProperty("url", CoreApi.baseUrl(req) + "/bruger/henvendelser/" + c.get("id").getAsInt());
        boolean answered = c.get("is_ok").getAsBoolean() || c.get("is_no").getAsBoolean();
        boolean open = c.get("is_feedback_enabled").getAsBoolean() && !c.get("is_expired").getAsBoolean();
        boolean blocked = isBlocked(req, c);
        JsonObject status = new JsonObject();
        if (!answered && open && !blocked) {
            status.addProperty("text", "Answer the company");
            status.addProperty("button", true);
            status.addProperty("primary", true);
        } else if (c.get("has_unread_messages").getAsBoolean()) {
            status.addProperty("text", "New message");
            status.addProperty("button", true);
            status.addProperty("primary", false);
        } else {
            status.addProperty("text", "");
            status.addProperty("button", false);
            status.addProperty("primary", false);
        }
        JsonObject ui = new JsonObject();
        ui.add("status", status);
        ui.addProperty("show_messaging_input", c.get("is_ok").getAsBoolean() && !blocked);
        ui.addProperty("show_contact_buttons", c.get("is_ok").getAsBoolean() && !blocked);
        json.add("ui", ui);
        return json;
    }

    static JsonObject responseJson(Req req, JsonObject c) {
        JsonObject json = new JsonObject();
        json.add("contact", contactJson(req, c));
        json.add("messages", c.get("messages").deepCopy());
        JsonObject blockTarget = new JsonObject();
        blockTarget.addProperty("is_blocked", isBlocked(req, c));
        blockTarget.add("target", c.get("block_target").deepCopy());
        json.add("block_target", blockTarget);
        JsonObject user = req.data.userJson(req.user, CoreApi.baseUrl(req));
        json.addProperty("shared_user_info", String.join("\n", user.get("name").getAsString(), user.get("email").getAsString(),
                user.get("telephone").getAsString(), user.get("address").getAsString()).replaceAll("\n+", "\n").trim());
        return json;
    }

    static Object own(Req req) {
        if (req.user == null) return Reply.error(401, "Not logged in");
        if (!req.path("id").matches("\\d+")) return Reply.error(404, "No such message");
        JsonObject c = contact(req.data, req.pathInt("id"));
        if (c == null || c.get("user").getAsInt() != ApplicationApi.userId(req.user)) return Reply.error(404, "No such message");
        return c;
    }

    interface ContactHandler {
        Reply handle(Req req, JsonObject contact) throws Exception;
    }

    static SiteServer.Handler withContact(ContactHandler handler) {
        return req -> {
            Object c = own(req);
            return c instanceof Reply ? (Reply) c : handler.handle(req, (JsonObject) c);
        };
    }

    /** A CvLog from the user, added to the thread. */
    static JsonObject addLog(Req req, JsonObject c, String message, String flag) {
        JsonObject log = new JsonObject();
        log.addProperty("message", message);
        log.addProperty("datetime", ApplicationApi.now());
        log.addProperty("is_ok", "is_ok".equals(flag));
        log.addProperty("is_no", "is_no".equals(flag));
        log.addProperty("is_retraction", "is_retraction".equals(flag));
        JsonObject initiator = new JsonObject();
        initiator.addProperty("name", req.data.userJson(req.user, CoreApi.baseUrl(req)).get("name").getAsString());
        initiator.add("company", JsonNull.INSTANCE);
        initiator.add("profile_photo", JsonNull.INSTANCE);
        log.add("initiator", initiator);
        c.getAsJsonArray("messages").add(log);
        c.addProperty("last_updated", ApplicationApi.now());
        return log;
    }

    static Reply updated(Req req, JsonObject c, JsonObject log) {
        JsonObject json = new JsonObject();
        json.add("message", log);
        json.add("contact", contactJson(req, c));
        return Reply.ok(json);
    }

    /** Feedback needs a contact that asks for it, is not expired and whose company is not blocked. */
    static Reply feedbackClosed(Req req, JsonObject c) {
        if (!c.get("is_feedback_enabled").getAsBoolean()) return Reply.error(409, "feedback_disabled", "This message takes no answer", null);
        if (c.get("is_expired").getAsBoolean() && !c.get("has_response").getAsBoolean())
            return Reply.error(409, "expired", "This message has expired", null);
        if (isBlocked(req, c)) return Reply.error(409, "blocked", "You have blocked this company", null);
        return null;
    }

    static void setAnswer(JsonObject c, boolean ok, boolean no) {
        c.addProperty("is_ok", ok);
        c.addProperty("is_no", no);
        c.addProperty("has_response", true);
    }

    public static void register(SiteServer server) {
        server.route("GET", "/api/user/contacts/v1", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            JsonArray list = new JsonArray();
            for (JsonObject c : req.data.owned("cv_contacts", req.user)) list.add(contactJson(req, c));
            JsonObject json = new JsonObject();
            json.add("contacts", list);
            return Reply.ok(json);
        });

        server.route("GET", "/api/user/contacts/v1/{id}", withContact((req, c) -> {
            JsonObject json = responseJson(req, c);
            c.addProperty("has_unread_messages", false);
            c.addProperty("has_notification", false);
            return Reply.ok(json);
        }));

        server.route("POST", "/api/user/contacts/v1/{id}/feedback", withContact((req, c) -> {
            String good = req.param("is_good_match");
            if (!"true".equals(good) && !"false".equals(good))
                return Reply.error(422, "is_good_match", "is_good_match must be true or false", "is_good_match");
            Reply closed = feedbackClosed(req, c);
            if (closed != null) return closed;
            boolean yes = "true".equals(good);
            setAnswer(c, yes, !yes);
            return updated(req, c, addLog(req, c, "", yes ? "is_ok" : "is_no"));
        }));

        server.route("DELETE", "/api/user/contacts/v1/{id}/feedback", withContact((req, c) -> {
            if (!c.get("is_ok").getAsBoolean() && !c.get("is_no").getAsBoolean())
                return Reply.error(409, "no_feedback", "There is no answer to retract", null);
            c.addProperty("is_ok", false);
            c.addProperty("is_no", false);
            return updated(req, c, addLog(req, c, "", "is_retraction"));
        }));

        server.route("PUT", "/api/user/contacts/v1/{id}/share-contact-info", withContact((req, c) -> {
            Reply closed = feedbackClosed(req, c);
            if (closed != null) return closed;
            String message = req.param("message");
            setAnswer(c, true, false);
            c.add("shared_message", message == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(message));
            return updated(req, c, addLog(req, c, message == null ? "" : message.trim(), "is_ok"));
        }));

        server.route("PUT", "/api/user/contacts/v1/{id}/reply-internal", withContact((req, c) -> {
            String message = req.param("message");
            if (message == null || message.isBlank()) return Reply.error(422, "message", "Write a message", "message");
            JsonObject json = new JsonObject();
            json.add("message", addLog(req, c, message.trim(), null));
            return Reply.ok(json);
        }));

        server.route("POST", "/api/user/blocklist/v1", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            String id = req.param("contactid");
            JsonObject c = id == null ? null : contact(req.data, Integer.parseInt(id));
            if (c == null || c.get("user").getAsInt() != ApplicationApi.userId(req.user)) return Reply.error(404, "No such message");
            state(req.data).blocked(ApplicationApi.userId(req.user)).add(blockKey(c));
            return Reply.ok(new JsonObject());
        });

        server.route("DELETE", "/api/user/blocklist/v1/{type}/{id}", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            if (!state(req.data).blocked(ApplicationApi.userId(req.user)).remove(req.path("type") + "/" + req.path("id")))
                return Reply.error(404, "Not on your block list");
            return Reply.ok(new JsonObject());
        });
    }
}
