/*
 * Builds a custom button from an inflated layout that holds a text view and a loading spinner,
 * styled by a type and a size read from XML attributes. Styling is applied by setType when the
 * view is attached, and setType finishes by calling setSize. Text changes go through updateText
 * and loading changes go through refreshLoader. The drawable-state hook adds state_active while
 * loading, and it shows an underlined copy of the text while pressed. The loading flag and the
 * text survive recreation through SavedState.
 */
package dk.obmenex.jobindex.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

class JixButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Holds the result of inflating with attachToRoot true, which is this layout itself; setType
     * and setSize dereference it, so they rely on init having run.
     */
    private var view: View? = null

    private var buttonSize = JixButtonSize.MEDIUM
    private var buttonType = JixButtonType.PRIMARY

    /**
     * Every assignment goes through updateText, including the one from the XML text attribute in
     * init.
     */
    var text: String? = ""
        set(value) {
            field = value
            updateText()
        }

    /**
     * Every assignment hides the text and drives the spinner and the state_active drawable state;
     * INVISIBLE rather than GONE keeps the text's space in the layout.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            refreshLoader()
        }

    /**
     * An underlined copy of the text, non-null only for TERTIARY and LINK buttons with text; it is
     * rebuilt only when text is assigned, so it reflects the type current at that moment.
     */
    private var activeText: Spannable? = null

    init {
        val inflater = LayoutInflater.from(context)


        view = inflater.inflate(R.layout.jix_button, this, true);

        // The type and size integers are used as indexes into the enum values, so they must be
        // valid ordinals; the type is read before the text so that updateText, triggered by the
        // text assignment below, already sees the XML type.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.JixButton)

        // automatically fetch the attributes
        buttonType = JixButtonType.values()[attrArray.getInt(R.styleable.JixButton_jixButtonType, JixButtonType.PRIMARY.ordinal)]
        buttonSize = JixButtonSize.values()[attrArray.getInt(R.styleable.JixButton_jixButtonSize, JixButtonSize.MEDIUM.ordinal)]
        isEnabled = attrArray.getBoolean(R.styleable.JixButton_android_enabled, true)

        attrArray.getText(R.styleable.JixButton_text)?.let {
            this.text = it.toString()
        }

        attrArray.recycle();
    }

    /**
     * Styling waits until attach because setSize writes layoutParams.height, which is not yet
     * assigned while the constructor runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // type HAS to be set to set the correct styling!
        setType(buttonType)
    }

    /**
     * Toggles loader
     */
    private fun refreshLoader() {
        val textView = findViewById<TextView>(R.id.jix_button_text)
        val spinner = findViewById<JixLoadingSpinner>(R.id.jix_button_loading)
        textView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        spinner.isLoading = isLoading

        // Rebuilds the drawable state so onCreateDrawableState adds or drops state_active, which
        // the SECONDARY state list maps to its pressed look.
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val additionalStates = 2
        return super.onCreateDrawableState(extraSpace + additionalStates).apply {

            // findViewById returns null until the layout is inflated, hence the null checks below.
            val textView = findViewById<TextView>(R.id.jix_button_text)

            if (isLoading) {
                mergeDrawableStates(this, intArrayOf(android.R.attr.state_active))
            }

            // The drawable-state pass also swaps the text: while pressed and enabled, activeText
            // replaces the plain text, and when not pressed the plain text is restored; a pressed
            // button without activeText keeps its current text.
            if (isPressed) {
                if (activeText != null && isEnabled && textView != null) {
                    textView.setText(activeText)
                }
            } else {
                if (textView != null) {
                    textView.setText(text)
                }
            }
        }
    }

    private fun setSize(buttonSize: JixButtonSize) {
        this.buttonSize = buttonSize
        val view = view!!
        val textView = view.findViewById<TextView>(R.id.jix_button_text)
        val spinner = view.findViewById<JixLoadingSpinner>(R.id.jix_button_loading)

        // Both sizes use the small spinner, so only height and text size differ; for example, a
        // SMALL LINK button gets 14sp text and a SMALL PRIMARY button gets 12sp.
        when (buttonSize) {
            JixButtonSize.MEDIUM -> {
                this.layoutParams.height = resources.getDimensionPixelSize(R.dimen.jixButtonHeightMedium)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                spinner.setSpinnerSize(JixLoadingSpinner.SpinnerSize.SMALL)
                requestLayout()
            }
            JixButtonSize.SMALL -> {
                this.layoutParams.height = resources.getDimensionPixelSize(R.dimen.jixButtonHeightSmall)
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    when (buttonType) {
                        JixButtonType.PRIMARY -> 12f
                        JixButtonType.SECONDARY -> 12f
                        else -> 14f
                    }
                )
                spinner.setSpinnerSize(JixLoadingSpinner.SpinnerSize.SMALL)
                requestLayout()
            }
        }
    }

    /**
     * Set type of button.
     *
     * @param buttonType type to determine button shape
     *
     * USE WITH CAUTION! COULD BE HEAVY!
     */
    @SuppressLint("ResourceAsColor")
    fun setType(buttonType: JixButtonType) {
        val view = view
        val res = resources

        val textView = view!!.findViewById<TextView>(R.id.jix_button_text)
        val spinner = view.findViewById<JixLoadingSpinner>(R.id.jix_button_loading)

        // Stored before the when block because setSize reads buttonType to pick the small text
        // size.
        this.buttonType = buttonType

        when (buttonType) {
            // PRIMARY and ACTION share the pill shape and the negative text and spinner colors,
            // and differ only in the background tint list.
            JixButtonType.PRIMARY -> {
                this.background = AppCompatResources.getDrawable(context, R.drawable.jix_pill)
                this.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.button_color_state)
                spinner.setColorFilter(res.getColor(R.color.iconBodyNegative, null))
                textView.setTextColor(res.getColor(R.color.stylesBodyNegative, null))
                textView.setTypeface(Typeface.DEFAULT_BOLD)
            }
            JixButtonType.SECONDARY -> {
                val background = getStateListSecondary(res)
                this.background = background
                this.backgroundTintList = null
                spinner.setColorFilter(res.getColor(R.color.stylesBody, null))
                textView.setTextColor(
                    res.getColorStateList(
                        R.color.button_text_color_state,
                        null
                    )
                )
                textView.setTypeface(Typeface.DEFAULT_BOLD)
            }
            JixButtonType.TERTIARY -> {
                // TERTIARY and LINK remove the background and change only the text color and
                // typeface, leaving the spinner filter and tint list as they were.
                this.background = null
                textView.setTextColor(
                    res.getColorStateList(
                        R.color.button_text_color_state,
                        null
                    )
                )
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            JixButtonType.LINK -> {
                this.background = null
                textView.setTextColor(
                    res.getColorStateList(
                        R.color.link_button_text_color_state,
                        null
                    )
                )
                textView.setTypeface(Typeface.DEFAULT);
            }
            JixButtonType.ACTION -> {
                this.background = AppCompatResources.getDrawable(context, R.drawable.jix_pill)
                this.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.action_button_color_state)
                spinner.setColorFilter(res.getColor(R.color.iconBodyNegative, null))
                textView.setTextColor(res.getColor(R.color.stylesBodyNegative, null))
                textView.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }

        // Reapplied on every type change because the small text size depends on the type.
        setSize(buttonSize)
    }

    /**
     * Updates the text of the button.
     *
     * - Sets the actual button text
     * - Sets the active button text
     * - Requests layout -> update
     */
    private fun updateText() {
        val text = text

        // Example: a LINK button with text "Apply" gets an underline over indices 0 to 5, while
        // the other types get null and never show underlined text.
        this.activeText = if ((buttonType == JixButtonType.TERTIARY || buttonType == JixButtonType.LINK) && text != null) {
            val spanned = SpannableString.valueOf(text)
            spanned.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spanned
        } else {
            null
        }
        val textView = findViewById<TextView>(R.id.jix_button_text)
        // The plain text is shown now; the underlined copy appears only while pressed, through
        // onCreateDrawableState.
        textView.text = this.text
        contentDescription = this.text

        // Update layout with newText
        textView.requestLayout()
        requestLayout()
    }


    /**
     * Call this function to create a state list for the secondary button
     *
     * @param res resources used to build the drawables
     * @return a state list for the secondary button
     */
    private fun getStateListSecondary(res: Resources): StateListDrawable {
        val states = StateListDrawable()
        // The pills differ only in the second color and the final flag, and the pressed and
        // loading entries share this one instance.
        val pressedAndHoveredDrawable = JIXDrawable.getPill(
            res,
            R.color.transparent,
            R.color.stylesHeadingActive,
            Placement.ONLY,
            R.dimen.jixCornerRadiusPill,
            true
        )
        // StateListDrawable picks the first entry whose states all match, so the order matters:
        // pressed and enabled, then state_active while loading, then enabled, then the empty
        // catch-all for disabled; putting the enabled entry first would hide the pressed look.
        states.addState(
            intArrayOf(
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
            ), pressedAndHoveredDrawable
        )
        states.addState(intArrayOf(android.R.attr.state_active), pressedAndHoveredDrawable)
        states.addState(
            intArrayOf(android.R.attr.state_enabled),
            JIXDrawable.getPill(res, R.color.transparent, R.color.stylesHeading, Placement.ONLY, R.dimen.jixCornerRadiusPill, false)
        )
        states.addState(
            intArrayOf(),
            JIXDrawable.getPill(res, R.color.transparent, R.color.stylesMutedText, Placement.ONLY, R.dimen.jixCornerRadiusPill, false)
        )
        return states
    }

    override fun onSaveInstanceState(): Parcelable? {
        val toSave = super.onSaveInstanceState()
        val saveState = SavedState(toSave)
        saveState.isLoading = isLoading
        saveState.text = this.text ?: ""

        return saveState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            // Restoring through the property setters reruns refreshLoader and updateText, so the
            // views match the saved values.
            state.isLoading?.let {
                this.isLoading = it
            }
            state.text?.let {
                this.text = it
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }


    /**
     * Different types of buttons
     *
     * TERTIARY: underlined text when pressed
     * LINK: implemented as a button, but looks like a link
     */
    enum class JixButtonType {
        /**
         * Declaration order matters because the jixButtonType XML integer indexes values();
         * reordering or inserting an entry changes which type existing layouts get.
         */
        PRIMARY,
        SECONDARY,
        TERTIARY,
        LINK,

        ACTION
    }

    /**
     * Different sizes of buttons
     */
    enum class JixButtonSize {
        /**
         * As with the type, the jixButtonSize XML integer indexes these values, so the order must
         * stay stable.
         */
        SMALL,
        MEDIUM
    }

    /**
     * Class to save the button state
     */
    class SavedState : BaseSavedState {
        var isLoading: Boolean? = null
        var text: String? = null

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Reads mirror the write order in writeToParcel: the loading flag as an int (1 for
            // true), then the text.
            isLoading = parcel.readInt() == 1
            text = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            super.writeToParcel(parcel, flags)

            isLoading?.let {
                parcel.writeInt(if (it) 1 else 0)
            }
            text?.let {
                parcel.writeString(it)
            }
        }

        override fun describeContents(): Int {
            return 0
        }


        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
         * machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }


    companion object {
        const val TAG: String = "JixButton"
    }
}
