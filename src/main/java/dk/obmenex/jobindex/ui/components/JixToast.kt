/*
 * Shows a short message near the bottom center of the screen, using a custom layout on older
 * Android versions and the plain toast text on newer ones. The companion show function builds and
 * shows the toast in a single call.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import dk.obmenex.jobindex.R

class JixToast : Toast
{

    // yOffset is in pixels above the bottom edge.
    constructor(context: Context, message: String, duration: Int = Toast.LENGTH_LONG, yOffset: Int = 200) : super(context) {
        setupToast(context, message, duration, yOffset)
    }

    private fun setupToast(context: Context, message: String, duration: Int, yOffset: Int)
    {

        // Up to API 32 the message goes into the inflated jix_toast layout, which replaces the
        // toast's view; later versions only set the text.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // Android 12L and earlier

            // Apply a custom layout
            val toastView =
                LayoutInflater.from(context).inflate(R.layout.jix_toast, null)
            toastView.findViewById<TextView>(R.id.toast_text).text = message
            view = toastView
        } else {
            // Android 13 and later
            setText(message)
        }

        setDuration(duration)
        // The x offset of 0 keeps the toast horizontally centered, and yOffset lifts it from the
        // bottom edge, 200 px by default.
        setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
    }

    companion object
    {
        // Uses a long duration and a 200 px offset unless other values are given.
        fun show(context: Context, message: String, duration:Int = Toast.LENGTH_LONG, yOffset:Int = 200) {
            val toast = JixToast(context, message, duration, yOffset)
            toast.show()
        }
    }
}
