/*
 * Builds styled text for the UI: it links every occurrence of a phrase to a URL, swaps the
 * {sitename} placeholder for the app name, and replaces a placeholder with bold text. The
 * functions are stateless companion helpers. The link helpers build their target from the current
 * site's base URI when the url is a relative path.
 */
package dk.obmenex.jobindex.ui.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.URLSpan
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R

class JIXString {

    companion object {
        fun addLinks(fullString: String, linkString: String, url: String, useLocalUrl: Boolean = true): SpannableString {
            val string = SpannableString(fullString)
            // With useLocalUrl true, url is treated as a path and appended to the current site's
            // base URI; otherwise it is used unchanged.
            val linkUrl = if(useLocalUrl) {
                GlobalState.getInstance().currentSite.baseUri + url
            } else {
                url
            }
            var startIndex = -1
            // Each search starts one character past the previous match, so overlapping occurrences
            // are all linked: "aa" in "aaa" gets spans at 0..2 and 1..3.
            while (string.indexOf(linkString, startIndex + 1).also { startIndex = it } != -1) {
                val end = startIndex + linkString.length
                string.setSpan(URLSpan(linkUrl), startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return string
        }

        fun insertCompanyName(string: String): String {
            return string.replace(
                "{sitename}",
                JobindexApplication.getApplication().applicationContext.getString(R.string.app_name)
            )
        }

        fun replacePlaceholderBold(string: String, placeholder: String, replacementString : String) : SpannableStringBuilder {
            val ssb = SpannableStringBuilder(string)
            // Escaping makes the placeholder match literally, so characters such as "{" or "." are
            // not read as regex syntax.
            val pattern = Regex.escape(placeholder).toRegex()
            // Replace from the last match backwards so earlier match ranges stay valid
            pattern.findAll(string).toList().asReversed().forEach { match ->
                ssb.replace(match.range.first, match.range.last + 1, replacementString)
                // The bold span covers only the inserted text. For example, "Hi {n}!" with "Bo"
                // becomes "Hi Bo!" with bold on 3..5. EXCLUSIVE_INCLUSIVE also bolds text inserted
                // later right after it.
                ssb.setSpan(StyleSpan(Typeface.BOLD), match.range.first, match.range.first + replacementString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            return ssb
        }

        /**
         * Adds spans in place to the given SpannableString and returns that same object, keeping
         * any spans it already has; the url is always prefixed with the site base URI.
         */
        fun addLinks(fullString: SpannableString, linkString: String, url: String): SpannableString {
            val linkUrl = GlobalState.getInstance().currentSite.baseUri + url
            var startIndex = -1
            while (fullString.indexOf(linkString, startIndex + 1).also { startIndex = it } != -1) {
                val end = startIndex + linkString.length
                fullString.setSpan(URLSpan(linkUrl), startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return fullString
        }
    }

}
