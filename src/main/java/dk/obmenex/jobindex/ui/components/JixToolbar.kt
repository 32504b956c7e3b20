/*
 * Moves Tab and Shift+Tab focus out of the enclosing JixAppBar, into the window's next or previous
 * focusable view, when focus is already at the toolbar's last or first focusable. dispatchKeyEvent
 * handles only the key-down of Tab; every other event, and any case where no target is found, goes
 * to the default Toolbar handling. findAncestor locates the app bar, and
 * findNextFocusOutsideAppBar picks the target from all focusables under the root view.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.appcompat.widget.Toolbar

/**
 * Custom Toolbar allowing for correct navigation
 * across views in the [JixAppBar].
 */
class JixToolbar : Toolbar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_DOWN) {
            // A null result means nothing inside this toolbar holds focus, so default handling
            // applies.
            val currentFocus = findFocus() ?: return super.dispatchKeyEvent(event)
            val direction =
                if (event.isShiftPressed) View.FOCUS_BACKWARD else View.FOCUS_FORWARD
            val focusable = arrayListOf<View>()
            this.addFocusables(focusable, direction)
            if (focusable.isEmpty()) return super.dispatchKeyEvent(event)
            // Only Shift+Tab on the first focusable or Tab on the last leaves the toolbar; other
            // positions let default handling move focus within it.
            val isAtExpectedEdge = if (direction == View.FOCUS_BACKWARD) {
                currentFocus === focusable.first()
            } else {
                currentFocus === focusable.last()
            }
            if (isAtExpectedEdge) {
                val jixAppBar =
                    findAncestor(
                        JixAppBar::class.java
                    )
                        ?: return super.dispatchKeyEvent(event)
                val nextView = findNextFocusOutsideAppBar(jixAppBar, direction)
                // With no target outside the app bar, the event is not consumed here and falls
                // through to super.
                if (nextView != null) {
                    nextView.requestFocus(direction)
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun findNextFocusOutsideAppBar(appBar: JixAppBar, direction: Int): View? {
        // Focusables are gathered from the topmost view so that views outside the app bar can be
        // found.
        val root = appBar.rootView
        if (root !is ViewGroup) return null
        val allFocusable = arrayListOf<View>()
        root.addFocusables(
            allFocusable,
            direction
        )
        if (allFocusable.isEmpty()) return null
        val appBarFocusable =
            allFocusable.filter { view: View -> isDescendantOf(view, appBar) }
        if (appBarFocusable.isEmpty()) return null
        // Forward: the view after the app bar's last focusable; backward: the view before its first.
        val appBarIndex: Int = if (direction == View.FOCUS_FORWARD) {
            // Scans from the end, and after previous() nextIndex() is that view's own index.
            // Example: five focusables with the app bar's at 1 and 2 gives 2, so the target index
            // is 3.
            val listIterator = allFocusable.listIterator(allFocusable.size)
            var appBarLastIndex = -1
            while (listIterator.hasPrevious()) {
                val view = listIterator.previous()
                if (isDescendantOf(view, appBar)) {
                    appBarLastIndex = listIterator.nextIndex()
                    break
                }
            }
            if (appBarLastIndex < 0) return null
            appBarLastIndex + 1
        } else {
            if (allFocusable.indexOfFirst { view: View ->
                    isDescendantOf(
                        view,
                        appBar
                    )
                } < 0) {
                return null
            }
            // Example: the app bar's first focusable at 1 gives 0; at 0 it gives -1, which yields
            // null below.
            allFocusable.indexOfFirst { view: View ->
                isDescendantOf(
                    view,
                    appBar
                )
            } - 1
        }
        return if (direction == View.FOCUS_FORWARD) {
            // An index past the end means the app bar holds the last focusable, so there is no
            // target.
            if (appBarIndex < allFocusable.size) allFocusable[appBarIndex] else null
        } else {
            if (appBarIndex >= 0) allFocusable[appBarIndex] else null
        }
    }

    private fun isDescendantOf(view: View, ancestor: ViewGroup): Boolean {
        // A view counts as its own descendant.
        if (view === ancestor) return true
        var parent = view.parent
        while (parent != null) {
            if (parent === ancestor) return true
            parent = parent.parent
        }
        return false
    }

    private fun <T> findAncestor(clazz: Class<T>): T? {
        var parent: ViewParent? = parent
        while (parent != null) {
            // isInstance has already checked the type, so this cast is always valid.
            if (clazz.isInstance(parent)) return parent as T?
            parent = parent.parent
        }
        return null
    }
}
