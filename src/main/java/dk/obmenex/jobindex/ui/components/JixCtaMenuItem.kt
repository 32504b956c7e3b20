package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.dp
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

/**
 * A call to action list menu item that resembles a CardButton as well as
 * common accessibility settings.
 *
 * Attributes:
 * - text: Text to show in item.
 * - header: Header to show in item.
 * - left icon: Icon to show to the left.
 * - right icon: Icon to show to the right, or use default.
 * - placement: Position in group.
 */
class JixCtaMenuItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, R.style.jixCtaMenuItem) {

    /**
     * With attachToRoot true, inflate returns this layout itself, so view is this item and the
     * lookups below search its children.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.jix_cta_menu_item, this, true)
    private val textView: TextView = view.findViewById(R.id.text)
    private val headerView: TextView = view.findViewById(R.id.header)
    private val leftIconView: JixRoundIcon = view.findViewById(R.id.left_icon)
    private val rightIconView: ImageView = view.findViewById(R.id.right_icon)
    private val notificationView: TextView = view.findViewById(R.id.notification)

    /**
     * Property initializers above run before this block, so every child view already exists.
     */
    init {
        val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.JixCtaMenuItem)
        setHeader(typedArray.getString(R.styleable.JixCtaMenuItem_header) ?: "")
        setText(typedArray.getString(R.styleable.JixCtaMenuItem_text) ?: "")
        // The -1 default hides the left icon.
        setLeftIcon(typedArray.getResourceId(R.styleable.JixCtaMenuItem_leftIcon, -1))
        // The 0 default selects the built-in arrow.
        setRightIcon(typedArray.getResourceId(R.styleable.JixCtaMenuItem_rightIcon, 0))
        setPlacement(Placement.values()[typedArray.getInt(R.styleable.JixCtaMenuItem_placement, Placement.ONLY.ordinal)])
        typedArray.recycle()
    }

    /**
     * Hide/disable header when empty.
     *
     * Default state (header not set) is hidden.
     */
    fun setHeader(text: String) {
        if (text.isEmpty()) {
            headerView.text = text
            headerView.visibility = GONE
        } else {
            headerView.text = text
            headerView.visibility = VISIBLE
        }
        updateContentDescription()
    }

    /**
     * Hide/disable text when empty.
     *
     * Default state (text not set) is hidden.
     */
    fun setText(text: String) {
        if (text.isEmpty()) {
            textView.text = text
            textView.visibility = GONE
        } else {
            textView.visibility = VISIBLE
            textView.text = text
        }
        updateContentDescription()
    }

    /**
     * Joins the current text of both views for accessibility. For example, header "Profile" and
     * text "Edit" give "Profile. Edit". If only one has text, that text is used alone. If both are
     * empty, the description is cleared to null.
     */
    private fun updateContentDescription() {
        val headerText = headerView.text?.toString() ?: ""
        val textText = textView.text?.toString() ?: ""

        // Add combined content description
        var contentDescription: String? = headerText
        if (headerText.isNotEmpty() && textText.isNotEmpty()) {
            contentDescription += ". $textText"
        } else if (headerText.isEmpty()) {
            contentDescription = if (textText.isEmpty()) {
                null
            } else {
                textText
            }
        }
        setContentDescription(contentDescription)
    }

    /**
     * Set icon to show to the left.
     *
     * If id is invalid (<= 0), then hide icon.
     */
    fun setLeftIcon(id: Int) {
        if (id > 0) {
            leftIconView.setIcon(id)
            leftIconView.visibility = VISIBLE
        } else {
            leftIconView.visibility = GONE
        }
    }

    /**
     * Set icon to display to the right.
     *
     * The default (<= 0) is a custom arrow icon.
     */
    fun setRightIcon(id: Int) {
        if (id > 0) {
            rightIconView.setImageResource(id)
            // Tint icon with body color.
            rightIconView.imageTintList =
                    AppCompatResources.getColorStateList(context, R.color.iconBody)
            // Custom icons are 20dp, while the default arrow below is 12dp.
            val size = 20.dp
            rightIconView.layoutParams.width = size
            rightIconView.layoutParams.height = size
        } else {
            // Custom default icon.
            rightIconView.setImageResource(R.drawable.jix_button_arrow_right)
            // Tint icon with brand color.
            rightIconView.imageTintList =
                    AppCompatResources.getColorStateList(context, R.color.iconBrand)
            val size = 12.dp
            rightIconView.layoutParams.width = size
            rightIconView.layoutParams.height = size
        }
    }

    fun setNotification(number: Int?) {
        // Both null and zero hide the badge.
        if (number == null || number == 0) {
            notificationView.visibility = GONE
        } else {
            notificationView.visibility = VISIBLE
            // The plural form is chosen by the number in the current locale, so 3 shows "3"
            // followed by the form for three.
            val newText = resources.getQuantityString(R.plurals.badge_new, number)
            notificationView.text = "$number $newText"
        }
    }

    fun setPlacement(placement: Placement) {
        // When elevation is set, no stroke is drawn around the item.
        val strokeColor = if (elevation > 0f) {
            null
        } else {
            R.color.stroke
        }

        // The new background can change the padding, so the padding is saved here and restored
        // below.
        val left = view.paddingLeft
        val right = view.paddingRight
        val top = view.paddingTop
        val bottom = view.paddingBottom
        val color = R.color.card_button_color_state
        view.background = JIXDrawable.getPill(resources, color, strokeColor, placement)
        view.setPadding(left, top, right, bottom)
    }

}
