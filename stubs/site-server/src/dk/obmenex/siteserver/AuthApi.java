/*
 * Site server (see SiteServer): the account part of the API — create a profile (e-mail, or a Google /
 * Facebook sign-in token), request a password reset (e-mail or SMS), PATCH user (set the password and
 * accept the terms, or update the profile fields: 403 pending_terms until the latest user terms are
 * accepted), and the logins CoreApi hands on: by sign-in token and by the login link of an e-mail /
 * SMS. The mails and SMS the site would send are kept in an outbox; each carries a one-time login link
 * https://www.obmenex.dk/app/login/<purpose>?uid=..&token=.. (purpose "create" or "reset").
 * Seed: seed-auth.json (the sign-in tokens' accounts, login links).
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class AuthApi {

    public static final String LINK_BASE = "https://www.obmenex.dk/app/login/";
    static final String[] PROFILE_FIELDS = {"firstname", "middlename", "lastname", "address_line", "address_zipcode",
            "address_city", "cellphone"};
    static final String[] PROVIDERS = {"google", "facebook"};

    /** The account state of one SiteData: the outbox and the login links (token -> link). */
    public static class State {
        public final List<JsonObject> outbox = new ArrayList<>();
        public final Map<String, JsonObject> links = new LinkedHashMap<>();
    }

    private static final Map<SiteData, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    public static State state(SiteData data) {
        return STATES.computeIfAbsent(data, d -> {
            State state = new State();
            JsonArray seeded = d.seed.has("login_links") ? d.seed.getAsJsonArray("login_links") : new JsonArray();
            for (JsonElement link : seeded) state.links.put(link.getAsJsonObject().get("token").getAsString(),
                    link.getAsJsonObject().deepCopy());
            return state;
        });
    }

    /** The last mail or SMS sent to this address or number, or null. */
    public static JsonObject lastMessage(SiteData data, String to) {
        List<JsonObject> outbox = state(data).outbox;
        for (int i = outbox.size() - 1; i >= 0; i--) if (to.equalsIgnoreCase(outbox.get(i).get("to").getAsString())) return outbox.get(i);
        return null;
    }

    public static void register(SiteServer server) {
        server.route("POST", "/api/app/user", AuthApi::createUser);
        server.route("POST", "/api/app/user/password", AuthApi::requestReset);
        server.route("PATCH", "/api/app/user", req -> {
            if (req.user == null) return Reply.error(401, "Not logged in");
            return req.fields().containsKey("password") ? setPassword(req) : updateProfile(req);
        });
    }

    /** The logins CoreApi's login route hands on (no e-mail given): sign-in token or login link. */
    public static Reply login(Req req) {
        Map<String, String> form = req.fields();
        for (String provider : PROVIDERS) {
            String token = form.get(provider + "_token");
            if (token == null) continue;
            String email = accountEmail(req.data, provider, token);
            JsonObject user = email == null ? null : req.data.userByEmail(email);
            if (user == null) return Reply.error(404, "No profile for this sign-in");
            if (!confirmed(user))
                return Reply.error(409, "The profile is created. Confirm it with the link in the mail we sent you.");
            return Reply.ok(CoreApi.loginResult(req.data, req, user, req.data.newSession(user)));
        }
        JsonObject link = form.get("token") == null ? null : state(req.data).links.get(form.get("token"));
        if (link == null || link.has("used") || !link.get("purpose").getAsString().equals(form.get("purpose"))
                || !link.get("uid").getAsString().equals(form.get("uid")))
            return Reply.error(403, "expired_autologin", "The link has expired or was used before", null);
        JsonObject user = req.data.userById(link.get("uid").getAsInt());
        if (user == null) return Reply.error(403, "expired_autologin", "The link has expired or was used before", null);
        link.addProperty("used", true);
        user.remove("confirmed");
        return Reply.ok(CoreApi.loginResult(req.data, req, user, req.data.newSession(user)));
    }

    static Reply createUser(Req req) {
        Map<String, String> form = req.fields();
        String email = form.get("email");
        for (String provider : PROVIDERS) {
            String token = form.get(provider + "_token");
            if (token == null) continue;
            email = accountEmail(req.data, provider, token);
            if (email == null) return Reply.error(422, "The sign-in could not be verified");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,64}"))
            return Reply.error(422, "error", "Enter a valid e-mail address", "email");
        if (req.data.userByEmail(email) != null)
            return Reply.error(409, "error", "A profile with this e-mail already exists", "email");
        JsonObject user = req.data.addUser(email);
        user.addProperty("confirmed", false);
        send(req.data, email, "email", "create", user);
        return Reply.status(201, new JsonObject());
    }

    static Reply requestReset(Req req) {
        JsonObject user = req.param("email") == null ? null : req.data.userByEmail(req.param("email"));
        if (user == null) return Reply.error(404, "error", "No profile has this e-mail", "email");
        boolean sms = "sms".equals(req.param("reset_method"));
        String to = sms ? SiteData.text(user, "cellphone") : user.get("email").getAsString();
        if (to.isEmpty()) return Reply.error(422, "This profile has no mobile number");
        send(req.data, to, sms ? "sms" : "email", "reset", user);
        return Reply.ok(new JsonObject());
    }

    static Reply setPassword(Req req) {
        String password = req.fields().get("password");
        int groups = (password.matches(".*[0-9].*") ? 1 : 0) + (password.matches(".*[a-z].*") ? 1 : 0)
                + (password.matches(".*[A-Z].*") ? 1 : 0);
        if (password.length() < 6 || password.length() > 1000 || groups < 2)
            return Reply.error(422, "error", "The password must have 6 to 1000 characters and two of: digit, small letter, capital letter", "password");
        String accept = req.fields().get("accept_terms");
        if (accept != null) {
            int version = req.data.seed.getAsJsonObject("terms").getAsJsonObject("user").get("version").getAsInt();
            if (!accept.equals(String.valueOf(version)))
                return Reply.error(422, "error", "These are not the latest user terms", "accept_terms");
            req.user.addProperty("accepted_terms_version", version);
        }
        req.user.addProperty("password", password);
        return Reply.ok(CoreApi.loginResult(req.data, req, req.user, req.header("X-App-Cookie")));
    }

    static Reply updateProfile(Req req) {
        if (!req.data.policy("user", CoreApi.baseUrl(req), req.user).get("has_accepted_latest").getAsBoolean())
            return Reply.error(403, "pending_terms", "Accept the latest user terms first", null);
        Map<String, String> form = req.fields();
        JsonArray errors = new JsonArray();
        if (form.containsKey("firstname") && form.get("firstname").trim().isEmpty())
            errors.add(fieldError("firstname", "Write your first name"));
        for (String key : new String[]{"firstname", "middlename", "lastname"})
            if (form.containsKey(key) && form.get(key).length() > 50) errors.add(fieldError(key, "The name is too long"));
        if (form.containsKey("address_line") && form.get("address_line").length() > 100)
            errors.add(fieldError("address_line", "The address is too long"));
        if (form.containsKey("address_zipcode") && !form.get("address_zipcode").matches("|[0-9]{4}"))
            errors.add(fieldError("address_zipcode", "A postal code has 4 digits"));
        if (form.containsKey("address_city") && form.get("address_city").length() > 50)
            errors.add(fieldError("address_city", "The city name is too long"));
        if (form.containsKey("cellphone") && !form.get("cellphone").replace(" ", "").matches("|\\+?[0-9]{8,12}"))
            errors.add(fieldError("cellphone", "A phone number has 8 digits"));
        if (errors.size() > 0) {
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            return Reply.status(422, body);
        }
        for (String key : PROFILE_FIELDS) if (form.containsKey(key)) req.user.addProperty(key, form.get(key).trim());
        return Reply.ok(CoreApi.loginResult(req.data, req, req.user, req.header("X-App-Cookie")));
    }

    private static JsonObject fieldError(String field, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error_type", "validation");
        error.addProperty("error_message", message);
        error.addProperty("field", field);
        return error;
    }

    private static boolean confirmed(JsonObject user) {
        return !user.has("confirmed") || user.get("confirmed").getAsBoolean();
    }

    /** The e-mail of the account behind a Google / Facebook sign-in token (seed-auth.json), or null. */
    private static String accountEmail(SiteData data, String provider, String token) {
        JsonObject accounts = data.seed.getAsJsonObject("third_party_accounts");
        JsonObject forProvider = accounts == null ? null : accounts.getAsJsonObject(provider);
        return forProvider == null || !forProvider.has(token) ? null : forProvider.get(token).getAsString();
    }

    /** "Sends" a mail or SMS with a new one-time login link (its token: purpose-uid-number of the message). */
    private static void send(SiteData data, String to, String method, String purpose, JsonObject user) {
        State state = state(data);
        String uid = user.get("id").getAsString();
        String token = purpose + "-" + uid + "-" + (state.outbox.size() + 1);
        JsonObject link = new JsonObject();
        link.addProperty("token", token);
        link.addProperty("uid", uid);
        link.addProperty("purpose", purpose);
        state.links.put(token, link);
        JsonObject message = new JsonObject();
        message.addProperty("to", to);
        message.addProperty("method", method);
        message.addProperty("purpose", purpose);
        message.addProperty("link", LINK_BASE + purpose + "?uid=" + uid + "&token=" + token);
        state.outbox.add(message);
    }
}
