/*
 * Holds one user's profile: name parts, photo link, address and phone fields, login and account
 * flags, and the accepted terms as a Policy.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.model.Policy

/**
 * Only the three has_ flags have defaults, false, so every other argument, nullable or not, must
 * be passed.
 */
class User(
        val name: String, //Full name
        var firstname: String?,
        var middlename: String?, //Middle name, optional
        var lastname: String?,
        var photo_url: String?, //Link to photo
        var address: String?,
        var address_line : String?,
        var address_zipcode : String?,
        var address_city : String?,
        var telephone: String?,
        var cellphone: String?,
        var auto_login: String?,
        var enable_show_interest: Boolean,
        var has_password: Boolean = false,
        var has_cv: Boolean = false,
        var has_cv_file: Boolean = false,
        var user_terms: Policy?,
        var id: Int,
        var email: String?
)
