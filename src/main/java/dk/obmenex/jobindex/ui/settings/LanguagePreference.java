/*
 * List preference whose constructor fills its choices from GlobalState, taking display names
 * (which need the context) and stored language codes, paired by position.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.helper.ConsentController;

public class LanguagePreference extends ListPreference {

    public LanguagePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        GlobalState config = GlobalState.getInstance();

        setEntries(config.getLanguageNames(context));
        setEntryValues(config.getLanguageCodes());

        // Also refreshes consent settings, with true, each time this preference is constructed.
        ConsentController.INSTANCE.refreshConsentSettings(true);
    }
}
