package dk.obmenex.jobindex.data

/**
 * The user's quick apply profile. existing_profile is false until one has been created.
 */
class QuickApplyResult {
    var latest_jobtitle: String? = null
    var latest_company: String? = null
    var education_level: String? = null
    var education_title: String? = null
    var cv_file: cv_file? = null
    var handicap: Boolean = false
    var allow_search: Boolean = false
    var existing_profile: Boolean = false
    var show_edit_warning: Boolean = false
}
