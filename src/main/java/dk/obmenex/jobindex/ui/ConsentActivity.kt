/*
 * Builds a consent screen from the settings and previous consent log held by ConsentController,
 * with one switch per category and two submit buttons. onCreate lays out the views and seeds each
 * switch, in order, from the category's required flag, then the previous log, then any saved
 * instance state. It records every value in categorySwitchValues. Toggling a switch updates that
 * map and the secondary button label. Either button calls acceptConsents, which posts a new
 * ConsentLog. On success it stores the log and finishes; on failure it re-enables the buttons and
 * shows an error dialog.
 */
package dk.obmenex.jobindex.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.ConsentLog
import dk.obmenex.jobindex.data.ConsentSettingsResult
import dk.obmenex.jobindex.databinding.ActivityConsentsBinding
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IConsents
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixButton
import dk.obmenex.jobindex.ui.components.JixSwitch
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.WebViewUrlActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

/**
 * Must be left through a successful submission unless allowBack is true, because back presses are
 * ignored otherwise.
 */
class ConsentActivity() : BaseActivity() {

    private lateinit var binding: ActivityConsentsBinding

    /**
     * Replaced in onCreate only when the controller holds settings; otherwise the default object
     * stays, so no categories are shown and button labels come from it.
     */
    var consentSettings = ConsentSettingsResult()
    /**
     * Maps each category key to its current switch state; this map, not the views, is what gets
     * submitted and saved across recreation.
     */
    var categorySwitchValues = mutableMapOf<String, Boolean>()
    var consentLog: ConsentLog? = null
    /**
     * When false, back presses are swallowed and the action bar shows the logo instead of a title.
     */
    var allowBack: Boolean = false
    /**
     * Set by acceptConsents and cleared in doFinally, so a second tap cannot start an overlapping
     * submission.
     */
    var isRequestInProgress: Boolean = false

