/*
 * A card button that inflates the shared card-button layout with data binding, hands the binding
 * to its parent class, applies the XML attributes and starts not light.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixCardButtonBinding

class JixCardButton(
    context: Context, attributes: AttributeSet
) : JixCardButtonParent(context, attributes) {
    init {
        val inflater = LayoutInflater.from(context)
        val binding =
            DataBindingUtil.inflate<JixCardButtonBinding>(
                inflater,
                R.layout.jix_card_button,
                this,
                true
            )

        this.binding = binding
        setFromAttributeSet(attributes)

        setIsLight(false)
    }

    /**
     * Click listeners go to the inner container rather than to this view; the binding is set in
     * init, so it is non-null here.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        val binding = binding!!
        binding.jixCardButtonContainer.setOnClickListener(l)
    }
}
