package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixCardButtonBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

/**
 * Card button that opens a JixInputDialogString and shows the string the dialog returns.
 */
class JixCardButtonString(context: Context, attributes: AttributeSet) :
    JixCardButtonParent(context, attributes) {

    /**
     * Text to show as hint in input dialog.
     */
    var placeholderText: String? = null

    init {
        // Inflates before setFromAttributeSet, since the parent's setters need binding to be set.
        binding =
            DataBindingUtil.inflate<JixCardButtonBinding>(LayoutInflater.from(context), R.layout.jix_card_button, this, true)
        setFromAttributeSet(attributes)
        // Always starts on surface3. setContent switches the colour once content is non-empty.
        setIsLight(false)

        // Clicks are handled on the inner container. The override below only logs, so outside
        // listeners are never attached.
        binding!!.jixCardButtonContainer.setOnClickListener { view -> getInput(view) }
    }

    /**
     * Set supportFragmentManager, so fragment dialog can return result.
     *
     * @param resultKey             Key for retrieving result
     * @param lifecycleOwner        Lifecycle owner
     * @param supportFragmentManager Fragment manager
     * @param callback  Called after result is set or null if dialog is
     *                  canceled. The returned string is also set inside
     *                  button, but also returned for other uses.
     */
    fun setResultListener(
        resultKey: String,
        lifecycleOwner: LifecycleOwner,
        supportFragmentManager: FragmentManager,
        callback: (String?) -> Unit
    ) {
        // The same key is handed to the dialog, so its result arrives at this listener.
        this.resultKey = resultKey
        supportFragmentManager.setFragmentResultListener(
            resultKey,
            lifecycleOwner
        ) { _: String, bundle: Bundle ->
            val content = bundle.getString("result_key_string")
            // A missing string leaves the shown content unchanged, but the callback still receives
            // null.
            if (content != null) setContent(content)
            callback(content)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        Log.e(TAG, "setOnClickListener must not be called on JixCardButton")
    }

    private fun getInput(view: View) {
        // Only an AppCompatActivity supplies the fragment manager. Any other context opens no
        // dialog.
        val context = context
        if (context is AppCompatActivity) {
            val dialog =
                JixInputDialogString(title, stringContent, resultKey, deleteText, placeholderText)
            dialog.extra = extra
            dialog.show(context.supportFragmentManager, null)
        } else {
            Log.e(TAG, "Context is not an AppCompatActivity")
            LogErrorToSentryAction()
        }
    }

}
