/*
 * Wraps a QuickApplyFragment as a no-argument function that calls its closeSelf.
 */
package dk.obmenex.jobindex.ui.quickapply

internal class QuickApplyCloseSelfAction(private val fragment: QuickApplyFragment) : () -> Unit {
    override fun invoke() {
        fragment.closeSelf()
    }
}
