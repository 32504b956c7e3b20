/*
 * Shows a dialog where the user picks working-hour options from a list and, when the part-time
 * option is among them, enters minimum and maximum weekly hours. The choice goes back through the
 * fragment result API under "working_hours_request_key". Chosen options live in a map seeded from
 * the constructor and toggled by the row click listeners built in populateFromWorkHours. Toggling
 * part-time reshapes the list container and shows the hour fields through setPartTimeSelected.
 * validateWorkingHours runs after every edit of either field and sets an error flag and message.
 */
package dk.obmenex.jobindex.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchValue
import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.databinding.JixInputDialogChooserItemBinding
import dk.obmenex.jobindex.databinding.WorkingHoursDialogFragmentBinding
import dk.obmenex.jobindex.extensions.setDialogWidth
import dk.obmenex.jobindex.ui.components.JixInputDialogParent
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

class WorkingHoursDialogFragment(
    var options: List<JobsearchValue>? = null,
    selectedOptions: List<JobsearchValue>? = null,
    private val workingHoursMin: Int? = null,
    private val workingHoursMax: Int? = null
) : DialogFragment() {
    /**
     * Set only in onCreateView; every other method dereferences it with !!, so none may run before
     * the view exists.
     */
    var binding: WorkingHoursDialogFragmentBinding? = null

    /**
     * Keyed by JobsearchValue.value, so each option appears at most once; if two preselected
     * entries share a value, the later one wins.
     */
    private val selectedOptionsHash = hashMapOf<Int, JobsearchValue>()

    init {
        // value!! throws if any preselected entry has a null value.
        selectedOptions?.forEach { jobsearchValue ->
            selectedOptionsHash[jobsearchValue.value!!] = jobsearchValue
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setDialogWidth()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass view is discarded; the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.working_hours_dialog_fragment, container, false
        )
        // The hours container gets a bottom-placed pill, while setPartTimeSelected gives the
        // chooser a top-placed pill whenever part-time is selected.
        binding!!.workingHoursContainer.background = JIXDrawable.getPill(
            resources,
            R.color.surfaceDefault,
            R.color.stroke,
            Placement.BOTTOM
        )

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }

        binding!!.deleteButton.setOnClickListener {
            // Deleting returns an empty selection with includeMinMax false, so both hours come
            // back as -1.
            returnResult(emptyArray(), false)
        }

        binding!!.saveButton.setOnClickListener {
            // Sends the current map values; HashMap iteration order need not match the order of
            // options.
            returnResult(selectedOptionsHash.values.toTypedArray())
        }

        binding!!.workingHoursMin.doAfterTextChanged {
            validateWorkingHours()
        }

        binding!!.workingHoursMax.doAfterTextChanged {
            validateWorkingHours()
        }

        // Rows are built before the fields are filled, and setText fires the listeners registered
        // above, so preset hours are validated at once.
        options?.let { populateFromWorkHours(it, layoutInflater) }

        // Negative values, such as the -1 used for "no hours", leave the field blank.
        if (workingHoursMin != null && workingHoursMin >= 0)
            binding!!.workingHoursMin.setText(workingHoursMin.toString())
        if (workingHoursMax != null && workingHoursMax >= 0)
            binding!!.workingHoursMax.setText(workingHoursMax.toString())

        dialog?.window?.setBackgroundDrawable(
            JIXDrawable.getPill(
                resources, R.color.backgroundBody
            )
        )
        return binding!!.root
    }

    private fun returnResult(returnOptions: Array<JobsearchValue>, includeMinMax: Boolean = true) {
        // Min/max hours only apply when the part-time option is chosen
        val hasPartTime = returnOptions.any { it.value == OptionsResult.PART_TIME_ID }
        // -1 is returned whenever hours are not included or a field does not parse as an integer.
        var minWorkingHours = -1
        var maxWorkingHours = -1
        // Example: part-time selected, min "10", max blank gives 10 and -1; without part-time,
        // typed hours are ignored and both stay -1.
        if (includeMinMax && hasPartTime) {
            val minInput =
                binding!!.workingHoursMin.text.toString().toIntOrNull()
            val maxInput =
                binding!!.workingHoursMax.text.toString().toIntOrNull()
            minWorkingHours = minInput ?: -1
            maxWorkingHours = maxInput ?: -1
        }
        setFragmentResult(
            "working_hours_request_key", bundleOf(
                SELECTION_RESULTS to returnOptions,
                MIN_HOURS_RESULT to minWorkingHours,
                MAX_HOURS_RESULT to maxWorkingHours,
            )
        )
        dismiss()
    }

    private fun validateWorkingHours() {
        // Blank or non-numeric text becomes null and counts as no value, so it passes every check.
        val min = binding!!.workingHoursMin.text.toString().toIntOrNull()
        val max = binding!!.workingHoursMax.text.toString().toIntOrNull()
        // False only when both parse and min exceeds max; it is checked last, after the range
        // checks.
        val isValid = !(min != null && max != null && min > max)
        // The flag is set first and cleared only if every check passes; each early return keeps it
        // true with the message of the first failed check, in the order negative min, negative
        // max, min over 36, max over 36, min over max. Example: min 40 and max 10 shows the
        // over-36 message for min, not the ordering message.
        binding!!.hasPartTimeError = true
        if (min != null && min < 0) {
            // The "{MinMax}" placeholder is replaced with the label of the failing field.
            binding!!.errorText.text =
                getString(R.string.workinghours_validation_error_not_negative).replace(
                    "{MinMax}",
                    getString(R.string.workinghours_min)
                )
            return
        }
        if (max != null && max < 0) {
            binding!!.errorText.text =
                getString(R.string.workinghours_validation_error_not_negative).replace(
                    "{MinMax}",
                    getString(R.string.workinghours_max)
                )
            return
        }
        if (min != null && min > 36) {
            binding!!.errorText.text =
                getString(R.string.workinghours_validation_error_max_value).replace(
                    "{MinMax}",
                    getString(R.string.workinghours_min)
                )
            return
        }
        if (max != null && max > 36) {
            binding!!.errorText.text =
                getString(R.string.workinghours_validation_error_max_value).replace(
                    "{MinMax}",
                    getString(R.string.workinghours_max)
                )
            return
        }
        if (!isValid) {
            binding!!.errorText.text =
                getString(R.string.workinghours_validation_error_min_less_max)
            return
        }
        binding!!.hasPartTimeError = false
    }

    private fun populateFromWorkHours(
        options: List<JobsearchValue>,
        layoutInflater: LayoutInflater
    ) {
        // Each row's index and options.lastIndex go to JixInputDialogParent.setSelected whenever
        // its state changes.
        for ((index, jobsearchValue) in options.withIndex()) {
            val jixInputDialogChooserItemBinding = JixInputDialogChooserItemBinding.inflate(
                layoutInflater,
                binding!!.chooserInput,
                false
            )
            jixInputDialogChooserItemBinding.text.text = jobsearchValue.text
            jixInputDialogChooserItemBinding.text.visibility = View.VISIBLE

            jixInputDialogChooserItemBinding.root.setOnClickListener {
                // remove returns the previous entry, so a non-null result means the row was
                // selected and this click deselects it; otherwise the else branch selects it.
                val removedJobsearchValue = selectedOptionsHash.remove(jobsearchValue.value!!)
                if (removedJobsearchValue != null) {
                    JixInputDialogParent.setSelected(
                        false,
                        index,
                        options.lastIndex,
                        jixInputDialogChooserItemBinding.root,
                        resources
                    )
                    if (jobsearchValue.value == OptionsResult.PART_TIME_ID) {
                        setPartTimeSelected(false)
                    }
                } else {
                    selectedOptionsHash[jobsearchValue.value!!] = jobsearchValue
                    JixInputDialogParent.setSelected(
                        true,
                        index,
                        options.lastIndex,
                        jixInputDialogChooserItemBinding.root, resources
                    )

                    if (jobsearchValue.value == OptionsResult.PART_TIME_ID)
                        setPartTimeSelected(true)
                }
            }
            // The initial state comes from the map seeded in init, so preselected rows, including
            // part-time with its hour fields, show up already selected.
            val isSelected = selectedOptionsHash.containsKey(jobsearchValue.value)
            JixInputDialogParent.setSelected(
                isSelected,
                index,
                options.lastIndex,
                jixInputDialogChooserItemBinding.root, resources
            )
            // Only the part-time option toggles the extra hour fields and the container
            // shape.
            if (jobsearchValue.value == OptionsResult.PART_TIME_ID) setPartTimeSelected(isSelected)

            binding!!.chooserInput.addView(jixInputDialogChooserItemBinding.root)
        }
    }

    private fun setPartTimeSelected(isSelected: Boolean) {
        // Padding is saved because replacing the background can apply the new drawable's padding;
        // it is restored after the swap.
        val pl: Int = binding!!.chooserInput.paddingLeft
        val pr: Int = binding!!.chooserInput.paddingRight
        val pt: Int = binding!!.chooserInput.paddingTop
        val pb: Int = binding!!.chooserInput.paddingBottom
        if (isSelected) {
            binding!!.chooserInput.background = JIXDrawable.getPill(
                resources,
                R.color.surfaceDefault,
                R.color.stroke,
                Placement.TOP
            )

            binding!!.showPartTimeExtras = isSelected
        } else {
            binding!!.chooserInput.background = JIXDrawable.getPill(
                resources,
                R.color.surfaceDefault,
                R.color.stroke,
                Placement.ONLY
            )

            binding!!.showPartTimeExtras = isSelected
        }
        binding!!.chooserInput.setPadding(pl, pt, pr, pb)
    }

    companion object {
        /**
         * Tag for showing or finding this dialog; the three result keys below are the bundle keys
         * written by returnResult.
         */
        const val TAG = "WorkingHoursDialogFragment"
        const val SELECTION_RESULTS = "WorkingHoursSelectionResult"
        const val MAX_HOURS_RESULT = "WorkingHoursMaxResult"
        const val MIN_HOURS_RESULT = "WorkingHoursMinResult"
    }
}
