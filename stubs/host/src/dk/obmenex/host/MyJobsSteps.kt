/*
 * Part of the host stand-in (see Host): the few more things a user does on the saved-jobs and
 * job-agent screens — act inside one row of a list, swipe a row left, pick a date in a date
 * picker and an item of a spinner.
 */
package dk.obmenex.host

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

private fun Host.matches(view: View, target: String): Boolean {
    val id = app.resources.getIdentifier(target, "id", app.packageName)
    return (id != 0 && view.id == id) || (view is TextView && view.text.toString().trim().equals(target, true))
}

/** The row (a RecyclerView's child) that shows this text, in the top window (the dialog on top, see Host.matches). */
fun Host.row(text: String): View {
    for (view in views(roots().first())) {
        if (view !is TextView || view.text.toString().trim() != text) continue
        var row: View = view
        while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
        if (row.parent is RecyclerView) return row
    }
    throw IllegalStateException("No row shows '$text': ${texts()}")
}

/** Taps the view with this id name or text inside the row that shows rowText. */
fun Host.tapInRow(rowText: String, target: String): Host {
    val row = row(rowText)
    var view: View? = views(row).firstOrNull { matches(it, target) }
        ?: throw IllegalStateException("No '$target' in the row of '$rowText'")
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    return settle()
}

/** Drags the row that shows this text to the left across the list, as a swipe. */
fun Host.swipeLeft(rowText: String): Host {
    val row = row(rowText)
    val list = row.parent as RecyclerView
    val y = row.top + row.height / 2f
    val start = SystemClock.uptimeMillis()
    fun send(action: Int, x: Float, t: Long) {
        val event = MotionEvent.obtain(start, start + t, action, x, y, 0)
        list.dispatchTouchEvent(event)
        event.recycle()
    }
    send(MotionEvent.ACTION_DOWN, list.width * 0.9f, 0)
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, list.width * (0.9f - 0.085f * i), 10L * i)
    send(MotionEvent.ACTION_UP, list.width * 0.05f, 110)
    return settle()
}

/** Sets the date picker of the open dialog (month 1-12). */
fun Host.pickDate(year: Int, month: Int, day: Int): Host {
    roots().flatMap { views(it).toList() }.filterIsInstance<DatePicker>().first().updateDate(year, month - 1, day)
    return settle()
}

/** Chooses the item at this position of the spinner with this id name. */
fun Host.select(spinnerId: String, position: Int): Host {
    val id = app.resources.getIdentifier(spinnerId, "id", app.packageName)
    roots().flatMap { views(it).toList() }.filterIsInstance<Spinner>().first { it.id == id }.setSelection(position)
    return settle()
}
