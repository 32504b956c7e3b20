/*
 * Measures the current Activity window to derive a screen diagonal, pixel sizes, tablet padding
 * and a popup width. The tablet choice is read from a saved "layout" preference rather than
 * measured. Every method that takes a Context unwraps it to its Activity, so the Context must be
 * an Activity or wrap one, or the cast fails.
 */
package dk.obmenex.jobindex.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.window.layout.WindowMetricsCalculator
import dk.obmenex.jobindex.JobindexApplication
import kotlin.math.min
import kotlin.math.sqrt

/** androidx.window 1.0 measures an Activity's window: the Activity behind a wrapped context. */
private tailrec fun Context.activity(): Activity = this as? Activity ?: (this as ContextWrapper).baseContext.activity()

class DisplaySizeHelper {

    companion object {

        const val LAYOUT_PHONE = "Phone"
        const val LAYOUT_TABLET = "Tablet"

        /**
         * Pixels divided by dpi give inches. Example: 1080×1920 at 480 dpi is 2.25×4.0, so the
         * diagonal is about 4.59 inches.
         */
        fun estimatedScreenSize(context: Context): Double {
            val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context.activity()).bounds
            // Density comes from the application configuration, not from the passed context.
            val metrics = JobindexApplication.application.resources.configuration
            val widthDpi = bounds.width() / metrics.densityDpi.toDouble()
            val heightDpi = bounds.height() / metrics.densityDpi.toDouble()
            return sqrt(widthDpi * widthDpi + heightDpi * heightDpi)
        }

        /**
         * Any stored value other than "Phone" counts as tablet. A missing value counts as phone.
         */
        fun useTabletLayout(): Boolean {
            val prefs = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
            val layout = prefs.getString("layout", "Phone")
            return layout != LAYOUT_PHONE
        }

        fun screenSizeInPixels(context: Context): Pair<Int, Int> {
            val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context.activity()).bounds
            val width = bounds.width()
            val height = bounds.height()
            return Pair(width, height)
        }

        fun addPaddingOnTablet(view: View, context: Context) {
            if (useTabletLayout()) {
                getPaddingOnTablet(context).let {
                    // Only the sides change. Top and bottom keep their current padding.
                    view.setPadding(it, view.paddingTop, it, view.paddingBottom)
                }
            }
        }

        fun popupDialogWidthPercent(context: Context): Int {
            val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context.activity()).bounds
            // Gives 2.5 inches of pixels as a percentage of the window width, capped at 100.
            // Example: 320 dpi on a 1600 px window is 800/1600, so 50. On a 600 px window it would
            // be 133, capped to 100.
            var width = (100 * (JobindexApplication.application.resources.configuration.densityDpi * 2.5 / bounds.width())).toInt()
            return min(width, 100)
        }

        fun getPaddingOnTablet(context: Context): Int {
            // Centres a 1000 px column. Example: 2000 px gives 500 per side, and integer division
            // floors odd remainders. Widths under 1000 give a negative value.
            return (screenSizeInPixels(context).first - 1000) / 2
        }
    }
}
