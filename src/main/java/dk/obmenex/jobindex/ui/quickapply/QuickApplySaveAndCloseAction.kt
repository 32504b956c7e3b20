/*
 * Runs a QuickApplyFragment's saveAll and then its closeSelf, in that order.
 */
package dk.obmenex.jobindex.ui.quickapply

internal class QuickApplySaveAndCloseAction(private val fragment: QuickApplyFragment) : () -> Unit {
    override fun invoke() {
        fragment.saveAll()
        fragment.closeSelf()
    }
}
