/*
 * Builds the dialog view in code: a title and a RadioGroup with one RadioButton per
 * RadioButtonData entry, and the entry whose id equals the selected id is checked. newInstance
 * packs the list, the selected id and the title into arguments so they survive recreation. Results
 * reach only a target fragment set on the dialog. Without one, a tap just closes it.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.RadioButtonData

/**
 * A titled single-choice list. The chosen entry goes back to the target fragment's
 * onActivityResult as QuickApplyFragment.radioButtonIntent(id, text), and the dialog closes.
 */
class RadioButtonDialog : DialogFragment() {

    companion object {
        private const val ARGS_DATA = "radio_button_data"
        private const val ARGS_SELECTED_ID = "radio_button_selected_id"
        private const val ARGS_TITLE = "radio_button_title"

        fun newInstance(data: ArrayList<RadioButtonData>, selectedId: Int, title: String): RadioButtonDialog =
            RadioButtonDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_DATA, data)
                    putInt(ARGS_SELECTED_ID, selectedId)
                    putString(ARGS_TITLE, title)
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // newInstance stores an ArrayList with putSerializable, so this cast holds for dialogs
        // created through it.
        val data = args.getSerializable(ARGS_DATA) as ArrayList<RadioButtonData>
        val selectedId = args.getInt(ARGS_SELECTED_ID)
        val padding = resources.getDimensionPixelSize(R.dimen.jixSpacing3)

        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)

        val title = TextView(requireContext())
        title.setTextAppearance(R.style.jixH3)
        title.text = args.getString(ARGS_TITLE)
        layout.addView(title)

        val group = RadioGroup(requireContext())
        // If selectedId matches no entry, every button starts unchecked.
        for (item in data) {
            val button = RadioButton(requireContext())
            button.text = item.text
            group.addView(button)
            // Checked before the click listener exists, so the preselection sends no result.
            button.isChecked = item.id == selectedId
            button.setOnClickListener {
                // Calls the target's onActivityResult directly with targetRequestCode. Tapping the
                // entry that is already selected is still reported. Cancelling the dialog sends
                // nothing.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK,
                    QuickApplyFragment.radioButtonIntent(item.id, item.text))
                dismiss()
            }
        }
        layout.addView(group)
        return layout
    }
}
