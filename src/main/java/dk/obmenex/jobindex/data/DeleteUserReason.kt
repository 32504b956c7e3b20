package dk.obmenex.jobindex.data

import java.io.Serializable

/**
 * A reason offered when deleting the profile. has_input 1 asks for an elaboration.
 */
class DeleteUserReason : Serializable {
    var name: String? = null
    var label: String = ""
    var has_input: Int = 0
}
