/*
 * Keeps a dialog's message line and its action buttons in step with four bound values: a contact
 * object, a blocked flag, a feedback status and an anonymous flag. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. The contact decides most button visibility
 * through its own bottom-menu methods, which receive the unboxed flags. The feedback status alone
 * picks the message text and the send button's label. Changes reported by the contact itself come
 * back through onFieldChange and mark the contact bit dirty.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Bits in mDirtyFlags are 0x1 contact, 0x2 blocked flag, 0x4 feedback status, 0x8 anonymous flag
 * and 0x10 full invalidation; every view update is guarded by a mask made of these bits.
 */
public class DialogCvContactThreadBindingImpl extends DialogCvContactThreadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The close button sits at slot 7 and is found only by its id.
        sViewsWithIds.put(R.id.close_menu, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogCvContactThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and its children into an eight-slot array, indices 0 to 7, which the
        // private constructor reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCvContactThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, used by the contact at local
        // field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // Only the bound views have their tags cleared; the close button has no bound values, so
        // it is left alone here and never touched by executeBindings.
        this.applyForJob.setTag(null);
        this.blockCompany.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.retractFeedback.setTag(null);
        this.sendMessage.setTag(null);
        this.unblockCompany.setTag(null);
        setRootTag(root);
        // Starts with every value treated as changed, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them; 0x10 falls inside every mask in
                // executeBindings (0x1f, 0x17, 0x15, 0x14, 0x13), so one pass rewrites every bound
                // view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id is cast to its setter's type, and a value of the wrong type throws
        // ClassCastException; an unknown id changes nothing and returns false.
        if (BR.isBlocked == variableId) {
            setIsBlocked((java.lang.Boolean) variable);
        }
        else if (BR.newFeedbackStatus == variableId) {
            setNewFeedbackStatus((java.lang.Boolean) variable);
        }
        else if (BR.cvContact == variableId) {
            setCvContact((dk.obmenex.jobindex.data.CvContact) variable);
        }
        else if (BR.anonymous == variableId) {
            setAnonymous((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBlocked(@Nullable java.lang.Boolean IsBlocked) {
        // Bit 0x2 is set under the lock, so it cannot be lost while executeBindings copies and
        // clears the flags.
        this.mIsBlocked = IsBlocked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isBlocked);
        super.requestRebind();
    }
    @Override
    public void setNewFeedbackStatus(@Nullable java.lang.Boolean NewFeedbackStatus) {
        this.mNewFeedbackStatus = NewFeedbackStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.newFeedbackStatus);
        super.requestRebind();
    }
    @Override
    public void setCvContact(@Nullable dk.obmenex.jobindex.data.CvContact CvContact) {
        // Registers the new contact in observable slot 0 before storing it, so change
        // notifications from it arrive through onFieldChange.
        updateRegistration(0, CvContact);
        this.mCvContact = CvContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cvContact);
        super.requestRebind();
    }
    @Override
    public void setAnonymous(@Nullable java.lang.Boolean Anonymous) {
        this.mAnonymous = Anonymous;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.anonymous);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists; any other id reports no change.
                return onChangeCvContact((dk.obmenex.jobindex.data.CvContact) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCvContact(dk.obmenex.jobindex.data.CvContact CvContact, int fieldId) {
        // Only a whole-object change (BR._all) marks the contact dirty; a notification naming a
        // single property returns false and schedules nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets fresh bits and gets its own later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local, so the pass uses one copy of it even if a setter
        // runs meanwhile.
        java.lang.Boolean isBlocked = mIsBlocked;
        java.lang.Boolean newFeedbackStatus = mNewFeedbackStatus;
        dk.obmenex.jobindex.data.CvContact cvContact = mCvContact;
        java.lang.Boolean anonymous = mAnonymous;

        java.lang.String sendMessageIJobindexFeedbackViewsJavaLangStringMessagesContactJobindexViewsMessagesElaborateFeedback = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsBlocked = false;
        int cvContactBottomMenuShowRetractFeedbackInt8 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxNewFeedbackStatus = false;
        int cvContactBottonMenuShowUnBlockCompanyInt8 = 0;
        java.lang.String messageTextIJobindexFeedbackViewsJavaLangStringCvFeedbackThanksPositiveMessageTextIJobindexFeedbackViewsJavaLangStringMessagesFeedbackPopupNo = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAnonymous = false;
        int messageTextViewsMessagesElaborateFeedback = 0;
        java.lang.Boolean newFeedbackStatusNull = null;
        int cvContactBottonMenuShowBlockCompanyInt8 = 0;
        int cvContactBottomMenuShowApplyInt8 = 0;
        int cvContactBottomMenuShowSendMessageInt8 = 0;
        boolean cvContactBottomMenuShowRetractFeedbackBoolean = false;
        boolean cvContactBottomMenuShowApplyBoolean = false;
        boolean cvContactBottonMenuShowUnBlockCompanyBoolean = false;
        boolean cvContactBottomMenuShowSendMessageBoolean = false;
        boolean cvContactBottonMenuShowBlockCompanyBoolean = false;

        // All derived values start as false, 0 or null and are computed only when some bit is set;
        // a null contact leaves every contact-driven flag false, so those buttons get View.GONE.
        if ((dirtyFlags & 0x1fL) != 0) {



                // A null flag unboxes to false; when the contact is null, both locals also stay
                // false.
                if (cvContact != null) {
                    // read androidxDatabindingViewDataBindingSafeUnbox(isBlocked)
                    androidxDatabindingViewDataBindingSafeUnboxIsBlocked = androidx.databinding.ViewDataBinding.safeUnbox(isBlocked);
                    // read androidxDatabindingViewDataBindingSafeUnbox(anonymous)
                    androidxDatabindingViewDataBindingSafeUnboxAnonymous = androidx.databinding.ViewDataBinding.safeUnbox(anonymous);
                }
                // Retract visibility depends on the contact, the blocked flag and the feedback
                // status, and 0x17 leaves out the anonymous bit. Example: calling only
                // setAnonymous gives flags 0x8, which fails this test, so the retract button keeps
                // its current visibility.
                if ((dirtyFlags & 0x17L) != 0) {

                        if (cvContact != null) {
                            // read cvContact.bottomMenuShowRetractFeedback(newFeedbackStatus, unboxed (java.lang.Boolean)isBlocked)
                            cvContactBottomMenuShowRetractFeedbackBoolean = cvContact.bottomMenuShowRetractFeedback(newFeedbackStatus, androidxDatabindingViewDataBindingSafeUnboxIsBlocked);
                        }
                    if((dirtyFlags & 0x17L) != 0) {
                        if(cvContactBottomMenuShowRetractFeedbackBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read cvContact.bottomMenuShowRetractFeedback(newFeedbackStatus, unboxed (java.lang.Boolean)isBlocked) ? View.VISIBLE : View.GONE
                        cvContactBottomMenuShowRetractFeedbackInt8 = ((cvContactBottomMenuShowRetractFeedbackBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Unblock visibility depends only on the contact and the blocked flag, hence mask
                // 0x13.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (cvContact != null) {
                            // read cvContact.bottonMenuShowUnBlockCompany(unboxed (java.lang.Boolean)isBlocked)
                            cvContactBottonMenuShowUnBlockCompanyBoolean = cvContact.bottonMenuShowUnBlockCompany(androidxDatabindingViewDataBindingSafeUnboxIsBlocked);
                        }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(cvContactBottonMenuShowUnBlockCompanyBoolean) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read cvContact.bottonMenuShowUnBlockCompany(unboxed (java.lang.Boolean)isBlocked) ? View.VISIBLE : View.GONE
                        cvContactBottonMenuShowUnBlockCompanyInt8 = ((cvContactBottonMenuShowUnBlockCompanyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Block visibility uses all four inputs, so it is recomputed on any bit of 0x1f.
                if (cvContact != null) {
                    // read cvContact.bottonMenuShowBlockCompany(newFeedbackStatus, unboxed (java.lang.Boolean)isBlocked, unboxed (java.lang.Boolean)anonymous)
                    cvContactBottonMenuShowBlockCompanyBoolean = cvContact.bottonMenuShowBlockCompany(newFeedbackStatus, androidxDatabindingViewDataBindingSafeUnboxIsBlocked, androidxDatabindingViewDataBindingSafeUnboxAnonymous);
                }
                if ((dirtyFlags & 0x1fL) != 0) {
                    if(cvContactBottonMenuShowBlockCompanyBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read cvContact.bottonMenuShowBlockCompany(newFeedbackStatus, unboxed (java.lang.Boolean)isBlocked, unboxed (java.lang.Boolean)anonymous) ? View.VISIBLE : View.GONE
                    cvContactBottonMenuShowBlockCompanyInt8 = ((cvContactBottonMenuShowBlockCompanyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Only the feedback status or a full invalidation changes the texts. A null status
                // hides the message line and labels the send button messages_contact_jobindex;
                // otherwise the line shows and the button reads messages_elaborate_feedback.
                // Example: status false shows the line with messages_feedback_popup_no, while
                // status true shows cv_feedback_thanks_positive.
                if ((dirtyFlags & 0x14L) != 0) {
                    // read androidxDatabindingViewDataBindingSafeUnbox(newFeedbackStatus)
                    androidxDatabindingViewDataBindingSafeUnboxNewFeedbackStatus = androidx.databinding.ViewDataBinding.safeUnbox(newFeedbackStatus);
                    // read (newFeedbackStatus) == (null)
                    newFeedbackStatusNull = (newFeedbackStatus) == (null);
                    if((dirtyFlags & 0x14L) != 0) {
                        if(newFeedbackStatusNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read (newFeedbackStatus) == (null) ? @string/messages_contact_jobindex : @string/messages_elaborate_feedback
                        sendMessageIJobindexFeedbackViewsJavaLangStringMessagesContactJobindexViewsMessagesElaborateFeedback = ((newFeedbackStatusNull) ? (sendMessage.getResources().getString(R.string.messages_contact_jobindex)) : (sendMessage.getResources().getString(R.string.messages_elaborate_feedback)));
                        // read (newFeedbackStatus) == (null) ? View.GONE : View.VISIBLE
                        messageTextViewsMessagesElaborateFeedback = ((newFeedbackStatusNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(newFeedbackStatus) ? @string/cv_feedback_thanks_positive : @string/messages_feedback_popup_no
                        messageTextIJobindexFeedbackViewsJavaLangStringCvFeedbackThanksPositiveMessageTextIJobindexFeedbackViewsJavaLangStringMessagesFeedbackPopupNo = ((androidxDatabindingViewDataBindingSafeUnboxNewFeedbackStatus) ? (mboundView1.getResources().getString(R.string.cv_feedback_thanks_positive)) : (mboundView1.getResources().getString(R.string.messages_feedback_popup_no)));
                }
                // Send-message and apply visibility both pass only the feedback status to the
                // contact's methods, so they share mask 0x15.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (cvContact != null) {
                            // read cvContact.bottonMenuShowSendMessage(newFeedbackStatus)
                            cvContactBottomMenuShowSendMessageBoolean = cvContact.bottonMenuShowSendMessage(newFeedbackStatus);
                        }
                        if (cvContact != null) {
                            // read cvContact.bottonMenuShowApply(newFeedbackStatus)
                            cvContactBottomMenuShowApplyBoolean = cvContact.bottonMenuShowApply(newFeedbackStatus);
                        }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(cvContactBottomMenuShowSendMessageBoolean) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(cvContactBottomMenuShowApplyBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read cvContact.bottonMenuShowSendMessage(newFeedbackStatus) ? View.VISIBLE : View.GONE
                        cvContactBottomMenuShowSendMessageInt8 = ((cvContactBottomMenuShowSendMessageBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read cvContact.bottonMenuShowApply(newFeedbackStatus) ? View.VISIBLE : View.GONE
                        cvContactBottomMenuShowApplyInt8 = ((cvContactBottomMenuShowApplyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each view is written under the same mask that guarded its computation, so a view whose
        // inputs did not change is never set from the default local values.
        if ((dirtyFlags & 0x15L) != 0) {

            this.applyForJob.setVisibility(cvContactBottomMenuShowApplyInt8);
            this.sendMessage.setVisibility(cvContactBottomMenuShowSendMessageInt8);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            this.blockCompany.setVisibility(cvContactBottonMenuShowBlockCompanyInt8);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, messageTextIJobindexFeedbackViewsJavaLangStringCvFeedbackThanksPositiveMessageTextIJobindexFeedbackViewsJavaLangStringMessagesFeedbackPopupNo);
            this.mboundView1.setVisibility(messageTextViewsMessagesElaborateFeedback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendMessage, sendMessageIJobindexFeedbackViewsJavaLangStringMessagesContactJobindexViewsMessagesElaborateFeedback);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            this.retractFeedback.setVisibility(cvContactBottomMenuShowRetractFeedbackInt8);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.unblockCompany.setVisibility(cvContactBottonMenuShowUnBlockCompanyInt8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
