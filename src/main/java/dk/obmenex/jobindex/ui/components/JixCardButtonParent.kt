/*
 * Base view for a card-style button that keeps a title, content string, optional delete text,
 * extra Bundle and result key, and shows them inside a pill-shaped container. Subclasses such as
 * JixCardButtonString must inflate and assign binding before calling any setter, because every
 * setter uses it with !!. setPlacement and setIsLight each change one input and then redraw the
 * background. setContent stores the content, pushes it into the binding and picks the light color
 * when the content is non-empty. setFromAttributeSet reads text, placement and icon from XML.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixCardButtonBinding
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

open class JixCardButtonParent(context: Context, attributes: AttributeSet) :
    ConstraintLayout(context, attributes) {

    companion object {
        const val TAG = "JixCardButton"
    }

    /**
     * Null until a subclass inflates the layout; calling any method below before then throws.
     */
    protected var binding: JixCardButtonBinding? = null

    /**
     * Text to show in search button.
     */
    var title: String = ""

    /**
     * Content of search button.
     */
    protected var stringContent: String = ""

    /**
     * Optional text for delete button.
     */
    var deleteText: String? = null

    /**
     * Extra data to pass to input dialog.
     */
    var extra = Bundle()

    /**
     * placement and color are the only inputs to redraw's background besides the fixed stroke
     * color.
     */
    private var placement = Placement.ONLY
    private var color = R.color.surface3
    var resultKey = ""

    /**
     * Change the text shown on the button.
     */
    fun setText(text: String) {
        binding!!.jixCardButtonText.text = text
    }

    fun setPlacement(placement: Placement) {
        this.placement = placement
        this.redraw()
    }

    open fun setContent(content: String) {
        this.stringContent = content
        this.binding!!.content = content
        // Empty content gives surface3; any non-empty content gives surfaceDefault.
        this.setIsLight(content.isNotEmpty())
    }

    protected fun setIsLight(isLight: Boolean?) {
        // Only an explicit false picks surface3; both true and null pick surfaceDefault.
        color = if (isLight == false) R.color.surface3 else R.color.surfaceDefault
        redraw()
    }

    private fun redraw() {
        // Padding is read before the background is replaced and written back afterwards, because
        // setting a background drawable can change the view's padding.
        val left = this.binding!!.jixCardButtonContainer.paddingLeft
        val right = this.binding!!.jixCardButtonContainer.paddingRight
        val top = this.binding!!.jixCardButtonContainer.paddingTop
        val bottom = this.binding!!.jixCardButtonContainer.paddingBottom
        this.binding!!.jixCardButtonContainer.background =
            JIXDrawable.getPill(this.resources, color, R.color.stroke, placement)
        this.binding!!.jixCardButtonContainer.setPadding(left, top, right, bottom)
    }

    protected fun setFromAttributeSet(attributes: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.JixCardButton)
        setText(typedArray.getString(R.styleable.JixCardButton_text) ?: "")
        // The stored enum value indexes Placement.values() by ordinal and falls back to ONLY when
        // the attribute is missing.
        setPlacement(
            Placement.values()[typedArray.getInt(
                R.styleable.JixCardButton_placement,
                Placement.ONLY.ordinal
            )]
        )
        // -1 marks a missing icon attribute, so an icon is set only for a non-negative resource
        // id.
        val image = typedArray.getResourceId(R.styleable.JixCardButton_icon, -1)
        if (image >= 0) {
            this.binding!!.jixCardButtonContentIcon.setIcon(image)
        }
        typedArray.recycle()
    }

}
