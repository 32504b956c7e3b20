/*
 * A reusable LinearLayout that shows an illustration with an optional header, footer, login button
 * and two action buttons. It can be set up from XML attributes or at runtime. Each constructor
 * inflates the view binding, adds its root as the only child, wires the login button to open
 * AuthActivity and stretches the container. Constructors that receive an AttributeSet then read
 * the styleable values in setupAttrs, which passes them to the same setters that callers use
 * later. The setters share one rule: null or empty text hides the matching view, and any other
 * text shows it.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixIllustratedMessageBinding
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.util.JIXString

class JixIllustratedMessage : LinearLayout {
    /**
     * Assigned first in every constructor, and every setter reads it, so it is always set before
     * any of them can run.
     */
    lateinit var binding: JixIllustratedMessageBinding

    /**
     * This constructor has no AttributeSet, so no styleable values are read, and the optional
     * parts keep their initial visibility from the layout until the setters are called.
     */
    constructor(context: Context) : super(context) {
        binding = JixIllustratedMessageBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.jixIllustratedMessageLogin.setOnClickListener { goToLogin() }
        // MATCH_PARENT makes the container fill this view in both directions; the other
        // constructors repeat these same steps.
        binding.jixIllustratedMessageContainer.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.jixIllustratedMessageContainer.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = JixIllustratedMessageBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.jixIllustratedMessageLogin.setOnClickListener { goToLogin() }
        binding.jixIllustratedMessageContainer.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.jixIllustratedMessageContainer.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // Runs last because it writes into the views that the binding has just created.
        setupAttrs(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        binding = JixIllustratedMessageBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.jixIllustratedMessageLogin.setOnClickListener { goToLogin() }
        binding.jixIllustratedMessageContainer.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.jixIllustratedMessageContainer.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        setupAttrs(attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        binding = JixIllustratedMessageBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.jixIllustratedMessageLogin.setOnClickListener { goToLogin() }
        binding.jixIllustratedMessageContainer.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.jixIllustratedMessageContainer.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        setupAttrs(attributeSet)
    }

    private fun setupAttrs(attributeSet: AttributeSet) {
        val a =
            context.obtainStyledAttributes(attributeSet, R.styleable.JixIllustratedMessage)
        // A missing header becomes an empty string, which setHeader treats as a request to hide
        // the header.
        val header = a.getString(R.styleable.JixIllustratedMessage_jixIllustratedMessage_header) ?: ""
        // 0 is the default for a missing resource, so 0 below means the attribute was not given.
        val image = a.getResourceId(R.styleable.JixIllustratedMessage_jixIllustratedMessage_image, 0)
        val footer = a.getResourceId(R.styleable.JixIllustratedMessage_jixIllustratedMessage_footer, 0)
        val showLoginBtn = a.getBoolean(R.styleable.JixIllustratedMessage_jixIllustratedMessage_showLoginBtn, false)
        val primaryText = a.getString(R.styleable.JixIllustratedMessage_jixIllustratedMessage_primaryButtonText)
        val secondaryText = a.getString(R.styleable.JixIllustratedMessage_jixIllustratedMessage_secondaryButtonText)

        // Button texts are applied unconditionally, so a missing attribute gives null and hides
        // that button.
        setPrimaryButtonText(primaryText)
        setSecondaryButtonText(secondaryText)

        // Sets the shown layout
        setHeader(header)
        // Footer and login visibility are applied only together with an image: without an image
        // attribute, setup is not called and those views keep their layout state. headerId is
        // passed as null so that the header set just above is not overwritten.
        if (image != 0) {
            setup(null, image, if (footer != 0) footer else null, showLoginBtn)
        }
        // A TypedArray must be recycled after reading so that the framework can reuse it.
        a.recycle()
    }

    /**
     * Runtime counterpart of the XML attributes; every argument except the flag is a resource id.
     * Header and image change only when an id is given, but a null footerId clears the footer and
     * false hides the login button, so each call resets those two parts.
     */
    fun setup(
        headerId: Int? = null,
        imageId: Int? = null,
        footerId: Int? = null,
        showLoginButton: Boolean = false
    ) {
        if (headerId != null) setHeader(resources.getString(headerId))
        if (imageId != null) binding.jixIllustratedMessageImage.setImageResource(imageId)
        if (footerId != null) {
            // getText can return styled text; toString drops the styling before the text goes
            // through JIXString.insertCompanyName.
            val footerText = JIXString.insertCompanyName(resources.getText(footerId).toString())
            setFooter(footerText)
        } else {
            setFooter("")
        }
        if (showLoginButton) {
            binding.jixIllustratedMessageLogin.visibility = View.VISIBLE
        } else {
            binding.jixIllustratedMessageLogin.visibility = View.GONE
        }
    }


    /**
     * Empty text hides the header with GONE, so it takes no space; otherwise the text goes through
     * JIXString.insertCompanyName before it is shown.
     */
    fun setHeader(header: String) {
        if (header.isEmpty()) {
            binding.jixIllustratedMessageHeaderText.visibility = View.GONE
            return
        }
        binding.jixIllustratedMessageHeaderText.visibility = View.VISIBLE
        binding.jixIllustratedMessageHeaderText.text = JIXString.insertCompanyName(header)
    }

    /**
     * Unlike setHeader, this shows the footer text as given; setup runs
     * JIXString.insertCompanyName itself before calling this.
     */
    fun setFooter(footer: String) {
        if (footer.isEmpty()) {
            binding.jixIllustratedMessageFooterText.visibility = View.GONE
            return
        }
        binding.jixIllustratedMessageFooterText.visibility = View.VISIBLE
        binding.jixIllustratedMessageFooterText.text = footer
    }

    /**
     * Null or empty text hides the primary button. The text is assigned in both cases, so a hidden
     * button also holds the null or empty value.
     */
    fun setPrimaryButtonText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.jixPrimaryButton.visibility = View.GONE
        } else {
            binding.jixPrimaryButton.visibility = View.VISIBLE
        }
        binding.jixPrimaryButton.text = text
    }

    /**
     * The Kotlin lambda is wrapped in a View.OnClickListener; passing null sets a null listener,
     * which removes any earlier one.
     */
    fun setPrimaryButtonOnClick(listener: ((View) -> Unit)?) {
        binding.jixPrimaryButton.setOnClickListener(listener?.let { OnClickListener(it) })
    }

    /**
     * When the secondary button is hidden, placeholderButton becomes INVISIBLE and keeps its space
     * in the layout. When the secondary button is shown, the placeholder is GONE, so exactly one
     * of the two fills that slot.
     */
    fun setSecondaryButtonText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.jixSecondaryButton.visibility = View.GONE
            binding.placeholderButton.visibility = View.INVISIBLE
        } else {
            binding.jixSecondaryButton.visibility = View.VISIBLE
            binding.placeholderButton.visibility = View.GONE
        }
        binding.jixSecondaryButton.text = text
    }

    fun setSecondaryButtonOnClick(listener: ((View) -> Unit)?) {
        binding.jixSecondaryButton.setOnClickListener(listener?.let { OnClickListener(it) })
    }


    fun setLoading(isLoading: Boolean) {
        binding.jixIllustratedMessageLoadingSpinner.isLoading = isLoading
    }

    /**
     * Starts AuthActivity from this view's context; every constructor binds it to the login
     * button.
     */
    private fun goToLogin() {
        val intent = Intent(context, AuthActivity::class.java)
        context.startActivity(intent)
    }
}
