/*
 * Holds one site's state in a given language: login cookies, the category tree and a signal that
 * server options have loaded. Cookies live both in fields and in the "Category" shared
 * preferences, so getters answer at once while writes are stored asynchronously. Categories reach
 * readers through a BehaviorSubject, which replays the latest value to late subscribers, and they
 * are also cached to a file. Categories must have been published before getSubCategory or
 * getExpandableCategoryAdapter is used, since both read the subject's current value. The login and
 * logout handlers keep cookies, global user state, tracking, the push token and the
 * error-reporting user in step.
 */
package dk.obmenex.jobindex;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;

import dk.obmenex.jobindex.data.CategoryData;
import dk.obmenex.jobindex.data.LoginResult;
import dk.obmenex.jobindex.data.LogoutResult;
import dk.obmenex.jobindex.data.OptionsResult;
import dk.obmenex.jobindex.data.PhotoResult;
import dk.obmenex.jobindex.data.SubCategory;
import dk.obmenex.jobindex.data.SuperCategory;
import dk.obmenex.jobindex.event.EventBus;
import dk.obmenex.jobindex.event.LogoutEvent;
import dk.obmenex.jobindex.file.RxFile;
import dk.obmenex.jobindex.helper.SentryHelper;
import dk.obmenex.jobindex.json.ressources.IOptions;
import dk.obmenex.jobindex.site.ExpandableCategoryAdapter;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.settings.LoginPopupDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds the state of a site: categories, options and cookies.
 */
public class SiteState {

    private static final String TAG = "SiteState";
    private final GlobalState.Site siteInfo;
    private final String language;

    private static final String CATEGORY_CACHE_FILE = "categories.dat";

    protected static final String PREF_LAST_CATEGORY_UPDATE = "last_category_update";

    private static final String PREF_COOKIE = "cookie";
    private static final String PREF_SESSION_COOKIE = "session_cookie";
    private static final String PREF_SITE_CACHE_LANG = "site_cache_lang";

    private String cookie;
    private String sessionCookie;
    private final SharedPreferences prefs;

    /**
     * Emits one OptionsLoaded after initOptions succeeds, or the error if it fails; as a
     * BehaviorSubject it replays either outcome to later subscribers.
     */
    BehaviorSubject<OptionsLoaded> optionsAreInitialized = BehaviorSubject.create();

    private final BehaviorSubject<CategoryData> categoryData = BehaviorSubject.create();

    public SiteState(Context ctx, GlobalState.Site siteInfo, String lang){
        this.siteInfo = siteInfo;
        this.language = lang;

        this.prefs = ctx.getSharedPreferences("Category", Context.MODE_PRIVATE);
        // Missing preferences yield empty cookies, which is also the value logout stores.
        cookie = this.prefs.getString(PREF_COOKIE, "");
        sessionCookie = this.prefs.getString(PREF_SESSION_COOKIE, "");
    }

    public void initOptions() {
            IOptions.Companion.getAllOptions()
                .subscribe(result -> {
                    // Applies the result to the SiteState that GlobalState currently supplies,
                    // blocking until one is available, and only after that signals that options
                    // are loaded.
                    GlobalState.getInstance().requestSiteState().blockingFirst().finishInitialization(result);
                    optionsAreInitialized.onNext(new OptionsLoaded());
                }, e -> {
                    optionsAreInitialized.onError(e);
                    Log.e(TAG, "Error in options");
                    new LogErrorToSentryAction().accept(e);
                });
    }

    /**
     * Applies categories and feature flags when the result contains them and passes the result to
     * OptionsState. It then records the language that the cached site data belongs to.
     */
    private void finishInitialization(OptionsResult result) {
        if (result.getCategories() != null) {
            updateCategories(result.getCategories());
        }

        if (result != null) {
            OptionsState.INSTANCE.fromServer(result);
        }

        if (result.getFeature_flags() != null) {
            FeatureFlags.INSTANCE.fromServer(result.getFeature_flags());
        }

        prefs.edit().putString(PREF_SITE_CACHE_LANG, language).apply();
    }

