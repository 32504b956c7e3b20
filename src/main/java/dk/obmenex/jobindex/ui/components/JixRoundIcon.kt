/*
 * Draws a round icon button whose background tint follows one of four variants and whose circle
 * and icon dimensions follow one of three sizes. The constructor reads the variant and size
 * ordinals, the icon, the enabled flag and the description from XML attributes. It applies them
 * through the same public setters that later callers use. Variant and size are stored fields that
 * depend on each other: setVariant reapplies the stored size, and setSize asks the stored variant
 * whether to use the larger icon. setEnabled and setElevation are overridden so they also reach
 * the background and icon child views.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import dk.obmenex.jobindex.R

class JixRoundIcon : ConstraintLayout {
    private var variant: Variant = Variant.PRIMARY
    private var size: Size = Size.SMALL

    private lateinit var view: View
    /**
     * The setEnabled and setElevation overrides read these with safe calls, so they leave the
     * children alone while these are still null.
     */
    private var backgroundView: View? = null
    private var icon: ImageView? = null

    enum class Variant {
        PRIMARY,
        SECONDARY,
        TERTIARY,
        CTA
    }

    enum class Size {
        SMALL,
        MEDIUM,
        LARGE
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(
        context, attributes, R.style.jixRoundIcon
    )

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context, attributes, defStyleAttr
    ) {
        view = LayoutInflater.from(context).inflate(R.layout.jix_round_icon, this, true)

        backgroundView = view.findViewById(R.id.jix_round_icon_background)

        icon = view.findViewById(R.id.jix_round_icon_icon)

        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.JixRoundIcon)

        // The variant and size are Variant and Size ordinals. Out-of-range values
        // throw. Size must be read before setVariant, because setVariant applies the stored size.
        variant = Variant.values()[typedArray.getInt(R.styleable.JixRoundIcon_variant, 0)]
        size = Size.values()[typedArray.getInt(R.styleable.JixRoundIcon_size, 0)]

        setVariant(variant)

        // A missing icon attribute falls back to the close drawable.
        setIcon(
            typedArray.getResourceId(
                R.styleable.JixRoundIcon_icon, R.drawable.jix_button_close
            )
        )

        // This assignment goes through the setEnabled override, which sets the background to 0.5
        // alpha when the flag is false.
        isEnabled = typedArray.getBoolean(R.styleable.JixRoundIcon_enabled, true)

        val string = typedArray.getString(R.styleable.JixRoundIcon_description)

        // Only a provided description replaces the content description; otherwise the existing one
        // is left unchanged.
        string?.let {
            contentDescription = string
        }

        typedArray.recycle()

        // Apply enabled state and elevation to background and icon.
        elevation = elevation
        isEnabled = isEnabled
    }

    // Set correct background colors
    fun setVariant(variant: Variant) {
        this.variant = variant

        when (variant) {
            Variant.PRIMARY -> {
                backgroundView!!.backgroundTintList = getTintList(
                    R.color.surface1,
                    R.color.surface1Active
                )
            }
            Variant.SECONDARY -> {
                backgroundView!!.backgroundTintList = getTintList(
                    R.color.transparent,
                    R.color.surfaceDefaultActive
                )
            }
            Variant.TERTIARY -> {
                backgroundView!!.backgroundTintList = getTintList(
                    R.color.surface2,
                    R.color.surface2Active
                )
            }
            Variant.CTA -> {
                backgroundView!!.backgroundTintList = getTintList(
                    R.color.surfaceCTA,
                    R.color.surfaceCTAActive
                )
            }
        }
        // The size is reapplied because the icon size depends on the variant: SECONDARY picks the
        // next larger icon dimension.
        setSize(size)
    }

    // Determine variant's actual background color based on whether button is pressed or not.
    private fun getTintList(default: Int, active: Int): ColorStateList {
        // State lists match from the top, so the pressed entry must come first. The empty set
        // matches every state and acts as the fallback. For example, PRIMARY shows surface1Active
        // while pressed and surface1 otherwise.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colors = intArrayOf(
            ResourcesCompat.getColor(resources, active, null),
            ResourcesCompat.getColor(resources, default, null)
        )
        return ColorStateList(states, colors)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        icon?.isEnabled = enabled

        // Change alpha value if not enabled.
        backgroundView?.alpha = if (this.isEnabled) 1f else 0.5f
    }

    /**
     * Each size pairs one circle dimension with two icon candidates. For example, MEDIUM uses
     * jixRoundIconButtonMedium for the circle and jixButtonIconMini for the icon, or
     * jixButtonIconXSmall when the variant is SECONDARY.
     */
    fun setSize(size: Size) {
        this.size = size
        when (size) {
            Size.SMALL -> {
                setSizeHelper(
                    R.dimen.jixRoundIconButtonSmall,
                    determineIconSize(
                        R.dimen.jixButtonIconMicro,
                        R.dimen.jixButtonIconMini
                    )
                )
            }
            Size.MEDIUM -> {
                setSizeHelper(
                    R.dimen.jixRoundIconButtonMedium,
                    determineIconSize(
                        R.dimen.jixButtonIconMini,
                        R.dimen.jixButtonIconXSmall
                    )
                )
            }
            Size.LARGE -> {
                setSizeHelper(
                    R.dimen.jixRoundIconButtonLarge,
                    determineIconSize(
                        R.dimen.jixButtonIconXSmall,
                        R.dimen.jixButtonIconSmall
                    )
                )
            }
        }
    }

    /**
     * Only SECONDARY gets nextSize; the other three variants use standardSize.
     */
    private fun determineIconSize(standardSize: Int, nextSize: Int): Int {
        return if (variant == Variant.SECONDARY) {
            nextSize
        } else {
            standardSize
        }
    }

    /**
     * Both dimensions are converted to whole pixels, and each view gets the same width and height
     * so it stays square. The children are asserted non-null, so this must run after the
     * constructor has found them.
     */
    private fun setSizeHelper(buttonDimen: Int, iconDimen: Int) {
        val iconSize = resources.getDimensionPixelSize(iconDimen)

        backgroundView!!.layoutParams.width = resources.getDimensionPixelSize(buttonDimen)
        backgroundView!!.layoutParams.height = resources.getDimensionPixelSize(buttonDimen)

        icon!!.layoutParams.width = iconSize
        icon!!.layoutParams.height = iconSize
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)

        icon?.elevation = elevation

        backgroundView?.elevation = elevation
    }

    /**
     * This asserts that the icon view exists, while setIconSrc does nothing when the icon is null.
     */
    fun setIcon(iconResource: Int) {
        icon!!.setImageResource(iconResource)
    }

    fun setIconSrc(iconDrawable: Drawable) {
        icon?.setImageDrawable(iconDrawable)
    }
}
