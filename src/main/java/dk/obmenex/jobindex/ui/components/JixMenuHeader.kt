/*
 * Builds a menu header card at construction: the header layout is inflated straight into this
 * vertical LinearLayout, a top-placed pill drawable becomes its background, and the header and
 * content TextViews are filled from the header and text XML attributes.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

class JixMenuHeader : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.jix_menu_header, this, true)

        orientation = VERTICAL

        background = JIXDrawable.getPill(
            resources,
            R.color.surfaceDefault,
            R.color.stroke,
            Placement.TOP
        )

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JixMenuHeader)

        // If an attribute is missing, getString returns null and the TextView shows nothing.
        view.findViewById<TextView>(R.id.header).text = typedArray.getString(R.styleable.JixMenuHeader_header)

        view.findViewById<TextView>(R.id.content).text = typedArray.getString(R.styleable.JixMenuHeader_text)

        // Recycling releases the styled attributes once both strings are read, so the array must
        // not be used after this.
        typedArray.recycle()
    }
}
