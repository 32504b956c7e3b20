/*
 * UI hints for a CV contact: a status text with button and primary flags, and whether to show
 * messaging input and contact buttons.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContactUi : BaseObservable() {
    val status: CvContactUiStatus? = null
    val show_messaging_input: Boolean = false
    val show_contact_buttons: Boolean = false

    class CvContactUiStatus: BaseObservable() {
        val text: String? = null
        val button: Boolean = false
        val primary: Boolean = false
    }
}
