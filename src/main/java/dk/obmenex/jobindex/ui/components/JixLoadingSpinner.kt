/*
 * A loading indicator that spins an icon without end while isLoading is true and is hidden
 * otherwise. Assigning isLoading is the only way to start or stop the spin, and its setter also
 * switches the view's visibility. Its size comes from the SpinnerSize enum, applied as a scale on
 * the whole view, either from XML or through setSpinnerSize.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import dk.obmenex.jobindex.R

class JixLoadingSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :  ConstraintLayout(context, attrs, defStyle) {
    private var spinnerView: ImageView? = null
    private var rotateAnimation: RotateAnimation? = null

    /**
     * The setter shows and animates the view when true and hides it (GONE) when false.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            if (value) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.jix_loading_spinner, this, false)
        addView(view)

        spinnerView = view.findViewById(R.id.loading_spinner_icon)
        spinnerView?.setColorFilter(resources.getColor(R.color.brandColor, null))
        contentDescription = resources.getString(R.string.loading)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JixLoadingSpinner)
        try {
            // Assigning in init runs the setter, so a spinner without the loading attribute starts
            // hidden.
            isLoading = typedArray.getBoolean(R.styleable.JixLoadingSpinner_custom_layout_isloading, false)
            val size = typedArray.getInt(R.styleable.JixLoadingSpinner_spinner_size, 0)
            // The size attribute is a SpinnerSize ordinal, where 0 means SMALL at scale 1.0. An
            // out-of-range value throws here, and the finally block still recycles the array.
            val spinnerSize = SpinnerSize.values()[size]
            scaleX = spinnerSize.scale
            scaleY = spinnerSize.scale
        } finally {
            typedArray.recycle()
        }
    }

    private fun startAnimation() {
        visibility = View.VISIBLE
        // The animation is built once and reused on every later start.
        if (rotateAnimation == null) {
            // Rotates about the icon's centre, a full turn every 2000 ms. The linear interpolator
            // keeps the speed constant across repeats.
            rotateAnimation = RotateAnimation(
                0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 2000
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        spinnerView?.startAnimation(rotateAnimation)
    }

    private fun stopAnimation() {
        // Hides the view and stops the icon's rotation. The animation object is kept for the next
        // start.
        visibility = View.GONE
        spinnerView?.clearAnimation()
    }

    fun setColorFilter(color: Int) {
        spinnerView?.setColorFilter(color)
    }

    /**
     * Scales the whole view, so MEDIUM draws the spinner at 1.5 times its layout size.
     */
    fun setSpinnerSize(size: SpinnerSize) {
        scaleX = size.scale
        scaleY = size.scale
    }

    enum class SpinnerSize(val scale: Float) {
        SMALL(1.0f),
        MEDIUM(1.5f),
        BIG(2.0f)
    }
}
