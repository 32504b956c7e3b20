/*
 * A bottom sheet row with an icon and a label, set up through chained setters that each return the
 * same instance. The text setters also copy the label into the touch area's content description,
 * so accessibility services read the same words that are shown. The click listener is attached to
 * that touch area, not to the outer layout.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.obmenex.jobindex.databinding.ViewBottomsheetButtonBinding

class BottomSheetButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewBottomsheetButtonBinding =
        ViewBottomsheetButtonBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // Creates a button with no attributes; call the setters on the result to configure it.
        fun builder(context: Context) = BottomSheetButton(context)
    }

    fun setText(text: String): BottomSheetButton {
        binding.textView.text = text
        binding.touchArea.contentDescription = text
        return this
    }

    fun setText(@StringRes text: Int): BottomSheetButton {
        binding.textView.setText(text)
        // Read back from the text view so the description holds the resolved string rather than
        // the resource id.
        binding.touchArea.contentDescription = binding.textView.text
        return this
    }

    fun setTextColor(@ColorInt color: Int): BottomSheetButton {
        binding.textView.setTextColor(color)
        return this
    }

    fun setIcon(@DrawableRes icon: Int): BottomSheetButton {
        binding.imageView.setImageResource(icon)
        return this
    }

    fun setClickListener(listener: View.OnClickListener): BottomSheetButton {
        // The listener goes on the touch area only; a listener set on this layout itself is a
        // separate one.
        binding.touchArea.setOnClickListener(listener)
        return this
    }
}
