/*
 * Full-screen picker where the user types text, sees suggestions fetched from the server as they
 * type, and sends the chosen text back to the caller. Callers launch it through start, which puts
 * the result key, the suggestion type's ordinal, the current text and the title into the intent.
 * onCreate reads them back from that intent, or from the saved state after recreation. Each text
 * change cancels the pending request and starts a new one whose results replace the list. Tapping
 * a row only fills the field; only the save menu item finishes the activity and returns the field
 * text.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.MenuProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.SuggestionResult
import dk.obmenex.jobindex.databinding.JixAutoCompleteActivityBinding
import dk.obmenex.jobindex.databinding.JixBottomSheetItemBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.setActionBar
import dk.obmenex.jobindex.ui.util.setActionBarTitle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JixAutoCompleteActivity : BaseActivity() {
    private lateinit var binding : JixAutoCompleteActivityBinding
    private lateinit var resultKey : String
    private lateinit var suggestionType : SuggestionType
    /**
     * Value passed in at launch, never updated afterwards; it is shown as the selected entry and
     * left out of the suggestion rows.
     */
    private var currentText : String = ""
    private var title : String = ""
    /**
     * Request in flight; it is disposed before each new one so a slow, older search cannot
     * overwrite the rows of a newer one.
     */
    private var suggestionsDisposable : Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JixAutoCompleteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplaySizeHelper.addPaddingOnTablet(binding.textFieldHolder, this)
        DisplaySizeHelper.addPaddingOnTablet(binding.resultList, this)
        if (savedInstanceState != null) {
            resultKey = savedInstanceState.getString(RESULT_KEY)!!
            // The type is stored as an ordinal, so reordering the enum entries changes what a
            // stored 2, now EDUCATION_TITLE, means.
            suggestionType = SuggestionType.values()[savedInstanceState.getInt(SUGGESTION_TYPE)]
            currentText = savedInstanceState.getString(CURRENT_TEXT)!!
            title = savedInstanceState.getString(TITLE)!!
        } else {
            resultKey = intent.getStringExtra(RESULT_KEY)!!
            val suggestionTypeOrdinal = intent.getIntExtra(
                SUGGESTION_TYPE, -1);
            suggestionType = SuggestionType.values()[suggestionTypeOrdinal]
            currentText = intent.getStringExtra(CURRENT_TEXT)!!
            title = intent.getStringExtra(TITLE)!!
            // Runs before the TextWatcher is attached, so this setText does not start a request;
            // the initial fetch comes from the check below.
            binding.searchTextField.setText(currentText)
        }
        if (currentText.isNotBlank()) {
            updateResultList()
        }
        binding.deleteButton.setOnClickListener {
            binding.searchTextField.setText("")
        }
        binding.searchTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateResultList()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Posting waits until the field is attached, so the focus request, the cursor placement at
        // the end and the keyboard request can take effect.
        binding.searchTextField.post {
            binding.searchTextField.requestFocus()
            binding.searchTextField.setSelection(binding.searchTextField.length())
            WindowInsetsControllerCompat(
                window,
                binding.searchTextField
            ).show(WindowInsetsCompat.Type.ime())
        }
        // This check uses isNotEmpty while the fetch above uses isNotBlank, so text of only spaces
        // shows the selected row but triggers no initial fetch; tapping the row sets the text
        // again, which fires the watcher.
        if (currentText.isNotEmpty()) {
            val layoutInflater = LayoutInflater.from(this)
            val searchView =
                layoutInflater.inflateSearchView(currentText) {
                    binding.searchTextField.setText(currentText)
                }
            binding.currentSelectedContainer.addView(searchView)
            binding.currentSelectedContainer.visibility = View.VISIBLE
        }

        setActionBar(R.id.toolbar, true)
        setActionBarTitle(title)

        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.auto_complete_menu, menu);
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                if (menuItem.itemId == R.id.save_button) {
                    returnResult(binding.searchTextField.text.toString())
                    return true
                }
                return false
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(RESULT_KEY, resultKey)
        outState.putInt(SUGGESTION_TYPE, suggestionType.ordinal)
        outState.putString(CURRENT_TEXT, currentText)
        outState.putString(TITLE, title)
    }

    /**
     * Reads the live field text rather than currentText, fetches on the io scheduler and handles
     * results on the main thread. On success it clears the list and adds one row per suggestion
     * except an exact match of currentText. For example, with currentText "Nurse" and results
     * "Nurse" and "Nurse assistant", only "Nurse assistant" is added. Errors are passed to
     * LogErrorToSentryAction and the old rows stay.
     */
    private fun updateResultList() {
        val searchText = binding.searchTextField.text.toString()
        suggestionsDisposable?.dispose()
        suggestionsDisposable = HTTPClient.service(IQuickApply::class.java)
            .getSuggestions(suggestionType.parameterName, searchText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ stringResult: SuggestionResult ->
                binding.resultList.removeAllViews()
                stringResult.result.forEach {
                    if (it.value != currentText) {
                        val layoutInflater = LayoutInflater.from(this)
                        val searchView =
                            layoutInflater.inflateSearchView(it.value!!) { clickedView ->
                                binding.searchTextField.setText(clickedView.findViewById<TextView>(R.id.text).text.toString())
                            }
                        binding.resultList.addView(searchView)
                    }
                }
            }, {
                LogErrorToSentryAction().accept(it)
            })
    }

    /**
     * Always stores the text under the RESULT_KEY constant, marks the result RESULT_OK and closes
     * the activity.
     */
    private fun returnResult(result: String) {
        val queryIntent = Intent()
        queryIntent.putExtra(RESULT_KEY, result)
        setResult(RESULT_OK, queryIntent)
        finish()
    }

    /**
     * Inflates a row with no parent so the caller can add it to any container, and replaces only
     * the left padding with jixSpacing3.
     */
    private fun LayoutInflater.inflateSearchView(text: String, onClickListener: (View) -> Unit) : View {
        val binding = JixBottomSheetItemBinding.inflate(this, null, false).also { binding ->
            binding.text.text = text
            binding.root.setOnClickListener { onClickListener(it) }
            binding.text.setPadding(
                resources.getDimensionPixelSize(R.dimen.jixSpacing3),
                binding.text.paddingTop,
                binding.text.paddingRight,
                binding.text.paddingBottom
            )
        }
        return binding.root
    }

    companion object {
        const val RESULT_KEY = "jix_auto_complete_dialog_result_key"
        const val SUGGESTION_TYPE = "jix_auto_complete_dialog_suggestion_type"
        const val CURRENT_TEXT = "jix_auto_complete_dialog_current_text"
        const val TITLE = "jix_auto_complete_dialog_title"
        const val TAG = "JixAutoCompleteDialog"

        /**
         * Sends the enum as its ordinal; the launcher's callback receives the intent built by
         * returnResult.
         */
        fun start(launcher: ActivityResultLauncher<Intent>, context: Context, resultKey: String, suggestionType: SuggestionType, currentText: String, title: String) {
            val intent = Intent(context, JixAutoCompleteActivity::class.java);
            intent.putExtra(RESULT_KEY, resultKey)
            intent.putExtra(SUGGESTION_TYPE, suggestionType.ordinal)
            intent.putExtra(CURRENT_TEXT, currentText)
            intent.putExtra(TITLE, title)
            launcher.launch(intent)
        }

        /**
         * parameterName is sent as the first argument of getSuggestions and selects which kind of
         * suggestions the server returns.
         */
        enum class SuggestionType(val parameterName: String) {
            LATEST_JOB_TITLE("suggest_jobtitle"),
            LATEST_COMPANY("suggest_companies"),
            EDUCATION_TITLE("suggest_education")
        }
    }
}
