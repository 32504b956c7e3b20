/*
 * Custom app bar that inflates its toolbar layout into itself and adjusts focus for keyboard and
 * D-pad use. At construction it turns off touchscreenBlocksFocus on itself and on the inner
 * container. It then watches the toolbar for added children and reapplies focus rules each time:
 * menu items and image buttons can take focus but not in touch mode, and text views lose focus and
 * are hidden from accessibility. getToolbar and showLogo look the toolbar up in the inflated view
 * each time they run.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.google.android.material.appbar.AppBarLayout
import dk.obmenex.jobindex.R

class JixAppBar(context: Context, attributes: AttributeSet) : AppBarLayout(context, attributes) {

    /**
     * Holds what inflate returns; with this bar passed as root that is the bar itself, so lookups
     * search the whole inflated layout.
     */
    var view: View?

    init {
        view = inflate(context, R.layout.jix_appbar, this)
        touchscreenBlocksFocus = false
        view?.findViewById<AppBarLayout>(R.id.jix_appbar_container)?.touchscreenBlocksFocus = false
        
        // Setup focusability when toolbar content is available
        val toolbar = getToolbar()
        // The listener fires only when a direct child of the toolbar is added; if getToolbar
        // returns null at this point, no listener is ever set.
        toolbar?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                setupToolbarFocusability()
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    fun getToolbar(): JixToolbar? {
        return view?.findViewById(R.id.toolbar)
    }

    /**
     * Visits the toolbar's direct children and goes one level deeper only into an ActionMenuView;
     * children of any other type are left unchanged.
     */
    private fun setupToolbarFocusability() {
        val toolbar = getToolbar()
        toolbar?.let { tb ->
            // Set focusability for the toolbar's direct children
            for (i in 0 until tb.childCount) {
                val child = tb.getChildAt(i)
                when (child) {
                    is ActionMenuView -> {
                        // Explicitly set focusability for each menu item
                        for (j in 0 until child.childCount) {
                            val menuItem = child.getChildAt(j)
                            menuItem.isFocusable = true
                            menuItem.isFocusableInTouchMode = false
                        }
                    }
                    is ImageButton -> {
                        child.isFocusable = true
                        child.isFocusableInTouchMode = false
                    }
                    is TextView -> {
                        child.isFocusable = false
                        // Hide the TextView from accessibility services
                        child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    }
                }
            }
        }
    }

    fun showLogo(isVisible: Boolean) {
        if (isVisible) {
            // Both branches use !!, so a layout without R.id.toolbar makes this throw instead of
            // doing nothing.
            view?.findViewById<JixToolbar>(R.id.toolbar)!!.setLogo(R.drawable.toolbar_logo)
        } else {
            view?.findViewById<JixToolbar>(R.id.toolbar)!!.logo = null
        }
    }
}
