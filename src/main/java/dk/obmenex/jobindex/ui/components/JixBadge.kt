package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixBadgeBinding
import dk.obmenex.jobindex.ui.util.JIXDrawable

/**
 * This class is responsible for displaying a pill-shaped badge with a label and an optional
 * dropdown indicator. The badge color is chosen by its type.
 */
class JixBadge : LinearLayout {
    private val binding: JixBadgeBinding

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        binding = JixBadgeBinding.inflate(LayoutInflater.from(context), this, true)

        val attrs = context.obtainStyledAttributes(attributes, R.styleable.JixBadge)
        // The type defaults to 0 (success) and the dropdown is hidden by default.
        setBadgeType(attrs.getInt(R.styleable.JixBadge_type, 0))
        setBadgeText(attrs.getString(R.styleable.JixBadge_text))
        setBadgeDropdown(attrs.getBoolean(R.styleable.JixBadge_dropdown, false))
        attrs.recycle()
    }

    /**
     * Set new text for the badge. The new text replaces any existing text.
     */
    fun setBadgeText(text: String?) {
        binding.jixBadgeLabel.text = text
        // The label also serves as the content description for accessibility.
        contentDescription = text
    }

    /**
     * The badge must be colored one of six specific colors to display the appropriate status.
     *
     * jix colors:
     * - success as @color/actionSuccess20
     * - warning as @color/actionWarning20
     * - danger as @color/actionDanger20
     * - info as @color/actionInfo20
     * - primary as @color/surface2
     * - secondary as @color/surface1
     */
    fun setBadgeType(type: JixBadgeType) {
        // This relies on JixBadgeType ordinals matching the integer codes below, so reordering the
        // enum changes the colors.
        setBadgeType(type.ordinal)
    }

    /**
     * Overloaded method that expects an integer. 0 = success, 1 = warning, 2 = danger,
     * 3 = info, 4 = primary, 5 = secondary
     */
    fun setBadgeType(type: Int) {
        // Any code outside 0..5 throws, so an unknown attribute value fails at inflation.
        val colorResourceId = when (type) {
            0 -> R.color.actionSuccess20
            1 -> R.color.actionWarning20
            2 -> R.color.actionDanger20
            3 -> R.color.actionInfo20
            4 -> R.color.surface2
            5 -> R.color.surface1
            else -> throw IllegalAccessException("Invalid badge color")
        }

        binding.jixBadgeContainer.background = JIXDrawable.getPill(
            resources, colorResourceId, cornerRadius = R.dimen.jix_border_radius_sm)
    }

    /**
     * Does this badge have a dropdown on the right side
     */
    fun setBadgeDropdown(value: Boolean) {
        if (value) {
            binding.jixBadgeDropdown.visibility = View.VISIBLE
        } else {
            binding.jixBadgeDropdown.visibility = View.GONE
        }
    }
}
