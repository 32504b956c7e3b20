/*
 * Builds a single-line EditText, a column of suggestion rows and an OK button in code. Each text
 * change queries IQuickApply.getSuggestions with the type's parameterName on an IO thread and
 * redraws the rows on the main thread. A failed lookup is logged to Sentry and replaced by an
 * empty stream, so later edits still query. send and onDismiss share the sent flag, so the target
 * fragment hears at most one outcome per dialog: the chosen text or RESULT_CANCELED.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A text field with the site's suggestions for what is typed. A tapped suggestion, or the typed
 * text on OK, goes back to the target fragment's onActivityResult as
 * QuickApplyFragment.suggestionIntent(text); closing the dialog otherwise sends RESULT_CANCELED.
 */
class SuggestionDialog : RxAppCompatDialogFragment() {

    companion object {
        const val TAG = "SuggestionDialog"
        private const val ARGS_TYPE = "suggestion_type"
        private const val ARGS_TEXT = "suggestion_text"

        fun newInstance(type: SuggestionType, text: String): SuggestionDialog =
            SuggestionDialog().apply {
                arguments = Bundle().apply {
                    // The type is stored by ordinal and read back with values()[ordinal], so it
                    // relies on the enum's declaration order.
                    putInt(ARGS_TYPE, type.ordinal)
                    putString(ARGS_TEXT, text)
                }
            }
    }

    /**
     * send sets this before dismissing, so onDismiss can tell a chosen value from a cancel.
     */
    private var sent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val type = SuggestionType.values()[args.getInt(ARGS_TYPE)]
        val padding = resources.getDimensionPixelSize(R.dimen.jixSpacing3)

        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)

        val field = EditText(requireContext())
        // A fixed id lets the EditText save and restore its own text across recreation. That is
        // why the initial text is set only when savedInstanceState is null.
        field.id = android.R.id.edit
        field.isSingleLine = true
        if (savedInstanceState == null) {
            field.setText(args.getString(ARGS_TEXT))
            field.setSelection(field.length())
            // The keyboard is requested only on the first show.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        layout.addView(field)

        // Rows are replaced as a whole on each answer. RxTextView.textChanges emits the current
        // text on subscribe, so the initial text gets suggestions without any typing.
        val suggestions = LinearLayout(requireContext())
        suggestions.orientation = LinearLayout.VERTICAL
        layout.addView(suggestions)

        val ok = Button(requireContext())
        ok.setText(android.R.string.ok)
        ok.setOnClickListener { send(field.text.toString()) }
        layout.addView(ok)

        // Each edit asks the site again; switchMap drops the answer to an older text.
        RxTextView.textChanges(field)
            .map { it.toString() }
            .switchMap { text ->
                HTTPClient.service(IQuickApply::class.java)
                    .getSuggestions(type.parameterName, text)
                    .subscribeOn(Schedulers.io())
                    .doOnError(LogErrorToSentryAction())
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ result ->
                suggestions.removeAllViews()
                // An empty result leaves the list cleared.
                result.result.forEach { suggestion ->
                    val row = inflater.inflate(R.layout.list_item_suggestion, suggestions, false) as TextView
                    row.text = suggestion.value
                    // A null value is sent as an empty string.
                    row.setOnClickListener { send(suggestion.value ?: "") }
                    suggestions.addView(row)
                }
            }, LogErrorToSentryAction())

        return layout
    }

    private fun send(text: String) {
        // This is set before onActivityResult and dismiss, so the onDismiss that dismiss triggers
        // sends no cancel.
        sent = true
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK,
            QuickApplyFragment.suggestionIntent(text))
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // isStateSaved is true when the dialog is torn down while its state is being saved.
        // Skipping then avoids reporting a cancel for a dialog that is restored afterwards.
        if (!sent && !isStateSaved) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
    }
}
