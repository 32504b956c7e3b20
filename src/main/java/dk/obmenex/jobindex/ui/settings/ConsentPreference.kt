/*
 * Settings entry whose click, after the base Preference handling, calls ConsentActivity.start with
 * the flag set to true.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

import dk.obmenex.jobindex.ui.ConsentActivity

/** Custom settings entry that opens the consent screen */
class ConsentPreference(context: Context, attr: AttributeSet) : Preference(context, attr) {
    override fun onClick() {
        super.onClick()
        ConsentActivity.start(context, true)
    }
}
