/*
 * Sizes a dialog's window. Widths are set as a percentage of the full display; setDialogWidth
 * turns a density-based width and the side margins into that percentage.
 */
package dk.obmenex.jobindex.extensions

import android.content.res.Resources
import android.graphics.Rect
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.window.layout.WindowMetricsCalculator

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R

import kotlin.math.min

/**
 * 80 on a 1080 px display gives 864 px, with height wrapping the content; nothing happens if there
 * is no dialog or window.
 */
fun DialogFragment.setWidthPercent(percentage: Int) {
    val percent = percentage.toFloat() / 100
    val dm = Resources.getSystem().displayMetrics
    val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
    val percentWidth = rect.width() * percent
    dialog?.window?.setLayout(percentWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
}

fun DialogFragment.setDialogWidth() {
    //Horizontal margins as a percentage of the screen width
    val metrics = requireContext().resources.displayMetrics
    val deviceDpWidth = metrics.widthPixels
    val margin = resources.getDimensionPixelSize(R.dimen.jixSpacing4)
    // Share of the width taken by both margins, rounded down: 32 px margins on 1080 px gives 6400
    // / 1080 = 5.
    val width = 100 * 2 * margin / deviceDpWidth

    //Get current screen size, so we have an upper limit to the dialog width
    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
    val currentBounds = windowMetrics.bounds
    val app = JobindexApplication.application
    val currentDensity = app.resources.configuration.densityDpi

    // 2.5 × density dpi in pixels as a percent of the window, capped at 100 minus margins, then
    // rescaled because setWidthPercent measures the display; 420 dpi on 1080 px gives min(97, 95)
    // = 95.
    val realPercent = min((100 * (currentDensity * 2.5 / currentBounds.width())).toInt(), 100 - width)
    setWidthPercent(realPercent * currentBounds.width() / Resources.getSystem().displayMetrics.widthPixels)
}

fun DialogFragment.setFullScreen() {
    dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
    )
}
