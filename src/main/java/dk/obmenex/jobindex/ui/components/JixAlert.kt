/*
 * Shows a vertical stack of alert items and handles their saved state itself. addAlert builds a
 * JixAlertItem, gives it a fresh view id and adds it to the container, and closable items get
 * closeAlert as their remove action. On save, each item's StateData is stored by view id in a
 * Bundle next to the superclass state. On restore, each entry is rebuilt through addAlert, so
 * restored alerts get new ids and no close callback.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.util.valueIterator
import androidx.core.view.children
import dk.obmenex.jobindex.databinding.JixAlertBinding

class JixAlert(context: Context, attributes: AttributeSet) : LinearLayout(context, attributes) {

    enum class JixAlertType {
        SUCCESS, DANGER, WARNING, INFO
    }

    private val binding: JixAlertBinding =
        JixAlertBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.isSaveEnabled = true
    }

    val container get() = binding.jixAlertContainer

    /**
     * Only JixAlertItem children are stored, each under its view id; any other child is skipped.
     */
    private fun saveChildViewStates() = SparseArray<Parcelable>().apply {
        binding.jixAlertContainer.children.forEach { view ->
            if (view is JixAlertItem) append(view.id, view.stateData)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(STATE_KEY_SUPER, super.onSaveInstanceState())
            putSparseParcelableArray(STATE_KEY_CHILDREN, saveChildViewStates())
        }
    }

    /**
     * Thaws only this view, so the items never read their own state; onRestoreInstanceState
     * rebuilds them from the Bundle instead.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Only a Bundle comes from this class's onSaveInstanceState, so any other state goes straight
     * to the superclass.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable !is Bundle) {
            super.onRestoreInstanceState(parcelable)
            return
        }

        // Re-add any alerts that were saved.
        parcelable.getSparseParcelableArray<JixAlertItem.StateData>(STATE_KEY_CHILDREN)
            ?.valueIterator()
            ?.forEach { data ->
                if (data !is JixAlertItem.StateData) return@forEach
                // Rebuilt alerts are appended after any already in the container, and their text
                // comes back without spans because StateData keeps it as a String.
                addAlert(data.type, data.text, data.isClosable)
            }

        super.onRestoreInstanceState(parcelable.getParcelable(STATE_KEY_SUPER))
    }

    fun addAlert(
        type: JixAlertType,
        text: String,
        closable: Boolean = true,
        closeCallback: (() -> Unit)? = null
    ) {
        addAlert(type, SpannableStringBuilder(text), closable, closeCallback)
    }

    fun addAlert(
        type: JixAlertType,
        text: SpannableStringBuilder,
        closable: Boolean = true,
        closeCallback: (() -> Unit)? = null
    ) {
        val item = JixAlertItem(context)
        // A generated id gives each item its own key in the SparseArray built by
        // saveChildViewStates.
        item.id = View.generateViewId()
        if (closable) {
            item.initialize(type, text, { this.closeAlert(it) }, closeCallback)
        } else {
            item.initialize(type, text)
        }
        binding.jixAlertContainer.addView(item)
    }

    internal fun closeAlert(view: View) {
        binding.jixAlertContainer.removeView(view)
    }

    companion object {
        private const val STATE_KEY_CHILDREN = "STATE_KEY_CHILDREN"
        private const val STATE_KEY_SUPER = "STATE_KEY_SUPER"
    }
}
