/*
 * Shows a dialog where the user types an address, fetches suggestions as the text changes, and
 * sends the chosen full address to the parent fragment's onActivityResult under the request code
 * it was started with. start puts the initial address and request code into the arguments and
 * shows the dialog in the calling fragment's child fragment manager. onCreateView fills the search
 * field, onStart connects text changes to the suggestion service until onStop, and addressSelected
 * turns a row position in the adapter's completions into the result.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.AddressResult
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IAddress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.adapter.SelectAddressRecyclerViewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SelectAddressDialog : RxAppCompatDialogFragment() {

	private lateinit var binding: DialogSelectgeoareaBinding
	private var adapter: SelectAddressRecyclerViewAdapter? = null
	private var address: String? = null
	private var requestCode = 0
	private var selectedCompanies: ArrayList<CompanySuggestions.Company>? = null

	/**
	 * On first creation the text comes from the arguments and the soft keyboard is asked to open;
	 * after recreation the value stored by onSaveInstanceState is used and the input mode is left
	 * unchanged.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		arguments!!.let {
			requestCode = it.getInt(ARGS_REQUEST_CODE)
			if (savedInstanceState == null) {
				address = it.getString(ARGS_ADDRESS)
				dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
			} else {
				address = savedInstanceState.getString(ARGS_ADDRESS)
			}
		}
		binding = DataBindingUtil.inflate<DialogSelectgeoareaBinding>(
			inflater,
			R.layout.dialog_selectgeoarea,
			container,
			false
		).apply {
			showBottomButtons = false
			// The progress view stays invisible until the first non-empty query starts it
			// animating.
			progress.alpha = 0f
			searchText.requestFocus()
			searchText.hint = ""
			searchText.setText(address)
		}

		val context = requireContext()
		adapter = SelectAddressRecyclerViewAdapter(context, this)
		with(binding) {
			recyclerView.setHasFixedSize(true)
			recyclerView.layoutManager = LinearLayoutManager(context)
			// Places the cursor after any prefilled text so typing continues at the end.
			searchText.setSelection(searchText.length())
		}

		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// The adapter is attached here and detached in onStop, matching the text subscription,
		// which is bound to end at STOP.
		binding.recyclerView.adapter = adapter

		val textEvents: Observable<CharSequence> = RxTextView.textChanges(binding.searchText)
		textEvents
			.map { it.toString() }
			.doOnNext {
				if (it.isNotEmpty())
					binding.progress.startAnimating()
			}
			// Empty queries pass straight through; single characters wait more than longer queries
			.debounce {
				when {
					it.isEmpty() -> Observable.empty()
					// A new character inside the wait restarts it, so "a" waits 1000 ms before any
					// request, while "ab" waits only 250 ms.
					it.length < 2 -> Observable.timer(1000, TimeUnit.MILLISECONDS)
					else -> Observable.timer(250, TimeUnit.MILLISECONDS)
				}
			}
			.switchMap {
				if (it.isEmpty()) Observable.just(AddressResult()) else
					HTTPClient.service(IAddress::class.java).fetchAddressSuggestion(it)
						.doOnError(LogErrorToSentryAction())
						.onErrorReturnItem(AddressResult())
			}
			.observeOn(AndroidSchedulers.mainThread())
			.compose(bindUntilEvent(FragmentEvent.STOP))
			.subscribe({
				// A result without suggestions leaves the list unchanged but still stops the
				// progress animation; the adapter's searchQuery is read from the current field
				// text, not from the query that produced this result.
				it.suggestions?.let { companies ->
					adapter!!.searchQuery = binding.searchText.text.toString()
					adapter!!.updateCompletions(companies)
				}
				binding.progress.endAnimating()
			},LogErrorToSentryAction())
	}

	override fun onStop() {
		super.onStop()
		binding.recyclerView.adapter = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(ARGS_ADDRESS, address)
	}

	fun addressSelected(pos: Int) {
		// A position outside the current completions does nothing and leaves the dialog open.
		if (adapter?.completions != null && adapter!!.completions!!.size > pos) {
			val address = adapter!!.completions!![pos]
			val intent = Intent()
			intent.putExtra(ARGS_ADDRESS, address.full_address)
			// Requires the dialog to sit inside a parent fragment, as start arranges, or
			// requireParentFragment throws.
			requireParentFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent)
			dismiss()
		}
	}

	companion object {
		const val ARGS_ADDRESS: String = "address"
		private const val ARGS_REQUEST_CODE = "requestcode"

		@JvmStatic
		fun start(frag: Fragment, requestCode: Int, address: String?): SelectAddressDialog {
			val dialog = SelectAddressDialog()
			dialog.arguments = Bundle().apply {
				putString(ARGS_ADDRESS, address)
				putInt(ARGS_REQUEST_CODE, requestCode)
			}
			dialog.setStyle(STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
			dialog.show(frag.childFragmentManager, null)
			return dialog
		}
	}
}
