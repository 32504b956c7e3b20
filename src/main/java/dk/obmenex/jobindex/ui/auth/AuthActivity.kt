/*
 * Runs the login screens in one activity. onCreate puts the first fragment into a single
 * placeholder, and later fragments call pushFragment to replace it with back-stack entries.
 * showError and showUserCreateSuccessful post snackbars on the coordinator. A LoginEvent on the
 * app event bus, such as the one AuthController.login sends after storing a login, ends the
 * activity with RESULT_OK. The companion's start methods choose between startActivityForResult
 * with REQUEST_CODE and a plain start.
 */
package dk.obmenex.jobindex.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.Snackbar
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityAuthBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.fragments.AuthFragment
import dk.obmenex.jobindex.ui.auth.fragments.CreateFragment
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Hosts the login flow: AuthFragment first (or CreateFragment), then the fragments they push
 * (forgot password, its confirmations, support). A login closes it with RESULT_OK.
 */
class AuthActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // current fragment and back stack itself, and replacing it again would throw away the
        // restored screen.
        if (savedInstanceState == null) {
            val first = if (intent.getBooleanExtra(CREATE_USER, false)) CreateFragment() else AuthFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.auth_fragment_placeholder, first)
                .commit()
        }

        // bindToLifecycle ends this subscription together with the activity, so an event sent
        // later cannot call setResult or finish on it.
        EventBus.getInstance().asObservable()
            .ofType(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                setResult(Activity.RESULT_OK)
                finish()
            }, LogErrorToSentryAction())
    }

    /**
     * Each push adds a back-stack entry, so Back and the toolbar's home arrow (routed to
     * onBackPressed) return to the previous fragment. The first fragment is not on the back stack,
     * so Back from it closes the activity.
     */
    fun pushFragment(fragment: Fragment, animate: Boolean = true) {
        supportFragmentManager.beginTransaction().apply {
            if (animate) setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            replace(R.id.auth_fragment_placeholder, fragment)
            addToBackStack(null)
        }.commit()
    }

    fun showError(message: String) {
        Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG).show()
    }

    fun showUserCreateSuccessful() {
        Snackbar.make(binding.coordinator, R.string.auth_create_success, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Answers false to BaseActivity's showLoginPopup for this screen.
     */
    override fun showLoginPopup() = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val REQUEST_CODE = 2000
        private const val CREATE_USER = "dk.obmenex.Jobindex.create_user"

        /** With [expectResult], the caller's onActivityResult gets [REQUEST_CODE] after a login. */
        @JvmStatic
        fun start(activity: Activity, expectResult: Boolean) {
            val intent = Intent(activity, AuthActivity::class.java)
            // This intent carries no CREATE_USER extra, so getBooleanExtra falls back to false and
            // AuthFragment is shown. Without expectResult a login still finishes the activity, but
            // no caller receives the RESULT_OK.
            if (expectResult) activity.startActivityForResult(intent, REQUEST_CODE) else activity.startActivity(intent)
        }

        /** Opens the login screen, or with [createUser] the create-profile screen; with [isPushCTA] the fragment's onActivityResult gets [REQUEST_CODE] after a login. */
        @JvmStatic
        fun start(activity: Fragment, isPushCTA: Boolean, createUser: Boolean = false) {
            val intent = Intent(activity.requireContext(), AuthActivity::class.java)
                .putExtra(CREATE_USER, createUser)
            // The fragment's own startActivityForResult sends the result to that fragment's
            // onActivityResult rather than to its activity's.
            if (isPushCTA) activity.startActivityForResult(intent, REQUEST_CODE) else activity.startActivity(intent)
        }

        /**
         * Passes isPushCTA = false and createUser = true, so CreateFragment opens first and no
         * result is delivered.
         */
        @JvmStatic
        fun startCreateProfile(fragment: Fragment) = start(fragment, false, true)
    }
}
