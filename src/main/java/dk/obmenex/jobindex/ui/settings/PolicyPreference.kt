/*
 * Settings entry that opens a policy web page, chosen by comparing its title with the cookie-terms
 * and privacy-terms strings. Any other title makes a click do nothing beyond the base handling.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

class PolicyPreference(context: Context, attr: AttributeSet) : Preference(context, attr) {
    override fun onClick() {
        super.onClick()
        // The branch is picked by the displayed title text, so changing either string resource or
        // the preference title changes which branch runs.
        if (getTitle() == getContext().getString(R.string.settings_terms_cookie)) {
            val policy = Policy(null, null, null, null, Policy.COOKIES_TYPE)
            PolicyHTMLWebViewActivity.pushToPolicyActivity(getContext(), null, policy,
                    true, false, false)
        } else if (getTitle() == getContext().getString(R.string.settings_terms_privacy)) {
            // The user's stored terms are shown when present; otherwise a bare Policy of USER_TYPE
            // is built, as in the cookie case.
            val policy = GlobalState.getInstance().userState.userTerms ?: Policy(null, null, null, null, Policy.USER_TYPE)
            PolicyHTMLWebViewActivity.pushToPolicyActivity(getContext(), null, policy,
                    true, false, false)
        }
    }
}
