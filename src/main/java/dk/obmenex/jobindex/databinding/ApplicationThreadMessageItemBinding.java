/*
 * Abstract binding for the application-thread message item layout. It holds eleven public final
 * view references, which the constructor sets once from the views its subclass passes in. The
 * static inflate and bind methods send every request to ViewDataBinding with the layout
 * application_thread_message_item, either with the default component or a caller-given one.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAvatar;
import dk.obmenex.jobindex.ui.components.JixButton;

public abstract class ApplicationThreadMessageItemBinding extends ViewDataBinding {


    public final JixButton applicationOverviewAcceptAnonymous;
    public final View applicationOverviewAnonymousDivider;
    public final TextView applicationOverviewAnonymousText;
    public final LinearLayout applicationOverviewFileList;
    public final ConstraintLayout applicationOverviewItemApproveAnon;
    public final JixAvatar applicationOverviewItemAvatar;
    public final TextView applicationOverviewItemDate;
    public final TextView applicationOverviewItemMessage;
    public final TextView applicationOverviewItemName;
    public final TextView applicationOverviewItemSubject;
    public final JixButton applicationOverviewRejectAnonymous;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged; the views arrive in a fixed
     * parameter order that must match the fields they are stored in.
     */
    protected ApplicationThreadMessageItemBinding(Object bindingComponent, View root, int localFieldCount,
                                                  JixButton applicationOverviewAcceptAnonymous, View applicationOverviewAnonymousDivider, TextView applicationOverviewAnonymousText, LinearLayout applicationOverviewFileList, ConstraintLayout applicationOverviewItemApproveAnon, JixAvatar applicationOverviewItemAvatar, TextView applicationOverviewItemDate, TextView applicationOverviewItemMessage, TextView applicationOverviewItemName, TextView applicationOverviewItemSubject, JixButton applicationOverviewRejectAnonymous) {
        super(bindingComponent, root, localFieldCount);
        this.applicationOverviewAcceptAnonymous = applicationOverviewAcceptAnonymous;
        this.applicationOverviewAnonymousDivider = applicationOverviewAnonymousDivider;
        this.applicationOverviewAnonymousText = applicationOverviewAnonymousText;
        this.applicationOverviewFileList = applicationOverviewFileList;
        this.applicationOverviewItemApproveAnon = applicationOverviewItemApproveAnon;
        this.applicationOverviewItemAvatar = applicationOverviewItemAvatar;
        this.applicationOverviewItemDate = applicationOverviewItemDate;
        this.applicationOverviewItemMessage = applicationOverviewItemMessage;
        this.applicationOverviewItemName = applicationOverviewItemName;
        this.applicationOverviewItemSubject = applicationOverviewItemSubject;
        this.applicationOverviewRejectAnonymous = applicationOverviewRejectAnonymous;
    }
    /**
     * Uses the default binding component. attachToRoot decides whether the inflated view is added
     * to root.
     */
    @NonNull
    public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates application_thread_message_item through inflateInternal, using the given component.
     * root is used together with attachToRoot.
     */
    @NonNull
    @Deprecated
    public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ApplicationThreadMessageItemBinding>inflateInternal(inflater, R.layout.application_thread_message_item, root, attachToRoot, component);
    }
    /**
     * Has no parent, so the inflated view is not attached anywhere and receives no parent layout
     * parameters.
     */
    @NonNull
    public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and false, so the result is always detached.
     */
    @NonNull
    @Deprecated
    public static ApplicationThreadMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ApplicationThreadMessageItemBinding>inflateInternal(inflater, R.layout.application_thread_message_item, null, false, component);
    }
    /**
     * Binds to a view that was already inflated, using the default component.
     */
    public static ApplicationThreadMessageItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from application_thread_message_item, since bind is
     * called with that layout id.
     */
    @Deprecated
    public static ApplicationThreadMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ApplicationThreadMessageItemBinding)bind(component, view, R.layout.application_thread_message_item);
    }

}
