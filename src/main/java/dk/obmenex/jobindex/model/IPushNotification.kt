package dk.obmenex.jobindex.model

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.POST

/** Resource interface for registering this device's FCM token for push messages */
interface IPushNotification {
    /**
     * Form fields fcm_token, os and channel_N=1 for each channel to receive.
     */
    @FormUrlEncoded
    @POST("push")
    fun registerFcmToken(@FieldMap form: HashMap<String, String>): Observable<ResponseBody>

    /**
     * Form fields fcm_token and os; the token gets no more messages.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "push", hasBody = true)
    fun clear(@FieldMap form: HashMap<String, String>): Observable<ResponseBody>
}
