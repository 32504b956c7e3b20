/*
 * Shows a company logo loaded by URL through ImageCache, or a default icon on a surface3
 * background when the URL is empty or loading fails. ImageCallback reports the load result and
 * switches the view between these two states. The size attribute from XML sets the container size,
 * the image padding and the default icon size. The current URL is written into saved instance
 * state and loaded again on restore. init inflates the binding first, then applies the size, then
 * starts in the default state.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.ImageCacheCallbackInterface
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixCompanyLogoBinding

class JixCompanyLogo(context: Context, attributes: AttributeSet) :
    LinearLayout(context, attributes) {

    private val binding: JixCompanyLogoBinding

    /**
     * XML passes the size as an integer used as an ordinal, so the declaration order is the
     * mapping: 0 is SMALL, 1 MEDIUM, 2 LARGE.
     */
    enum class Size {
        SMALL,
        MEDIUM,
        LARGE,
    }

    /**
     * Keep track of current logo url (e.g. for saving state).
     */
    var url: String = ""

    fun setLogo(url: String) {
        this.url = url
        // An empty URL shows the default icon at once without calling ImageCache; any other URL
        // leaves the final state to ImageCallback.
        if (url != "") {
            ImageCache.load(
                url,
                binding.jixCompanyLogoImage,
                R.drawable.jix_companyprofile,
                0,
                ImageCallback(this)
            )
        } else {
            setDefaultLogo()
        }
    }

    /**
     * Exactly one of the image and the default icon is visible; setDefaultLogo is the mirror case.
     */
    private fun setSuccessfulLogo() {
        binding.jixCompanyLogoImage.visibility = VISIBLE
        binding.jixCompanyLogoDefault.visibility = GONE
        binding.jixCompanyLogoContainer.setBackgroundResource(R.color.surfaceDefault)
    }

    private fun setDefaultLogo() {
        binding.jixCompanyLogoImage.visibility = GONE
        binding.jixCompanyLogoDefault.visibility = VISIBLE
        binding.jixCompanyLogoContainer.setBackgroundResource(R.color.surface3)
    }

    fun setSize(size: Size) {
        when (size) {
            Size.SMALL -> setSizeHelper(
                R.dimen.jixComponentSmall,
                R.dimen.jixSpacing1,
                R.dimen.jixLogoIconSmall
            )
            Size.MEDIUM -> setSizeHelper(
                R.dimen.jixComponentMedium,
                R.dimen.jixSpacing1,
                R.dimen.jixLogoIconMedium
            )
            Size.LARGE -> setSizeHelper(
                R.dimen.jixComponentLarge,
                R.dimen.jixSpacing2,
                R.dimen.jixLogoIconLarge
            )
        }
    }

    /**
     * The arguments are dimension resource ids, not pixels; each is converted here. For example,
     * SMALL makes the container jixComponentSmall wide and high and pads the image by jixSpacing1
     * on all four sides.
     */
    private fun setSizeHelper(totalSize: Int, paddingSize: Int, iconSize: Int) {
        val totalPixels = resources.getDimensionPixelSize(totalSize)
        val paddingPixels = resources.getDimensionPixelSize(paddingSize)
        val iconPixels = resources.getDimensionPixelSize(iconSize)
        binding.jixCompanyLogoContainer.layoutParams.width = totalPixels
        binding.jixCompanyLogoContainer.layoutParams.height = totalPixels
        binding.jixCompanyLogoImage.setPadding(
            paddingPixels,
            paddingPixels,
            paddingPixels,
            paddingPixels
        )
        binding.jixCompanyLogoDefault.layoutParams.width = iconPixels
        binding.jixCompanyLogoDefault.layoutParams.height = iconPixels
    }

    init {
        this.binding = JixCompanyLogoBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.JixCompanyLogo)
        // A missing size attribute reads as 0, which selects SMALL.
        this.setSize(Size.values()[typedArray.getInt(R.styleable.JixCompanyLogo_size, 0)])
        typedArray.recycle()
        setLogo("")
    }

    /**
     * Keeps a reference to the logo view so the load result can switch it between its two states.
     */
    class ImageCallback(val logo: JixCompanyLogo) : ImageCacheCallbackInterface {
        override fun onSuccess() {
            logo.setSuccessfulLogo()
        }

        override fun onError() {
            logo.setDefaultLogo()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The parent's saved state is asserted non-null with !!, and the current url is stored
        // next to it.
        return StateData(super.onSaveInstanceState()!!).apply { url = this@JixCompanyLogo.url }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast throws if the state passed in is not a StateData.
        state as StateData
        super.onRestoreInstanceState(state.superState)
        // Loads the saved URL again, so an empty saved URL restores the default logo.
        setLogo(state.url)
    }

    class StateData : BaseSavedState {
        var url: String = ""

        /**
         * Reads in the same order writeToParcel writes, the parent's data first and then url; a
         * null string becomes "".
         */
        private constructor(parcel: Parcel) : super(parcel) {
            url = parcel.readString() ?: ""
        }

        constructor(parcelable: Parcelable) : super(parcelable)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable needs this CREATOR to rebuild StateData from a Parcel when state is restored.
         */
        companion object CREATOR : Parcelable.Creator<StateData> {
            override fun createFromParcel(parcel: Parcel): StateData {
                return StateData(parcel)
            }
            override fun newArray(size: Int): Array<StateData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
