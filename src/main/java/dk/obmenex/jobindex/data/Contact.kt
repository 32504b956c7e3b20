package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * The company's contact person on an application.
 */
class Contact : BaseObservable() {
    var name: String? = null
    var title: String? = null
    var phone: String? = null
    @SerializedName("photo_url")
    var photoUrl: String? = null
}
