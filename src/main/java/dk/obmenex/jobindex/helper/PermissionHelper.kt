package dk.obmenex.jobindex.helper

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import dk.obmenex.jobindex.JobindexApplication

/** Checks runtime permissions against the application context */
object PermissionHelper {
    /**
     * Returns those of [permissions] that are not granted yet, in the given order.
     */
    fun checkPermissions(permissions: Array<String>): Array<String> {
        val context = JobindexApplication.application
        return permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
    }
}
