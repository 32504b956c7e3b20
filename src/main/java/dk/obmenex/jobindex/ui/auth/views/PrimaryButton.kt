/*
 * Styles a button entirely in code, so layouts need no background or colour attributes. The init
 * block sets a pill drawable and tints both background and text through ColorStateLists keyed on
 * the activated and pressed states. Callers switch the look with setActivated, and pressing
 * changes the colour only while the button is activated.
 */
package dk.obmenex.jobindex.ui.auth.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import dk.obmenex.jobindex.R

/**
 * Pill-shaped call-to-action button, drawn in the CTA colour while activated and muted otherwise.
 */
class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.jix_pill)
        isAllCaps = false
        // ColorStateList takes the first row that matches, so activated+pressed must come before
        // activated alone. The empty row catches every other state; for example, pressed but not
        // activated gets surface3.
        backgroundTintList = stateColors(R.color.surfaceCTA, R.color.surfaceCTAActive, R.color.surface3)
        setTextColor(stateColors(R.color.stylesBodyNegative, R.color.stylesBodyNegative, R.color.stylesMutedText))
    }

    /** Colours for the activated, activated-and-pressed and other states. */
    private fun stateColors(activated: Int, pressed: Int, inactive: Int) = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_activated, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf()
        ),
        intArrayOf(
            ResourcesCompat.getColor(resources, pressed, null),
            ResourcesCompat.getColor(resources, activated, null),
            ResourcesCompat.getColor(resources, inactive, null)
        )
    )
}
