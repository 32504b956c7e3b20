package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.ui.util.JIXFile.Companion.TypeId

/**
 * A file attached to an application log.
 */
class File {
    var id: Int? = null
    var filename: String? = null
    var url: String? = null
    var type: TypeId? = null
}
