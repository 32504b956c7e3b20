/*
 * Settings entry that opens DesignSystemActivity on click. It stays hidden unless the "Category"
 * shared preferences hold a testsite_user value.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.ui.DesignSystemActivity

/** Custom settings page to show the design system activity */
class DesignSystemPreference(context: Context, attr: AttributeSet) : Preference(context, attr) {
    init {
        val storedUser: String? =
            JobindexApplication.getApplication()
                .getApplicationContext()
                .getSharedPreferences("Category",  Context.MODE_PRIVATE)
                .getString("testsite_user", null)

        // Visibility is checked only here, at construction, so a user stored later does not reveal
        // an entry that is already built.
        if (storedUser == null) {
            this.setVisible(false);
        }
    }

    override fun onClick() {
        super.onClick()
        DesignSystemActivity.start(context)
    }
}