    companion object {
        /**
         * The extra key is the same one onCreate and onSaveInstanceState use;
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
         */
        fun start(context: Context, allowBack: Boolean) {
            context.startActivity(
                    Intent(context, ConsentActivity::class.java).apply {
                        putExtra("dk.obmenex.Jobindex.extra_info", allowBack)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConsentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On tablets the content sits in a wrapped pill-shaped container instead of stretching to
        // the full screen height.
        if (DisplaySizeHelper.useTabletLayout()) {
            DisplaySizeHelper.addPaddingOnTablet(binding.outerContainer, this)
            binding.innerContainer.background = JIXDrawable.getPill(this.resources, R.color.surfaceDefault, R.color.stroke)
            binding.innerContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.consentScrollView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setFullHeight(false)
        } else {
            setFullHeight(true)
        }

        // Stays null on first creation; when restored it holds switch values that override those
        // from the log.
        var state: Map<String, Boolean>? = null
        if (savedInstanceState !== null) {
            allowBack = savedInstanceState.getBoolean("dk.obmenex.Jobindex.extra_info")
            // A running request does not survive recreation, so the screen starts idle again.
            isRequestInProgress = false
            val restoredState = mutableMapOf<String, Boolean>()
            state = restoredState

            val switchKeys = savedInstanceState.getStringArray("switchKeys")
            val switchValues = savedInstanceState.getBooleanArray("switchValues")

            // Keys and values were saved as parallel arrays from one map. They are paired by index
            // only when both exist and their lengths match; otherwise every switch falls back to
            // its log or required value.
            if (switchKeys != null && switchValues != null && switchKeys.size == switchValues.size) {
                switchKeys.forEachIndexed { index, key ->
                    restoredState[key] = switchValues[index]
                }
            }
        } else {
            allowBack = intent.getBooleanExtra("dk.obmenex.Jobindex.extra_info", false)
        }
        ActivityUtils.setActionBar(this, R.id.toolbar, allowBack)
        if (allowBack) {
            ActivityUtils.setActionBarTitle(this, getString(R.string.settings_consents))
        } else {
            ActivityUtils.setActionBarTitle(this, "")
            binding.appbar.showLogo(!allowBack)
        }

        // Without settings nothing is populated, but the buttons and scroll listeners below are
        // still wired.
        if (ConsentController.consentSettingsResult != null) {
            consentSettings = ConsentController.consentSettingsResult!!
            consentLog = ConsentController.consentLog

            val mediumSpacing = resources.getDimensionPixelSize(R.dimen.jixSpacing2)

            // Populate consent info text
            binding.consentHeadline.text = consentSettings.intro_header

            consentLog?.let {
                binding.consentId.text = getString(R.string.consent_id) + "\n" + it.consentId
                binding.consentId.visibility = View.VISIBLE
            }

            // Each intro paragraph gets its own text view so its HTML links can be made to open in
            // the in-app web view.
            consentSettings.intro_text.forEach { introText ->
                val textView = MaterialTextView(this)
                textView.setTextAppearance(R.style.jixParagraphDefault)
                setTextViewHTML(textView, introText)
                textView.setPadding(0, 0, 0, mediumSpacing)
                binding.consentsLayoutTop.addView(textView)
            }

            // Populate consent category switches
            consentSettings.categories.forEach { category ->
                val switchLayout = LinearLayout(this)
                switchLayout.orientation = LinearLayout.HORIZONTAL
                switchLayout.gravity = Gravity.CENTER_VERTICAL

                val switch = JixSwitch(this, null)
                // Required categories cannot be toggled; they start checked because checked
                // defaults to the required flag.
                switch.isEnabled = !category.required
                switch.gravity = Gravity.CENTER

                // Later sources win. Example: required false, previous log true and saved state
                // false gives a switch that starts off.
                var checked = category.required

                consentLog?.consent?.forEach { (key, value) ->
                    if (key == category.key) {
                        checked = value
                    }
                }

                state?.get(category.key)?.let { stateValue ->
                    checked = stateValue
                }

                // Seeded before the listener is attached, so the map holds an entry for every
                // category even if the user never touches a switch.
                categorySwitchValues[category.key] = checked
                switch.isChecked = checked
                switch.setOnCheckedChangeListener { _, isChecked ->
                    categorySwitchValues[category.key] = isChecked
                    updateSecondaryButton()
                }
                switch.setPadding(0, 0, mediumSpacing, 0)
                switchLayout.addView(switch)

                val switchText = MaterialTextView(this)
                switchText.setTextAppearance(R.style.jixLabel)
                switchText.text = category.title
                switchLayout.addView(switchText)
                // Every row except the last gets bottom spacing.
                if (category != consentSettings.categories.last()) {
                    switchLayout.setPadding(0, 0, 0, mediumSpacing)
                }
                binding.consentsLayoutBottom.addView(switchLayout)
            }
        }

        // Runs after all switches are seeded so the initial label reflects the starting values.
        updateSecondaryButton()

        RxView.clicks(binding.secondaryButton).compose(this.bindToLifecycle()).subscribe {
            acceptConsents(binding.secondaryButton)
        }
        binding.acceptAllButton.isActivated = true
        binding.acceptAllButton.text = consentSettings.button_labels.all
        RxView.clicks(binding.acceptAllButton).compose(this.bindToLifecycle()).subscribe {

            // Build a complete consents map with true for all switches and submit these
            var updatedConsent = mutableMapOf<String, Boolean>()
            // Only keys already in categorySwitchValues are sent, so accept-all submits true for
            // exactly the categories shown.
            categorySwitchValues.forEach { (key, _) ->
                updatedConsent[key] = true
            }
            acceptConsents(binding.acceptAllButton, updatedConsent)
        }

        // Show divider on scrolled content (not visible by default)
        binding.consentScrollView.viewTreeObserver.addOnGlobalLayoutListener {
            // Check if the view is actually able to scroll even though the use may not be able to see it
            if (binding.consentScrollView.canScrollVertically(1) || binding.consentScrollView.canScrollVertically(-1)) {
                // Once shown, this divider is not hidden again by this listener.
                binding.consentDivider.visibility = View.VISIBLE
                binding.consentDivider.requestLayout()
            }
        }

        binding.consentScrollView.viewTreeObserver.addOnScrollChangedListener {
            // The header divider appears whenever the content is scrolled away from the top and
            // disappears at the top.
            if (binding.consentScrollView.scrollY > 0) {
                binding.consentHeaderDivider.visibility = View.VISIBLE
            } else {
                binding.consentHeaderDivider.visibility = View.INVISIBLE
            }
        }

        binding.outerContainer.requestLayout()
    }

    /**
     * Full height removes vertical padding and constrains the inner container's height to the
     * outer container; tablet mode adds padding and leaves the height unconstrained.
     */
    private fun setFullHeight(fullHeight: Boolean) {
        binding.outerContainer.setPadding(
                binding.outerContainer.paddingLeft,
                if (fullHeight) 0 else resources.getDimensionPixelSize(R.dimen.jixSpacing4),
                binding.outerContainer.paddingRight,
                if (fullHeight) 0 else resources.getDimensionPixelSize(R.dimen.jixSpacing4)
        )

        ConstraintSet().apply {
            clone(binding.outerContainer)
            constrainedHeight(R.id.inner_container, fullHeight)
            applyTo(binding.outerContainer)
        }
    }

    override fun onBackPressed() {
        // Without allowBack the back press is consumed silently, forcing a choice of one of the
        // buttons.
        if (allowBack) {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("dk.obmenex.Jobindex.extra_info", allowBack)
        outState.putBoolean("isRequestInProgress", isRequestInProgress)
        // Bundle has no map type for this, so keys and values are stored as two arrays taken from
        // the same map, keeping their indices aligned.
        outState.putStringArray("switchKeys", categorySwitchValues.keys.toTypedArray())
        outState.putBooleanArray("switchValues", categorySwitchValues.values.toBooleanArray())
    }

    /**
     * With consentsToSubmit null, the current switch values are submitted as they stand.
     */
    fun acceptConsents(clickedButton: JixButton, consentsToSubmit: Map<String, Boolean>? = null) {
        if (isRequestInProgress)
            return
        isRequestInProgress = true
        clickedButton.isLoading = true
        binding.acceptAllButton.isEnabled = false
        binding.secondaryButton.isEnabled = false

        // Set transactional consent map by creating a key (category) value (bool) pair for each of the view switches
        var consentToLog = mutableMapOf<String, Boolean>()
        // The elvis branch runs only when consentsToSubmit is null, because forEach itself returns
        // Unit.
        consentsToSubmit?.forEach { (key, value) ->
            consentToLog.put(key, value)
        } ?: run {
            categorySwitchValues.forEach { (key, value) ->
                consentToLog.put(key, value)
            }
        }

        // Set transactional consent log. Use this log to:
        //     - Submit changes to endpoint
        //     - Store log locally on success
        val newLog = ConsentLog().apply<ConsentLog> {
            version = consentSettings.current_version
            termsVersion = consentSettings.latest_terms_version
            consent = consentToLog
            time = Date()
        }

        val formBody = newLog.toJsonBody()
        // The subscription is bound to the activity lifecycle; the network call runs on the IO
        // scheduler and results arrive on the main thread.
        HTTPClient.service(IConsents::class.java, false).logConsent(formBody)
                ?.compose(this.bindToLifecycle())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doFinally { isRequestInProgress = false }
                ?.subscribe({ response ->
                    ConsentController.updateConsentLog(newLog)
                    JobindexApplication.jixApplication?.updateTrackers()

                    // The new log is stored and trackers are updated before the screen closes.
                    finish()

                }, { err ->
                    clickedButton.isLoading = false

                    // Only the clicked button's loading state is reset, while both buttons are
                    // re-enabled for a retry.
                    binding.acceptAllButton.isEnabled = true
                    binding.secondaryButton.isEnabled = true

                    LogErrorToSentryAction().accept(err)
                    handleError(err)
                })

    }

    /**
     * Picks the label from optional categories only. Example: required A on and optional B off
     * gives only_necessary; turning B on switches the label to selected.
     */
    fun updateSecondaryButton() {
        var hasSingleConsent = false

        consentSettings.categories.forEach { category ->
            categorySwitchValues[category.key]?.let { hasConsented ->
                if (hasConsented && !category.required) {
                    hasSingleConsent = true
                }
            }
        }

        binding.secondaryButton.text = if (hasSingleConsent)
            consentSettings.button_labels.selected
        else
            consentSettings.button_labels.only_necessary
    }

    /**
     * Uses the first message from the parsed error response when one is present; otherwise falls
     * back to the no-internet message.
     */
    fun handleError(error: Throwable, action: DialogInterface.OnClickListener? = null) {
        val errors = error.getErrors()

        if (errors != null) {
            showError(errors.errors.first().error_message, action)
        } else {
            showError(getString(R.string.error_no_internet), action)
        }
    }

    fun showError(message: String, action: DialogInterface.OnClickListener? = null) {
        val b = AlertDialog.Builder(this)

        b.setTitle(getString(R.string.error_title))
        b.setMessage(message)
        b.setPositiveButton(getString(R.string.ok), action)

        val dialog = b.create()
        dialog.show()
    }

    /**
     * Replaces a URLSpan with a ClickableSpan covering the same range and flags, so a tap opens
     * the URL in WebViewUrlActivity instead of the default link handler.
     */
    protected fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan?, activity: Activity) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)

        val clickable = object : ClickableSpan() {
            public override fun onClick(view: View) {
                span?.getURL()?.let { url ->
                    WebViewUrlActivity.Companion.start(activity, url, true)
                }
            }
        }

        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Converts the HTML to spans and rewrites each URL span through makeLinkClickable.
     */
    protected fun setTextViewHTML(text: TextView, html: String?) {
        val sequence: CharSequence = Html.fromHtml(html)
        var strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)

        for (span in urls) {
            makeLinkClickable(strBuilder, span, this)
        }

        text.setText(strBuilder)
        // Without LinkMovementMethod the clickable spans would not receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
