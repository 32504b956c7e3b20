package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

/**
 * The job ad a CV contact is about.
 */
class HumanJobResult : BaseObservable() {
    val tid: String? = null
}
