/*
 * One entry in an application's log: who wrote it, when it was written, a message, attached files,
 * and whether to show the anonymous acceptance form.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

import java.util.Date

class ApplicationLog : BaseObservable() {
    var name: String? = null
    var date: Date? = null
    @SerializedName("portrait_url")
    var portraitUrl: String? = null
    var message: String? = null
    var files: List<File>? = null
    @SerializedName("should_show_anon_accept_form")
    var shouldShowAnonAcceptForm: Boolean? = null
    var subject: String? = null

    /**
     * Example: a message "" plus one file whose filename is null gives false, while any named file
     * or a non-empty message gives true.
     */
    fun hasContent(): Boolean {
        var hasFileName = false
        // files with no filename specified don't count as content
        for (f in files ?: emptyList<File>()) {
            if (f.filename != null) {
                hasFileName = true
            }
        }

        // A null message counts the same as an empty one.
        val hasMessage = message?.run { length > 0 } ?: false
        return hasMessage || hasFileName
    }
}
