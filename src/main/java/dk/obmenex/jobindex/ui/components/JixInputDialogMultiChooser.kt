/*
 * Shows a list of string options whose rows toggle on tap, and returns the indices of the checked
 * rows when the save button is pressed. A BooleanArray kept in the same order as the options holds
 * the checked state. It starts from the preselected indices and is restored from the bundle after
 * recreation. The delete button returns an empty selection instead. Both buttons go through
 * returnSelected, which turns the flags into indices, posts them under the caller's resultKey and
 * dismisses.
 */
package dk.obmenex.jobindex.ui.components

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixInputDialogBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXDrawable

class JixInputDialogMultiChooser(
    title: String? = null,
    stringOptions: ArrayList<String>? = null,
    preSelected: List<Int>? = null,
    resultKey: String? = null
) : JixInputDialogParent(title, resultKey) {
    private var stringOptions: ArrayList<String>? = stringOptions
    /**
     * One flag per option, in the same order as stringOptions. It stays null until onCreateView
     * builds or restores it.
     */
    private var selected: BooleanArray? = null
    /**
     * Indices to check at the start. They are used only when no saved flags exist, and indices
     * outside the option range have no effect.
     */
    private val preSelected = preSelected

    companion object {
        const val RESULT_KEY = "result_key_indices"
        private const val OPTIONS_KEY = "jix_input_dialog_options_key"
        private const val SELECTED_KEY = "jix_input_dialog_selected_key"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = init()

        // Saved values replace the fields outright here, so the user's toggles survive recreation.
        if (savedInstanceState != null) {
            stringOptions = savedInstanceState.getStringArrayList(OPTIONS_KEY)
            selected = savedInstanceState.getBooleanArray(SELECTED_KEY)
        }

        // Built from preSelected. With four options and preSelected [0, 2], the flags become true,
        // false, true, false.
        if (selected == null) {
            selected = BooleanArray(stringOptions!!.size)
            for (i in selected!!.indices) {
                selected!![i] = preSelected?.contains(i) ?: false
            }
        }

        binding.chooserInputScrollView.visibility = View.VISIBLE
        binding.chooserInputScrollView.background =
            JIXDrawable.getPill(this.resources, R.color.surfaceDefault, R.color.stroke)

        binding.chooserInput.visibility = View.VISIBLE
        binding.chooserInput.background =
            JIXDrawable.getPill(this.resources, R.color.surfaceDefault, R.color.stroke)

        binding.deleteButton.visibility = View.VISIBLE
        // Clearing passes an empty array, which returnSelected turns into an empty index list.
        binding.deleteButton.setOnClickListener {
            returnSelected(booleanArrayOf())
        }

        binding.saveButton.visibility = View.VISIBLE
        binding.saveButton.setOnClickListener {
            returnSelected(selected)
        }

        stringOptions?.let {
            populateFromStrings(it, binding, inflater)
        } ?: run {
            Log.e("JixInputDialog", "strOptions not set")
            LogErrorToSentryAction()
            throw RuntimeException()
        }

        return binding.root
    }

    private fun populateFromStrings(options: List<String>, binding: JixInputDialogBinding, inflater: LayoutInflater) {
        binding.chooserInput.removeAllViews()

        val views = Array<View?>(options.size) { null }

        for (i in options.indices) {
            val chooserItem = inflater.inflate(R.layout.jix_input_dialog_chooser_item, null, false)
            chooserItem.findViewById<TextView>(R.id.text).apply {
                text = options[i]
                visibility = View.VISIBLE
            }
            chooserItem.setOnClickListener {
                // Toggles only this row's flag and restyles that row, while the other rows keep
                // their state.
                selected!![i] = !selected!![i]
                setSelected(
                    isSelected = selected!![i],
                    index = i,
                    lastIndex = options.lastIndex,
                    itemView = chooserItem,
                    resources = it.resources
                )
            }
            binding.chooserInput.addView(chooserItem)

            setSelected(
                isSelected = selected!![i],
                index = i,
                lastIndex = options.lastIndex,
                itemView = chooserItem,
                resources = resources
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(OPTIONS_KEY, stringOptions)
        outState.putBooleanArray(SELECTED_KEY, selected)
    }

    /**
     * Keeps the indices whose flag is true: the flags true, false, true give the IntArray [0, 2].
     * That array is posted under RESULT_KEY, together with the parent's extra, when resultKey is
     * set.
     */
    private fun returnSelected(selected: BooleanArray?) {
        if (selected != null) {
            val result = selected
                .mapIndexed { i, isSelected -> i to isSelected }
                .filter { it.second }
                .map { it.first }
            resultKey?.let { setFragmentResult(it, bundleOf(RESULT_KEY to result.toIntArray(), "jix_input_dialog_extra_key" to extra)) }
        } else {
            Log.e("JixInputDialog", "Somehow JixInputDialogMultiChooser tried to return null")
            LogErrorToSentryAction()
        }
        safeDismiss()
    }
}
