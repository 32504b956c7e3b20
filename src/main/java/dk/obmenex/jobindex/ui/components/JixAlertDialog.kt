/*
 * Shows a modal dialog set up through chained setters and reports the user's choice as a fragment
 * result. The setters only store values in fields. onCreateView reads them, first reloading them
 * from the saved Bundle after recreation, then hides parts with blank text and builds the optional
 * full-width buttons. Each click posts a result under resultKey, when one is set, and dismisses.
 * onDismiss then posts a dismissed result under the same key. Setters called after the view is
 * created have no effect on it.
 */
package dk.obmenex.jobindex.ui.components

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixAlertDialogBinding
import dk.obmenex.jobindex.extensions.setDialogWidth
import dk.obmenex.jobindex.ui.components.JixButton.JixButtonType
import dk.obmenex.jobindex.ui.util.JIXDrawable

class JixAlertDialog : DialogFragment() {

    // Binding to this layout:
    private var binding: JixAlertDialogBinding? = null

    // Text:
    private var title: String = ""
    private var message: String = ""
    private var primaryButton: String = ""
    private var primaryButtonType = JixButtonType.PRIMARY
    private var secondaryButton: String = ""

    // Full-width button list:
    private val verticalButtonTexts = mutableListOf<String>()

    // Fragment result key under which the pressed button is reported
    private var resultKey: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.jix_alert_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(
            JIXDrawable.getPill(resources, R.color.surfaceDefault)
        )

        // The builder values stored in onSaveInstanceState are read back after recreation.
        if (savedInstanceState != null) {
            // onSaveInstanceState writes every one of these keys, so the button type and the
            // button list can be read with !!, and a missing text falls back to empty and stays
            // hidden.
            resultKey = savedInstanceState.getString(KEY_RESULT_KEY)
            title = savedInstanceState.getString(KEY_TITLE) ?: ""
            message = savedInstanceState.getString(KEY_MESSAGE) ?: ""
            primaryButton = savedInstanceState.getString(KEY_PRIMARY_BUTTON) ?: ""
            secondaryButton = savedInstanceState.getString(KEY_SECONDARY_BUTTON) ?: ""
            primaryButtonType = JixButtonType.valueOf(savedInstanceState.getString(KEY_PRIMARY_BUTTON_TYPE)!!)
            verticalButtonTexts.addAll(savedInstanceState.getStringArrayList(KEY_FULL_WIDTH_BUTTONS)!!)
        }

        // Setup texts
        setTextHelper(binding!!.title, title)
        setTextHelper(binding!!.message, message)
        setTextHelper (binding!!.primaryButton, primaryButton)
        setTextHelper(binding!!.secondaryButton, secondaryButton)

        binding!!.primaryButton.setOnClickListener {
            // Posts RESULT_PRIMARY_BUTTON (1) under RESULT_BUNDLE_INDEX; with no resultKey the
            // click only dismisses.
            resultKey?.let { setFragmentResult(it, bundleOf(RESULT_BUNDLE_INDEX to RESULT_PRIMARY_BUTTON)) }; dismiss()
        }
        binding!!.primaryButton.setType(primaryButtonType)
        binding!!.secondaryButton.setOnClickListener {
            resultKey?.let { setFragmentResult(it, bundleOf(RESULT_BUNDLE_INDEX to RESULT_SECONDARY_BUTTON))}; dismiss()
        }

        // Full-width buttons; the last one is styled as primary
        verticalButtonTexts.forEachIndexed { i, text ->
            val isLast = (i == verticalButtonTexts.size - 1)
            // Example with three texts: indices 0 and 1 become SECONDARY with a jixSpacing3 bottom
            // margin, and index 2 becomes PRIMARY with no margin.
            val button = JixButton(requireContext())
            button.text = text
            // This runs after the addView below, because layoutParams stays null until the button
            // has a parent, and casting null here would throw.
            button.post {
                button.setType(if (isLast) JixButtonType.PRIMARY else JixButtonType.SECONDARY)
                (button.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    if (isLast) 0 else resources.getDimensionPixelSize(R.dimen.jixSpacing3)
                button.setOnClickListener {
                    // Full-width clicks report the index under RESULT_FULL_WIDTH_BUTTON_INDEX, a
                    // different key from RESULT_BUNDLE_INDEX, so a receiver tells them apart by
                    // which key is present.
                    resultKey?.let { setFragmentResult(it, bundleOf(RESULT_FULL_WIDTH_BUTTON_INDEX to i))}; dismiss()
                }
            }
            binding!!.buttonList.addView(button)
        }
        if (verticalButtonTexts.isNotEmpty()) binding!!.buttonList.visibility = View.VISIBLE

        return binding!!.root
    }

    /**
     * This runs on every dismissal, including the dismiss() after a button click, so the same key
     * also receives RESULT_DISMISSED (0).
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultKey?.let { setFragmentResult(it, bundleOf(RESULT_BUNDLE_INDEX to RESULT_DISMISSED)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogWidth()
    }

    /**
     * Every builder field is stored so onCreateView can rebuild the same dialog, and the list is
     * copied into an ArrayList for the Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_RESULT_KEY, resultKey)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_PRIMARY_BUTTON, primaryButton)
        outState.putString(KEY_SECONDARY_BUTTON, secondaryButton)
        outState.putString(KEY_PRIMARY_BUTTON_TYPE, primaryButtonType.name)
        outState.putStringArrayList(KEY_FULL_WIDTH_BUTTONS, ArrayList(verticalButtonTexts))
    }

    /**
     * Each setter returns this dialog for chaining and only records the value for onCreateView.
     */
    fun setTitle(title: String) = apply { this.title = title }
    fun setMessage(message: String) = apply { this.message = message }

    fun setResultKey(key: String) = apply {
        resultKey = key
    }
    /**
     * buttonType applies to the primary button only; the secondary button is never given a type
     * here.
     */
    fun setPrimaryButton(text: String, buttonType: JixButtonType = JixButtonType.PRIMARY) =
        apply {
            primaryButton = text
            primaryButtonType = buttonType
        }
    fun setSecondaryButton(text: String) = apply { secondaryButton = text }

    /**
     * The call order sets the button order and the index reported on click, and the last one added
     * is styled as primary.
     */
    fun addFullWidthButton(text: String) = apply { verticalButtonTexts.add(text) }

    /**
     * Null or blank text hides the view with GONE, so an unset part leaves no gap.
     */
    private fun setTextHelper(view: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    private fun setTextHelper(view: JixButton, text: String?) {
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    companion object {
        const val RESULT_BUNDLE_INDEX = "result_bundle_index"
        const val RESULT_DISMISSED = 0
        const val RESULT_PRIMARY_BUTTON = 1
        const val RESULT_SECONDARY_BUTTON = 2
        const val RESULT_FULL_WIDTH_BUTTON_INDEX = "result_full_width_button_index"

        const val TAG = "JixAlertDialog"
        private const val KEY_RESULT_KEY = "KEY_RESULT_KEY"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_PRIMARY_BUTTON = "KEY_PRIMARY_BUTTON"
        private const val KEY_SECONDARY_BUTTON = "KEY_SECONDARY_BUTTON"
        private const val KEY_PRIMARY_BUTTON_TYPE = "KEY_PRIMARY_BUTTON_TYPE"
        private const val KEY_FULL_WIDTH_BUTTONS = "KEY_FULL_WIDTH_BUTTONS"
    }
}
