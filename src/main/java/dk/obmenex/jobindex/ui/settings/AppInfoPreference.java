/*
 * Preference whose summary ignores any configured summary and always shows two fixed values, so it
 * reads "4.53.1 (272)".
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class AppInfoPreference extends Preference {
    public AppInfoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        return String.format(
                "%s (%d)",
                "4.53.1",
                272
        );
    }
}
