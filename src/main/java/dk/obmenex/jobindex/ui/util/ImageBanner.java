/*
 * Sizes a view so its logo fills the offered width at the logo's aspect ratio, optionally capped
 * at half the offered height, and shows the logo as its background. With no logo, or in landscape
 * when hideInLandscape is set, the view measures 0 by 0.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import dk.obmenex.jobindex.R;

/**
 * Custom view to show image in a banner format.
 */
public class ImageBanner extends View {
    private boolean max_half_height = false;
    private boolean hide_in_landsacpe = false;
    private Drawable logo = null;

    public ImageBanner(Context context) {
        super(context);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageBanner);
        // Only attributes actually set in XML are visited.
        for (int i = 0, n = a.getIndexCount(); i < n; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.ImageBanner_hideInLandscape:
                    hide_in_landsacpe = a.getBoolean(attr, false);
                    break;
                case R.styleable.ImageBanner_maxHalfHeight:
                    max_half_height = a.getBoolean(attr, false);
                    break;
                case R.styleable.ImageBanner_srcLogo:
                    // A missing resource gives -1 and leaves logo null, so the view measures 0 by
                    // 0.
                    int id = a.getResourceId(attr, -1);
                    if (id != -1) {
                        logo = ContextCompat.getDrawable(context, id);
                    }
                    break;
            }
        }

        if (logo != null)
            setBackgroundDrawable(logo);

        a.recycle();
    }

    /**
     * Only measuring uses the new drawable; the background is not changed here and no new layout
     * is requested.
     */
    public void setLogo(Drawable d) {
        logo = d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (!hide_in_landsacpe || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (logo != null) {
                // width and height desired
                int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Example: a 400 by 200 logo offered 1080 wide gets height 200*1080/400 = 540. The
                // width is the spec size whatever its mode.
                int desiredHeight = logo.getIntrinsicHeight() * desiredWidth / logo.getIntrinsicWidth();

                if (max_half_height) {
                    // Continuing the example with an offered height of 800, the cap is 400, so the
                    // height becomes 400 and the width 400*400/200 = 800, keeping the ratio.
                    int screenHeight = MeasureSpec.getSize(heightMeasureSpec) / 2;
                    if (desiredHeight > screenHeight) {
                        // Maximal height from screen
                        desiredHeight = screenHeight;
                        // New width
                        desiredWidth = logo.getIntrinsicWidth() * desiredHeight / logo.getIntrinsicHeight();
                    }
                }

                setMeasuredDimension(desiredWidth, desiredHeight);
            } else
                setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(0, 0);
        }
    }
}
