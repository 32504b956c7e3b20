package dk.obmenex.jobindex

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import dk.obmenex.jobindex.JobindexApplication.Companion.applicationGetter
import dk.obmenex.jobindex.json.AddCookiesInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * Used to interact with Picasso library in a consistent manner throughout the app.
 */
object ImageCache {

    /**
     * Picasso.setSingletonInstance throws if a singleton already exists. So no Picasso.with call
     * may run before this object is first accessed.
     */
    init {
        // The disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes in the app cache directory.
        val client = OkHttpClient()
                .newBuilder()
                .addInterceptor(AddCookiesInterceptor())
                .cache(Cache(applicationGetter().applicationContext.cacheDir, 50 * 1024 * 1024.toLong()))
                .build()

        Picasso.setSingletonInstance(Picasso.Builder(applicationGetter().applicationContext)
                .downloader(OkHttp3Downloader(client))
                .memoryCache(LruCache(applicationGetter().applicationContext))
                .loggingEnabled(true)
                .build())
    }

    /*
     * Load image from url
     * If failed - display errorResource in place of image.
     */
    fun load(url: String?,
             target: ImageView,
             @DrawableRes placeholderResource: Int = 0,
             @DrawableRes errorResource: Int = 0,
             callBack: ImageCacheCallbackInterface? = null) {
        val request = Picasso.with(applicationGetter().applicationContext).load(url)
        // 0 means "none". Only positive resource ids are applied as placeholder or error.
        if (placeholderResource > 0) {
            request.placeholder(placeholderResource)
        }

        if (errorResource > 0) {
            request.error(errorResource)
        }
        request.into(target, object : Callback {
            override fun onSuccess() {
                callBack?.onSuccess()
            }

            override fun onError() {
                callBack?.onError()
            }
        })
    }

    /*
     * Load image from url
     * If failed - display "error" drawable resource
     */
    fun load(url: String?, target: ImageView, error: Drawable) {
        // The same drawable is shown while loading and on failure.
        Picasso.with(applicationGetter().applicationContext).load(url).placeholder(error).error(error).into(target)
    }

    /**
     * Load image on the thread from which this method is invoked.
     * This method must be not invoked from the main thread.
     */
    @Throws(IOException::class)
    fun loadSynchronous(url: String?): Bitmap {
        // get() blocks until the bitmap is loaded and throws IOException on failure.
        return Picasso.with(applicationGetter().applicationContext).load(url).get()
    }

    /**
     * Downloads into the cache without a target, so a later load of the same url can be served
     * from cache.
     */
    fun prefetch(url: String?) {
        Picasso
                .with(applicationGetter().applicationContext)
                .load(url)
                .fetch()
    }
}
