/*
 * Builds the profile overview screen and adds an edit action to the host activity's menu. The
 * contact-info control is shown only when the quickApply feature flag is on and QuickApplyState
 * reports an existing profile. Choosing the edit item opens ProfileActivity with no field focused.
 */
package dk.obmenex.jobindex.ui

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ProfileOverviewFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.ui.util.ActivityUtils

class ProfileOverviewFragment : RxFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProfileOverviewFragmentBinding.inflate(inflater, container, false)

        ActivityUtils.setActionBarTitle(activity, getString(R.string.profile_header))
        DisplaySizeHelper.addPaddingOnTablet(binding.container, requireContext())

        // Both conditions must hold; otherwise the control is GONE and takes no layout space.
        val contactInfoEnabled = FeatureFlags.enabled(FeatureFlagType.quickApply)
        if (QuickApplyState.existing_profile && contactInfoEnabled) {
            binding.contactInfo.visibility = View.VISIBLE
            // Starts from the stored allow_search value.
            binding.contactInfo.isAllowed = QuickApplyState.allow_search
            binding.contactInfo.saveOnChange = true
        } else {
            binding.contactInfo.visibility = View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle at RESUMED, so the menu items exist only while this view is
        // resumed. The provider is removed when the view is destroyed, so a recreated view does
        // not add duplicate items.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.profile_overview_menu, menu)
                // MenuItem.setIconTintList exists only from API 26, so older devices keep the
                // icon's default tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    menu.findItem(R.id.edit_profile).iconTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.iconBodyNegative, null))
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.edit_profile) {
                    ProfileActivity.start(requireContext(), null)
                    return true
                }
                // Other items return false so other menu handlers can process them.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
