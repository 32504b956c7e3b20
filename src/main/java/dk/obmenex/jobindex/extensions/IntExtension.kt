package dk.obmenex.jobindex.extensions

import android.content.res.Resources

/**
 * Converts dp to pixels
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
