package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment

import dk.obmenex.jobindex.R

import io.sentry.Sentry

/**
 * A View used to open a menu with more info. The appearance of the menu changes
 * depending on whether there is an `illustration` attribute set or not.
 *
 * Usage:
 * ```
 * <dk.obmenex.jobindex.ui.components.JixToolTip
 *      android:id="@+id/my_jix_tool_tip"
 *      app:header="@string/my_header"
 *      app:illustration="@drawable/my_illustration"
 *      app:buttonText="@string/button_text"
 *      app:text="@string/text" />
 *  ```
 *  The JixToolTip after being inflated must have a FragmentManager passed to it
 *  so a BottomMenu can be shown:
 *
 *  ```
 *  job_activity_tool_tip.setFragmentManager(supportFragmentManager)
 *  ```
 *
 *  If you want to register a onClickListener on the button in the menu use:
 *  ```
 *  job_activity_tool_tip.setButtonOnClickListener {
 *     // Your click action
 *  }
 *  ```
 */

class JixToolTip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Set only through setFragmentManager; clicking the icon before it is set reports to Sentry
     * and throws.
     */
    private var fragmentManager: FragmentManager? = null
    private var header: String? = null
    private var text: String? = null
    private var buttonText: String? = null
    private var illustration: Drawable? = null
    private var onClickListener: ((View) -> Unit)? = null

    init {
        setImageResource(R.drawable.jix_tooltip)
        // AppCompatImageView takes no default style, so the style's tint is read and set here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.tint), defStyleAttr, R.style.JixToolTip).apply {
            imageTintList = getColorStateList(0)
        }.recycle()
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.JixToolTip, defStyleAttr, R.style.JixToolTip).apply {
                header = getString(R.styleable.JixToolTip_header)
                text = getString(R.styleable.JixToolTip_text)
                buttonText = getString(R.styleable.JixToolTip_buttonText)
                // A resource id of 0 means the attribute is absent, so illustration stays null and
                // the plain menu is used.
                val illustrationRes = getResourceId(R.styleable.JixToolTip_illustration, 0)
                if (illustrationRes != 0) {
                   illustration = ResourcesCompat.getDrawable(resources, illustrationRes, null)
                }
            }.recycle()
        }
        // Without a header, screen readers fall back to the generic "more info" string.
        contentDescription = header ?: context.getString(R.string.for_more_info)
        setOnClickListener {
            // Evaluated on every click, so the variant depends only on the illustration attribute
            // read at inflation.
            if (illustration == null) {
                openBottomMenu()
            } else {
                openIllustratedBottomMenu()
            }
        }
    }

    /**
     * Sets the FragmentManager for JixToolTip, must be set after inflation to
     * open menu.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Inflates and shows BottomSheet.
     */
    private fun openBottomMenu() {
        // A local copy lets the compiler treat it as non-null after the check.
        val fragmentManager = this.fragmentManager
        if (fragmentManager == null) {
            val exception =
                IllegalStateException("FragmentManager was not initialized in JixToolTip")
            Sentry.captureException(exception)
            throw exception
        }
        AppCompatImageView.inflate(context, R.layout.jix_tool_tip_bottom_sheet_layout, null).apply {
            findViewById<TextView>(R.id.text_view).also { textView ->
                textView.text = text
            }
            findViewById<JixButton>(R.id.button).also { button ->
                button.text = buttonText
                // The caller's action runs before the sheet closes; findFragment throws if the
                // button is not hosted in a fragment's view.
                button.setOnClickListener {
                    // Read at click time, so a listener set after inflation still applies.
                    onClickListener?.invoke(it)
                    it.findFragment<DialogFragment>().dismiss()
                }
            }
            JixBottomSheet().addView(this)
                .setHeader(header)
                .show(fragmentManager, null)
        }
    }

    /**
     * Inflates and shows BottomSheet with an illustration.
     */
    private fun openIllustratedBottomMenu() {
        val fragmentManager = this.fragmentManager
        if (fragmentManager == null) {
            val exception =
                IllegalStateException("FragmentManager was not initialized in JixToolTip")
            Sentry.captureException(exception)
            throw exception
        }
        AppCompatImageView.inflate(context, R.layout.jix_tool_tip_illustrated_bottom_sheet_layout, null).apply {
            findViewById<TextView>(R.id.text_view).also { textView ->
                textView.text = text
            }
            findViewById<JixButton>(R.id.button).also { button ->
                button.text = buttonText
                button.setOnClickListener {
                    onClickListener?.invoke(it)
                    it.findFragment<DialogFragment>().dismiss()
                }
            }
            findViewById<ImageView>(R.id.illustration).also { imageView ->
                imageView.setImageDrawable(illustration)
            }
            // Unlike the plain variant, the header goes into the inflated layout rather than
            // through setHeader.
            findViewById<TextView>(R.id.header).also { textView -> textView.text = header }
            JixBottomSheet().addView(this)
                .setTopBackgroundColor(R.color.illustrationBackgroundCTA)
                .show(fragmentManager, null)
        }

    }

    /**
     * Sets a onClickListener for the button shown in the menu.
     */
    fun setButtonOnClickListener(onClickListener: (View) -> Unit) {
        this.onClickListener = onClickListener
    }
}
