/*
 * Observable holder of the company name of an ApplicationThread.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class ThreadCompany : BaseObservable() {
    var name: String? = null
}
