/*
 * Part of the host stand-in (see Host): the gestures the search screens need beyond a tap. A tap on
 * a row of a list view (an item click, which also opens a group of an expandable list), a long
 * press, scrolling a list to its end, and the pull-down that refreshes a list.
 */
package dk.obmenex.host

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Presses and holds the view with this text (or its nearest long-clickable parent). */
fun Host.longPress(target: String): Host {
    var view: View? = view(target)
    while (view != null && !view.isLongClickable) view = view.parent as? View
    view!!.performLongClick()
    return settle()
}

/** Scrolls the list with this id name to its last row, again while more rows load (paging). */
fun Host.scrollToEnd(target: String): Host {
    var count = -1
    while (true) {
        val now = (view(target) as RecyclerView).adapter?.itemCount ?: 0
        if (now == count) return this
        count = now
        scrollToRow(target, now - 1)
    }
}

/** Scrolls the list with this id name until the row at this position shows. */
fun Host.scrollToRow(target: String, position: Int): Host {
    val list = view(target) as RecyclerView
    list.scrollToPosition(position)
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    return settle()
}

/** Pulls the refresh layout with this id name down, as a user refreshing the list does. */
fun Host.pullToRefresh(target: String): Host {
    val layout = view(target) as SwipeRefreshLayout
    layout.isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    return settle()
}

/** Taps the remove icon of the chip with this text (a Chip: its label, then the icon). */
fun Host.removeChip(text: String): Host {
    val chip = view(text).parent as ViewGroup
    chip.getChildAt(chip.childCount - 1).performClick()
    return settle()
}
