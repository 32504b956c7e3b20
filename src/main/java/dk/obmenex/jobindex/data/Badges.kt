package dk.obmenex.jobindex.data

/**
 * Unread counts for the profile buttons. A new instance has zero of each.
 */
class Badges {
    var cv_contacts: Int = 0
    var applications: Int = 0
}
