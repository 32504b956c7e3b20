/*
 * Replaces whatever fragment occupies a container in this fragment's child manager.
 */
package dk.obmenex.jobindex.helper

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

fun Fragment.addChildFragment(fragment: Fragment, @IdRes frameId: Int) {
    childFragmentManager.beginTransaction().replace(frameId, fragment).commit()
}
