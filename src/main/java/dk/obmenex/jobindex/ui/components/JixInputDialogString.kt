/*
 * A dialog for editing a single string, built on the shared input shell. The starting content
 * fills the input, and save is enabled only while the trimmed input differs from it. Save returns
 * the input text, and delete returns an empty string. The result goes out through
 * setFragmentResult under resultKey, with the text under RESULT_KEY and the extra bundle under
 * EXTRA_KEY, and then the dialog is dismissed. content is kept across recreation under
 * CONTENT_KEY.
 */
package dk.obmenex.jobindex.ui.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dk.obmenex.jobindex.databinding.JixInputDialogBinding

class JixInputDialogString(
    title: String? = null,
    var content: String? = null,
    resultKey: String? = null,
    deleteText: String? = null,
    val placeholder: String? = null
) : JixInputDialogParent(title, resultKey, deleteText) {

    var binding: JixInputDialogBinding? = null
    /**
     * Non-null, so the parent always wires the delete button. A deletion reaches the caller as an
     * empty-string result.
     */
    override val onDelete: (() -> Unit) = { returnResult("") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /* Just to be sure we call super first, even if not necessary. */
        super.onCreateView(inflater, container, savedInstanceState)

        // Runs after the parent has restored its own fields, so init() below sees the restored
        // title and delete text.
        savedInstanceState?.let {
            content = it.getString(CONTENT_KEY)
        }

        binding = init()
        binding?.let {
            // Setup the input ui.
            content?.let { text -> it.textInput.setText(text) }
            it.textInput.visibility = View.VISIBLE

            // When there is no original content there is nothing to delete, so the button starts
            // hidden.
            if (content.isNullOrEmpty()) it.deleteButton.visibility = View.GONE

            // For example, with content "abc", typing "abc " trims to "abc", so save stays
            // disabled and delete stays hidden. Typing "abd" enables save and shows delete.
            it.textInput.doAfterTextChanged { input ->
                // Only make save clickable when input has changed from original content.
                it.saveButton.isEnabled = input?.trim().toString() != content

                // Only show delete when input has changed from original content.
                if (!content.isNullOrEmpty() && input?.trim().toString() != content) it.deleteButton.visibility = View.VISIBLE
                else it.deleteButton.visibility = View.GONE
            }

            // Returns the raw input text, not the trimmed value used for the comparison above.
            it.saveButton.setOnClickListener { _ ->
                returnResult(it.textInput.text)
            }
            // Save starts disabled, and the text listener enables it on the first real change.
            it.saveButton.isEnabled = false
            if (placeholder != null) it.textInput.setPlaceholder(placeholder)
            it.textInput.enableVerticalScrollBar()
        }

        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(CONTENT_KEY, content)
    }

    /**
     * With a null resultKey no result is sent, but the dialog is still dismissed.
     */
    private fun returnResult(result: String) {
        resultKey?.let {
            val res = bundleOf(
                RESULT_KEY to result,
                EXTRA_KEY to extra)
            setFragmentResult(it, res)
        }

        safeDismiss()
    }

    companion object {
        private const val CONTENT_KEY = "jix_input_dialog_content_key"
        /**
         * Callers read the edited string from the result bundle with this key.
         */
        const val RESULT_KEY = "result_key_string"
    }
}
