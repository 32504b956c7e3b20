package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import dk.obmenex.jobindex.R;

/**
 * Used to show several child views on a horizontal line and wrapping to the next line when
 * necessary. The horizontal and vertical spacing can be controlled using the
 * <code>horizontalSpacing</code> and <code>verticalSpacing</code> attributes.
 * The horizontal spacing between specific children can be overridden by using the
 * <code>horizontalSpacing</code> attribute on the child view.
 */
public class FlowLayout extends ViewGroup {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            // An unset attribute gives 0 spacing.
            mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            mVerticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Initialize variables used while measuring
        int width = 0;
        int height = 0;

        int lineHeight = 0;

        // Only the right padding is subtracted, because x already starts at the left padding, so
        // the comparison below tests the child's right edge.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingRight();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width, lines never wrap and all children go on one row.
        boolean growHeight = widthMode != MeasureSpec.UNSPECIFIED;

        int maxWidth = 0;
        int x = getPaddingLeft();
        int y = getPaddingTop();

        int spacing = 0;
        boolean breakLine = false;
        // The first visible child gets no leading spacing
        boolean first = true;
        // Measure each child
        int childCount = getChildCount();
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);

            if (child.getVisibility() != GONE) {
                // Measure the child.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A child's own horizontalSpacing wins when it is 0 or more. -1 means the layout's
                // spacing is used.
                spacing = mHorizontalSpacing;
                if (first) {
                    spacing = 0;
                } else {
                    if (lp.horizontalSpacing >= 0) {
                        spacing = lp.horizontalSpacing;
                    }
                }

                // A new line starts when the previous child set breakLine or this child would pass
                // the right edge. At 200 px with 8 px spacing, children of 120 and 90 px wrap,
                // because 120 + 8 + 90 = 218.
                if (growHeight && (breakLine || x + spacing + child.getMeasuredWidth() > widthSize)) {
                    y += lineHeight + mVerticalSpacing;
                    // Records the width of the line just finished. The last line is folded in
                    // after the loop.
                    maxWidth = Math.max(maxWidth, x);
                    x = getPaddingLeft();
                    lineHeight = 0;
                } else {
                    // Spacing is added only between children on the same line. A wrapped child
                    // starts flush at the left padding.
                    x += spacing;
                }

                // These coordinates are stored for onLayout, so layout depends on a prior measure
                // pass.
                lp.x = x;
                lp.y = y;

                x += child.getMeasuredWidth();
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                breakLine = lp.breakLine;
                first = false;
            }
        }
        width = Math.max(maxWidth, x) + getPaddingRight();
        // The height is the last line's top plus its tallest child plus the bottom padding.
        height = y + lineHeight + getPaddingBottom();

        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // The stored x and y are already relative to this view, so l and t are not needed.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(),
                    lp.y + child.getMeasuredHeight());
        }
    }

    /**
     * A false result makes ViewGroup convert the params through
     * generateLayoutParams(ViewGroup.LayoutParams), which keeps only width and height.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayout.LayoutParams generateLayoutParams(AttributeSet attr) {
        return new FlowLayout.LayoutParams(getContext(), attr);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Per-child layout information associated with FlowLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * The horizontal spacing for this view.
         */
        public int horizontalSpacing;

        /**
         * Indicates that this view should break the line, i.e. the next view should be placed on
         * the first position of the next line.
         */
        public boolean breakLine;

        /** Holds information on the calculated x position of the child during the last measure. */
        int x;

        /** Holds information on the calculated y position of the child during the last measure. */
        int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                // The default of -1 means the child uses the layout's spacing.
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_horizontalSpacing, -1);
                breakLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_breakLine, false);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            horizontalSpacing = -1;
            breakLine = false;
        }
    }
}