    /**
     * Indexes the categories by id: super categories go in a LinkedHashMap so the server order is
     * kept, sub categories go in a HashMap for lookup, and a repeated id keeps the last entry. The
     * new data is published first, then written to the cache file in the background with failures
     * logged, and the update time is stored under PREF_LAST_CATEGORY_UPDATE.
     */
    public void updateCategories(List<SuperCategory> categories) {
        CategoryData newCategoryData = new CategoryData();
        newCategoryData.super_categories = new LinkedHashMap<>();
        newCategoryData.sub_categories = new HashMap<>();

        for (SuperCategory sup : categories) {
            newCategoryData.super_categories.put(sup.getId(), sup);

            for (SubCategory sub : sup.getSubcategories()) {
                newCategoryData.sub_categories.put(sub.getId(), sub);
            }
        }

        categoryData.getValue();

        categoryData.onNext(newCategoryData);

        Application app = JobindexApplication.getApplication();
        RxFile.writeObject(app.getCacheDir(), CATEGORY_CACHE_FILE, categoryData.getValue())
                .subscribe(() -> {
                }, new LogErrorToSentryAction());

        prefs.edit()
                .putLong(PREF_LAST_CATEGORY_UPDATE, System.currentTimeMillis())
                .apply();
    }

    public Observable<CategoryData> observeCategoryData() {
        return categoryData;
    }

    public String getLanguage() {
        return language;
    }

    public String getSite() {
        return siteInfo.site;
    }

    /**
     * Stores the login cookie before updating user state, then records the login for tracking,
     * refreshes the push token and sets the error-reporting user.
     */
    public void handleLoginResult(LoginResult result) {
        updateCookie(result.getCookie());
        UserState state = UserState.Companion.fromLogin(result);
        GlobalState.getInstance().updateUserState(state);
        JobindexApplication.Companion.getJixApplication().getTracker().trackLogin();
        PushNotifications.Companion.updateFCMToken();
        SentryHelper.Companion.setUser();
    }

    public void handleUserPatch(LoginResult response) {
        UserState state = UserState.Companion.fromLogin(response);
        GlobalState.getInstance().updateUserState(state);
    }

    public void handlePhotoResult(PhotoResult result) {
        UserState state = UserState.Companion.getState();
        state.setProfilePhoto(result.getPhoto_url());
        GlobalState.getInstance().updateUserState(state);
    }

    public void handleLogout(LogoutResult result) {
        String cookie = result.getCookie();
        // A logout result without a cookie clears the stored one.
        updateCookie(cookie == null ? "" : cookie);
        GlobalState.getInstance().updateUserState(UserState.Companion.notLoggedIn());
        JobindexApplication.Companion.getJixApplication().getTracker().trackLogout();

        prefs.edit().remove("remember_allow_contact").apply();
        EventBus.getInstance().send(new LogoutEvent(new LogoutResult()));

        PushNotifications.Companion.clearFCMToken();
        SentryHelper.Companion.clearUser();

        LoginPopupDialog.Companion.markLastPopup(prefs);
    }

    /**
     * Clears both cookies and the user state, without the tracking, push token and error-reporting
     * updates that handleLogout performs.
     */
    public void removeUserState() {
        updateCookie("");
        updateSessionCookie("");
        GlobalState.getInstance().updateUserState(UserState.Companion.notLoggedIn());
        prefs.edit().remove("remember_allow_contact").apply();
        EventBus.getInstance().send(new LogoutEvent(new LogoutResult()));
    }

    public ExpandableCategoryAdapter getExpandableCategoryAdapter(LayoutInflater inflater, Set<Integer> selectedIds)
    {
        return new ExpandableCategoryAdapter(inflater, selectedIds, categoryData.getValue());
    }

    /**
     * Returns null for an unknown id. Categories must have been published first, since getValue is
     * null before that.
     */
    public SubCategory getSubCategory(int subid){
        CategoryData categories = categoryData.getValue();
        return (categories.sub_categories.get(subid));
    }

    /**
     * The field changes at once, while apply writes the preference asynchronously.
     */
    private void updateCookie(String cookie) {
        this.cookie = cookie;
        prefs.edit()
                .putString(PREF_COOKIE, cookie)
                .apply();
    }

    public String getCookie() {
        return cookie;
    }

    public void updateSessionCookie(String cookie){
        sessionCookie = cookie;
        prefs.edit()
                .putString(PREF_SESSION_COOKIE, cookie)
                .apply();
    }
    public String getSessionCookie() {
        return sessionCookie;
    }
}
