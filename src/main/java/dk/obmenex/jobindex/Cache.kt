package dk.obmenex.jobindex

import android.content.Context

import java.io.File

/** The app's cache directory. */
fun getCacheDir(): File = JobindexApplication.application.cacheDir

/** Reads a string from the app's "Category" preferences. */
fun getCacheDbPreference(key: String, default: String?): String? =
    JobindexApplication.application.getSharedPreferences("Category", Context.MODE_PRIVATE).getString(key, default)

/** Stores a string in the app's "Category" preferences; null removes the key. */
fun addCacheDbPreference(key: String, value: String?) {
    JobindexApplication.application.getSharedPreferences("Category", Context.MODE_PRIVATE).edit().putString(key, value).apply()
}
