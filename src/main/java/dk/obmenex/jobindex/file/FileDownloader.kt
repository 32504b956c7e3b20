/*
 * Downloads a URL into a local file and reports progress as an RxJava Observable of whole
 * percentages. The request runs only when the Observable is subscribed, and it runs on the
 * subscribing thread. The body is streamed to the file in 8 KB chunks, emitting one value per
 * chunk, and the stream completes once the file is closed.
 */
package dk.obmenex.jobindex.file

import dk.obmenex.jobindex.json.AddCookiesInterceptor
import dk.obmenex.jobindex.json.HeaderInterceptor
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloader(okHttpClient: OkHttpClient) {

    /**
     * Derived from the injected client, with its own 30-second timeouts plus header and cookie
     * interceptors added for every download.
     */
    private var okHttpClient: OkHttpClient = okHttpClient.newBuilder()
        .connectTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .readTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(AddCookiesInterceptor())
        .build()

    fun download(url: String, file: File): Observable<Int> {
        return Observable.create { emitter->

            val request = Request.Builder().url(url).build()
            // execute() blocks, so callers should subscribe on a background scheduler.
            val response = okHttpClient.newCall(request).execute()
            response.use {
            val body = response.body
            val code = response.code
            if (code !in 200..299 || body == null) {
                // Thrown inside create, so Rx delivers it to onError rather than crashing.
                throw IllegalArgumentException("Error occurred when do http get $url")
            }
            val contentLength = body.contentLength()
            val byteStream = body.byteStream()
            FileOutputStream(file).use { output ->
                val temp = ByteArray(BUFFER_LENGTH_BYTES)
                var readCount = byteStream.read(temp)
                var progress = 0L
                while (readCount >= 0) {
                    output.write(temp, 0, readCount)
                    progress += readCount
                    readCount = byteStream.read(temp)
                    // Example: 4096 of 16384 bytes gives 25. An unknown length (-1) emits 0
                    // throughout.
                    emitter.onNext(if (contentLength > 0) ((progress * 100) / contentLength).toInt() else 0)
                }
            }
            }
            emitter.onComplete()
        }
    }

    companion object {
        private const val BUFFER_LENGTH_BYTES = 8 * 1024
        private const val HTTP_TIMEOUT = 30
    }
}
