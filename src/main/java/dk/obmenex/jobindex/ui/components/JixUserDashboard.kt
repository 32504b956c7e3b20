/*
 * Shows a signed-in or signed-out dashboard card by subscribing to the global user state when the
 * view is attached and disposing that subscription when it is detached. For a signed-in user it
 * builds a greeting and points the menu at the profile screen. When the quick apply flag is on, it
 * also fetches the quick apply profile on an IO thread to show the latest job title or an add
 * prompt, and only then decides the name prompt. Without a user it shows just the login text and a
 * link-style menu that opens the auth screen. The view references are looked up once in init and
 * dereferenced with !! in every handler.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.data.User
import dk.obmenex.jobindex.extensions.setBackgroundLayoutPreserving
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.ui.ProfileActivity
import dk.obmenex.jobindex.ui.ProfileEditFragment
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.util.JIXDrawable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Dashboard showing the user's greeting, latest job title and a profile or login link
 */
class JixUserDashboard @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null,
    @StyleRes defStyleAttr: Int = R.style.jixUserDashboard
) : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * Kept so onDetachedFromWindow can dispose the user-state stream; qapSubscription does the
     * same for the quick apply request.
     */
    private var userSubscription: Disposable? = null
    private var qapSubscription: Disposable? = null

    private var headerTextView: TextView? = null
    private var contentTextView: TextView? = null
    private var menuItem: JixMenuItem? = null
    private var avatar: JixAvatar? = null
    private var addJobtitle: JixAddInline? = null
    private var addName: JixAddInline? = null
    private var loginText : View? = null

    init {
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, so the findViewById lookups below search this view.
        val view = LayoutInflater.from(context).inflate(R.layout.jix_user_dashboard, this, true)
        setBackgroundLayoutPreserving(JIXDrawable.getPill(
            resources,
            R.color.surfaceDefault,
            R.color.stroke
        ))
        headerTextView = view.findViewById(R.id.header)
        contentTextView = view.findViewById(R.id.content)
        menuItem = view.findViewById(R.id.menu_item)
        this.avatar = view.findViewById(R.id.avatar)
        addJobtitle = view.findViewById(R.id.add_inline_jobtitle)
        addName = view.findViewById(R.id.add_inline_name)
        loginText = view.findViewById(R.id.login_text)
    }

    /**
     * Call this with the hosting fragment so the avatar's profile photo helper is initialised
     * before it is used.
     */
    fun setup(fragment: androidx.fragment.app.Fragment) {
        this.avatar!!.initializeUserProfilePhotoHelper(fragment)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a fresh subscription, so a view that is detached and attached again
        // resumes receiving user-state updates.
        updateView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops state callbacks and any pending quick apply result from touching
        // the views after detach.
        userSubscription?.dispose()
        qapSubscription?.dispose()
    }

    private fun updateView() {
        // No scheduler is set on this stream, so the handler runs on whichever thread GlobalState
        // emits on.
        userSubscription = GlobalState.getInstance().observeUserState()
            .subscribe { state ->
                val user = state.user
                if (user != null) {

                    /************ Header ************/
                    var welcomeText = resources.getString(R.string.user_dashboard_hello)
                    // Example: with a first name the header reads the greeting, a space, the name
                    // and "!"; a null or blank name leaves only the greeting followed by "!".
                    if (!user.firstname.isNullOrBlank()) {
                        welcomeText += " ${user.firstname}"
                    }
                    headerTextView!!.text = "$welcomeText!"

                    // With quick apply on, setupName only runs once the quick apply profile request
                    // has finished, so until then the name prompt and header visibility keep their
                    // previous state.
                    if (FeatureFlags.enabled(FeatureFlagType.quickApply)) {
                        setupFromQAP(user)
                    } else {
                        setupName(user)
                    }

                    /************ Menu ************/
                    menuItem!!.setText(resources.getString(R.string.user_dashboard_show_profile))
                    menuItem!!.setIsLink(false)
                    menuItem!!.setOnClickListener { MainActivity.launch(context, "dk.obmenex.Jobindex.PROFILE") }
                    // The signed-out branch is the only place that shows this text, so it must be
                    // hidden again when a user appears after a signed-out state.
                    loginText!!.visibility = View.GONE

                } else {

                    /************ Header ************/
                    loginText!!.visibility = View.VISIBLE
                    // The signed-in path brings the header back only through setupName, and the
                    // content only through a successful quick apply result.
                    headerTextView!!.visibility = View.GONE
                    contentTextView!!.visibility = View.GONE
                    addJobtitle!!.visibility = View.GONE
                    addName!!.visibility = View.GONE

                    /************ Menu ************/
                    val loginLabel = resources.getString(R.string.login)
                    menuItem!!.setText(loginLabel)
                    menuItem!!.setIsLink(true)
                    menuItem!!.setOnClickListener {
                        val intent = Intent(context, AuthActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            }
    }

    private fun setupFromQAP(user: User) {
        val appService = HTTPClient.service(IQuickApply::class.java)
        val qps = appService.quickApplyProfile
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // QuickApplyState is updated from the server result before latestJobtitle is read, so the
        // branch below sees the fresh value; on error the job title views keep their previous
        // state but the name prompt is still set up.
        qapSubscription = qps.subscribe({ result: QuickApplyResult? ->
            QuickApplyState.fromServer(result!!)
            if (QuickApplyState.latestJobtitle == null) {

                /************ Content ************/
                // It is fetched from the qap
                contentTextView!!.visibility = View.GONE
                // With no job title, the inline prompt opens the profile editor on the latest job
                // title field.
                addJobtitle!!.visibility = View.VISIBLE
                addJobtitle!!.setOnClickListener {
                    ProfileActivity.start(context, ProfileEditFragment.InputField.LATEST_JOBTITLE)
                }
                setupName(user)
            } else {
                contentTextView!!.visibility = View.VISIBLE
                contentTextView!!.text = QuickApplyState.latestJobtitle
                addJobtitle!!.visibility = View.GONE
                setupName(user)
            }
        }, { setupName(user) })
    }

    private fun setupName(user: User) {
        // The header and the name prompt are never shown together: a null or blank first name
        // shows the add-name prompt and hides the greeting, otherwise the reverse.
        if (user.firstname.isNullOrBlank()) {
            addName!!.visibility = View.VISIBLE
            addName!!.setOnClickListener {
                ProfileActivity.start(context, ProfileEditFragment.InputField.NAME)
            }
            headerTextView!!.visibility = View.GONE
            return
        }

        addName!!.visibility = View.GONE
        headerTextView!!.visibility = View.VISIBLE
    }
}
