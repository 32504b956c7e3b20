/*
 * Shows an error line that starts with a bold localized prefix, and reveals or collapses itself by
 * animating its own layout height. showError measures the new text to find a target height and
 * animates up from zero. hide clears the text and animates back down, and both use the shared
 * animate helper. Saved state keeps the text so that a recreated view reappears at full height
 * without animating.
 */
package dk.obmenex.jobindex.ui.auth.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ViewAuthErrorBinding

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ViewAuthErrorBinding.inflate(LayoutInflater.from(context), this, true)

    fun showError(message: String) {
        val stringBuilder = SpannableStringBuilder()
        val boldPrefix = context.getString(R.string.error_ups_title)
        val spannableBoldPrefix = SpannableString(boldPrefix).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                boldPrefix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        stringBuilder.append(spannableBoldPrefix)
        stringBuilder.append(" ")
        stringBuilder.append(message)
        binding.errorTextView.text = stringBuilder
        // Measures at the current width with no height limit, so measuredHeight becomes the height
        // the wrapped text needs; a two-line message yields the height of those two lines as the
        // animation target.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        animate(0, measuredHeight)
    }

    fun hide() {
        binding.errorTextView.text = null
        // The collapse starts from the last measured height; the guard skips it when the view is
        // already collapsed.
        if (height != 0) animate(measuredHeight, 0)
    }

    /**
     * Sets the height through layoutParams on every frame, so the view must already have layout
     * params from a parent; requestLayout makes each new height take effect.
     */
    private fun animate(start: Int, end: Int, duration: Long = 300) {
        ValueAnimator.ofInt(start, end).run animator@{
            this.duration = duration
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                layoutParams.height = animatedValue
                requestLayout()
            }
            // The animator is played through an AnimatorSet so that the fast-out-slow-in
            // interpolator applies over the 300 ms default duration.
            AnimatorSet().run {
                play(this@animator)
                interpolator = FastOutSlowInInterpolator()
                start()
            }
        }
    }

    class SavedState : BaseSavedState {
        var message: String? = null

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            message = source.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            message?.let { out.writeString(it) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        // After hide the text is empty, so the stored message is blank and a restore skips it.
        savedState.message = binding.errorTextView.text.toString()
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        state.message?.let {
            // A blank message leaves a hidden view collapsed; otherwise the height is set to wrap
            // content so the text shows at once with no animation.
            if (it.isBlank()) return@let
            binding.errorTextView.text = it
            layoutParams.height = LayoutParams.WRAP_CONTENT
        }
    }
}
