/*
 * Part of the host stand-in (see Host): the phone's side of Activity.finishAffinity, which closes
 * every screen of the task (Robolectric's own finishes only the one activity); Host finishes the
 * rest. Registered in src/test/resources/robolectric.properties.
 */
package dk.obmenex.host

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

@Implements(Activity::class)
class TaskShadow : ShadowActivity() {
    var affinityFinished = false

    @Implementation
    public override fun finishAffinity() {
        affinityFinished = true
        super.finishAffinity()
    }
}
