package dk.obmenex.jobindex.data

/**
 * A sort order for saved jobs: key is sent to the server, label is shown.
 */
class MyJobSortOption {
    var key: String? = null
    var label: String? = null
}
