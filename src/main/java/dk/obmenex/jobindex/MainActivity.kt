/*
 * Hosts the app's main screen: a bottom menu and intent actions pick one of several fragments,
 * which are swapped into the activity_loaded container and pushed onto the back stack. Login and
 * logout events from the EventBus show snackbars. After a login, the user may be asked for
 * notification permission or shown a popup about push channels. The inherited onResumeFromRecreate
 * flag is saved with the instance state and restored in onCreate, so a recreated activity skips
 * the login, password and channel prompts until onResume clears the flag. Seen jobs are written to
 * disk when state is saved and when the activity stops.
 */
package dk.obmenex.jobindex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.ui.ProfileOverviewFragment
import dk.obmenex.jobindex.ui.SettingsFragment
import dk.obmenex.jobindex.ui.applications.ApplicationOverviewFragment
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.components.JixAppBar
import dk.obmenex.jobindex.ui.cvcontact.CvContactDrawerContainerFragment
import dk.obmenex.jobindex.ui.main.SavedSearchesFragment
import dk.obmenex.jobindex.ui.main.SupportFragment
import dk.obmenex.jobindex.ui.myjobs.MyJobsFragment
import dk.obmenex.jobindex.ui.profile.FrontPageFragment
import dk.obmenex.jobindex.ui.search.SearchOptionsFragment
import dk.obmenex.jobindex.ui.search.SearchResultFragment
import dk.obmenex.jobindex.ui.settings.LoginPopupDialog
import dk.obmenex.jobindex.ui.settings.PushNotificationPopupDialog
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.sentry.Breadcrumb
import io.sentry.Sentry

class MainActivity : WebViewActivity(), SearchOptionsFragment.Actions {

    /**
     * Set after the first resume that reaches the login popup check, so this instance shows that
     * dialog at most once.
     */
    private var hasShownLoginPopup: Boolean = false

    private lateinit var bottomMenu: BottomNavigationView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jixApplication.tracker!!.trackStartup()
        setContentView(R.layout.mainactivity)
        val bar = findViewById<JixAppBar>(R.id.appbar)
        val actionbar = checkNotNull(ActivityUtils.setActionBar(this, bar.getToolbar()))
        actionbar.setHomeButtonEnabled(false)
        actionbar.setDisplayHomeAsUpEnabled(false)
        actionbar.setDisplayShowHomeEnabled(false)

