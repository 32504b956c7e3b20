/*
 * Builds a compact pill from a text label and an optional remove icon, both created in code rather
 * than inflated. The text and removable flag come from the Chip styleable attributes; setRemovable
 * toggles the icon and the right padding together, and getRemoveObservable exposes taps on the
 * icon. setData ties an arbitrary object to the chip and shows its toString.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import dk.obmenex.jobindex.R;

import io.reactivex.Observable;

public class Chip extends LinearLayout {

    Object data;
    ImageView remove;
    TextView text;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attr) {
        super(context, attr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attr, R.styleable.Chip, 0, 0);

        setBackgroundResource(R.drawable.chip);
        setGravity(Gravity.CENTER);
        setClickable(true);

        text = new TextView(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setText(a.getText(R.styleable.Chip_text));
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 lets the label take the leftover width and ellipsize at the end, keeping the
        // remove icon in view.
        text.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                1.f));
        addView(text);

        remove = new ImageView(context);
        remove.setPadding(
                getResources().getDimensionPixelSize(R.dimen.chip_removable_right_padding), 0, 0, 0);
        remove.setImageResource(R.drawable.ic_remove);
        remove.setAlpha(.54f);
        // Added without layout params, so the icon gets generateDefaultLayoutParams: wrap width
        // and the chip height.
        addView(remove);

        // Runs after both children exist because it changes the icon's visibility as well as the
        // chip's own padding.
        setRemovable(a.getBoolean(R.styleable.Chip_removable, false));

        a.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        int height = getResources().getDimensionPixelSize(R.dimen.chip_height);
        return new LayoutParams(LayoutParams.WRAP_CONTENT, height);
    }

    /**
     * Each call wraps the icon in a new click observable.
     */
    public Observable<Object> getRemoveObservable() {
        return RxView.clicks(remove);
    }


    public void setText(String t) {
        text.setText(t);
    }

    public void setRemovable(boolean r) {
        remove.setVisibility(r ? View.VISIBLE : View.GONE);

        int indp = getResources().getDimensionPixelSize(R.dimen.chip_left_padding);

        int outdp;
        if (r) outdp = getResources().getDimensionPixelSize(R.dimen.chip_removable_right_padding);
        else outdp = getResources().getDimensionPixelSize(R.dimen.chip_right_padding);

        setPadding(indp, 0, outdp, 0);
    }


    public Object getData() {
        return data;
    }

    /**
     * data must not be null, since its toString is called before it is stored.
     */
    public void setData(Object data) {
        text.setText(data.toString());
        this.data = data;
    }
}
