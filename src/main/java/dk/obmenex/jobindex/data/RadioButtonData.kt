package dk.obmenex.jobindex.data

import java.io.Serializable

/**
 * One choice in a single-choice list.
 */
class RadioButtonData : Serializable {
    var id: Int = 0
    var text: String = ""
}
