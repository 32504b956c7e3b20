package dk.obmenex.jobindex.ui.quickapply

import android.view.View

import dk.obmenex.jobindex.helper.DisplaySizeHelper

/**
 * Layout help for the quick-apply profile screens.
 */
object QuickApplyHelper {

    /**
     * Gives the view the side padding of the centred tablet column; on the phone layout it is left
     * as it is.
     */
    fun adjustPaddingOnTablet(view: View) {
        DisplaySizeHelper.addPaddingOnTablet(view, view.context)
    }
}
