package dk.obmenex.jobindex.data

import java.io.Serializable

/**
 * An external ATS that quick apply can hand an application to.
 */
class OptionsAtsClient : Serializable {
    var id: Int = 0
    var name: String? = null
}
