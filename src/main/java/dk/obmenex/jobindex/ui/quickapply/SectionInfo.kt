package dk.obmenex.jobindex.ui.quickapply

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views and fields of one collapsible section of QuickApplyFragment. The entry for the two
 * switches has no views, so every view may be null.
 */
class SectionInfo {
    var sectionContainer: LinearLayout? = null
    var sectionIcon: ImageView? = null
    var sectionBackground: TextView? = null
    /**
     * The container's expanded height, the target of the expand animation.
     */
    var sectionHeight: Int = 0
    var sectionCheckmark: ImageView? = null
    var sectionSave: Button? = null
    var sectionFields: Array<QuickApplyType> = arrayOf()
    var showCheckmark: Boolean = false
}
