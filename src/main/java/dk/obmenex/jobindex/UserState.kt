/*
 * Holds the signed-in user's profile and exposes its fields as null-safe properties. Instances
 * come only from the companion factories. fromLogin stores the user and marks the state logged in.
 * fromCookie either returns a logged-out state at once or fetches the user and maps the result
 * through fromLogin. The current instance is read from GlobalState.
 */
package dk.obmenex.jobindex

import android.net.Uri

import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.User
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserState // Use one of the static methods to create the user state
    private constructor() {

    // Only fromLogin sets this to true; notLoggedIn leaves it false with a null user.
    var isLoggedIn: Boolean = false
        private set
    var user: User? = null
        private set

    val personName: String?
        get() = user?.name

    val firstName: String?
        get() = user?.firstname

    fun getMiddleName(): String? {
        return user?.middlename
    }

    val lastName: String?
        get() = user?.lastname

    // The setter writes into the held User, so when no user is loaded the assignment has no
    // effect.
    var profilePhoto: String?
        get() = user?.photo_url
        set(value){
            user?.photo_url = value
        }

    val profileAddress: String?
        get() = user?.address

    // Reads the same address_line field as addressLine; profileAddress reads the separate address
    // field.
    val address: String?
        get() = user?.address_line

    val addressLine: String?
        get() = user?.address_line

    val addressZipCode: String?
        get() = user?.address_zipcode

    val addressCity: String?
        get() = user?.address_city

    val telephone: String?
        get() = user?.telephone

    val cellphone: String?
        get() = user?.cellphone

    val profileAutoLogin: Uri?
        get() = user?.auto_login?.let { Uri.parse(it) }

    // These flags fall back to false when there is no user or the field is null.
    val isShowInterestEnabled: Boolean
        get() = user?.enable_show_interest ?: false

    val hasSetPassword: Boolean
        get() = user?.has_password ?: false

    val hasCv: Boolean
        get() = user?.has_cv ?: false

    val hasCvFile: Boolean
        get() = user?.has_cv_file ?: false

    val userTerms: Policy?
        get() = user?.user_terms

    val id: Int?
        get() = user?.id

    val email: String?
        get() = user?.email

    companion object {
        private val TAG = "UserState"

        fun fromLogin(result: LoginResult): UserState {
            val state = UserState()
            state.isLoggedIn = true
            state.user = result.user
            return state
        }

        /**
         * A null or blank cookie gives a logged-out state with no network call. Otherwise the user
         * is fetched on the io scheduler, delivered on the main thread, and each result is wrapped
         * by fromLogin; errors reach the subscriber unchanged.
         */
        fun fromCookie(siteState: SiteState): Observable<UserState> {
            if (siteState.cookie.isNullOrBlank()) {
                return Observable.just(UserState.notLoggedIn())
            } else {
                val user = HTTPClient.service(IUser::class.java, true).getUser().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                return user.map { result -> fromLogin(result) }
            }
        }

        fun notLoggedIn(): UserState {
            return UserState()
        }

        val state: UserState
            /**
             * The JVM name "state" keeps this getter from clashing with getState() below, since
             * both would otherwise compile to getState().
             */
            @JvmName("state") get() = GlobalState.getInstance().userState

        fun getState(): UserState = state

        fun showAcceptTermsAfterForbidden() {
            // Refetches the user. It opens the policy screen with the application context only
            // when has_accepted_latest is explicitly false, so a null value does nothing. The ==
            // false check also guarantees that user and user_terms are non-null for the !! below.
            // Errors go to LogErrorToSentryAction.
            val s = HTTPClient.service(IUser::class.java).getUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            s.subscribe(
                    Consumer { result ->
                        if (result.user?.user_terms?.has_accepted_latest == false) {
                            PolicyHTMLWebViewActivity.pushToPolicyActivity(JobindexApplication.getApplication().applicationContext,
                                    null,
                                    result.user!!.user_terms!!,
                                    false,
                                    true,
                                    false)
                        }
                    },
                    Consumer<Throwable> { LogErrorToSentryAction().accept(it) })

        }
    }
}
