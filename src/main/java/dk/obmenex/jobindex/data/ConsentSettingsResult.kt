/*
 * Every field has a non-null default, so a new instance holds empty texts and lists and zero
 * versions instead of nulls. The nested classes are Serializable too, because writing the object
 * out needs every part of it to be.
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

/**
 * Texts, categories and versions of the consent screen. Cached on disk, hence Serializable.
 */
class ConsentSettingsResult : Serializable {
    var intro_header: String = ""
    var intro_text: List<String> = ArrayList()
    var categories: List<ConsentCategory> = ArrayList()
    var button_labels: ButtonLabels = ButtonLabels()
    var cookie_options: CookieOptions = CookieOptions()
    var current_version: Int = 0
    var latest_terms_version: Int = 0

    class ConsentCategory : Serializable {
        var key: String = ""
        var title: String = ""
        /**
         * Defaults to false, so a category is optional unless it is marked required.
         */
        var required: Boolean = false
    }

    class ButtonLabels : Serializable {
        var all: String = ""
        var selected: String = ""
        var only_necessary: String = ""
    }

    /**
     * max_age is in seconds.
     */
    class CookieOptions : Serializable {
        var max_age: Int = 0
    }
}
