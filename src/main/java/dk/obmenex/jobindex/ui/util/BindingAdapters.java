/*
 * Static helpers for data binding expressions: setting an image resource, applying the theme's
 * borderless ripple background, and mapping a boolean to a visibility value.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class BindingAdapters {

    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * False leaves any existing background in place rather than clearing it.
     */
    public static void setSelectableBackgroundBorderless(View view, boolean value) {
        if (value)
            setDrawableBackground(view, android.R.attr.selectableItemBackgroundBorderless);
    }

    private static void setDrawableBackground(View view, int attr) {
        // Resolve the theme attribute
        int[] attribute = new int[] { attr };
        TypedArray a = view.getContext().obtainStyledAttributes(attribute);
        // Get the drawable
        Drawable drawable = a.getDrawable(0);
        // Recycling here is fine because the drawable has already been taken out of the array.
        a.recycle();
        // Set the drawable
        view.setBackgroundDrawable(drawable);
    }

    public static int convertBooleanToVisibility(boolean value) {
        // False gives GONE, so the hidden view takes no space in the layout.
        if (value) return View.VISIBLE;
        else return View.GONE;
    }
}
