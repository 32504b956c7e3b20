/*
 * Preference that, on click, reports the click to the application tracker, stores the click time,
 * and then opens a store listing. If nothing can open the link, the click ends silently.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.preference.Preference;

import dk.obmenex.jobindex.JobindexApplication;

import java.util.Date;

public class RateAppPreference extends Preference {
    public RateAppPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        JobindexApplication.Companion.getJixApplication().getTracker().trackRateAppClicked();

        SharedPreferences prefs = getContext().getSharedPreferences("rate-app",
                Context.MODE_PRIVATE);
        // Saves milliseconds since the epoch under "last-clicked" in the private "rate-app" file.
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putLong("last-clicked", new Date().getTime()).apply();

        // Opens the store listing for dk.obmenex.Jobindex through the market: scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + "dk.obmenex.Jobindex"));
        // The exception is caught and ignored, so a missing store app does not crash the settings
        // screen.
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device can handle the market: scheme.
        }
    }
}
