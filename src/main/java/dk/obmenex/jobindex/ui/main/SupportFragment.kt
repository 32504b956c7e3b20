/*
 * Builds the help screen for the current site. It shows the site's phone number and support email,
 * and shows an FAQ row only when a support page URL is configured. Taps open a phone chooser, or a
 * bottom sheet that either composes an email or copies the address. The email body comes from
 * getEmailText, which adds device and app details to each support request.
 */
package dk.obmenex.jobindex.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.SupportFragmentBinding
import dk.obmenex.jobindex.extensions.openPhoneChooser
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.components.JixToast
import dk.obmenex.jobindex.ui.util.ActivityUtils

class SupportFragment : RxFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ActivityUtils.setActionBarTitle(activity, getString(R.string.help_title))
        val binding = DataBindingUtil.inflate<SupportFragmentBinding>(inflater, R.layout.support_fragment, container, false)
        // The site is read once, so the shown phone and email and the email actions below all use
        // this same object, even if the global site changes later.
        val currentSite = GlobalState.instance.currentSite
        binding.helpPhone.setText(currentSite.phone)
        binding.helpEmail.setText(currentSite.supportEmail)
        // Copying the property into a local val lets the null check below smart-cast it, so the
        // click lambda can pass it to Uri.parse as non-null.
        val supportPageUrl = OptionsState.supportPageUrl
        /*
         * FAQ Button
         */if (supportPageUrl == null) {
            binding.faqContainer.visibility = View.GONE
        } else {
            binding.faqContainer.visibility = View.VISIBLE
            binding.faqContainer.setOnClickListener {
                URLHelper.openBrowser(requireActivity(), Uri.parse(supportPageUrl))
            }
        }

        // Call button
        binding.helpPhone.setOnClickListener {
            requireActivity().openPhoneChooser(requireContext(), requireView())
        }

        // Email button
        binding.helpEmail.setOnClickListener {
            // The {sitename} placeholder in the resource is replaced with the app name, and the
            // result serves as both the sheet button label and the chooser title.
            val sendButtonTitle = getString(R.string.help_support_send_email)
                .replace("{sitename}", getString(R.string.app_name))

            // The sheet offers two actions. Send builds an ACTION_SEND intent typed
            // message/rfc822, so mail apps handle it, with the support subject, the site address
            // as a one-element recipient array and the device info as body. Copy puts the address
            // on the clipboard and confirms with a toast.
            JixBottomSheet()
                .addButton(
                    context = requireContext(),
                    text = sendButtonTitle,
                    iconRes = R.drawable.jix_contact_mail,
                    onClickListener = {
                        val sendEmail = Intent(Intent.ACTION_SEND)
                        sendEmail.type = "message/rfc822"
                        sendEmail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_subject))
                        sendEmail.putExtra(Intent.EXTRA_EMAIL, arrayOf(currentSite.supportEmail))
                        sendEmail.putExtra(Intent.EXTRA_TEXT, getEmailText())
                        startActivity(Intent.createChooser(sendEmail, sendButtonTitle))
                    }
                )
                .addButton(
                    context = requireContext(),
                    text = getString(R.string.help_support_copy_email),
                    iconRes = R.drawable.jix_copy,
                    onClickListener = {
                        val clipboard: ClipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("simple text", currentSite.supportEmail)
                        clipboard.setPrimaryClip(clip)
                        JixToast.show(requireContext(), getString(R.string.copy_confirm))
                    }
                )
                .show(requireActivity().supportFragmentManager, null)
        }
        // Padding is added only when the tablet layout applies, so the form does not stretch
        // across wide screens.
        DisplaySizeHelper.addPaddingOnTablet(binding.container, requireContext())
        return binding.root
    }

    /**
     * The text starts with two blank lines, leaving room above the device block for the user's
     * message. The result reads, for example, "Device name: <Build.DEVICE>", "App version: <name>
     * (<code>)", "Android version: <SDK_INT>", "Layout: phone".
     */
    private fun getEmailText(): String {
        // The layout value reports which layout DisplaySizeHelper chose, not the physical screen
        // size.
        val layout = if (DisplaySizeHelper.useTabletLayout()) "tablet" else "phone"
        var emailText = ""
        emailText += "\n\nDevice information:\n"
        emailText += "\nDevice name: " + Build.DEVICE
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        emailText += "\nApp version: " + packageInfo.versionName + " (" + packageInfo.versionCode + ")"
        emailText += "\nAndroid version: " + Build.VERSION.SDK_INT
        emailText += "\nLayout: " + layout
        return emailText
    }
}
