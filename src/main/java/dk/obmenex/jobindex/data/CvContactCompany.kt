/*
 * Observable holder of a company name, read-only and null by default.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContactCompany : BaseObservable() {
    val name: String? = null
}
