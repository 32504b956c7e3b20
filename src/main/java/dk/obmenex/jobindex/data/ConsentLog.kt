/*
 * Serializable record of the user's consent choices together with the consent and terms versions
 * and a time. toJsonBody turns it into the request body map.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.helper.ConsentController

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.UUID

class ConsentLog : Serializable {
    var version: Int = 0
    var termsVersion: Int = 0
    var time: Date? = null
    var consentId: String = ""
    var consent: Map<String, Boolean> = emptyMap()

    /**
     * Runs at construction and reuses the id of ConsentController's current log when there is one.
     * Later logs therefore keep one id, and a fresh random UUID is made only when no id exists
     * yet.
     */
    init {
        consentId = if (ConsentController.consentLog?.consentId != null)
            ConsentController.consentLog?.consentId!!
        else
            UUID.randomUUID().toString()
    }

    fun toJsonBody(): Map<String, Any> {
        // LinkedHashMap keeps the keys in insertion order: id, version, terms_version, time,
        // consent.
        val map = LinkedHashMap<String, Any>()

        map["id"] = consentId
        map["version"] = version
        map["terms_version"] = termsVersion
        // The 'Z' is a literal, and the time is formatted in UTC. A missing time
        // is sent as Date(0), the epoch.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        map["time"] = dateFormat.format(time ?: Date(0L))
        map["consent"] = consent

        return map
    }
}
