/*
 * Shows a screen whose header, description and button come from the first result of
 * Update.startUpdate. The button link from that result decides what startUpdate(View) does: it
 * opens the link in a viewing app, or runs the update flow again when there is no link. Each step
 * adds a Sentry breadcrumb so error reports show how far the screen got.
 */
package dk.obmenex.jobindex

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.trello.rxlifecycle3.components.RxActivity
import dk.obmenex.jobindex.databinding.ActivityBlockAppBinding
import dk.obmenex.jobindex.extensions.setScreenRotation
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixButton
import io.sentry.Breadcrumb
import io.sentry.Sentry

class BlockAppActivity : RxActivity() {

    /**
     * Null until a status arrives, and also whenever the status carries no link.
     */
    private var buttonLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        breadcrumb("onCreate")

        val binding = ActivityBlockAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setScreenRotation()

        // bindToLifecycle ends the subscription with the activity, so no views are touched after
        // it is gone.
        Update
                .startUpdate(this)
                .compose(bindToLifecycle())
                .subscribe({ updateStatus ->
                    breadcrumb("in startUpdate subscription")

                    // A null description or header keeps the layout's own text.
                    updateStatus.updateDescription?.let {
                        findViewById<TextView>(R.id.update_description).text = it
                    }
                    if (updateStatus.updateHeader != null) {
                        findViewById<TextView>(R.id.update_header).text = updateStatus.updateHeader
                    }

                    findViewById<JixButton>(R.id.update_button).apply {
                        when {
                            // An empty string hides the button, while null leaves its default text
                            // showing.
                            updateStatus.buttonText == "" -> visibility = View.GONE
                            updateStatus.buttonText != null -> text = updateStatus.buttonText
                        }
                    }
                    buttonLink = updateStatus.buttonLink
                }, LogErrorToSentryAction())
    }

    /**
     * Records a debug breadcrumb under this activity's category, which is attached to later Sentry
     * events.
     */
    fun breadcrumb(message: String) {
        val breadcrumb = Breadcrumb().apply {
            category = "BlockAppActivity"
            type = "debug"
            this.message = message
        }
        Sentry.addBreadcrumb(breadcrumb)
    }

    /**
     * The view argument is not read.
     */
    fun startUpdate(@Suppress("UNUSED_PARAMETER") view: View) {
        breadcrumb("startUpdate")
        if (buttonLink == null) {
            // The emitted status is ignored, and this subscription is not tied to the lifecycle.
            Update.startUpdate(this).subscribe({}, LogErrorToSentryAction())
        } else {
            val updateIntent = Intent(Intent.ACTION_VIEW)
            // The stored link is parsed as a URI for an ACTION_VIEW intent.
            updateIntent.data = Uri.parse(buttonLink)
            startActivity(updateIntent)
        }
    }
}
