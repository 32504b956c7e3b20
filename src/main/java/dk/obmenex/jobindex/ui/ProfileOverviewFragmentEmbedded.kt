/*
 * Shows a logged-in user's profile summary inside a host screen: name, email, address and phone,
 * plus job, education and CV fields when quick apply is on and a profile exists. onCreateView
 * builds the view and starts two sources that both call setup. One loads the quick apply profile
 * from the server when that flag is on; the other is the user state stream. setup redraws the
 * labels from the shared GlobalState and QuickApplyState. Each empty field becomes an add button,
 * and every tap opens ProfileActivity at the matching field.
 */
package dk.obmenex.jobindex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.forEachIndexed

import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.databinding.ProfileOverviewEmbeddedFragmentBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixAddButton
import dk.obmenex.jobindex.ui.components.JixLabeledText
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileOverviewFragmentEmbedded : RxFragment() {
    private var binding: ProfileOverviewEmbeddedFragmentBinding? = null
    private var qaDisposable: Disposable? = null
    private var userStateDisposable: Disposable? = null
    /**
     * Passed to ProfileActivity.start on every edit tap, so it must be set before the user taps
     * anything.
     */
    var showEmailLink = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ProfileOverviewEmbeddedFragmentBinding.inflate(inflater, container, false)
        requireNotNull(binding)
        binding!!.avatar.initializeUserProfilePhotoHelper(this)
        binding!!.profileTopView.background = JIXDrawable.getPill(resources, R.color.surfaceDefault, R.color.stroke, Placement.TOP)
        binding!!.qapTooltip.setFragmentManager(parentFragmentManager)
        binding!!.qapTooltip.setButtonOnClickListener {
            // A null input field opens the editor without pointing at a specific field.
            showEditFragment(null)
        }
        if (FeatureFlags.enabled(FeatureFlagType.quickApply)) {
            // Disposes any earlier request so a recreated view does not keep an old subscription
            // running.
            qaDisposable?.dispose()
            // On success the server profile is stored into QuickApplyState before setup runs, so
            // the quick apply labels read the new values. Errors are only logged, and redrawing is
            // left to the user state stream.
            qaDisposable = HTTPClient.service(IQuickApply::class.java)
                .quickApplyProfile
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({QuickApplyState.fromServer(it); setup(GlobalState.instance.userState)}, {LogErrorToSentryAction().accept(it)})
        } else {
            // Without quick apply there is nothing to wait for, so the current user state is drawn
            // at once.
            setup(GlobalState.instance.userState)
        }
        userStateDisposable?.dispose()
        // bindToLifecycle ends this stream with the fragment, and setup runs on the main thread
        // for each emitted state.
        userStateDisposable = GlobalState.instance.observeUserState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { value: UserState? -> setup(value) },
                LogErrorToSentryAction()
            )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        qaDisposable?.dispose()
        userStateDisposable?.dispose()
        // setup requires a binding, so it may only run while the view exists; the disposals above
        // stop both sources before this.
        binding = null
    }

    private fun setup(user: UserState?) {
        requireNotNull(binding)
        // setup runs again on every state change, and clearing first keeps add buttons from piling
        // up.
        binding!!.addBtnList.removeAllViews()
        // For a null or logged-out user only the add buttons are cleared, and the labels keep what
        // they showed before.
        if (user != null && user.isLoggedIn) {
            // Name
            val hasName = !user.firstName.isNullOrBlank()
            if (hasName) {
                binding!!.name.text = user.firstName
                binding!!.name.visibility = View.VISIBLE
                binding!!.name.setOnClickListener {
                    showEditFragment(ProfileEditFragment.InputField.NAME)
                }
                binding!!.addNameButton.visibility = View.GONE
            } else {
                binding!!.name.visibility = View.GONE
                binding!!.addNameButton.visibility = View.VISIBLE
                binding!!.addNameButton.setOnClickListener {
                    showEditFragment(ProfileEditFragment.InputField.NAME)
                }
            }

            // E-mail
            // A null email clears the label's earlier text.
            binding!!.labelEmail.setText(user.email ?: "")
            // Address
            val addressZipCode = if (user.addressZipCode == null) "" else user.addressZipCode + " "
            // Example: "Main St 1", "2100" and "Copenhagen" give "Main St 1\n2100 Copenhagen".
            // With all three null the result is "\n", which is blank, so setupItem shows an add
            // button instead.
            val address = (user.addressLine ?: "") + "\n" + addressZipCode + (user.addressCity ?: "")
            setupItem(
                address,
                R.string.address,
                binding!!.labelAddress,
                ProfileEditFragment.InputField.ADDRESS
            )
            // Phone
            val phone = user.cellphone ?: user.telephone
            // The cellphone number wins over the landline whenever both are set.
            setupItem(phone, R.string.phone, binding!!.labelPhone, ProfileEditFragment.InputField.PHONE)

            val qapEnabled = FeatureFlags.enabled(FeatureFlagType.quickApply)
            // Outside this branch the five quick apply labels are not touched and keep their
            // earlier visibility.
            if (QuickApplyState.existing_profile && qapEnabled) {
                // Latest job title
                setupItem(
                    QuickApplyState.latestJobtitle,
                    R.string.quick_apply_latest_jobtitle,
                    binding!!.labelLatestJobtitle,
                    ProfileEditFragment.InputField.LATEST_JOBTITLE
                )

                // Latest company
                setupItem(
                    QuickApplyState.latestCompany,
                    R.string.quick_apply_latest_company,
                    binding!!.labelLatestCompany,
                    ProfileEditFragment.InputField.LATEST_COMPANY
                )

                //Education level
                setupItem(
                    QuickApplyState.educationLevel,
                    R.string.quick_apply_education_level,
                    binding!!.labelEducationLevel,
                    ProfileEditFragment.InputField.EDUCATION_LEVEL
                )

                //Education title
                setupItem(
                    QuickApplyState.educationTitle,
                    R.string.quick_apply_education_title,
                    binding!!.labelEducationTitle,
                    ProfileEditFragment.InputField.EDUCATION_TITLE
                )

                setupItem(
                    QuickApplyState.cv_file_name,
                    R.string.applications_cv,
                    binding!!.labelCv,
                    ProfileEditFragment.InputField.CV
                )
                // The quick apply prompt hides once a profile exists. The else branch shows it
                // only when the flag is on but no profile exists yet.
                binding!!.qapContainer.visibility = View.GONE
            } else {
                binding!!.qapContainer.visibility = if (qapEnabled) View.VISIBLE else View.GONE
            }
            // If no label is visible this stays 0, so the first child gets the bottom placement.
            var nthvisible: Int = 0

            // The last visible label gets the bottom placement
            binding!!.labels.forEachIndexed { index, view ->
                if (view.visibility == View.VISIBLE) {
                    // Example: with children 0, 1 and 3 visible, the loop ends with 3.
                    nthvisible = index
                }
            }
            (binding!!.labels.getChildAt(nthvisible) as JixLabeledText)
                .setPlacement(Placement.BOTTOM)
        }
    }

    /**
     * A null or blank value hides the label and adds a button captioned with addButtonText.
     * Otherwise the label shows the value, and either way a tap opens the editor at inputField.
     */
    private fun setupItem(value: String?, addButtonText: Int, label: JixLabeledText, inputField: ProfileEditFragment.InputField?) {
        label.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!value.isNullOrBlank()) {
            label.setText(value)
            label.setOnClickListener {
                showEditFragment(inputField)
            }
        } else {
            val addButton = JixAddButton(requireContext())
            addButton.setText(getString(addButtonText))
            addButton.setOnClickListener {
                showEditFragment(inputField)
            }
            // Buttons are appended in call order, so they follow the order of the setupItem calls
            // in setup.
            binding!!.addBtnList.addView(addButton)
        }
    }

    private fun showEditFragment(inputField: ProfileEditFragment.InputField?) {
        // Every edit path in this fragment goes through here.
        ProfileActivity.start(requireContext(), inputField, showEmailLink)
    }

    companion object {
        const val TAG = "ProfileOverviewFragment"
    }
}
