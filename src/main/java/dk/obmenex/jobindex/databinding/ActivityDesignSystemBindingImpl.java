/*
 * Binds the design-system showcase layout by filling a 65-slot view array, passing the typed views
 * to the superclass, and writing fixed sample values into slots 0–13 in a single binding pass. A
 * static table maps view ids to slots 14–64, and the constructor lets mapBindings fill the array.
 * The superclass receives most views, and this class keeps the root and three avatars itself. One
 * dirty bit drives the binding pass, and in this class only invalidateAll sets it. setVariable and
 * onFieldChange bind no variables or observable fields, and every read and write of mDirtyFlags
 * happens under the instance lock.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ActivityDesignSystemBindingImpl extends ActivityDesignSystemBinding  {

    /**
     * No included layouts are registered, so mapBindings resolves no include slots for this
     * screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. The table starts at 14
        // because slots 0–13 hold the views that executeBindings writes to, and those are located
        // without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toc_spinner, 14);
        sViewsWithIds.put(R.id.scrollview, 15);
        sViewsWithIds.put(R.id.container, 16);
        sViewsWithIds.put(R.id.jix_alert, 17);
        sViewsWithIds.put(R.id.jix_add_alert_button, 18);
        sViewsWithIds.put(R.id.jix_show_alert_dialog, 19);
        sViewsWithIds.put(R.id.jix_show_bottom_sheet, 20);
        sViewsWithIds.put(R.id.button_primary_small, 21);
        sViewsWithIds.put(R.id.button_primary_medium, 22);
        sViewsWithIds.put(R.id.button_primary_medium_disabled, 23);
        sViewsWithIds.put(R.id.button_secondary_small, 24);
        sViewsWithIds.put(R.id.button_secondary_medium, 25);
        sViewsWithIds.put(R.id.button_action_small, 26);
        sViewsWithIds.put(R.id.button_action_medium, 27);
        sViewsWithIds.put(R.id.jix_card_button_date_2, 28);
        sViewsWithIds.put(R.id.jix_round_icon_secondary, 29);
        sViewsWithIds.put(R.id.jix_round_icon_changed_programatically, 30);
        sViewsWithIds.put(R.id.jix_textfield_show_error_button, 31);
        sViewsWithIds.put(R.id.jix_textfield_filled_from_activity, 32);
        sViewsWithIds.put(R.id.submit_textfield, 33);
        sViewsWithIds.put(R.id.jix_switch_1, 34);
        sViewsWithIds.put(R.id.jix_switch_2, 35);
        sViewsWithIds.put(R.id.jix_switch_3, 36);
        sViewsWithIds.put(R.id.jix_switch_4, 37);
        sViewsWithIds.put(R.id.jix_switch_5, 38);
        sViewsWithIds.put(R.id.jix_switch_6, 39);
        sViewsWithIds.put(R.id.jix_switch_7, 40);
        sViewsWithIds.put(R.id.jix_switch_8, 41);
        sViewsWithIds.put(R.id.radio_button, 42);
        sViewsWithIds.put(R.id.radio_button_1, 43);
        sViewsWithIds.put(R.id.radio_button_2, 44);
        sViewsWithIds.put(R.id.tooltip_standard, 45);
        sViewsWithIds.put(R.id.tooltip_illustrated, 46);
        sViewsWithIds.put(R.id.company_logo_default_a, 47);
        sViewsWithIds.put(R.id.company_logo_small, 48);
        sViewsWithIds.put(R.id.company_logo_default_c, 49);
        sViewsWithIds.put(R.id.company_logo_medium, 50);
        sViewsWithIds.put(R.id.company_logo_large, 51);
        sViewsWithIds.put(R.id.company_logo_custom_large, 52);
        sViewsWithIds.put(R.id.company_logo_custom_medium, 53);
        sViewsWithIds.put(R.id.company_logo_custom_small, 54);
        sViewsWithIds.put(R.id.company_logo_custom_text, 55);
        sViewsWithIds.put(R.id.company_logo_custom_button, 56);
        sViewsWithIds.put(R.id.jix_file_container, 57);
        sViewsWithIds.put(R.id.jix_file_upload, 58);
        sViewsWithIds.put(R.id.jix_avatar_editable2, 59);
        sViewsWithIds.put(R.id.jix_rating, 60);
        sViewsWithIds.put(R.id.jix_traveltime_map, 61);
        sViewsWithIds.put(R.id.jix_traveltime_input, 62);
        sViewsWithIds.put(R.id.jix_traveltime_button, 63);
        sViewsWithIds.put(R.id.jix_icon_samples, 64);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The three avatars in slots 10–12 receive bound values but have no field in the superclass,
     * so this class holds them.
     */
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixAvatar mboundView10;
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixAvatar mboundView11;
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixAvatar mboundView12;

    /**
     * The 65 is the array size, one slot for each index 0 through 64 that the private constructor
     * reads.
     */
    public ActivityDesignSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the superclass constructor's parameter order, which is
     * not slot order; for example, slot 27 comes first. The 0 is the count of observed local
     * fields, which matches the empty switch in onFieldChange.
     */
    private ActivityDesignSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[27]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[26]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[22]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[23]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[21]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[25]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[24]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[56]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[52]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[53]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[54]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[55]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[47]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[49]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[51]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[50]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[48]
            , (android.widget.LinearLayout) bindings[16]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[18]
            , (dk.obmenex.jobindex.ui.components.JixAlert) bindings[17]
            , (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[13]
            , (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[59]
            , (dk.obmenex.jobindex.ui.components.JixBigAssCheckbox) bindings[7]
            , (dk.obmenex.jobindex.ui.components.JixBigAssCheckbox) bindings[8]
            , (dk.obmenex.jobindex.ui.components.JixCardButtonString) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixCardButtonString) bindings[2]
            , (dk.obmenex.jobindex.ui.components.JixCardButtonDate) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixCardButtonDate) bindings[28]
            , (dk.obmenex.jobindex.ui.components.JixCardButtonDate) bindings[4]
            , (android.widget.LinearLayout) bindings[57]
            , (dk.obmenex.jobindex.ui.components.JixFileUpload) bindings[58]
            , (dk.obmenex.jobindex.ui.components.JixFileUpload) bindings[9]
            , (android.widget.LinearLayout) bindings[64]
            , (dk.obmenex.jobindex.ui.components.JixRating) bindings[60]
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[30]
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[29]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[19]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[20]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[34]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[35]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[36]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[37]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[38]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[39]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[40]
            , (dk.obmenex.jobindex.ui.components.JixSwitch) bindings[41]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[32]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[6]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[31]
            , (android.widget.Button) bindings[63]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[62]
            , (dk.obmenex.jobindex.ui.components.JixTravelTimeMap) bindings[61]
            , (android.widget.RadioGroup) bindings[42]
            , (android.widget.RadioButton) bindings[43]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.ScrollView) bindings[15]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[33]
            , (dk.obmenex.jobindex.ui.components.JixSpinner) bindings[14]
            , (dk.obmenex.jobindex.ui.components.JixToolTip) bindings[46]
            , (dk.obmenex.jobindex.ui.components.JixToolTip) bindings[45]
            );
        // Clears the tags that mapBindings used to find the bound views in slots 0–13, covering
        // the root and the three avatars below as well.
        this.jixAvatarEditable.setTag(null);
        this.jixBigAssCheckbox.setTag(null);
        this.jixBigAssCheckboxDisabled.setTag(null);
        this.jixCardButton1.setTag(null);
        this.jixCardButton2.setTag(null);
        this.jixCardButtonDate1.setTag(null);
        this.jixCardButtonDate3.setTag(null);
        this.jixFileUploadLight.setTag(null);
        this.jixTextfieldFilledFromXml.setTag(null);
        this.jixTextfieldNotFilled.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[12];
        this.mboundView12.setTag(null);
        // Registers this binding on the root view, then schedules the first binding pass so the
        // sample values appear.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags against a binding pass that reads and clears it at the same time.
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag; this also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until executeBindings clears the flags, and again
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist here: every id returns true and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no case can match, so every change report returns false and
        // triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a bit set while the pass runs is kept
        // for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 is set only by invalidateAll, so these writes happen once per invalidation and
        // never in response to user input.
        if ((dirtyFlags & 0x1L) != 0) {
            this.jixAvatarEditable.setPhotoUrl("forkert url");
            this.jixBigAssCheckbox.setHeader("Label");
            // A long multi-line text is set on the first checkbox, while the disabled one gets a
            // shorter text.
            this.jixBigAssCheckbox.setText("Lorem ipsum og så videre... you know the rest... lets make it long enough for a multiline label, to see how it looks");
            this.jixBigAssCheckboxDisabled.setHeader("Label");
            this.jixBigAssCheckboxDisabled.setText("Lorem ipsum og så videre... you know the rest...");
            // The card button texts are looked up from string resources at bind time, so they
            // follow the configuration in force when the pass runs.
            this.jixCardButton1.setDeleteText(this.jixCardButton1.getResources().getString(R.string.myjobs_delete_note));
            this.jixCardButton1.setTitle(this.jixCardButton1.getResources().getString(R.string.myjobs_notes));
            this.jixCardButton2.setContent("note");
            this.jixCardButtonDate1.setTitle(this.jixCardButtonDate1.getResources().getString(R.string.myjobs_deadline));
            // Unlike the title above, this prefix is a literal and does not come from resources.
            this.jixCardButtonDate1.setPrefix("Date:");
            this.jixCardButtonDate3.setContent("Hurtigst muligt");
            // Selects the light variant of the file upload view in slot 9.
            this.jixFileUploadLight.setIsLight(true);
            // Both text fields get the same maximum input length of 10.
            this.jixTextfieldFilledFromXml.setMaxInputLength(10);
            this.jixTextfieldNotFilled.setMaxInputLength(10);
            // The avatars in slots 10–12 each receive a photo URL literal, so this one screen
            // shows several avatars side by side with different URL values.
            this.mboundView10.setPhotoUrl("");
            this.mboundView11.setPhotoUrl("forkert url");
            this.mboundView12.setPhotoUrl("forkert url");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
