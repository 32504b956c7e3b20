/*
 * A compound view that shows a label and a value on a pill-shaped background. Its text, label,
 * placement and link styling come from XML attributes when it is constructed. The whole view hides
 * itself when the text is empty. Each change to the text or label rebuilds contentDescription from
 * both.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.setBackgroundLayoutPreserving
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

class JixLabeledText @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, attr: Int = R.style.JixLabeledText
) : LinearLayout(context, attributeSet, attr) {

    private val containerView: View
    private val textView: TextView
    private val labelView: TextView

    init {
        containerView = LayoutInflater.from(context)
            .inflate(R.layout.jix_labeled_text, this, true)

        // The non-null assertions make construction fail at once if the inflated layout lacks
        // these ids.
        textView = containerView.findViewById(R.id.text)!!
        labelView = containerView.findViewById(R.id.label)!!

        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.JixLabeledText)
        setText(attrs.getString(R.styleable.JixLabeledText_text) ?: "")
        setLabel(attrs.getString(R.styleable.JixLabeledText_label) ?: "")
        // The placement attribute holds a Placement ordinal, with ONLY as the default. A value
        // outside the enum's range throws here.
        setPlacement(Placement.values()[attrs.getInt(R.styleable.JixLabeledText_placement, Placement.ONLY.ordinal)])
        if(attrs.getBoolean(R.styleable.JixLabeledText_isLink, false)) setLinkStyle()

        // Recycling must come after every read from the typed array.
        attrs.recycle()
    }

    private fun setLinkStyle() {
        textView.setTextColor(resources.getColor(R.color.stylesLink, null))
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setText(text: String) {
        textView.text = text
        // An empty text hides the whole view, label included, and any non-empty text shows it
        // again.
        visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        updateAccessibilityDescription()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setLabel(label: String) {
        labelView.text = label
        updateAccessibilityDescription()
    }

    private fun updateAccessibilityDescription() {
        val label = labelView.text?.toString() ?: ""
        val text = textView.text?.toString() ?: ""

        contentDescription = when {
            label.isNotEmpty() && text.isNotEmpty() -> "$label: $text"
            text.isNotEmpty() -> text
            else -> label
        }
    }

    fun setPlacement(placement: Placement) {
        // The pill uses the surface colour with a stroke, and its shape follows the placement.
        containerView.setBackgroundLayoutPreserving(
            JIXDrawable.getPill(resources, R.color.surfaceDefault, R.color.stroke, placement)
        )
    }
}
