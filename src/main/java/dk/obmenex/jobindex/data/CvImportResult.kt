package dk.obmenex.jobindex.data

/**
 * The CV copied from the user's profile: where to download it, and its name in extra.cv_data.
 */
class CvImportResult {
    var file_url: String? = null
    var extra: Extra? = null

    class Extra {
        var cv_data: CvData? = null
    }

    class CvData {
        var name: String? = null
    }
}
