/*
 * A pill-shaped button showing one label, inflated from its own layout with jixAddButton as its
 * default style. The label comes from the custom text attribute at construction or from setText
 * later, and either way it also becomes the content description. Margins and padding are applied
 * when the view is attached to a window.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.dp

class JixAddButton : LinearLayout {
    private var textView: TextView? = null

    constructor(context: Context) : this(context, null)
    /**
     * The two-argument constructor passes 0 as defStyleAttr; R.style.jixAddButton is the default style.
     */
    constructor(context: Context, attributes: AttributeSet?) : this(
        context,
        attributes,
        0
    )

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr,
        R.style.jixAddButton
    ) {
        // Inflated with attachToRoot true, so the text view is looked up in the tree under this
        // view.
        this.textView = LayoutInflater.from(context)
            .inflate(R.layout.jix_add_button, this, true)
            .findViewById(R.id.text_view)

        // Attributes are resolved against defStyleAttr, then the jixAddButton style; a missing
        // text attribute gives an empty label.
        context.obtainStyledAttributes(
            attributes, R.styleable.JixAddButton, defStyleAttr, R.style.jixAddButton
        ).apply {
            setText(getString(R.styleable.JixAddButton_text) ?: "")
            recycle()
        }

        background = AppCompatResources.getDrawable(context, R.drawable.jix_pill)
        backgroundTintList =
            AppCompatResources.getColorStateList(context, R.color.surface2_color_state)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as MarginLayoutParams).apply {
            rightMargin = resources.getDimension(R.dimen.jixSpacing2).toInt()
            bottomMargin = resources.getDimension(R.dimen.jixSpacing2).toInt()
        }

        // Applied on each attach, after the padding from style or XML, so it overrides that
        // padding.
        setPadding(10.dp, 8.dp, 10.dp, 8.dp)
    }

    fun setText(text: String) {
        this.textView!!.setText(text)
        contentDescription = text
    }
}
