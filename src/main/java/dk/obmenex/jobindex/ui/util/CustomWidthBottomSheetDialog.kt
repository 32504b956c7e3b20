package dk.obmenex.jobindex.ui.util

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.obmenex.jobindex.helper.DisplaySizeHelper

/**
 * A bottom sheet dialog that, in the tablet layout, is as wide as the centred content column
 * ([DisplaySizeHelper.getPaddingOnTablet]) instead of the whole window.
 */
class CustomWidthBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DisplaySizeHelper.useTabletLayout()) {
            val width = DisplaySizeHelper.screenSizeInPixels(context).first -
                    2 * DisplaySizeHelper.getPaddingOnTablet(context)
            window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
