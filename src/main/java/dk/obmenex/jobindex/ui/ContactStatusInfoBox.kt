/*
 * Shows whether contact is allowed and lets the user change it in a bottom sheet. Tapping the view
 * opens a sheet with two mutually exclusive checkboxes and a save button. The choice is held in
 * unsavedState until save, which copies it into isAllowed and the binding, optionally sends it to
 * the server through saveState, and dismisses the sheet. The view must sit inside a Fragment,
 * since both showing and dismissing the sheet look it up with findFragment.
 */
package dk.obmenex.jobindex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ContactStatusInfoBoxBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixBigAssCheckbox
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.components.JixButton
import dk.obmenex.jobindex.ui.util.JIXString

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContactStatusInfoBox @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, R.style.JixToolTip) {
  private val binding = ContactStatusInfoBoxBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * The setter mirrors every assignment into the binding, so the layout follows the value.
   */
  var isAllowed: Boolean? = null
    set(value) {
      field = value
      binding.contactAllowed = value;
    }
  /**
   * When false, saving only updates this view and nothing is sent to the server.
   */
  var saveOnChange: Boolean = false

  private var unsavedState: Boolean = false

  init {
    binding.contactAllowed = isAllowed
    binding.menuIsOpen = false
    setOnClickListener {
      openSelectorMenu()
    }
  }

  private fun openSelectorMenu() {
    val itemPaddingLarge = resources.getDimensionPixelSize(R.dimen.jixSpacing4)
    val itemPaddingSmall = resources.getDimensionPixelSize(R.dimen.jixSpacing3)

    binding.menuIsOpen = true
    // isAllowed must be set before the first tap, because the !! throws on null.
    unsavedState = isAllowed!!

    val yesCheckbox = JixBigAssCheckbox(context, null).apply {
      setHeader(resources.getString(R.string.profile_contact_yes))
      setText(JIXString.insertCompanyName(resources.getString(R.string.profile_contact_yes_description)))
      setIcon(ResourcesCompat.getDrawable(resources, R.drawable.jix_show, null))
      isChecked = unsavedState
      setPadding(
        itemPaddingLarge,
        itemPaddingLarge,
        itemPaddingLarge,
        itemPaddingSmall
      )
    }

    val noCheckbox = JixBigAssCheckbox(context, null).apply {
      setHeader(resources.getString(R.string.profile_contact_no))
      setText(JIXString.insertCompanyName(resources.getString(R.string.profile_contact_no_description)))
      setIcon(ResourcesCompat.getDrawable(resources, R.drawable.jix_hide, null))
      isChecked = !unsavedState
      setPadding(
        itemPaddingLarge,
        0,
        itemPaddingLarge,
        itemPaddingLarge
      )
    }

    // Each listener acts only when the other box is checked: it swaps both boxes and records the
    // choice. Tapping the box already chosen changes nothing.
    yesCheckbox.setOnClickListener {
      if(noCheckbox.isChecked){
        yesCheckbox.isChecked = true
        noCheckbox.isChecked = false
        unsavedState = true
      }
    }
    noCheckbox.setOnClickListener {
      if(yesCheckbox.isChecked){
        yesCheckbox.isChecked = false
        noCheckbox.isChecked = true
        unsavedState = false
      }
    }

    val saveButton = JixButton(context).apply {
      text = context.getString(R.string.save)
      setOnClickListener {
        // This is the only place the draft reaches isAllowed. Closing the sheet any other way
        // discards it, and the next open starts again from isAllowed.
        isAllowed = unsavedState
        binding.contactAllowed = isAllowed

        if(saveOnChange) saveState()

        findFragment<BottomSheetDialogFragment>().dismiss()
      }

      // The margins are applied after layout, once the sheet's container has given the button its
      // layout params.
      viewTreeObserver.addOnGlobalLayoutListener {
        val lp = layoutParams as MarginLayoutParams
        lp.setMargins(itemPaddingLarge, 0, itemPaddingLarge, itemPaddingLarge)
      }
    }

    JixBottomSheet(true)
      .addView(yesCheckbox)
      .addView(noCheckbox)
      .addView(saveButton)
      .setHeader(context.getString(R.string.profile_visibility_header))
      .addOnDismissListener {
        // This runs on every dismissal, whether or not the user saved.
        binding.menuIsOpen = false
      }
      .show(findFragment<Fragment>().childFragmentManager, null)
  }

  private fun saveState() {
    val body = HashMap<String, Any>()
    // The API takes 1 or 0, and a null isAllowed is sent as 0.
    body["allow_search"] = if (isAllowed == true) 1 else 0
    // The request runs on the io scheduler and its result is observed on the main thread, so both
    // Toasts are shown from the UI thread.
    HTTPClient.service(IQuickApply::class.java)
      .updateQuickApplyProfile(body)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        Toast.makeText(context, R.string.saved, Toast.LENGTH_LONG).show()
      }, {
        LogErrorToSentryAction().accept(it)
        Toast.makeText(context, R.string.error_title, Toast.LENGTH_LONG).show()
      })
  }
}