        // bindToLifecycle ties the subscription to the activity's lifecycle. observeOn moves
        // delivery to the main thread, because Snackbar and findViewById must run there. Under
        // RxJava rules an error ends the subscription, so after the error snackbar, later login
        // events are not observed.
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ v: LoginEvent ->
                promptAllChannels()
                // promptAllChannels runs first, so a fresh login can lead straight to the
                // notification permission request or the push channel popup.
                Snackbar.make(
                        findViewById(R.id.activity_loaded),
                        getString(R.string.login_successful_noname),
                        Snackbar.LENGTH_SHORT
                ).show()
            }
            ) { e: Throwable ->
                Snackbar.make(
                        findViewById(R.id.activity_loaded),
                        getString(R.string.login_error_title),
                        Snackbar.LENGTH_SHORT
                ).show()
            }
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(LogoutEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event: LogoutEvent? ->
                Snackbar.make(
                        findViewById(R.id.activity_loaded),
                        getString(R.string.logout_successful),
                        Snackbar.LENGTH_SHORT
                ).show()
            }
            ) { e: Throwable ->
                Snackbar.make(
                        findViewById(R.id.activity_loaded),
                        getString(R.string.error_title),
                        Snackbar.LENGTH_SHORT
                ).show()
            }
        setupBottomMenu()
        setupBackNavigation()

        // On recreation, the fragment manager restores the shown fragments, so no fragment is
        // selected. On a fresh start, an intent with no action opens the latest search.
        if (savedInstanceState != null) {
            onResumeFromRecreate = savedInstanceState.getBoolean("onResumeFromRecreate")
        } else {
            selectFragment(intent.action ?: ACTION_LATEST_SEARCH)
        }
        // Returning CONSUMED stops the insets at the container, so the fragments inside it never
        // receive window insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.activity_loaded)) { _: View, _: WindowInsetsCompat -> WindowInsetsCompat.CONSUMED }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An unknown action is logged and ignored by selectFragment, so the current screen stays.
        intent.action?.let { selectFragment(it) }
    }

    private fun setupBottomMenu() {
        bottomMenu = findViewById(R.id.bottom_navigation_menu)
        // Returning true marks the tapped item as selected. For any other item id, false leaves
        // the selection unchanged.
        bottomMenu.setOnItemSelectedListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.main_menu_search) {
                selectFragment(ACTION_LATEST_SEARCH)
                return@setOnItemSelectedListener true
            } else if (menuItem.itemId == R.id.main_menu_saved) {
                selectFragment(ACTION_MYJOBS)
                return@setOnItemSelectedListener true
            } else if (menuItem.itemId == R.id.main_menu_profile) {
                selectFragment(ACTION_FRONT_PAGE)
                return@setOnItemSelectedListener true
            }
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate. onStart and onResume run before the flag is cleared, so both see
        // it.
        outState.putBoolean("onResumeFromRecreate", onResumeFromRecreate)
        Jobs.requestSaveSeenJobsToDisk()
    }

    // onResume shows the login popup here, once; BaseActivity's would be a second one on top.
    override fun showLoginPopup() = false

    override fun onResume() {
        super.onResume()
        if (!onResumeFromRecreate) {
            // A logged-in user without a password is sent to PasswordActivity on every resume that
            // is not a recreation.
            if (UserState.getState()!!.isLoggedIn && !UserState.getState()!!.hasSetPassword) {
                PasswordActivity.start(this, true)
            }
            if (!hasShownLoginPopup) {
                LoginPopupDialog.showLoginPopupDialogIfNeeded(supportFragmentManager)
                hasShownLoginPopup = true
            }
        }
        // displayMessage lives in the companion object, so any code can set it before this
        // activity resumes. It is shown once, then set to "", and the isBlank check skips it
        // afterwards.
        if (displayMessage != null && !displayMessage!!.isBlank()) {
            val view = findViewById<View>(R.id.activity_loaded)
            Snackbar.make(view, displayMessage!!, Snackbar.LENGTH_LONG).show()
            displayMessage = ""
        }
        // Cleared only here, after the checks above. A start that follows a recreation therefore
        // suppresses prompts only up to this first resume.
        onResumeFromRecreate = false
    }

    override fun onStop() {
        super.onStop()
        Jobs.forceSaveSeenJobsToDisk()
    }

    override fun onStart() {
        super.onStart()
        promptAllChannels()
    }

    private fun promptAllChannels() {
        // On API 33 and up the runtime notification permission matters. If it is not denied, the
        // channel popup check runs. If it is denied and was never requested, a request is made
        // with code 1. If it is denied and was already requested, nothing happens. Below API 33
        // the popup check runs directly.
        if (!onResumeFromRecreate && UserState.getState()!!.isLoggedIn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_DENIED) {
                    promptIfNewChannels()
                } else if (!getSharedPreferences("Category", MODE_PRIVATE)
                                .getBoolean(PREF_NOTIFICATION_PERMISSION_REQUESTED, false)) {
                    ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            1
                    )
                }
            } else {
                promptIfNewChannels()
            }
        }
    }

    private fun promptIfNewChannels() {
        // The default of -1 means that, when nothing is stored under that key, any last CHANNELS
        // value of 0 or more triggers the popup.
        val lastKnownPush: Int = getSharedPreferences("Category", MODE_PRIVATE).getInt("lastShownPushPopup", -1)
        // Only the last entry of CHANNELS is compared, so the popup appears whenever that value is
        // greater than the stored one.
        if (PushNotifications.CHANNELS[PushNotifications.CHANNELS.size - 1] > lastKnownPush) {
            PushNotificationPopupDialog.newInstance().show(supportFragmentManager, PushNotificationPopupDialog.TAG)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The flag is stored whatever the answer, so a denial is not asked again from
        // promptAllChannels. Only a grant goes on to the channel popup check.
        for (i in permissions.indices) {
            if (permissions[i] == Manifest.permission.POST_NOTIFICATIONS) {
                getSharedPreferences("Category", MODE_PRIVATE)
                        .edit()
                        .putBoolean(PREF_NOTIFICATION_PERMISSION_REQUESTED, true)
                        .apply()
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    promptIfNewChannels()
                }
            }
        }
    }

    private fun setupBackNavigation() {
        // This callback is always enabled, so it takes every back press. With one entry or none on
        // the stack, back finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            // Only pop if the open fragment isn't at the bottom of the backstack.
            if (supportFragmentManager.backStackEntryCount > 1) {
                // Each selectFragment adds one entry. With two entries, back returns to the first
                // screen. With one entry, back finishes the activity instead of leaving the
                // container empty.
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    fun showLoginDialog(view: View?) {
        showAuth(false)
    }

    fun showAuth(expectResult: Boolean?) {
        // expectResult is passed on unboxed with !!, so a null argument throws here.
        AuthActivity.start(this, expectResult!!)
    }

    private fun selectFragment(action: String, clearBackstack: Boolean = false) {
        // Every selection, including an unknown action, is recorded as a navigation breadcrumb in
        // Sentry.
        val crumb = Breadcrumb()
        crumb.category = "nav"
        crumb.type = "navigation"
        crumb.message = "Selected '$action'"
        Sentry.addBreadcrumb(crumb)
        // A tag is set only for the applications screen. The other screens are added with an empty
        // tag.
        var tag = ""
        val fragment: Fragment? = when (action) {
            ACTION_FRONT_PAGE -> FrontPageFragment()
            ACTION_APPLICATIONS -> {
                tag = ApplicationOverviewFragment.TAG
                ApplicationOverviewFragment()
            }
            ACTION_MYJOBS -> MyJobsFragment()
            ACTION_SEARCH -> {
                // Both search actions rebuild the query from the "LastSearch" preferences that
                // performSearch writes.
                val pref = getSharedPreferences("LastSearch", MODE_PRIVATE)
                val query = Query.fromPreferences(pref)
                SearchOptionsFragment.newInstance(query, false)
            }
            ACTION_SETTINGS -> SettingsFragment()
            ACTION_CV_CONTACTS -> CvContactDrawerContainerFragment()
            ACTION_SAVED_SEARCHES -> SavedSearchesFragment()
            ACTION_PROFILE -> ProfileOverviewFragment()
            ACTION_LATEST_SEARCH -> {
                val prefs: SharedPreferences = getSharedPreferences("LastSearch", MODE_PRIVATE)
                val lastSearchQuery = Query.fromPreferences(prefs)
                SearchResultFragment.newInstance(lastSearchQuery, false, R.string.latestsearch)
            }
            ACTION_CONTACT -> SupportFragment()
            else -> null
        }
        if (fragment == null) {
            Log.e("MainActivity", "No fragment found for $action")
            return
        }

        // Hide on-screen keyboard (if any).
        val focusedView = currentFocus
        if (focusedView != null) {
            val inputMgr = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding the keyboard before the replace keeps an input field's keyboard from staying
            // open over the next screen.
            inputMgr.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }

        // Add fragment.
        var transaction: FragmentTransaction
        val mgr = supportFragmentManager
        if (clearBackstack) {
            // Popping is asynchronous, so these pops take effect before the transaction committed
            // below.
            for (i in 0..mgr.backStackEntryCount) {
                mgr.popBackStack()
            }
        }
        transaction = mgr.beginTransaction()
        transaction.replace(R.id.activity_loaded, fragment, tag)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // The entry is named after the fragment's class, so opening the same screen twice adds two
        // entries with the same name.
        transaction.addToBackStack(fragment.javaClass.getName())
        transaction.commit()
        // Invalidating the options menu lets the menu be rebuilt for the new fragment.
        invalidateOptionsMenu()
    }

    override fun performSearch(query: Query) {
        val pref = getSharedPreferences("LastSearch", MODE_PRIVATE)
        val editor = pref.edit()
        // The query is stored before selecting LATEST_SEARCH, which reads it back from the same
        // preferences. apply updates the in-memory values at once, so that read sees the new
        // query.
        query!!.fillPreferences(editor)
        editor.apply()
        selectFragment(ACTION_LATEST_SEARCH)
    }

    companion object {
        const val ACTION_SEARCH = "dk.obmenex.Jobindex.SEARCH"
        const val ACTION_MYJOBS = "dk.obmenex.Jobindex.MYJOBS"
        const val ACTION_SETTINGS = "dk.obmenex.Jobindex.SETTINGS"
        const val ACTION_CV_CONTACTS = "dk.obmenex.Jobindex.CV_CONTACTS"
        const val ACTION_SAVED_SEARCHES = "dk.obmenex.Jobindex.SAVED_SEARCHES"
        const val ACTION_PROFILE = "dk.obmenex.Jobindex.PROFILE"
        const val ACTION_APPLICATIONS = "dk.obmenex.Jobindex.APPLICATIONS"
        const val ACTION_LATEST_SEARCH = "dk.obmenex.Jobindex.LATEST_SEARCH"
        const val ACTION_CONTACT = "dk.obmenex.Jobindex.CONTACT"
        const val ACTION_FRONT_PAGE = "dk.obmenex.Jobindex.FRONT_PAGE"
        const val PREF_NOTIFICATION_PERMISSION_REQUESTED = "notificationPermissionRequested"

        /**
         * The setter only assigns the field. onResume reads the value and resets it after showing
         * it.
         */
        var displayMessage: String? = null
            set(value) {
                field = value
            }

        /**
         * The action chooses the screen. onCreate handles it for a new instance, and onNewIntent
         * handles it when an existing instance receives the intent.
         */
        fun launch(context: Context, action: String) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = action
            context.startActivity(intent)
        }
    }
}
