/*
 * Draws one alert row with tappable text, a pill background chosen by type and an optional remove
 * button. stateData keeps the values JixAlert saves and later passes back to addAlert, and the
 * dispatch overrides stop the row's child views from saving their own state.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import dk.obmenex.jobindex.databinding.JixAlertItemBinding
import dk.obmenex.jobindex.ui.components.JixAlert.JixAlertType
import dk.obmenex.jobindex.ui.util.JIXDrawable

class JixAlertItem(context: Context) : RelativeLayout(context) {
    val stateData = StateData()

    private val binding: JixAlertItemBinding =
        JixAlertItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.isSaveEnabled = true
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    fun initialize(
        type: JixAlertType,
        text: SpannableStringBuilder,
        callback: ((View) -> Unit)? = null,
        closeCallback: (() -> Unit)? = null,
    ) {
        stateData.text = text.toString()
        stateData.type = type
        // An alert counts as closable exactly when a remove action was given.
        stateData.isClosable = callback != null

        binding.jixAlertItemText.text = text
        // This makes link spans in the text respond to taps.
        binding.jixAlertItemText.movementMethod = LinkMovementMethod.getInstance()
        // The container binding is nullable, and when it is absent no background is set.
        binding.jixAlertItemContainer?.background = JIXDrawable.getPill(resources, type)
        if (callback != null) {
            binding.jixAlertItemRemoveBtn.visibility = VISIBLE
            // The row is removed through callback first, then the caller's closeCallback runs.
            binding.jixAlertItemRemoveBtn.setOnClickListener {
                callback(this)
                closeCallback?.invoke()
            }
        }
    }

    // Saved state of a single alert item
    class StateData() : Parcelable {
        var text: String = ""
        var type: JixAlertType = JixAlertType.INFO
        var isClosable = true

        /**
         * Fields are read in the order writeToParcel writes them: text, type ordinal, then 1 or 0.
         */
        constructor(parcel: Parcel) : this() {
            this.text = parcel.readString() ?: ""
            this.type = JixAlertType.values()[parcel.readInt()]
            this.isClosable = parcel.readInt() == 1
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            // The type is stored by ordinal, so INFO is written as 3, and reordering JixAlertType
            // changes how saved values read back.
            parcel.writeInt(type.ordinal)
            parcel.writeInt(if (isClosable) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<StateData> {
            override fun createFromParcel(parcel: Parcel) = StateData(parcel)
            override fun newArray(size: Int): Array<StateData?> = arrayOfNulls(size)
        }
    }
}
