/*
 * Site server (see SiteServer): the start-up part of the API — options, styles, the update check,
 * consent settings and log, the user behind X-App-Cookie, log in and out, terms, version log and
 * push tokens.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class CoreApi {

    static String baseUrl(Req req) {
        return "http://" + req.header("Host");
    }

    static JsonObject loginResult(SiteData data, Req req, JsonObject user, String cookie) {
        JsonObject result = new JsonObject();
        result.add("user", data.userJson(user, baseUrl(req)));
        result.addProperty("cookie", cookie);
        return result;
    }

    public static void register(SiteServer server) {
        server.route("GET", "/api/app/options", req -> {
            JsonObject options = req.data.options().deepCopy();
            options.addProperty("support_page_url", baseUrl(req) + options.get("support_page_url").getAsString());
            return Reply.ok(options);
        });
        server.route("GET", "/api/app/options/styles/android", req -> Reply.ok(req.data.seed.get("styles")));

        server.route("GET", "/api/app/update", req -> {
            JsonObject update = req.data.seed.getAsJsonObject("update");
            int version = Integer.parseInt(req.param("version_code"));
            String priority = version < update.get("required_below_version_code").getAsInt() ? "required"
                    : version < update.get("latest_version_code").getAsInt() ? "optional" : "none";
            JsonObject status = new JsonObject();
            status.addProperty("update_priority", priority);
            status.addProperty("update_header", "required".equals(priority) ? "Update the app" : null);
            status.addProperty("update_description", "required".equals(priority)
                    ? "This version can no longer be used. Install the new version to go on." : null);
            status.addProperty("button_text", "required".equals(priority) ? "Update" : null);
            status.addProperty("button_link", "required".equals(priority) ? update.get("store_link").getAsString() : null);
            status.addProperty("num_dismiss_days", 7);
            return Reply.ok(status);
        });

        server.route("GET", "/api/consents", req -> Reply.ok(com.google.gson.JsonParser.parseString(
                req.data.seed.get("consents").toString().replace("href=\\\"/", "href=\\\"" + baseUrl(req) + "/"))));
        server.route("POST", "/api/consents", req -> {
            JsonObject entry = req.json();
            if (!entry.has("consent")) return Reply.error(422, "consent is missing");
            req.data.consentLog.add(entry);
            return Reply.ok(new JsonObject());
        });

        server.route("GET", "/api/app/user", req -> req.user == null ? Reply.error(401, "Not logged in")
                : Reply.ok(loginResult(req.data, req, req.user, req.header("X-App-Cookie"))));

        server.route("POST", "/api/app/user/login", req -> {
            Map<String, String> form = req.fields();
            String email = form.get("email");
            if (email == null) return AuthApi.login(req); // sign-in token or e-mail login link
            JsonObject user = req.data.userByEmail(email);
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(form.get("password")))
                return Reply.error(401, "The e-mail or the password is wrong");
            return Reply.ok(loginResult(req.data, req, user, req.data.newSession(user)));
        });
        server.route("POST", "/api/app/user/logout", req -> {
            req.data.sessions.remove(req.header("X-App-Cookie"));
            JsonObject result = new JsonObject();
            result.addProperty("cookie", "");
            return Reply.ok(result);
        });

        for (String type : new String[]{"user", "cookie"}) {
            server.route("GET", "/api/app/terms/" + type, req -> {
                JsonObject result = new JsonObject();
                result.add("terms", req.data.policy(type, baseUrl(req), req.user));
                return Reply.ok(result);
            });
            server.route("POST", "/api/app/terms/" + type, req -> {
                if (req.user == null) return Reply.error(401, "Not logged in");
                if ("user".equals(type)) req.user.addProperty("accepted_terms_version", Integer.parseInt(req.param("version")));
                return Reply.ok(new JsonObject());
            });
            server.route("GET", "/betingelser/" + type, req -> {
                JsonObject policy = req.data.policy(type, baseUrl(req), req.user);
                return Reply.html("<html><body><h1>" + policy.get("title").getAsString() + "</h1><p>"
                        + policy.get("message").getAsString() + "</p></body></html>");
            });
        }

        server.route("POST", "/api/app/versionlog", req -> {
            req.data.versionLog.add(req.fields());
            return Reply.ok(new JsonObject());
        });

        server.route("POST", "/api/app/push", req -> {
            Map<String, String> form = new LinkedHashMap<>(req.fields());
            if (form.get("fcm_token") == null) return Reply.error(422, "fcm_token is missing");
            form.put("user_id", req.user == null ? "" : req.user.get("id").getAsString());
            req.data.pushTokens.put(form.get("fcm_token"), form);
            return Reply.ok(new JsonObject());
        });
        server.route("DELETE", "/api/app/push", req -> {
            req.data.pushTokens.remove(req.fields().get("fcm_token"));
            return Reply.ok(new JsonObject());
        });
    }
}
