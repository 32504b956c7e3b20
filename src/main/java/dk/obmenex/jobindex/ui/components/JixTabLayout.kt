/*
 * Extends the Material tab bar so the selected tab's text is bold and, on tablet layouts, the tabs
 * are centered and each one gets an equal share of the screen width minus the tablet padding. Each
 * constructor registers a listener that makes a tab bold or plain as selection changes. Attaching
 * to a window styles the tab that is already selected, which the listener has not styled, and
 * recomputes the tab widths.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import dk.obmenex.jobindex.helper.DisplaySizeHelper

class JixTabLayout : TabLayout {
    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setup()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        setup()
    }

    private fun setup() {
        addOnTabSelectedListener(SelectedListener())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        styleTab(getTabAt(selectedTabPosition), true)
        updateTabSize()
    }


    /// Updating size of tabs manually
    private fun updateTabSize() {
        val shouldSetWidth = DisplaySizeHelper.useTabletLayout()
        // On phone layouts the tabs fill the bar and keep their default widths.
        if (!shouldSetWidth) {
            tabGravity = GRAVITY_FILL
            return
        }
        tabGravity = GRAVITY_CENTER

        // calculate the desired tab width based on given screen size
        val screenWidth = DisplaySizeHelper.screenSizeInPixels(context).first.toInt()
        val paddingOnTablet = DisplaySizeHelper.getPaddingOnTablet(context)
        // Avoids dividing by zero below when there are no tabs yet.
        if (tabCount == 0) return
        // For example, with a 1200 px screen, 100 px padding and 3 tabs, each tab is (1200 - 200)
        // / 3 = 333 px wide, and integer division drops the remainder.
        val desiredTabWidth = (screenWidth - (paddingOnTablet + paddingOnTablet)) / tabCount

        // set the width of each tab to the calculated value
        for (i in 0 until tabCount) {
            val tabAt = getTabAt(i)
            val tabView = tabAt?.view

            // The height matches the tab strip, so only the width changes.
            val layoutParams = LinearLayout.LayoutParams(
                desiredTabWidth,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            tabView?.layoutParams = layoutParams
        }
    }

    companion object {
        /// Setting bold font of given tab
        private fun styleTab(tab: Tab?, isSelected: Boolean) {
            // Only the TextView children of the tab view are restyled, so icons are left
            // untouched.
            tab?.view?.children?.forEach { child ->
                val textView = child as? TextView
                textView?.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                textView?.invalidate()
            }
        }
    }

    private class SelectedListener : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            styleTab(tab, true)
        }
        override fun onTabUnselected(tab: Tab?) {
            styleTab(tab, false)
        }
        /**
         * Reselecting a tab does not change its style.
         */
        override fun onTabReselected(tab: Tab?) {}
    }
}
