/*
 * Shows a confirmation dialog for logging out. The dialog is opened through launch under a fixed
 * tag. Confirming calls AuthController.logout. On success the host is told through LogoutListener
 * and the dialog closes; on failure the error is logged to Sentry and passed to ErrorHelper. The
 * listener is taken from the context in onAttach, so a host that does not implement it gets no
 * callback, though logout still runs.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.LogoutDialogFragmentBinding
import dk.obmenex.jobindex.extensions.setDialogWidth
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.util.JIXDrawable

class LogoutDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "LogoutDialogFragment"

        /**
         * The fixed TAG lets the fragment manager find this dialog by tag later.
         */
        fun launch(supportfragmentManager: FragmentManager) {
            LogoutDialogFragment().show(supportfragmentManager, TAG)
        }
    }

    /**
     * This stays null when the host context does not implement LogoutListener.
     */
    private var logoutListener: LogoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<LogoutDialogFragmentBinding>(
            inflater, R.layout.logout_dialog_fragment, container,
            false
        )

        // The window background is replaced with a pill drawable. The dialog may be null, for
        // example when the fragment is embedded rather than shown as a dialog.
        dialog?.window?.setBackgroundDrawable(
            JIXDrawable.getPill(
                resources,
                R.color.backgroundBody
            )
        )
        binding.logoutDialogFragmentLogoutButton.setOnClickListener(this::onClickLogOut)
        binding.logoutDialogFragmentDismiss.setOnClickListener{dismiss()}

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The width is applied after the view exists, once the dialog window has been set up.
        setDialogWidth()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logoutListener = context as? LogoutListener
    }

    private fun onClickLogOut(view: View) {
        // The dialog is dismissed only on success, so a failed logout leaves it open for another
        // try.
        AuthController.logout()
            .subscribe(
                { logoutListener?.onLogout(); dismiss() },
                { error ->
                    LogErrorToSentryAction().accept(error)
                    // If the fragment has already detached when the error arrives, the error is
                    // only logged.
                    context?.let { ErrorHelper.handleError(error, it) }
                })
    }

    /**
     * Hosts implement this to react after a successful logout, for example by leaving signed-in
     * screens.
     */
    interface LogoutListener {
        fun onLogout()
    }
}
