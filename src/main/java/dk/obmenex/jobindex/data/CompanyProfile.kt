/*
 * Company profile with HTML pages, each with images, plus an address with coordinates and web
 * links. The defaults are id -1, an empty name, zero online jobs and empty arrays.
 */
package dk.obmenex.jobindex.data

class CompanyProfile {

    @JvmField
    var id = -1
    @JvmField
    var name = ""
    @JvmField
    var logo_url: String? = null
    @JvmField
    var online_jobs = 0

    @JvmField
    var pages = arrayOf<Page>()

    @JvmField
    var address: Address? = null

    var telephone: String? = null
    @JvmField
    var home_url: String? = null
    @JvmField
    var careersite_url: String? = null

    class Page {
        @JvmField
        var id: String? = null
        @JvmField
        var title: String? = null
        @JvmField
        var html: String? = null
        @JvmField
        var images = arrayOf<Image>()
    }

    class Image {
        @JvmField
        var thumb: String? = null
        @JvmField
        var image: String? = null
    }

    class Address {
        @JvmField
        var address: String? = null
        var latitude: Float? = null
        var longitude: Float? = null
    }
}
