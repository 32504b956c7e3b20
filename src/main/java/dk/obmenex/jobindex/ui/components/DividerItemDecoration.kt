/*
 * Draws a divider under each child the RecyclerView currently shows, spanning the list's width
 * between its left and right padding. The drawable comes from the theme's listDivider attribute or
 * from a given resource.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration {
    /**
     * Null if the theme or resource yields no drawable; onDraw requires it to be set.
     */
    private var divider: Drawable?

    constructor(context: Context) {
        // The typed array must be recycled once the drawable has been read.
        with(context.obtainStyledAttributes(ATTRS)) {
            divider = getDrawable(0)
            recycle()
        }
    }

    constructor(context: Context, @DrawableRes resId: Int) {
        divider = ContextCompat.getDrawable(context, resId)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        repeat(parent.childCount) {
            val view = parent.getChildAt(it)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val top = view.bottom + lp.bottomMargin
            // For example, a child ending at 200 with a bottom margin of 8 and a 2 px drawable
            // gives bounds from 208 to 210.
            val bottom = top + divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }
}
