/*
 * The job of an ApplicationThread: its tid and title, both nullable.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class ThreadJob : BaseObservable() {
    var tid: String? = null
    var title: String? = null
}
