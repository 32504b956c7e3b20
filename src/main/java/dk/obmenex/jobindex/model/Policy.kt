/*
 * Holds one set of terms shown to the user, and can be passed between components as a Parcelable.
 * Acceptance is saved in private shared preferences under a key built from the current site and
 * the terms type. For cookie and user terms it is also sent to the API, and a successful call
 * marks both this policy and the user's terms as accepted. hasDeviceAcceptedCurrentVersion reads
 * the saved value back, so it only sees versions that acceptTerms wrote.
 */
package dk.obmenex.jobindex.model

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ITerms
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

class Policy(
    var title: String? = null,
    var message: String? = null,
    var version: Int? = null,
    var policy_url: String? = null,
    var terms_type: String? = null,
    var has_accepted_latest: Boolean? = null,
    var positive_button: String? = null,
    var negative_button: String? = null
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them. A policy written with a null
     * version comes back with -1, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Fetched anew on each access, and needs the application instance to be set or the !! throws.
     */
    private val prefs: SharedPreferences
        get() {
            val context = JobindexApplication.jixApplication!!.applicationContext
            return context.getSharedPreferences(POLICY_PREF, Context.MODE_PRIVATE)
        }

    /**
     * With site "a" and type "cookie" the key is "a-cookie-version-accepted"; a null type gives
     * "a--version-accepted".
     */
    private val acceptKey: String
        get() = GlobalState.getInstance().currentSite.site + "-" + (terms_type ?: "") + "-version-accepted"

    // The accepted version is stored on the device; cookie and user terms are also reported to the API
    fun acceptTerms() {
        // Saved before the request and kept even if the request fails; a null version is stored as
        // -2.
        prefs.edit().putInt(acceptKey, version ?: -2).apply()
        val observable: Observable<ResponseBody>?
        if (terms_type == COOKIES_TYPE) {
            observable = HTTPClient.service(ITerms::class.java).acceptCookieTerms(version ?: 0)
        } else if (terms_type == USER_TYPE) {
            observable = HTTPClient.service(ITerms::class.java).acceptUserTerms(version ?: 0)
        } else {
            observable = null
        }
        // Other terms types stop after the local save. Errors go to the Sentry logging action
        // instead of failing the call.
        observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            { _ -> has_accepted_latest = true; UserState.getState()?.userTerms?.has_accepted_latest = true },
            { LogErrorToSentryAction().accept(it) }
        )
    }

    fun autoAccept() {
        // Auto-accept if not already accepted and the policy is not a user policy
        if (has_accepted_latest != true && terms_type != USER_TYPE) {
            acceptTerms()
        }
    }

    fun isPartial(): Boolean {
        return policy_url == null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(version ?: -1)
        parcel.writeString(policy_url)
        parcel.writeString(terms_type)
        parcel.writeValue(has_accepted_latest)
        parcel.writeString(positive_button)
        parcel.writeString(negative_button)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true only for cookie terms. A stored 4 against version 3 is true, and a stored 3
     * against version 4 is false. With nothing stored, the -2 default is below even the -1 used
     * for a null version.
     */
    fun hasDeviceAcceptedCurrentVersion(): Boolean {
        val deviceAcceptedVersion = prefs.getInt(acceptKey, -2)
        return deviceAcceptedVersion >= (version ?: -1) && terms_type == COOKIES_TYPE
    }

    companion object CREATOR : Parcelable.Creator<Policy> {

        val POLICY_PREF = "policy-pref"
        val USER_TYPE = "user"
        val COOKIES_TYPE = "cookie"

        override fun createFromParcel(parcel: Parcel): Policy {
            return Policy(parcel)
        }

        override fun newArray(size: Int): Array<Policy?> {
            return arrayOfNulls(size)
        }
    }


}
