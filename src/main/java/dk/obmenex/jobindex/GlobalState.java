package dk.obmenex.jobindex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import dk.obmenex.jobindex.helper.DisplaySizeHelper;
import dk.obmenex.jobindex.helper.URLHelper;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.util.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;

/**
 * Process-wide state: the current site, its {@link SiteState} and the user's {@link UserState}.
 */
public class GlobalState {

    /** Set by {@link #initialize}; Kotlin callers read it as GlobalState.instance. */
    public static GlobalState instance;

    /** Set by the splash screen once user, update, consent and options have all loaded. */
    public boolean appIsLoaded = false;

    private final Application app;
    private final SharedPreferences prefs;
    private final Site currentSite;
    private final BehaviorSubject<SiteState> siteStates = BehaviorSubject.create();
    private final BehaviorSubject<UserState> userStates = BehaviorSubject.create();
    private volatile UserState userState;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Held in a field: SharedPreferences keeps its listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener languageListener =
            (p, key) -> {
                if ("language".equals(key)) reloadIfLanguageChanged();
            };

    public static GlobalState getInstance() {
        return instance;
    }

    public static void initialize(Application app) {
        instance = new GlobalState(app);
    }

    private GlobalState(Application app) {
        this.app = app;
        prefs = app.getSharedPreferences("Category", Context.MODE_PRIVATE);
        currentSite = siteFromPreferences();
        siteStates.onNext(new SiteState(app, currentSite, language()));
        prefs.registerOnSharedPreferenceChangeListener(languageListener);
    }

    /**
     * The production site, unless the test-site link stored a test user. A user that is a
     * host:port (a server on this machine) is served over http from it; any other test user is
     * the user's subdomain of the test domain.
     */
    private Site siteFromPreferences() {
        String name = app.getString(R.string.app_name);
        String user = prefs.getString("testsite_user", "");
        if (user == null || user.isEmpty()) {
            return new Site("jobdk", name, "https://www.obmenex.dk");
        }
        if (user.contains(":")) {
            return new Site("jobdk_test", name, "http://" + user);
        }
        return new Site("jobdk_test", name, "https://" + user + ".www.obmenex.dk" + URLHelper.testSiteSuffix);
    }

    /**
     * The "language" preference, or the system language when it is empty. Languages the site
     * does not offer fall back to English.
     */
    private String language() {
        String lang = prefs.getString("language", "");
        if (lang == null || lang.isEmpty()) {
            lang = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        }
        return !lang.isEmpty() && Arrays.asList(getLanguageCodes()).contains(lang) ? lang : "en";
    }

    /** A new system locale changes the language when the "language" preference is empty. */
    public void handleConfigurationChange(Application app) {
        reloadIfLanguageChanged();
    }

    private void reloadIfLanguageChanged() {
        if (!language().equals(getSiteState().getLanguage())) {
            reloadSite();
        }
    }

    /**
     * Publishes a fresh site state for the current language. While the splash screen runs, its
     * subscription initializes the new state; afterwards the options are fetched here.
     */
    public void reloadSite() {
        SiteState state = new SiteState(app, currentSite, language());
        siteStates.onNext(state);
        if (appIsLoaded) {
            state.initOptions();
        }
    }

    /** Replays the current site state, then every reloaded one. */
    public Observable<SiteState> requestSiteState() {
        return siteStates;
    }

    public SiteState getSiteState() {
        return siteStates.getValue();
    }

    public boolean isSiteStateLoaded() {
        return appIsLoaded && siteStates.hasValue();
    }

    public Site getCurrentSite() {
        return currentSite;
    }

    /**
     * Fetches the user for the stored cookie. An error before any user state is known ends the
     * user stream, so the splash screen shows it; later errors are only reported.
     */
    public void initUserState(SiteState siteState) {
        UserState.Companion.fromCookie(siteState).subscribe(this::updateUserState, e -> {
            if (userState != null) {
                new LogErrorToSentryAction().accept(e);
            } else {
                userStates.onError(e);
            }
        });
    }

    /** Replays the current user state, then every update. */
    public Observable<UserState> observeUserState() {
        return userStates;
    }

    /**
     * Takes effect for readers at once. Observers get it on the main thread: at once when called
     * there, otherwise posted to it (then the latest state at that time is sent).
     */
    public void updateUserState(UserState state) {
        userState = state;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userStates.onNext(state);
        } else {
            mainHandler.post(() -> userStates.onNext(userState));
        }
    }

    /** Null until the user state has been initialized. */
    public UserState getUserState() {
        return userState;
    }

    public boolean isLoggedIn() {
        UserState state = userState;
        return state != null && state.isLoggedIn();
    }

    /** On first start, picks the tablet layout for screens of 7 inches or more. */
    public void initLayoutMode(Activity activity) {
        if (!prefs.contains("layout")) {
            boolean tablet = DisplaySizeHelper.Companion.estimatedScreenSize(activity) >= 7.0;
            prefs.edit().putString("layout", tablet ? DisplaySizeHelper.LAYOUT_TABLET : DisplaySizeHelper.LAYOUT_PHONE).apply();
        }
    }

    /** Applies the "language" preference ("" keeps the system language) to an activity context. */
    public Context setupActivityContext(Context base) {
        String lang = base.getSharedPreferences("Category", Context.MODE_PRIVATE).getString("language", "");
        return ActivityUtils.changeLang(base, lang == null ? "" : lang);
    }

    public String[] getSiteNames() {
        return new String[]{currentSite.displayName};
    }

    public String[] getSiteIds() {
        return new String[]{currentSite.site};
    }

    public boolean hasMultipleSites() {
        return getSiteIds().length > 1;
    }

    /** Parallel to {@link #getLanguageCodes()}. */
    public String[] getLanguageNames(Context context) {
        return new String[]{context.getString(R.string.lang_da), context.getString(R.string.lang_en),
                context.getString(R.string.lang_system)};
    }

    /** The values of the "language" preference; "" is the system language. */
    public String[] getLanguageCodes() {
        return new String[]{"da", "en", ""};
    }

    /** A site the app can run against. URIs carry no trailing slash; the API bases end in one. */
    public static class Site {
        public final String site;
        public final String displayName;
        public final String baseUri;
        public final String restApi;
        public final String restAppApi;
        public final String gemiusScriptId = "YOUR_GEMIUS_SCRIPT_ID";
        public final String googleSignIn = "YOUR_GOOGLE_SERVER_CLIENT_ID";
        public final String phone = "00000000";
        public final Uri phoneUri = Uri.parse("tel:+4500000000");
        public final String supportEmail = "support@obmenex.dk";

        Site(String site, String displayName, String baseUri) {
            this.site = site;
            this.displayName = displayName;
            this.baseUri = baseUri;
            restApi = baseUri + "/api/";
            restAppApi = baseUri + "/api/app/";
        }
    }
}
