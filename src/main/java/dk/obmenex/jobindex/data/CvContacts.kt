/*
 * Holds a list of CvContact, read-only and null by default.
 */
package dk.obmenex.jobindex.data

class CvContacts {
    val contacts: List<CvContact>? = null
}
