/*
 * Nullable counts of active and inactive applications and notifications.
 */
package dk.obmenex.jobindex.data

class ApplicationStats {
    val active: Int? = null
    val inactive: Int? = null
    val notificaitons: Int? = null
}
