package dk.obmenex.jobindex.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * SwipeRefreshLayout whose content view may hold several views: a pull only refreshes when no
 * visible view inside it can scroll further up.
 */
class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    override fun canChildScrollUp(): Boolean = (0 until childCount).any { canScrollUp(getChildAt(it)) }

    private fun canScrollUp(view: View): Boolean = view.visibility == View.VISIBLE &&
            (view.canScrollVertically(-1) ||
                    (view is ViewGroup && (0 until view.childCount).any { canScrollUp(view.getChildAt(it)) }))
}
