package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dk.obmenex.jobindex.R
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlin.math.max

/**
 * Puts the icon+time group after the text's last line, sharing its baseline, or on its own line
 * below when it does not fit. Needs exactly a TextView then a ViewGroup; anything else is reported
 * to Sentry, then thrown.
 */
class AreaWithIconLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap between the end of the text and the icon+time group, read from resources on each use.
     */
    private val spacing: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.jixSpacing2)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val realChildCount = childCount
        if (realChildCount != 2) {
            val message = "AreaWithIconLayout requires exactly 2 children (TextView for area, ViewGroup for icon+time), but has $realChildCount"
            Sentry.captureMessage(message, SentryLevel.ERROR)
            throw IllegalArgumentException(message)
        }

        val textView = getChildAt(0) as? TextView ?: run {
            val exception = IllegalStateException("First child of AreaWithIconLayout must be a TextView (area text)")
            Sentry.captureException(exception)
            throw exception
        }
        val iconTimeGroup = getChildAt(1) as? ViewGroup ?: run {
            val exception = IllegalStateException("Second child of AreaWithIconLayout must be a ViewGroup (icon+time container)")
            Sentry.captureException(exception)
            throw exception
        }

        // This view always takes the full width given by the spec.
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)

        // Measure icon+time group (always needs its full width)
        measureChild(iconTimeGroup, widthMeasureSpec, heightMeasureSpec)
        val iconTimeWidth = iconTimeGroup.measuredWidth
        val iconTimeHeight = iconTimeGroup.measuredHeight

        // Measure text view with full available width
        measureChild(textView, widthMeasureSpec, heightMeasureSpec)
        val textWidth = textView.measuredWidth
        val textHeight = textView.measuredHeight

        // Example: text 120, spacing 16, group 60 in 200 gives 196, which fits on one line.
        if (textWidth + spacing + iconTimeWidth <= availableWidth) {
            // Fits on one line
            setMeasuredDimension(availableWidth, max(textHeight, iconTimeHeight))
        } else {
           // The text's Layout gives the width of its last wrapped line.
           val layout = textView.layout
            if (layout != null && layout.lineCount > 0) {
                val lastLineWidth = layout.getLineWidth(layout.lineCount - 1).toInt()

                if (lastLineWidth + spacing + iconTimeWidth <= availableWidth) {
                    // Wraps, but icon+time fits on last line
                    setMeasuredDimension(availableWidth, textHeight)
                } else {
                    // Icon+time needs own line
                    setMeasuredDimension(availableWidth, textHeight + iconTimeHeight)
                }
            } else {
                // Shouldn't happen, fallback to wrapping icon+time to its own line
                setMeasuredDimension(availableWidth, textHeight + iconTimeHeight)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val realChildCount = childCount
        if (realChildCount != 2) {
            val message = "AreaWithIconLayout requires exactly 2 children (TextView for area, ViewGroup for icon+time), but has $realChildCount"
            Sentry.captureMessage(message, SentryLevel.ERROR)
            throw IllegalArgumentException(message)
        }

        val textView = getChildAt(0) as? TextView ?: run {
            val exception = IllegalStateException("First child of AreaWithIconLayout must be a TextView (area text)")
            Sentry.captureException(exception)
            throw exception
        }
        val iconTimeGroup = getChildAt(1) as? ViewGroup ?: run {
            val exception = IllegalStateException("Second child of AreaWithIconLayout must be a ViewGroup (icon+time container)")
            Sentry.captureException(exception)
            throw exception
        }

        // Width comes from the assigned bounds.
        val availableWidth = r - l

        val iconTimeWidth = iconTimeGroup.measuredWidth
        val iconTimeHeight = iconTimeGroup.measuredHeight

        // Layout text at (0, 0)
        textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)

        // Handle invisible or empty text view
        // If textView is not visible or empty, treat iconTimeGroup as if it's on its own
        if (textView.visibility != View.VISIBLE || textView.measuredWidth == 0) {
            iconTimeGroup.layout(0, 0, iconTimeWidth, iconTimeHeight)
            return
        }

        val layout = textView.layout
        if (layout != null && layout.lineCount > 0) {
            val lastLineWidth = layout.getLineWidth(layout.lineCount - 1).toInt()
            val lastLineBaseline = layout.getLineBaseline(layout.lineCount - 1)

            // Same test as in onMeasure, so placement matches the measured height.
            if (lastLineWidth + spacing + iconTimeWidth <= availableWidth) {
                // Position icon+time on last line, aligned with baseline
                val x = lastLineWidth + spacing
                
                // Laid out once first, so the group's children have their tops from this pass.
                iconTimeGroup.layout(x, 0, x + iconTimeWidth, iconTimeHeight)
                // Baseline of the first TextView inside the group, measured from the group's
                // top; half the group's height if there is none.
                val textViewBaseline = run {
                    var baseline = (0 until iconTimeGroup.childCount)
                        .map { iconTimeGroup.getChildAt(it) }
                        .filterIsInstance<TextView>()
                        .map { it.top + it.baseline }
                        .firstOrNull()
                    if (baseline != null) {
                        baseline
                    } else {
                        iconTimeHeight / 2  // Fallback to center if no TextView found
                    }
                }

                // Example: last-line baseline 50 and inner baseline 14 give y 36, so both
                // baselines line up.
                val y = lastLineBaseline - textViewBaseline
                iconTimeGroup.layout(x, y, x + iconTimeWidth, y + iconTimeHeight)
            } else {
                // Position icon+time on its own line below text
                iconTimeGroup.layout(0, textView.measuredHeight, iconTimeWidth, textView.measuredHeight + iconTimeHeight)
            }
        } else {
            // Fallback: icon+time on its own line below text
            iconTimeGroup.layout(0, textView.measuredHeight, iconTimeWidth, textView.measuredHeight + iconTimeHeight)
        }
    }

    /**
     * Children get MarginLayoutParams whether they come from XML, code or other params.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }
}
