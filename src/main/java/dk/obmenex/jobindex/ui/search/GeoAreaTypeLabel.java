/*
 * Small text label that colours its tag-shaped background by a geographic area type id, set in XML
 * through type_id or later through setTypeId, and draws its text in the body-negative colour.
 */
package dk.obmenex.jobindex.ui.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import dk.obmenex.jobindex.R;

public class GeoAreaTypeLabel extends AppCompatTextView {

    public GeoAreaTypeLabel(Context context) {
        // Labels created in code get no background or text colour until setTypeId is called, and
        // they keep the default text size.
        super(context, null);
    }

    public GeoAreaTypeLabel(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray values = context.getTheme()
                .obtainStyledAttributes(attr, R.styleable.GeoAreaTypeLabel, 0, 0);
        // A missing type_id reads as 0, which maps to the fallback colour.
        setTypeId(values.getInt(R.styleable.GeoAreaTypeLabel_type_id, 0));
        values.recycle();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    public void setTypeId(int typeId) {
        int colorId;

        // Ids 10, 20, 30, 40 and 50 each have their own colour and -1 marks a radius area. Any
        // other value, 0 included, gets the typeid_0 colour.
        if (typeId == 10) {
            colorId = R.color.geoarea_typeid_10;
        } else if (typeId == 20) {
            colorId = R.color.geoarea_typeid_20;
        } else if (typeId == 30) {
            colorId = R.color.geoarea_typeid_30;
        } else if (typeId == 40) {
            colorId = R.color.geoarea_typeid_40;
        } else if (typeId == 50) {
            colorId = R.color.geoarea_typeid_50;
        } else if (typeId == -1) {
            colorId = R.color.geoarea_radius;
        } else {
            colorId = R.color.geoarea_typeid_0;
        }

        GradientDrawable drawable = (GradientDrawable) ContextCompat
                .getDrawable(getContext(), R.drawable.geoarea_type_tag).mutate();
        drawable.setColor(ContextCompat.getColor(getContext(), colorId));
        setBackgroundDrawable(drawable);
        setTextColor(ContextCompat.getColor(getContext(), R.color.stylesBodyNegative));
    }
}
