package dk.obmenex.jobindex.data

/**
 * Something the user loses by deleting the profile.
 */
class DeleteWarning {
    var label: String? = null
}
