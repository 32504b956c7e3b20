/*
 * Gives text-input dialog fragments a shared shell and helpers. A subclass calls init() from its
 * own onCreateView to inflate the common layout, which sets up the title, cancel, an optional
 * delete button and a bottom margin that follows the keyboard. title, resultKey, deleteText and
 * extra are written in onSaveInstanceState and read back in onCreateView, so they survive when the
 * fragment is recreated. Delete runs through dispatchDelete, which calls onDelete either at once
 * or after a confirmation alert. safeDismiss stops a second dismiss, and the companion setSelected
 * styles list rows for a selected or unselected state.
 */
package dk.obmenex.jobindex.ui.components

import android.app.AlertDialog
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixInputDialogBinding
import dk.obmenex.jobindex.extensions.setDialogWidth
import dk.obmenex.jobindex.ui.util.JIXDrawable

/**
 * Abstract parent fragment for text-inputting dialog fragments. Defines the ui-shell and some helper functions.
 */
abstract class JixInputDialogParent(
    var title: String? = null,
    var resultKey: String?,
    var deleteText: String? = null,
) : DialogFragment() {
    /**
     * Set by safeDismiss and never reset, so once a dismiss starts, later calls do nothing.
     */
    private var isDismissing = false

    // Subclasses override this to enable the delete button.
    open val onDelete: (() -> Unit)? = null

    // Extra data returned alongside the result.
    var extra = Bundle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        /* Just to be sure we call super first, even if not necessary. */
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Runs only when the fragment is recreated. It replaces the constructor values with the
        // saved ones, and a missing extra bundle becomes an empty one.
        savedInstanceState?.let {
            title = it.getString(TITLE_KEY)
            deleteText = it.getString(DELETE_TEXT_KEY)
            resultKey = it.getString(RESULT_KEY)
            extra = it.getBundle(EXTRA_KEY) ?: Bundle()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setDialogWidth()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // These keys must match the ones read in onCreateView, or restored dialogs lose their
        // title, delete prompt, result key or extra data.
        outState.putString(TITLE_KEY, title)
        outState.putString(DELETE_TEXT_KEY, deleteText)
        outState.putString(RESULT_KEY, resultKey)
        outState.putBundle(EXTRA_KEY, extra)
    }

    /**
     * Meant to be called from a subclass's onCreateView, which returns the binding's root. Window
     * styling goes through dialog?.window, so it is skipped when no dialog exists.
     */
    fun init(): JixInputDialogBinding {
        // Adjust the shell ui.
        val binding = DataBindingUtil.inflate<JixInputDialogBinding>(
            LayoutInflater.from(context),
            R.layout.jix_input_dialog, null, false
        )
        binding.title.text = title
        binding.cancelButton.setOnClickListener { safeDismiss() }
        // Set if-there-is-special-handling-of-delete.
        if (onDelete != null) binding.deleteButton.setOnClickListener { dispatchDelete() }
        else {
            // Hide if it is not taken care of.
            binding.deleteButton.visibility = View.GONE
        }

        // Setup handling of keyboard raising.
        binding.container.setOnApplyWindowInsetsListener { view, insets ->
            val params = binding.container.layoutParams as FrameLayout.LayoutParams
            // Sets the container's bottom margin to the keyboard's height. A 700 px keyboard gives
            // a 700 px margin, and a hidden keyboard gives 0. If the root insets are unavailable,
            // the margin stays as it was.
            params.bottomMargin =
                ViewCompat.getRootWindowInsets(view)
                    ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom
                    ?: params.bottomMargin
            binding.container.layoutParams = params
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }

        // Set window style.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        // Gives the dialog window a pill-shaped background in the body colour.
        dialog?.window?.setBackgroundDrawable(
            JIXDrawable.getPill(resources, R.color.backgroundBody)
        )

        return binding
    }


    /**
     * Without deleteText the handler runs at once. Otherwise a platform AlertDialog titled with
     * deleteText asks first, and only its positive button runs onDelete.
     */
    private fun dispatchDelete() {
        // Returns early when the subclass gives no delete handler.
        onDelete ?: return

        if (deleteText == null) {
            onDelete!!.invoke()
        } else {
            // The buttons are styled after show(), because AlertDialog.getButton returns the
            // buttons only once the dialog is shown.
            val c = AlertDialog.Builder(context)
                .setTitle(deleteText)
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.button_delete)) { dialog, _ ->
                    dialog.dismiss()
                    onDelete!!.invoke()
                }
                .show()
            c.window?.setBackgroundDrawable(JIXDrawable.getPill(
                resources, R.color.surfaceDefault
            ))
            c.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.primaryColor)
            )
            // The confirming delete button uses the danger colour, and cancel uses the primary
            // colour.
            c.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.actionDanger100)
            )
        }
    }

    /**
     * Subclasses should dismiss through this method, so that a save and a delete in quick
     * succession close the dialog only once.
     */
    protected fun safeDismiss() {
        if (isDismissing) return
        isDismissing = true
        dismiss()
    }

    companion object {
        const val TAG = "JixInputDialog"

        private const val TITLE_KEY = "jix_input_dialog_title_key"
        private const val DELETE_TEXT_KEY = "jix_input_dialog_delete_text_key"
        private const val RESULT_KEY = "jix_input_dialog_result_key"
        /**
         * Public so that subclasses can put extra into their result bundle under this key.
         */
        const val EXTRA_KEY = "jix_input_dialog_extra_key"

        /**
         * Helper for item selection indication.
         */
        fun setSelected(isSelected: Boolean, index: Int, lastIndex: Int, itemView: View, resources: Resources) {
            // Each lookup is nullable, so a row layout that lacks any of these views is still
            // styled without crashing.
            val icon = itemView.findViewById<View>(R.id.selected_icon)
            val text = itemView.findViewById<TextView>(R.id.text)
            val container = itemView.findViewById<View>(R.id.item_container)
            val separator = itemView.findViewById<View>(R.id.separator)
            val badge = itemView.findViewById<JixBadge>(R.id.badge)

            if (isSelected) {
                icon?.visibility = View.VISIBLE
                text?.setTypeface(null, Typeface.BOLD)
                // The background shape comes from the row's position, through
                // indexToPlacement(index, lastIndex).
                container?.background = JIXDrawable.getPill(
                    resources,
                    R.color.surface3,
                    null,
                    JIXDrawable.indexToPlacement(index, lastIndex)
                )
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift
                // when the selection changes.
                icon?.visibility = View.INVISIBLE
                text?.setTypeface(null, Typeface.NORMAL)
                container?.background = JIXDrawable.getPill(
                    resources,
                    R.color.surfaceDefault,
                    null,
                    JIXDrawable.indexToPlacement(index, lastIndex)
                )
            }

            // The last row, where index equals lastIndex, has no separator below it.
            separator?.visibility = if (index == lastIndex) View.GONE else View.VISIBLE
        }
    }
}
