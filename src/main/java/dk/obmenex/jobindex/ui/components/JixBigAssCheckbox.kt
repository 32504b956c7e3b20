/*
 * Shows a large card-style checkbox with an optional icon, header and text, and implements
 * Checkable. The constructor inflates the data-bound layout, gives the container a state-list pill
 * background, and then applies the XML attributes through the same setters that callers use. The
 * checked flag lives in a private field that is copied into the binding and the container's
 * drawable state. Every touch is intercepted by this view, so the whole card acts as one tap
 * target. The checked flag is written to SavedState and restored from it.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Checkable
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixBigAssCheckboxBinding
import dk.obmenex.jobindex.ui.util.JIXDrawable

class JixBigAssCheckbox : ConstraintLayout, Checkable {
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.jix_big_ass_checkbox, this, true
        )
        // This must be set before setChecked runs, so that the checked pill can be picked once the
        // drawable state refreshes.
        binding.jixBigAssCheckboxContainer.background = stateListDrawable
        val attrs =
            context.obtainStyledAttributes(attributes, R.styleable.JixBigAssCheckbox)

        // Absent resource attributes read as -1 and are skipped.
        setChecked(attrs.getBoolean(R.styleable.JixBigAssCheckbox_checked, false))
        // The view starts enabled, so a true value returns early in setEnabled and only false
        // changes the alpha.
        setEnabled(attrs.getBoolean(R.styleable.JixBigAssCheckbox_enabled, true))

        attrs.getResourceId(R.styleable.JixBigAssCheckbox_icon, -1)
            .takeIf { it >= 0 }
            ?.also { setIcon(AppCompatResources.getDrawable(context, it)) }

        attrs.getResourceId(R.styleable.JixBigAssCheckbox_header, -1)
            .takeIf { it >= 0 }
            ?.also { setHeader(context.getString(it)) }

        attrs.getResourceId(R.styleable.JixBigAssCheckbox_text, -1)
            .takeIf { it >= 0 }
            ?.also { setText(context.getString(it)) }

        attrs.recycle()
    }

    fun setHeader(header: String) {
        binding.jixBigAssCheckboxHeader.text = header
        updateAccessibilityDescription()
    }

    fun setText(text: String) {
        binding.jixBigAssCheckboxText.text = text
        updateAccessibilityDescription()
    }
    
    /**
     * For example, header "Email" with empty text gives "Email", and header "Email" with text
     * "Weekly" gives "Email. Weekly".
     */
    private fun updateAccessibilityDescription() {
        // Combine checkbox header and text into a single content description
        val header = binding.jixBigAssCheckboxHeader.text?.toString() ?: ""
        val text = binding.jixBigAssCheckboxText.text?.toString() ?: ""
        
        val description = listOf(header, text)
            .filter { it.isNotEmpty() }
            .joinToString(". ")
        
        contentDescription = description
    }

    fun setIcon(icon: Drawable?) {
        binding.jixBigAssCheckboxIcon.also {
            if (icon == null)
                it.visibility = GONE
            else
            {
                it.setImageDrawable(icon)
                it.visibility = VISIBLE
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Without this early return, repeated calls would re-apply the same state to the
        // container.
        if (isEnabled == enabled) return
        super.setEnabled(enabled)

        binding.jixBigAssCheckboxContainer.isEnabled = enabled

        // A disabled card is drawn at 40% opacity but stays visible.
        if (enabled) binding.jixBigAssCheckboxContainer.alpha = 1f
        else binding.jixBigAssCheckboxContainer.alpha = .4f
    }


    override fun setChecked(checked: Boolean) {
        // Returning on an unchanged value avoids rebinding and redrawing, and it makes restoring
        // an equal state a no-op.
        if (isChecked == checked) return
        isChecked = checked
        binding.isChecked = isChecked
        // This makes the container recompute its drawable state, so the state-list background can
        // switch between the checked and default pills.
        binding.jixBigAssCheckboxContainer.refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that state_checked can be merged without overflowing the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }

        return drawableState
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            val action = event?.actionMasked
            // A tap only turns the box on and never turns it off, so unchecking must go through
            // setChecked or toggle. performClick still fires on every release.
            if (action == MotionEvent.ACTION_UP) {
                if (!isChecked) {
                    toggle()
                }
                performClick()
            }
        }
        // A disabled view does not consume the event, so the touch is passed on to the parent.
        return isEnabled
    }

    /**
     * Prepares the correct backgrounds for this view.
     */
    private val stateListDrawable: StateListDrawable
        /**
         * Each read builds a new drawable. The constructor reads it only once.
         */
        private get() {
            val states = StateListDrawable()
            states.addState(intArrayOf(android.R.attr.state_checked), JIXDrawable.getPill(
                resources,
                R.color.surfaceDefault,
                R.color.stylesInput,
                isBold = true
            ))
            // A StateListDrawable uses the first entry that matches, so this empty catch-all must
            // come after the checked entry.
            states.addState(intArrayOf(), JIXDrawable.getPill(
                resources,
                R.color.surfaceDefault,
                R.color.stroke
            ))
            return states
        }

    class SavedState : BaseSavedState {
        var checked: Boolean? = null

        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel) {
            checked = parcel.readInt() == 1
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            // onSaveInstanceState always sets checked, so the int that the Parcel constructor
            // reads is present.
            if (checked != null) {
                val checked = if (checked == true) 1 else 0
                parcel.writeInt(checked)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun onSaveInstanceState(): Parcelable? {
        val ss = SavedState(super.onSaveInstanceState())
        ss.checked = isChecked()
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // A null checked leaves the current state as it is. Otherwise setChecked applies it
            // and updates the binding.
            state.checked?.also{setChecked(it)}
        } else super.onRestoreInstanceState(state)
    }

    /***
     *
     * @param ev - This event gets captured and is made unable to propagate to child views. This is the quick and dirty way to successfully make this entire view (including the children) clickable as a single entity.
     * @return true regardless of input.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true;
    }

    private lateinit var binding: JixBigAssCheckboxBinding
    private var isChecked: Boolean = false
}
