/*
 * Part of the host stand-in (see Host): Material's snackbar queue keeps the next snackbar only by
 * a weak reference, and nothing else holds a snackbar that waits behind the one on screen. A
 * phone's collector seldom runs in the moment it waits; this JVM's runs often, and the message
 * then was lost (the "You are logged in" after a login, queued behind the screen's last message).
 * The queue here holds each snackbar from show until it is dismissed. Registered in
 * src/test/resources/robolectric.properties.
 */
package dk.obmenex.host

import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(className = SnackbarShadow.MANAGER, isInAndroidSdk = false)
class SnackbarShadow {
    @RealObject
    private lateinit var manager: Any
    private val held = mutableSetOf<Any>()

    @Implementation
    fun show(duration: Int, @ClassName(CALLBACK) callback: Any) {
        held += callback
        Shadow.directlyOn<Any?>(manager, MANAGER, "show", ClassParameter(Int::class.java, duration), ClassParameter(Class.forName(CALLBACK), callback))
    }

    @Implementation
    fun onDismissed(@ClassName(CALLBACK) callback: Any) {
        held -= callback
        Shadow.directlyOn<Any?>(manager, MANAGER, "onDismissed", ClassParameter(Class.forName(CALLBACK), callback))
    }

    companion object {
        const val MANAGER = "com.google.android.material.snackbar.SnackbarManager"
        const val CALLBACK = "$MANAGER\$Callback"
    }
}
