/*
 * Declares the data-binding contract for the profile edit screen: three nullable Boolean variables
 * with getters and abstract setters, and public final fields for the views that subclasses pass to
 * the constructor. The static inflate and bind methods hand the profile_edit_fragment layout to
 * ViewDataBinding, which returns the concrete binding. The overloads without a component use
 * DataBindingUtil's default component, and the deprecated overloads take the component explicitly.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

abstract public class ProfileEditFragmentBinding extends ViewDataBinding {

    /**
     * These are stored as Boolean, so each may be null until it is set; the implementation unboxes
     * null as false through safeUnbox.
     */
    @Bindable
    protected Boolean mIsLoading;
    @Bindable
    protected Boolean mIsQapEnabled;
    @Bindable
    protected Boolean mShowQapSyncText;

    /**
     * View fields are assigned once in the constructor from the mapped view array and never change
     * afterwards.
     */
    public final dk.obmenex.jobindex.ui.components.JixAvatar avatar;
    public final dk.obmenex.jobindex.ui.ContactStatusInfoBox contactInfo;
    public final android.widget.LinearLayout container;
    public final dk.obmenex.jobindex.ui.components.JixRoundIcon cvAddIcon;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputAddCv;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputAddress;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputCity;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputEducationLevel;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputEducationTitle;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputEmail;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputLastName;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputLatestCompany;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputLatestJobtitle;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputMiddleName;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputName;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputPhone;
    public final dk.obmenex.jobindex.ui.components.JixTextField inputZipcode;
    public final android.widget.TextView newEmailLink;
    public final dk.obmenex.jobindex.ui.components.JixCard qapSyncCard;
    public final dk.obmenex.jobindex.ui.components.JixRoundIcon qapSyncDismissBtn;
    public final android.widget.TextView qapSyncText;
    public final android.widget.ScrollView scrollView;

    /**
     * Returns the last value given to setIsLoading, which may be null.
     */
    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    /**
     * Implementations store the value, set a dirty bit and request a rebind.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    @Nullable
    public Boolean getIsQapEnabled() {
        return mIsQapEnabled;
    }

    public abstract void setIsQapEnabled(@Nullable Boolean isQapEnabled);

    @Nullable
    public Boolean getShowQapSyncText() {
        return mShowQapSyncText;
    }

    public abstract void setShowQapSyncText(@Nullable Boolean showQapSyncText);

    /**
     * _localFieldCount is the number of observable slots reserved in ViewDataBinding. The views
     * arrive already cast from the subclass's mapped array, in this parameter order.
     */
    protected ProfileEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, dk.obmenex.jobindex.ui.components.JixAvatar avatar,
            dk.obmenex.jobindex.ui.ContactStatusInfoBox contactInfo, android.widget.LinearLayout container,
            dk.obmenex.jobindex.ui.components.JixRoundIcon cvAddIcon,
            dk.obmenex.jobindex.ui.components.JixTextField inputAddCv,
            dk.obmenex.jobindex.ui.components.JixTextField inputAddress,
            dk.obmenex.jobindex.ui.components.JixTextField inputCity,
            dk.obmenex.jobindex.ui.components.JixTextField inputEducationLevel,
            dk.obmenex.jobindex.ui.components.JixTextField inputEducationTitle,
            dk.obmenex.jobindex.ui.components.JixTextField inputEmail,
            dk.obmenex.jobindex.ui.components.JixTextField inputLastName,
            dk.obmenex.jobindex.ui.components.JixTextField inputLatestCompany,
            dk.obmenex.jobindex.ui.components.JixTextField inputLatestJobtitle,
            dk.obmenex.jobindex.ui.components.JixTextField inputMiddleName,
            dk.obmenex.jobindex.ui.components.JixTextField inputName,
            dk.obmenex.jobindex.ui.components.JixTextField inputPhone,
            dk.obmenex.jobindex.ui.components.JixTextField inputZipcode,
            android.widget.TextView newEmailLink,
            dk.obmenex.jobindex.ui.components.JixCard qapSyncCard,
            dk.obmenex.jobindex.ui.components.JixRoundIcon qapSyncDismissBtn,
            android.widget.TextView qapSyncText, android.widget.ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.contactInfo = contactInfo;
        this.container = container;
        this.cvAddIcon = cvAddIcon;
        this.inputAddCv = inputAddCv;
        this.inputAddress = inputAddress;
        this.inputCity = inputCity;
        this.inputEducationLevel = inputEducationLevel;
        this.inputEducationTitle = inputEducationTitle;
        this.inputEmail = inputEmail;
        this.inputLastName = inputLastName;
        this.inputLatestCompany = inputLatestCompany;
        this.inputLatestJobtitle = inputLatestJobtitle;
        this.inputMiddleName = inputMiddleName;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
        this.inputZipcode = inputZipcode;
        this.newEmailLink = newEmailLink;
        this.qapSyncCard = qapSyncCard;
        this.qapSyncDismissBtn = qapSyncDismissBtn;
        this.qapSyncText = qapSyncText;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ProfileEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and forwards attachToRoot to inflateInternal.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates profile_edit_fragment and returns its binding typed as this
        // class.
        return ViewDataBinding.<ProfileEditFragmentBinding> inflateInternal(inflater, R.layout.profile_edit_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProfileEditFragmentBinding> inflateInternal(inflater, R.layout.profile_edit_fragment, null, false, component);
    }

    @NonNull
    public static ProfileEditFragmentBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind for the profile_edit_fragment layout id.
        return (ProfileEditFragmentBinding) bind(component, view, R.layout.profile_edit_fragment);
    }
}
