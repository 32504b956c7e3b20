/*
 * Sets a background without losing the view's own spacing.
 */
package dk.obmenex.jobindex.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

fun View.setBackgroundLayoutPreserving(background: Drawable) {
    val paddingLeft = paddingLeft
    val paddingRight = paddingRight
    val paddingTop = paddingTop
    val paddingBottom = paddingBottom

    val layoutParams: ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams
    val marginLeft = layoutParams?.leftMargin ?: 0
    val marginRight = layoutParams?.rightMargin ?: 0
    val marginTop = layoutParams?.topMargin ?: 0
    val marginBottom = layoutParams?.bottomMargin ?: 0

    // A new background can replace the view's padding with the drawable's, so padding saved
    // beforehand is put back; margins are restored only when the layout params hold margins.
    setBackground(background)

    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    layoutParams?.setMargins(marginLeft, marginTop, marginRight, marginBottom)
}
