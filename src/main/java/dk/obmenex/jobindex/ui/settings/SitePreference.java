/*
 * List preference of sites taken from GlobalState, made visible only when more than one site
 * exists. Its summary joins the chosen site's name with the pref_change_restarts_app string.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.R;

public class SitePreference extends ListPreference {

    public SitePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        GlobalState config = GlobalState.getInstance();

        setEntries(config.getSiteNames());
        setEntryValues(config.getSiteIds());

        // Visibility is decided once, at construction, from hasMultipleSites.
        setVisible(config.hasMultipleSites());
    }

    @Override
    public CharSequence getSummary() {
        //Get the chosen option (except if we haven't chosen one yet)
        CharSequence optionSelected = getEntry();
        // Before a value is chosen, getEntry is null and the summary is just the string. An entry
        // "X" gives "X. " followed by the string.
        String selectedText = optionSelected == null ? "" : optionSelected + ". ";

        Resources res = getContext().getResources();
        return selectedText + res.getString(R.string.pref_change_restarts_app);
    }

}
