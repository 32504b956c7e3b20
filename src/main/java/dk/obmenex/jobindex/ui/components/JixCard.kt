/*
 * A CardView whose background is a pill drawable from JIXDrawable, chosen by an alert type and a
 * bold flag; data binding can set both through the static adapter.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.util.JIXDrawable

class JixCard : CardView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.cardview.R.attr.cardViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every constructor ends here, so each card starts with the pill for a null type, not
        // bold.
        setAlertType(this, null,  false);
    }

    companion object {
        @BindingAdapter("type", "isBold")
        @JvmStatic
        fun setAlertType(view: JixCard, type: JixAlert.JixAlertType?, isBold: Boolean = false) {
            val res = view.resources
            view.background = JIXDrawable.getPill(res, type, isBold = isBold)
        }
    }


}
