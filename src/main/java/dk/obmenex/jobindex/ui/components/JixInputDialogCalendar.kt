/*
 * A fragment that lets the user pick a date and posts the result through the Fragment Result API
 * under the given resultKey. onCreateView restores or seeds the pending date, shows the date
 * picker and wires change listeners that disable saving while a preexisting date is left
 * unchanged. Save returns the picker's date and delete returns null, both through returnResult,
 * which then dismisses. existingContent and newContent are written to the saved state so that a
 * recreated fragment resumes with the same values.
 */
package dk.obmenex.jobindex.ui.components

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dk.obmenex.jobindex.databinding.JixInputDialogBinding
import java.util.Calendar

/**
 * existingContent is the date the fragment opens with, or null if there is none; a null resultKey
 * means save and delete post nothing.
 */
class JixInputDialogCalendar(
    title: String? = null,
    var existingContent: Calendar? = null,
    resultKey: String? = null,
    deleteText: String? = null,
) : JixInputDialogParent(title, resultKey, deleteText) {
    var binding: JixInputDialogBinding? = null

    /**
     * The date currently pending in the picker; it is seeded from existingContent on first
     * creation and kept across recreation.
     */
    private var newContent: Calendar? = null

    companion object {
        private const val EXISTING_CONTENT_KEY = "jix_input_dialog_existing_content_key"
        private const val NEW_CONTENT_KEY = "jix_input_dialog_new_content_key"
        const val RESULT_KEY = "result_key_calendar"
    }

    /**
     * Delete posts a null Calendar under RESULT_KEY, so the receiver sees the value cleared.
     */
    override val onDelete: () -> Unit = { returnResult(null) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = init()
        this.binding = binding

        // On recreation both dates come from the saved Bundle; as? yields null when an entry is
        // missing or has another type.
        if (savedInstanceState != null) {
            existingContent = savedInstanceState.getSerializable(EXISTING_CONTENT_KEY) as? Calendar
            newContent = savedInstanceState.getSerializable(NEW_CONTENT_KEY) as? Calendar
        } else {
            newContent = existingContent
        }

        binding.dateInput.visibility = View.VISIBLE
        // The picker starts on the pending date, and the delete button appears only when there is
        // a date to delete.
        if (newContent != null) {
            binding.dateInput.updateDate(newContent!!.get(Calendar.YEAR), newContent!!.get(Calendar.MONTH), newContent!!.get(
                Calendar.DAY_OF_MONTH))
            binding.deleteButton.visibility = View.VISIBLE
        } else {
            binding.deleteButton.visibility = View.GONE
        }
        updateSaveEnabled(existingContent, newContent)
        // DatePicker.setOnDateChangedListener needs API 26; on older versions changes cannot be
        // tracked, so save is simply left enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (existingContent != null) {
                binding.dateInput.setOnDateChangedListener { _, _, _, _ ->
                    newContent = getCalendarFromInput()
                    updateSaveEnabled(existingContent, newContent)
                }
            } else {
                // With no existing date, any change shows the delete button, and save stays
                // enabled because updateSaveEnabled always enables it when existingContent is
                // null.
                binding.dateInput.setOnDateChangedListener { _, _, _, _ ->
                    binding.deleteButton.visibility = View.VISIBLE
                    updateSaveEnabled(existingContent, newContent)
                }
            }
        } else {
            binding.saveButton.isEnabled = true
        }
        binding.saveButton.setOnClickListener {
            returnResult(getCalendarFromInput())
        }

        return binding.root
    }

    /**
     * Save is disabled only when an existing date is present and the new date has the same year,
     * month and day. Existing null gives !(false && …) = true, so save is enabled; the same day on
     * both gives !(true && true) = false, so save is disabled; a different day gives enabled. Time
     * of day is never compared.
     */
    private fun updateSaveEnabled(existingContent: Calendar?, newContent: Calendar?) {
        val newContentEqualsExisting = (existingContent?.get(Calendar.YEAR) == newContent?.get(Calendar.YEAR))
                && (existingContent?.get(Calendar.MONTH) == newContent?.get(Calendar.MONTH))
                && (existingContent?.get(Calendar.DAY_OF_MONTH) == newContent?.get(Calendar.DAY_OF_MONTH))
        binding!!.saveButton.isEnabled = !(existingContent != null && newContentEqualsExisting)
    }

    private fun getCalendarFromInput(): Calendar {
        // getInstance starts at the current moment, and only year, month and day are overwritten,
        // so the time of day stays as it is now. The indexed assignment is Calendar.set(year,
        // month, day), and the picker's month is zero-based like Calendar.MONTH.
        val newCals = Calendar.getInstance()
        newCals[binding!!.dateInput.year, binding!!.dateInput.month] = binding!!.dateInput.dayOfMonth
        return newCals
    }

    /**
     * Both values are stored so that onCreateView restores them instead of resetting newContent to
     * existingContent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXISTING_CONTENT_KEY, existingContent)
        outState.putSerializable(NEW_CONTENT_KEY, newContent)
    }

    /**
     * With a null resultKey nothing is posted, but the fragment still dismisses. The bundle
     * carries the date under RESULT_KEY and extra under "jix_input_dialog_extra_key".
     */
    private fun returnResult(result: Calendar?) {
        resultKey?.let { setFragmentResult(it,
            bundleOf(RESULT_KEY to result, "jix_input_dialog_extra_key" to extra)
        ) }
        safeDismiss()
    }
}
