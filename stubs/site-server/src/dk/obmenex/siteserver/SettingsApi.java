/*
 * Site server (see SiteServer): the settings area — the obsolete-app answer (HTTP 410 for an app
 * version below seed "obsolete_below_version_code", the version read from the User-Agent), the
 * pending-terms answer (HTTP 403 pending_terms for a user behind on the user terms, when seed
 * "terms_gate" is enforced), the consent and test-site cookie the app last sent, and the site pages the
 * settings open: the FAQ (support page), the cookie policy page and the change-e-mail page.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class SettingsApi {

    private static final Map<SiteData, Map<String, String>> lastHeaders = new WeakHashMap<>();
    private static final Pattern USER_AGENT_VERSION = Pattern.compile("^[^/;]+/([0-9][0-9.]*);");

    /** The value of this header (X-JIX-Consent URL-decoded) on the app's last API call that had it, or "". */
    public static synchronized String lastHeader(SiteData data, String name) {
        Map<String, String> headers = lastHeaders.get(data);
        return headers == null ? "" : headers.getOrDefault(name, "");
    }

    /** The app's version code, from the version name in its User-Agent; -1 when not known. */
    static int versionCode(Req req) {
        String agent = req.header("User-Agent");
        Matcher m = USER_AGENT_VERSION.matcher(agent == null ? "" : agent);
        JsonElement code = m.find() ? req.data.seed.getAsJsonObject("app_versions").get(m.group(1)) : null;
        return code == null ? -1 : code.getAsInt();
    }

    static Reply obsolete(Req req) {
        int below = req.data.seed.get("obsolete_below_version_code").getAsInt();
        int code = versionCode(req);
        if (!req.path.startsWith("/api/") || code < 0 || code >= below) return null;
        JsonObject body = req.data.seed.getAsJsonObject("obsolete").deepCopy();
        body.addProperty("www_link", CoreApi.baseUrl(req) + body.get("www_link").getAsString());
        return Reply.status(410, body);
    }

    static Reply pendingTerms(Req req) {
        JsonObject gate = req.data.seed.getAsJsonObject("terms_gate");
        if (!gate.get("enforced").getAsBoolean() || req.user == null || !req.path.startsWith("/api/")) return null;
        for (JsonElement exempt : gate.getAsJsonArray("exempt"))
            if (req.path.equals(exempt.getAsString()) || req.path.startsWith(exempt.getAsString() + "/")) return null;
        if (req.data.policy("user", "", req.user).get("has_accepted_latest").getAsBoolean()) return null;
        return Reply.error(403, "pending_terms", "Accept the new user terms to go on.", null);
    }

    static synchronized void recordHeaders(Req req) {
        if (!req.path.startsWith("/api/")) return;
        Map<String, String> headers = lastHeaders.computeIfAbsent(req.data, d -> new java.util.HashMap<>());
        String consent = req.header("X-JIX-Consent");
        if (consent != null) headers.put("X-JIX-Consent", URLDecoder.decode(consent, StandardCharsets.UTF_8));
        String cookie = req.header("Cookie");
        if (cookie != null) headers.put("Cookie", cookie);
    }

    static String page(String title, String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    public static void register(SiteServer server) {
        server.gate(req -> {
            recordHeaders(req);
            Reply obsolete = obsolete(req);
            return obsolete != null ? obsolete : pendingTerms(req);
        });

        server.route("GET", "/support", req -> {
            StringBuilder body = new StringBuilder();
            for (JsonElement item : req.data.seed.getAsJsonArray("faq")) {
                JsonObject faq = item.getAsJsonObject();
                body.append("<h2>").append(faq.get("q").getAsString()).append("</h2><p>").append(faq.get("a").getAsString()).append("</p>");
            }
            return Reply.html(page("Frequently asked questions", body.toString()));
        });
        server.route("GET", "/cookiepolitik", req -> {
            JsonObject policy = req.data.policy("cookie", CoreApi.baseUrl(req), req.user);
            return Reply.html(page(policy.get("title").getAsString(), "<p>" + policy.get("message").getAsString() + "</p>"));
        });
        server.route("GET", "/bruger/skift-email", req -> req.user == null
                ? Reply.html(page("Change e-mail", "<p>Log in to change your e-mail address.</p>"))
                : Reply.html(page("Change e-mail", "<p>Your e-mail is " + req.user.get("email").getAsString()
                        + ". Type the new address and confirm it from the mail we send.</p>")));
    }
}
