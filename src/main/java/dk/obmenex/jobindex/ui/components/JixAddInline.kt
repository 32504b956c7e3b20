/*
 * An inline add control built on ConstraintLayout that inflates its own layout and takes its label
 * from the custom text attribute. setText can change the label later and keeps the content
 * description equal to it.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dk.obmenex.jobindex.R

class JixAddInline : ConstraintLayout {
    private var textView: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(
        context,
        attributes,
        0
    )

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr,
        R.style.jixAddInline
    ) {
        this.textView = LayoutInflater.from(context)
            .inflate(R.layout.jix_add_inline, this, true)
            .findViewById(R.id.text_view)

        // Read without defStyleAttr or the jixAddInline style, so only the XML attributes and
        // theme apply; a missing text attribute gives an empty label.
        context.obtainStyledAttributes(
            attributes, R.styleable.JixAddInline
        ).apply {
            setText(getString(R.styleable.JixAddInline_text) ?: "")
            recycle()
        }
    }

    fun setText(text: String) {
        this.textView!!.setText(text)
        contentDescription = text
    }
}
