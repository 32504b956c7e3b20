/*
 * Data-bound model of one job application, holding its thread, contact, logs and contact
 * permission. Two getters scan the logs for the cover letter file and the CV file.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

import dk.obmenex.jobindex.ui.util.JIXFile.Companion.TypeId

class Application : BaseObservable() {
    @SerializedName("application_thread")
    var applicationThread: ApplicationThread? = null
    var contact: Contact? = null
    @SerializedName("application_logs")
    var applicationLogs: List<ApplicationLog>? = null
    @SerializedName("allow_contact")
    var allowContact: Boolean? = null

    /**
     * Logs are walked in list order and files within each log, and the first file of the matching
     * type wins. Null lists count as empty, and null is returned when nothing matches; cvFile
     * searches the same way for OACV.
     */
    val coverletterFile: File?
        get() {
            for (al in applicationLogs ?: emptyList<ApplicationLog>()) {
                for (file in al.files ?: emptyList<File>()) {
                    if (file.type == TypeId.OACOVERLETTER) {
                        return file
                    }
                }
            }
            return null
        }

    val cvFile: File?
        get() {
            for (al in applicationLogs ?: emptyList<ApplicationLog>()) {
                for (file in al.files ?: emptyList<File>()) {
                    if (file.type == TypeId.OACV) {
                        return file
                    }
                }
            }
            return null
        }
}
