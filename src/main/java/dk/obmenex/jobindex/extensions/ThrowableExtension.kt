package dk.obmenex.jobindex.extensions

import com.google.gson.Gson

import dk.obmenex.jobindex.data.HttpErrorResult

import retrofit2.HttpException

/**
 * The errors in the body of an HTTP error reply, or null when the throwable is no HTTP error or
 * its body holds no errors.
 */
fun Throwable.getErrors(): HttpErrorResult? {
    val body = (this as? HttpException)?.response()?.errorBody() ?: return null
    val result = try {
        Gson().fromJson(body.charStream(), HttpErrorResult::class.java)
    } catch (e: Exception) {
        null
    }
    return result?.takeIf { !it.errors.isNullOrEmpty() }
}

val Throwable.errors: HttpErrorResult?
    @JvmName("errorsOf") get() = getErrors()
