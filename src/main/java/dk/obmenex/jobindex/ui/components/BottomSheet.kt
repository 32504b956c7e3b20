/*
 * Wraps a BottomSheetDialog around a layout inflated once at construction. Callers reach the
 * action views through getCustomView to attach listeners, then call show and dismiss.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.obmenex.jobindex.R

/** Bottom sheet dialog with the job agent actions of R.layout.bottom_sheet_search. */
class BottomSheet(context: Context) {
    private val dialog = BottomSheetDialog(context)
    private val customView: View = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_search, null)

    init {
        dialog.setContentView(customView)
    }

    fun getCustomView(): View = customView

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
