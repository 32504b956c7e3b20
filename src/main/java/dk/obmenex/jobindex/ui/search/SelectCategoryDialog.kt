/*
 * Shows a hidden dialog with an expandable category list built from the shared site state, then
 * reveals it once categories are loaded and returns the selected category ids to the parent
 * fragment's onActivityResult when OK is pressed. start fires a category request whose result
 * updates the shared site state, then shows the dialog at once without waiting for it.
 * onCreateDialog subscribes to the site state twice, and each time installs an adapter over the
 * same selectedCategories set. Only the second subscription signals categoriesLoaded, which is
 * what onStart waits for before calling show.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.Irrelevant
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IOptions
import dk.obmenex.jobindex.site.ExpandableCategoryAdapter
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry

class SelectCategoryDialog : RxAppCompatDialogFragment() {

	/**
	 * The same set instance is given to the adapters, counted in the title, written to saved state
	 * and put into the result intent.
	 */
	private var selectedCategories: HashSet<Int>? = null
	private var requestCode = 0
	/**
	 * A BehaviorSubject replays its latest signal, so the onStart subscriber still shows the
	 * dialog when loading finished before onStart ran.
	 */
	private val categoriesLoaded = BehaviorSubject.create<Any>()

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = AlertDialog.Builder(requireActivity(), R.style.JobindexDialog)

		arguments!!.let {
			requestCode = it.getInt(ARGS_REQUEST_CODE)
			// After recreation the saved set takes precedence over the one in the arguments.
			selectedCategories = if(savedInstanceState == null)
				it.getSerializable(ARGS_SUBIDS).asIntegerHashSet()
			else
				savedInstanceState.getSerializable(ARGS_SUBIDS).asIntegerHashSet()
		}
		val layoutInflater = requireActivity().layoutInflater
		val view = layoutInflater.inflate(R.layout.dialog_selectcategory, null)
		val expandableListView = view.findViewById<ExpandableListView>(R.id.categoriesview)

		// Each emission of category data rebuilds the adapter, and switchMap drops the category
		// stream of an earlier site state.
		GlobalState.getInstance().requestSiteState()
			.compose(bindUntilEvent(FragmentEvent.DESTROY))
			.switchMap {  it.observeCategoryData().compose(bindToLifecycle()) }
			.subscribe({ categories ->
				val cat_adapter = ExpandableCategoryAdapter(layoutInflater, selectedCategories, categories)
				expandableListView.setAdapter(cat_adapter)
				cat_adapter.expandSelectedGroups(expandableListView)
				val title = view.findViewById<TextView>(R.id.title)
				cat_adapter.selectionChangeObservable.subscribe { showSelectionCount(title) }
			}, LogErrorToSentryAction())

		GlobalState.getInstance().requestSiteState()
			.compose(bindUntilEvent(FragmentEvent.DESTROY))
			.subscribe({ siteState ->
				val cat_adapter = siteState!!.getExpandableCategoryAdapter(layoutInflater, selectedCategories)

				expandableListView.setAdapter(cat_adapter)
				cat_adapter.expandSelectedGroups(expandableListView)

				val title = view.findViewById<TextView>(R.id.title)
				// startWith updates the title immediately, for example to the plural text for 3
				// when three categories are preselected, before any selection change.
				cat_adapter.selectionChangeObservable.startWith(selectedCategories!!.size).subscribe { showSelectionCount(title) }
				categoriesLoaded.onNext(Irrelevant)
			}, {
				 t -> Sentry.captureException(t)
				this.dismiss()
			})

		builder.setView(view)
		builder.setPositiveButton(R.string.ok) { dialog: DialogInterface?, id: Int ->
			val intent = Intent()
			intent.putExtra(ARGS_SUBIDS, selectedCategories)
			// Result code 0 is passed whatever the selection, while the cancel button only closes
			// the dialog.
			requireParentFragment().onActivityResult(requestCode, 0, intent)
		}
		builder.setNegativeButton(R.string.cancel, null)
		return builder.create()
	}

	override fun onStart() {
		super.onStart()
		// Keep the dialog hidden until the categories have been loaded
		dialog!!.hide()
		// bindToLifecycle started in onStart ends this subscription at onStop.
		categoriesLoaded.compose(bindToLifecycle()).subscribe { dialog!!.show() }
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putSerializable(ARGS_SUBIDS, selectedCategories)
	}

	/** Shows the number of selected categories in the title, or the plain title when none is. */
	private fun showSelectionCount(title: TextView) {
		val selection = selectedCategories!!.size
		if (selection == 0) {
			title.setText(R.string.selectcategories)
		} else {
			title.text = resources.getQuantityString(R.plurals.selected_categories,
													selection, selection)
		}
	}

	/**
	 * An unchecked cast in which null stays null.
	 */
	private fun Any?.asIntegerHashSet() = this as HashSet<Int>?

	companion object {
		const val ARGS_SUBIDS = "selected_categories"
		private const val ARGS_REQUEST_CODE = "requestcode"

		@JvmStatic
		fun start(frag: Fragment, requestCode: Int, subids: HashSet<Int?>?) {

			// This request is not tied to any lifecycle; it updates the shared site state that the
			// dialog's subscriptions observe.
			HTTPClient.service(IOptions::class.java)
				.getCategories(1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ optionsResult: OptionsResult? ->
						GlobalState.getInstance().siteState.updateCategories(optionsResult!!.categories)
                                          },
                    LogErrorToSentryAction()
				)

			val dialog = SelectCategoryDialog()
			dialog.arguments = Bundle().apply {
				putSerializable(ARGS_SUBIDS, subids)
				putInt(ARGS_REQUEST_CODE, requestCode)
			}
			dialog.show(frag.childFragmentManager, null)
		}
	}
}
