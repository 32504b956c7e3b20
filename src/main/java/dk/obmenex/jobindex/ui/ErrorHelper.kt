/*
 * Turns any Throwable into a modal error dialog. When the errors extension yields a value, the
 * first entry's error_message is shown. Otherwise the localized unknown-error text is used. Both
 * paths end in showError, and its OK button runs the optional action.
 */
package dk.obmenex.jobindex.ui

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.errors

class ErrorHelper {

    companion object {
        fun handleError(error: Throwable, context: Context, action: DialogInterface.OnClickListener? = null) {
            val errors = error.errors
            if (errors != null) {
                // first() throws NoSuchElementException if the list is empty, so only the
                // non-empty case reaches the dialog.
                val message = errors.errors.first().error_message
                showError(message, context, action)
                return
            }
            val errorMessage = context.resources.getString(R.string.error_unknown_message)
            showError(errorMessage, context, action)
        }

        private fun showError(message: String, context: Context, action: DialogInterface.OnClickListener? = null) {
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setTitle(context.resources.getString(R.string.error_title))
            dialogBuilder.setMessage(message)

            dialogBuilder.setPositiveButton(context.resources.getString(R.string.ok), action)

            dialogBuilder.create().show()
        }
    }
}
