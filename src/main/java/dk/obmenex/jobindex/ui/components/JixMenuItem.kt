/*
 * Renders one menu row made of a text, an optional left icon and one right-side accessory: an
 * arrow, an external link icon, a custom icon, a switch or a label. The constructor inflates the
 * row, caches its child views and then applies the XML attributes in order, and each later setter
 * works on those cached views. setRightIconType alone decides which accessory shows. It hides all
 * three right views and then shows one, so setRightIcon, setLabel and setChecked each switch the
 * accessory as a side effect. The background is a pill drawable whose shape getPill picks from a
 * Placement.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.dp
import dk.obmenex.jobindex.extensions.setBackgroundLayoutPreserving
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

class JixMenuItem : ConstraintLayout {

    enum class RightIconType {
        ARROW, EXTERNAL_LINK, ICON, SWITCH, LABEL, NONE
    }

    /**
     * This is the root returned by inflate with attachToRoot true, which is this layout itself;
     * setPlacement sets the background on it.
     */
    private lateinit var view: View

    // View members
    private lateinit var textView: TextView
    private lateinit var rightIconView: ImageView
    private lateinit var leftIconView: ImageView
    private lateinit var rightSwitchView: JixSwitch
    private lateinit var rightLabelView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    /**
     * The fourth super argument is the default style resource, used when neither the theme nor
     * defStyleAttr supplies a value.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, R.style.jixMenuItem) {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.jix_menu_item, this, true)

        textView = view.findViewById(R.id.text)
        rightIconView = view.findViewById(R.id.right_icon)
        leftIconView = view.findViewById(R.id.left_icon)
        rightSwitchView = view.findViewById(R.id.right_switch)
        rightLabelView = view.findViewById(R.id.right_label)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JixMenuItem)

        // Set default visibility
        setText(typedArray.getString(R.styleable.JixMenuItem_text) ?: "")

        // The right icon type is a RightIconType ordinal, default ARROW. Any value outside 0..5
        // throws an index exception.
        setRightIconType(
            RightIconType.values()[typedArray.getInt(
                R.styleable.JixMenuItem_rightIconType,
                RightIconType.ARROW.ordinal
            )]
        )
        // A missing attribute gives resource id 0, which setLeftIcon treats as no icon and
        // setRightIcon ignores. setRightIcon runs after the type above, so a given rightIcon
        // overrides that type with ICON.
        setLeftIcon(typedArray.getResourceId(R.styleable.JixMenuItem_leftIcon, 0))
        setRightIcon(typedArray.getResourceId(R.styleable.JixMenuItem_rightIcon, 0))

        // The placement is a Placement ordinal and defaults to ONLY.
        setPlacement(Placement.values()[typedArray.getInt(R.styleable.JixMenuItem_placement, Placement.ONLY.ordinal)])

        // With the attribute missing, the text gets the body color, not the link color.
        setIsLink(typedArray.getBoolean(R.styleable.JixMenuItem_isLink, false))

        // A switchState of 0 leaves the accessory as configured. A value of 1 shows a checked
        // switch and any other value an unchecked one; both replace the right icon type applied
        // above.
        when (typedArray.getInt(R.styleable.JixMenuItem_switchState, 0)) {
            0 -> { /* Do nothing */ }
            1 -> setChecked(true)
            else -> setChecked(false)
        }

        typedArray.recycle()
    }

    fun setIsLink(isLink: Boolean) {
        if (isLink) {
            textView.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.stylesLink,
                    null
                )
            )
        } else {
            textView.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.stylesBody, null
                )
            )
        }
    }

    /**
     * An empty string hides the text and clears the content description. Otherwise the text also
     * serves as the row's accessibility label.
     */
    fun setText(text: String) {
        if (text.isEmpty()) {
            textView.visibility = GONE
            contentDescription = null
        } else {
            textView.visibility = VISIBLE
            textView.text = text
            contentDescription = text
        }
    }

    /**
     * Ids of 0 or below are ignored and keep the current accessory. A positive id sets the image
     * first and then switches to ICON, which applies the body tint and the 20 dp size.
     */
    fun setRightIcon(resourceId: Int) {
        if (resourceId > 0) {
            rightIconView.setImageResource(resourceId)
            setRightIconType(RightIconType.ICON)
        }
    }

    /**
     * Every right view is reset to GONE first, so only the chosen one ends up visible. The icon
     * size stays 0 for NONE, SWITCH and LABEL, which collapses the unused ImageView. For example,
     * ARROW ends as a 12 dp square with the brand tint.
     */
    private fun setRightIconType(type: RightIconType) {
        rightIconView.visibility = GONE
        rightSwitchView.visibility = GONE
        rightLabelView.visibility = GONE

        var rightIconSize = 0

        when (type) {
            RightIconType.NONE -> {}
            RightIconType.ARROW -> {
                rightIconView.imageTintList = AppCompatResources
                    .getColorStateList(context, R.color.iconBrand)
                rightIconView.setImageResource(R.drawable.jix_button_arrow_right)
                rightIconView.visibility = VISIBLE
                rightIconSize = 12.dp
            }
            RightIconType.EXTERNAL_LINK -> {
                rightIconView.imageTintList = AppCompatResources
                    .getColorStateList(context, R.color.iconBrand)
                rightIconView.setImageResource(R.drawable.jix_button_open_external_link)
                rightIconView.visibility = VISIBLE
                rightIconSize = 12.dp
            }
            // ICON sets no image of its own. It shows whatever the ImageView already holds, which
            // setRightIcon sets just before calling here.
            RightIconType.ICON -> {
                rightIconView.imageTintList = AppCompatResources
                    .getColorStateList(context, R.color.iconBody)
                rightIconView.visibility = VISIBLE
                rightIconSize = 20.dp
            }
            RightIconType.SWITCH -> {
                rightSwitchView.visibility = VISIBLE
            }
            RightIconType.LABEL -> {
                rightLabelView.visibility = VISIBLE
            }
        }

        rightIconView.layoutParams.width = rightIconSize
        rightIconView.layoutParams.height = rightIconSize
    }

    /**
     * The text is set before switching to LABEL, so the label appears with its new text.
     */
    fun setLabel(label: String) {
        rightLabelView.text = label
        setRightIconType(RightIconType.LABEL)
    }

    fun setLeftIcon(resourceId: Int) {
        if (resourceId > 0) {
            leftIconView.visibility = VISIBLE
            leftIconView.setImageResource(resourceId)
        } else {
            leftIconView.visibility = GONE
        }
    }

    /**
     * Each call builds a new pill drawable from the card_button_color_state fill and the stroke
     * color, and it replaces the root's background. The placement is passed through to getPill to
     * choose the shape.
     */
    fun setPlacement(placement: Placement) {
        view.setBackgroundLayoutPreserving(
            JIXDrawable.getPill(
                resources,
                R.color.card_button_color_state,
                R.color.stroke,
                placement
            )
        )
    }

    /**
     * Reading is allowed only while the switch is the shown accessory. If another accessory has
     * replaced it, the call logs, runs the Sentry error action and throws IllegalStateException
     * instead of returning the hidden switch's value.
     */
    fun isChecked(): Boolean {
        if (rightSwitchView.visibility == GONE) {
            Log.e(TAG, "Switch accessed while invisible")
            LogErrorToSentryAction()
            throw IllegalStateException("Switch accessed while invisible")
        }
        return rightSwitchView.isChecked
    }

    /**
     * The switch is made the accessory first, so calling this on an arrow or label row turns it
     * into a switch row.
     */
    fun setChecked(checked: Boolean) {
        setRightIconType(RightIconType.SWITCH)
        rightSwitchView.isChecked = checked
    }

    companion object {
        private const val TAG = "JixMenuItem"
    }
}
