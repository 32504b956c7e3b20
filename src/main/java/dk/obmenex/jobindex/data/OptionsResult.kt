/*
 * Gson target for the options response, bundling MIME types, categories, login popup settings,
 * feature flags and job status and sort options. The lists start empty and the nested objects
 * start null until Gson fills them.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

class OptionsResult {
    companion object {
        const val PART_TIME_ID = 2
    }

    var mimetypes: MimeTypesInput = MimeTypesInput()
    var education_level: List<String> = ArrayList()
    var categories: List<SuperCategory> = ArrayList()
    var oauth_clients: List<OptionsAtsClient> = ArrayList()

    @SerializedName("active_jobsearch_params")
    var activeJobsearchParams: ActiveJobsearchParams? = null

    @SerializedName("login_popup")
    var loginPopup: LoginPopupResult? = null

    @SerializedName("support_page_url")
    var supportPageUrl: String? = null

    var feature_flags: FeatureFlagsResult? = null

    var delete_user_reasons: List<DeleteUserReason> = ArrayList()

    var map_style_url: String? = null

    var myjob_status_options: List<MyJobStatus> = ArrayList()

    var myjob_sort_options: ArrayList<MyJobSortOption> = ArrayList()
}
