package dk.obmenex.jobindex.data

/**
 * The company of a job ad. The id may come as a number or a numeric string.
 */
class Company {
    var id: String? = null
    var name: String? = null
    var logo: String? = null
}
