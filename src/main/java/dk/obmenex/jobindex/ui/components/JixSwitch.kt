/*
 * Builds a switch whose thumb and track come from app drawables, with only the track tinted from
 * two color attributes, and keeps its checked state across instance-state save and restore. The
 * init block clears the on/off text, reads the colors, installs the drawables and tint, and then
 * sizes the switch to the new track. SavedState carries the checked flag through the parcel,
 * written in onSaveInstanceState and read back in onRestoreInstanceState.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import dk.obmenex.jobindex.R

/**
 * Switch with custom thumb and track graphics, tinted by the colors given in the layout.
 */
class JixSwitch(context: Context, attributes: AttributeSet?) : SwitchCompat(context, attributes) {
    init {
        // We are using custom graphics and don't need text
        textOn = ""
        textOff = ""

        setEnforceSwitchWidth(false)

        // The given color resources are the fallbacks when the layout sets no checkedColor or
        // uncheckedColor, and the typed array is recycled once the values are read.
        context.obtainStyledAttributes(attributes, R.styleable.JixSwitch).apply {
            setDrawables(
                getResourceId(R.styleable.JixSwitch_checkedColor, R.color.actionSuccess100),
                getResourceId(R.styleable.JixSwitch_uncheckedColor, R.color.actionIndicatorIndicator)
            )
            // This must come after setDrawables, because trackDrawable is only replaced there and
            // the width would otherwise come from the default track.
            switchMinWidth = trackDrawable.intrinsicWidth
            recycle()
        }
    }

    private fun setDrawables(jobIndexGreen: Int, jobIndexDarkBlue: Int) {
        // A state list uses the first row that matches, so enabled and checked must come before
        // enabled alone; disabled switches fall through to the last two rows, so a disabled
        // checked switch gets the on color at half alpha.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val on = ResourcesCompat.getColor(resources, jobIndexGreen, null)
        val off = ResourcesCompat.getColor(resources, jobIndexDarkBlue, null)
        // 127 out of 255 gives the disabled colors about half opacity.
        val halfAlpha = 127
        val colors = intArrayOf(
            on,
            off,
            ColorUtils.setAlphaComponent(on, halfAlpha),
            ColorUtils.setAlphaComponent(off, halfAlpha)
        )
        thumbDrawable = ResourcesCompat.getDrawable(resources, R.drawable.jix_switch_handle, null)
        trackDrawable = ResourcesCompat.getDrawable(resources, R.drawable.jix_switch_track, null)
        // Only the track is tinted, so the thumb keeps the colors of its own drawable.
        setTrackTintList(ColorStateList(states, colors))
    }

    class SavedState: View.BaseSavedState, Parcelable {
        var checked: Boolean? = null

        constructor(superState: Parcelable?): super(superState)

        constructor(parcel: Parcel): super(parcel) {
            // Reads the int written by writeToParcel, where 1 means checked and any other value
            // means unchecked.
            checked = parcel.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            checked?.let { out.writeInt(if (it) 1 else 0) }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Allows for orientation changes
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            checked = isChecked
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // The checked state is set only when the restored state carries a value.
            state.checked?.let { isChecked = it }
        } else {
            // State of any other type goes to the superclass unchanged.
            super.onRestoreInstanceState(state)
        }
    }
}
