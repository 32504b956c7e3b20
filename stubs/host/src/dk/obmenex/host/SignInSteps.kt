/*
 * Part of the host stand-in (see Host): the phone's sign-in services, which are not rebuilt.
 * - Google Play services: reported available (PlayServicesShadow), so the app offers Google
 *   sign-in. The served sign-in library runs as on a phone: its SignInHubActivity asks Play
 *   services for an account; signIn answers that request as Play services does once the user has
 *   picked an account, with an account holding the given ID token.
 * - Facebook: its servers cannot be reached from here, so every Graph request gets the error
 *   answer of a failed connection (FacebookGraphShadow). The served SDK shows its login page in its
 *   web dialog; signIn follows the page's redirect back to the app with the given access token, as
 *   Facebook's page does once the user has logged in (the permissions named are declined).
 * The shadows are registered in src/test/resources/robolectric.properties.
 */
package dk.obmenex.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.util.Base64
import android.webkit.WebView
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequestBatch
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.SignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.HttpURLConnection

/** Play services is installed and up to date. */
@Implements(GoogleApiAvailability::class, isInAndroidSdk = false)
class PlayServicesShadow {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/** No connection to Facebook's Graph API can be opened. */
@Implements(className = "com.facebook.GraphRequest\$Companion", isInAndroidSdk = false)
class FacebookGraphShadow {
    @Implementation
    fun toHttpConnection(requests: GraphRequestBatch): HttpURLConnection =
        throw FacebookException("Facebook cannot be reached from this phone")
}

/**
 * Answers the Google or Facebook sign-in the app has opened with the account of this token (on
 * Facebook, the permissions in declined are not granted).
 */
fun Host.signIn(token: String, declined: List<String> = emptyList()): Host {
    val hub = top
    if (hub is SignInHubActivity) {
        val request = shadowOf(hub).nextStartedActivityForResult ?: error("No Google sign-in open")
        val account = parcelled(SignInAccount.CREATOR) { parcel ->
            SafeParcelWriter.writeString(parcel, 4, "$token@example.org", false)
            SafeParcelWriter.writeParcelable(parcel, 7, googleAccount(token), 0, false)
            SafeParcelWriter.writeString(parcel, 8, accountId(token), false)
        }
        shadowOf(hub).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("signInAccount", account))
        // the library hands the account on from a loader of its own
        return waitFor { closed || top !is SignInHubActivity }
    }
    val page = roots().flatMap { views(it, hidden = true).toList() }.filterIsInstance<WebView>().firstOrNull()
        ?: error("No Facebook login open on ${top.localClassName}: ${texts()}")
    // the SDK's requests run on the app's pool, so that settle waits for their answers
    FacebookSdk.setExecutor(HostApplication.Work)
    val granted = listOf("public_profile", "email", "openid").filter { it !in declined }
    val user = Base64.encodeToString("{\"user_id\":\"${accountId(token)}\"}".toByteArray(), Base64.NO_WRAP)
    page.webViewClient.shouldOverrideUrlLoading(page, navigationRequest("fbconnect://success#access_token=$token&expires_in=5184000" +
        "&granted_scopes=${granted.joinToString(",")}&denied_scopes=${declined.joinToString(",")}&signed_request=signature.$user",
        tapped = false, redirect = true))
    return settle()
}

/** The account Play services hands back: its id, ID token, e-mail, expiry and scopes (the app reads the ID token). */
private fun googleAccount(token: String): GoogleSignInAccount = parcelled(GoogleSignInAccount.CREATOR) { parcel ->
    SafeParcelWriter.writeInt(parcel, 1, 3)
    SafeParcelWriter.writeString(parcel, 2, accountId(token), false)
    SafeParcelWriter.writeString(parcel, 3, token, false)
    SafeParcelWriter.writeString(parcel, 4, "$token@example.org", false)
    SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600)
    SafeParcelWriter.writeString(parcel, 9, accountId(token), false)
    SafeParcelWriter.writeTypedList(parcel, 10, listOf(Scope("openid"), Scope("email"), Scope("profile")), false)
}

/** The account's id at Google or Facebook. */
private fun accountId(token: String) = token.hashCode().toUInt().toString()

/** A safe-parcelable object as it arrives from another process, its fields written by write. */
private fun <T> parcelled(creator: android.os.Parcelable.Creator<T>, write: (Parcel) -> Unit): T {
    val parcel = Parcel.obtain()
    try {
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        write(parcel)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    } finally {
        parcel.recycle()
    }
}
