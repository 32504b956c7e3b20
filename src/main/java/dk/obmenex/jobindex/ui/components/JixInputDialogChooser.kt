/*
 * Shows a single-choice list inside the parent dialog, reports the tapped row's index through a
 * fragment result, and then dismisses. The rows come from exactly one of two sources: plain
 * strings shown as text, or MyJobStatus values shown as badges. onCreateView fills any unset
 * fields from the saved bundle, checks that exactly one source is set, and builds one row per
 * option, with content marking the preselected index. A tap highlights its row, blocks further
 * taps and, after a short delay, calls returnResult, which posts the index under the caller's
 * resultKey.
 */
package dk.obmenex.jobindex.ui.components

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.MyJobStatus
import dk.obmenex.jobindex.databinding.JixInputDialogBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXDrawable

class JixInputDialogChooser(
    title: String? = null,
    content: Int? = null,
    resultKey: String? = null
) : JixInputDialogParent(title, resultKey) {
    /**
     * Badge-style options. This must be null whenever stringOptions is set, because onCreateView
     * throws if both or neither are present.
     */
    var myjobsStatusOptions: ArrayList<MyJobStatus>? = null
    var stringOptions: ArrayList<String>? = null
    /**
     * Index of the row highlighted when the list is built. Null, or an index outside the list,
     * leaves every row unselected.
     */
    var content: Int? = content
    /**
     * Latches to true on the first tap so the delayed result is posted once. It is not saved in
     * the bundle, so a recreated dialog accepts taps again.
     */
    private var hasSelectedOption = false

    companion object {
        const val RESULT_KEY = "result_key_index"
        private const val STRING_OPTIONS_KEY = "jix_input_dialog_string_options_key"
        private const val STATUS_OPTIONS_KEY = "jix_input_dialog_status_options_key"
        private const val CONTENT_KEY = "jix_input_dialog_content_key"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = init()

        // Fields that already hold a value win, and the bundle only fills in those still null.
        if (savedInstanceState != null) {
            if (stringOptions == null) {
                stringOptions = savedInstanceState.getStringArrayList(STRING_OPTIONS_KEY)
            }

            if (myjobsStatusOptions == null) {
                myjobsStatusOptions =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getParcelableArrayList(
                            STATUS_OPTIONS_KEY,
                            MyJobStatus::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION") savedInstanceState.getParcelableArrayList<MyJobStatus>(
                            STATUS_OPTIONS_KEY
                        )
                    }
            }

            // -1 is the saved marker for no preselection, so content is left as it is in that
            // case. A saved 2, for example, restores content = 2.
            savedInstanceState.getInt(CONTENT_KEY, -1).let { if (it != -1) content = it }
        }

        binding.chooserInputScrollView.visibility = View.VISIBLE
        binding.chooserInputScrollView.background =
            JIXDrawable.getPill(this.resources, R.color.surfaceDefault, R.color.stroke)
        binding.saveButton.visibility = View.GONE

        // Having both sources or neither is treated as a programming error: it is logged, passed
        // to LogErrorToSentryAction and thrown, so no ambiguous or empty list is ever shown.
        if (stringOptions != null && myjobsStatusOptions != null) {
            Log.e(
                "JixInputDialog",
                "Both stringOptions and myjobsStatusOptions are set. Only one should be set."
            )
            LogErrorToSentryAction()
            throw RuntimeException()
        } else if (stringOptions == null && myjobsStatusOptions == null) {
            Log.e(
                "JixInputDialog",
                "Neither stringOptions nor myjobsStatusOptions are set. At least one must be set."
            )
            LogErrorToSentryAction()
            throw RuntimeException()
        }

        stringOptions?.let {
            populateFromStrings(it, binding, inflater)
        }

        myjobsStatusOptions?.let {
            populateFromMyJobStatus(it, binding, inflater)
        }

        return binding.root
    }

    private fun populateFromStrings(
        options: List<String>,
        binding: JixInputDialogBinding,
        inflater: LayoutInflater
    ) {
        // Clearing first keeps a repeated onCreateView from stacking duplicate rows.
        binding.chooserInput.removeAllViews()

        // Holds every row so a tap can reset all of them. By the time a click runs, the loop has
        // finished and the list is complete.
        val views = mutableListOf<View>()

        for (i in options.indices) {
            val chooserItem =
                inflater.inflate(R.layout.jix_input_dialog_chooser_item, null, false)
            chooserItem.findViewById<TextView>(R.id.text).apply {
                text = options[i]
                visibility = View.VISIBLE
            }
            chooserItem.setOnClickListener {
                if (hasSelectedOption) return@setOnClickListener
                hasSelectedOption = true

                // Every row is reset before the tapped one is highlighted, so a row preselected
                // through content does not stay highlighted next to the new choice.
                views.forEachIndexed { index, currentView ->
                    setSelected(
                        isSelected = false,
                        index = index,
                        lastIndex = options.lastIndex,
                        itemView = currentView,
                        resources = it.resources
                    )
                }

                setSelected(
                    isSelected = true,
                    index = i,
                    lastIndex = options.lastIndex,
                    itemView = chooserItem,
                    resources = it.resources
                )

                // Short delay so the selection is visible before the dialog closes
                it.postDelayed({
                    returnResult(i)
                }, 225L)
            }
            views.add(chooserItem)

            // Sets the initial highlight. With content = 1 and three options, row 1 is selected
            // and rows 0 and 2 are not.
            val isSelected = if (content != null) i == content else false
            setSelected(
                isSelected = isSelected,
                index = i,
                lastIndex = options.lastIndex,
                itemView = chooserItem,
                resources = resources
            )

            binding.chooserInput.addView(chooserItem)
        }
    }

    private fun populateFromMyJobStatus(
        allMyJobStatuses: List<MyJobStatus>,
        binding: JixInputDialogBinding,
        inflater: LayoutInflater
    ) {
        binding.chooserInput.removeAllViews()

        val views = mutableListOf<View>()

        for (i in allMyJobStatuses.indices) {
            val chooserItem =
                inflater.inflate(R.layout.jix_input_dialog_chooser_item, null, false)
            // Status rows show the badge instead of the text view, filled from the status label
            // and its badgeType.
            chooserItem.findViewById<JixBadge>(R.id.badge).apply {
                visibility = View.VISIBLE
                setBadgeText(allMyJobStatuses[i].label)
                setBadgeType(allMyJobStatuses[i].badgeType())
            }
            // Follows the same tap flow as the string rows: latch, reset all rows, highlight this
            // one, then post its index after 225 ms.
            chooserItem.setOnClickListener {
                if (hasSelectedOption) return@setOnClickListener
                hasSelectedOption = true
                views.forEachIndexed { index, currentView ->
                    setSelected(
                        isSelected = false,
                        index = index,
                        lastIndex = allMyJobStatuses.lastIndex,
                        itemView = currentView,
                        resources = it.resources
                    )
                }

                setSelected(
                    isSelected = true,
                    index = i,
                    lastIndex = allMyJobStatuses.lastIndex,
                    itemView = chooserItem,
                    resources = it.resources
                )

                it.postDelayed({
                    returnResult(i)
                }, 225L)
            }

            views.add(chooserItem)

            val isSelected = if (content != null) i == content else false
            setSelected(
                isSelected = isSelected,
                index = i,
                lastIndex = allMyJobStatuses.lastIndex,
                itemView = chooserItem,
                resources = resources
            )

            binding.chooserInput.addView(chooserItem)
        }
    }

    /**
     * The string list is written even when it is null, while the status list is written only when
     * set. A null content is stored as -1, the marker that onCreateView reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(STRING_OPTIONS_KEY, stringOptions)
        myjobsStatusOptions?.let { outState.putParcelableArrayList(STATUS_OPTIONS_KEY, it) }
        outState.putInt(CONTENT_KEY, content ?: -1)
    }

    /**
     * When resultKey is set, posts a bundle holding the index under RESULT_KEY and the parent's
     * extra under its own key. Without a key nothing is delivered, but the dialog is still
     * dismissed.
     */
    private fun returnResult(result: Int?) {
        if (result != null) {
            resultKey?.let { setFragmentResult(it, bundleOf(RESULT_KEY to result, "jix_input_dialog_extra_key" to extra)) }
        } else {
            Log.e("JixInputDialog", "Somehow JixInputDialogChooser tried to return null")
            LogErrorToSentryAction()
        }
        safeDismiss()
    }
}
