/*
 * Fades a progress bar in and out by animating its alpha over 250 ms with a fast-out-slow-in
 * curve. A showing flag makes repeated start or end calls do nothing. Each call cancels the
 * running animator before starting its own, so a fade-out can interrupt a fade-in that has not
 * finished.
 */
package dk.obmenex.jobindex.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.ProgressBar

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class AnimatedProgressBar : ProgressBar {

    private var animation: ViewPropertyAnimator? = null
    /**
     * True from startAnimating until endAnimating, so calling either method twice in a row starts
     * only one animation.
     */
    private var isShowing = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun startAnimating() {
        if (!isShowing) {
            isShowing = true
            // The fade-in always starts from fully transparent. The fade-out has no such reset and
            // runs from whatever alpha the bar currently has.
            alpha = 0f
            animation?.cancel()
            animation = animate()
                .alpha(1f)
                .setDuration(250)
                .setInterpolator(FastOutSlowInInterpolator())
            animation?.start()
        }
    }

    fun endAnimating() {
        if (isShowing) {
            isShowing = false
            animation?.cancel()
            animation = animate()
                .alpha(0f)
                .setDuration(250)
                .setInterpolator(FastOutSlowInInterpolator())
            animation?.start()
        }
    }

}
