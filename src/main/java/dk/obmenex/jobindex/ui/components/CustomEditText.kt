package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.SparseArray
import android.view.autofill.AutofillValue
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatEditText

/**
 * Runs autofillCallback shortly after the framework autofills this field.
 */
class CustomEditText : AppCompatEditText {
    var autofillCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)
    constructor(
        context: Context, attributes: AttributeSet?, defStyleAttr: Int
    ) : super(context, attributes, defStyleAttr)

    /**
     * This value is autofilled. __Only used to support autofill.__
     *
     * Requires [android.os.Build.VERSION_CODES.O], but does good without this check as the
     * functionality won't be ever called on lower SDK.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun autofill(value: AutofillValue?) {
        // super runs first so the new text is in place before the callback is scheduled.
        super.autofill(value)
        invokeAutofillCallback()
    }

    /**
     * This value is autofilled. __Only used to support autofill.__
     *
     * Requires [android.os.Build.VERSION_CODES.O], but does good without this check as the
     * functionality won't be ever called on lower SDK.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun autofill(values: SparseArray<AutofillValue>) {
        super.autofill(values)
        invokeAutofillCallback()
    }

    /**
     * Invoke callback on delay.
     */
    private fun invokeAutofillCallback() {
        // Posted 10 ms later so the callback runs after the current autofill call returns; the
        // callback is read when it runs, so a null there does nothing.
        this.postDelayed({ autofillCallback?.invoke() }, 10)
    }
}
