/*
 * Binds the state of a CV contact conversation screen to its views: a contact object, a feedback
 * state number, and expired, blocked and footer-text values. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and recomputes only the view properties that depend on them. The contact, and the UI object it
 * returns, are observed through two registration slots, so a whole-object change notice from
 * either marks its bit and triggers a rebind. Visibility rules combine values: the feedback
 * controls need feedback enabled and not expired, and one group also needs not blocked.
 */
package dk.obmenex.jobindex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class FragmentCvContactThreadContainerBindingImpl extends FragmentCvContactThreadContainerBinding {

    /**
     * Null, so this layout has no included child bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-only view to its slot in the array that mapBindings fills. Slots 8 to 22 come
     * from here, while slots 0 to 7 are the views located through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.cv_contact_thread_refresher, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.thread_scrollview, 11);
        sViewsWithIds.put(R.id.cv_contact_thread_title, 12);
        sViewsWithIds.put(R.id.list_place_holder, 13);
        sViewsWithIds.put(R.id.cv_contact_message_text, 14);
        sViewsWithIds.put(R.id.cv_contact_send_message_btn, 15);
        sViewsWithIds.put(R.id.job_view_place_holder, 16);
        sViewsWithIds.put(R.id.focus_listener, 17);
        sViewsWithIds.put(R.id.footer, 18);
        sViewsWithIds.put(R.id.cv_contact_open_dialog, 19);
        sViewsWithIds.put(R.id.cv_contact_accept, 20);
        sViewsWithIds.put(R.id.rating_menu_split, 21);
        sViewsWithIds.put(R.id.cv_contact_reject, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * mboundView1 to mboundView7 are kept privately rather than in the base class. executeBindings
     * drives them: 1 follows the messaging-input rule, 2 shows when expired, 3 and 5 follow the
     * feedback rules, 4 takes the footer text, and 6 and 7 take the like and dislike icons.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public FragmentCvContactThreadContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the total slot count: eight bound views (0 to 7) plus fifteen id-only views (8 to
        // 22). The filled array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCvContactThreadContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for the CvContact and slot 1 for its
        // CvContactUi, matching the cases in onFieldChange. Each cast must match the view type in
        // the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // The binding tag on each bound view is cleared once the view is captured, because the tag
        // was needed only to locate the view during mapping.
        this.rootFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag lets this binding be found again from its root view, and invalidateAll
        // schedules a first pass that sets every bound property.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidate bit, and every mask guarding a view update includes
                // it. The variable bits are 0x1 contact, 0x2 contact UI, 0x4 blocked, 0x8 footer,
                // 0x10 feedback state and 0x20 expired.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction, only those seven low bits reach this field. The higher bits live
            // only in the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false. A value of the wrong type throws ClassCastException. A null for
     * feedback_state fails when unboxed into setFeedbackState's int parameter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isBlocked == variableId) {
            setIsBlocked((java.lang.Boolean) variable);
        }
        else if (BR.footerText == variableId) {
            setFooterText((java.lang.String) variable);
        }
        else if (BR.feedback_state == variableId) {
            setFeedbackState((java.lang.Integer) variable);
        }
        else if (BR.cv_contact == variableId) {
            setCvContact((dk.obmenex.jobindex.data.CvContact) variable);
        }
        else if (BR.isExpired == variableId) {
            setIsExpired((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBlocked(@Nullable java.lang.Boolean IsBlocked) {
        // Each setter sets only its own bit, so the next pass recomputes just the views that
        // depend on that value. Bit 0x4 reaches the not-blocked check through mask 0x65.
        this.mIsBlocked = IsBlocked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isBlocked);
        super.requestRebind();
    }
    @Override
    public void setFooterText(@Nullable java.lang.String FooterText) {
        this.mFooterText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.footerText);
        super.requestRebind();
    }
    @Override
    public void setFeedbackState(int FeedbackState) {
        // The parameter is a primitive int. A value of 0 selects the filled dislike icon, 1
        // selects the filled like icon, and any other value leaves both icons outlined.
        this.mFeedbackState = FeedbackState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.feedback_state);
        super.requestRebind();
    }
    @Override
    public void setCvContact(@Nullable dk.obmenex.jobindex.data.CvContact CvContact) {
        // Registering before storing moves the change listener in slot 0 from the previous contact
        // to this one. A null contact leaves slot 0 with nothing observed.
        updateRegistration(0, CvContact);
        this.mCvContact = CvContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cv_contact);
        super.requestRebind();
    }
    @Override
    public void setIsExpired(@Nullable java.lang.Boolean IsExpired) {
        // Null is accepted. executeBindings unboxes it with safeUnbox, so null counts as not
        // expired.
        this.mIsExpired = IsExpired;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isExpired);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the contact registered in setCvContact, and slot 1 is the UI object
            // registered during executeBindings. The return value tells the caller whether a
            // rebind is needed.
            case 0 :
                return onChangeCvContact((dk.obmenex.jobindex.data.CvContact) object, fieldId);
            case 1 :
                return onChangeCvContactUi((dk.obmenex.jobindex.data.CvContactUi) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCvContact(dk.obmenex.jobindex.data.CvContact CvContact, int fieldId) {
        // Only a whole-object notice (BR._all) marks the contact dirty. A notice for a single
        // property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, but bit 0x2 falls only under masks 0x67 and 0x63, so only the messaging-input
     * visibility of mboundView1 is recomputed.
     */
    private boolean onChangeCvContactUi(dk.obmenex.jobindex.data.CvContactUi CvContactUi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so setter calls that arrive during this
            // pass add bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isBlocked = mIsBlocked;
        boolean feedbackStateEquals0 = false;
        boolean feedbackStateEquals1 = false;
        java.lang.String footerText = mFooterText;
        int feedbackState = mFeedbackState;
        dk.obmenex.jobindex.data.CvContact cvContact = mCvContact;
        java.lang.Boolean isExpired = mIsExpired;

        boolean cvContactIsFeedbackEnabled = false;
        Drawable mboundView6AndroidDrawableDrawable = null;
        dk.obmenex.jobindex.data.CvContactUi cvContactUi = null;
        int isExpiredViewVISIBLEViewGONE = 0;
        int cvContactUiShowMessagingInputViewVISIBLEViewGONE = 0;
        int isFeedbackVisibleViewVISIBLEViewGONE = 0;
        int isNotBlockedViewVISIBLEViewGONE = 0;
        boolean isExpiredJavaLangObjectNullisExpiredBooleanUnboxed = false;
        boolean isNotExpired = false;
        boolean cvContactUiShowMessagingInput = false;
        boolean isMessagingInputVisible = false;
        Drawable mboundView7AndroidDrawableDrawable = null;
        boolean isFeedbackVisible = false;
        boolean isNotBlocked = false;

        if ((dirtyFlags & 0x50L) != 0) {

                feedbackStateEquals0 = feedbackState
                    == 0;
            if((dirtyFlags & 0x50L) != 0) {
                if(feedbackStateEquals0) {
                        // The bits ORed into the local copy from 0x80 upward record which branch
                        // was taken. They never reach mDirtyFlags, and some later guards, such as
                        // 0x11000 and 0x400000, test them.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            feedbackStateEquals1 = feedbackState
                == 1;
            if((dirtyFlags & 0x50L) != 0) {
                if(feedbackStateEquals1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                    // Example: state 0 gives the filled dislike icon and the outlined like icon,
                    // state 1 gives the reverse, and state 2 gives both outlined.
                    mboundView7AndroidDrawableDrawable = feedbackStateEquals0
                            ? AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.dislike_white_filled)
                            : AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.dislike_white);
                    mboundView6AndroidDrawableDrawable = AppCompatResources.getDrawable(mboundView6.getContext(),
                            feedbackStateEquals1 ? R.drawable.like_filled_white : R.drawable.like_white);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            if((dirtyFlags & 0x65L) != 0) {

                // A null contact leaves feedback disabled and the UI object null, which makes
                // mboundView1, mboundView3 and mboundView5 GONE.
                if (cvContact != null) {
                    cvContactIsFeedbackEnabled = cvContact.is_feedback_enabled();
                }
                if(cvContactIsFeedbackEnabled) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x63L) != 0) {

                if (cvContact != null) {
                    cvContactUi = cvContact.getUi();
                }
                // Registration runs every time this block runs, so slot 1 follows whichever UI
                // object the current contact returns. A null UI object leaves the slot with
                // nothing observed.
                updateRegistration(1, cvContactUi);

                if (cvContactUi != null) {
                    cvContactUiShowMessagingInput = cvContactUi.getShow_messaging_input();
                }
                if(cvContactUiShowMessagingInput) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // safeUnbox turns a null isExpired into false, so mboundView2 is GONE until expiry
                // is explicitly true.
                isExpiredJavaLangObjectNullisExpiredBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isExpired);
            if((dirtyFlags & 0x60L) != 0) {
                if(isExpiredJavaLangObjectNullisExpiredBooleanUnboxed) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                isExpiredViewVISIBLEViewGONE = isExpiredJavaLangObjectNullisExpiredBooleanUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Bits 0x1000 and 0x10000 are set above only when feedback is enabled or messaging input
        // is requested. Otherwise isNotExpired stays false, which changes nothing, because both of
        // its uses AND it with one of those flags.
        if ((dirtyFlags & 0x11000L) != 0) {

                isExpiredJavaLangObjectNullisExpiredBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isExpired);
            if((dirtyFlags & 0x60L) != 0) {
                if(isExpiredJavaLangObjectNullisExpiredBooleanUnboxed) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                isNotExpired = !isExpiredJavaLangObjectNullisExpiredBooleanUnboxed;
        }
        if ((dirtyFlags & 0x65L) != 0) {

                    // Example: feedback enabled with isExpired null gives true, so mboundView3
                    // becomes VISIBLE. Feedback enabled with isExpired true gives false, so it
                    // becomes GONE.
                    isFeedbackVisible = cvContactIsFeedbackEnabled && isNotExpired;
            if((dirtyFlags & 0x61L) != 0) {
                if(isFeedbackVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x65L) != 0) {
                if(isFeedbackVisible) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                isFeedbackVisibleViewVISIBLEViewGONE = isFeedbackVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x63L) != 0) {

                    isMessagingInputVisible = cvContactUiShowMessagingInput && isNotExpired;
            if((dirtyFlags & 0x63L) != 0) {
                if(isMessagingInputVisible) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                cvContactUiShowMessagingInputViewVISIBLEViewGONE = isMessagingInputVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Bit 0x400000 is set above only when isFeedbackVisible is true, so the blocked value is
        // read only in that case. A null isBlocked unboxes to false and counts as not blocked.
        if ((dirtyFlags & 0x400000L) != 0) {

                    isNotBlocked = !androidx.databinding.ViewDataBinding.safeUnbox( isBlocked );
        }
        if ((dirtyFlags & 0x65L) != 0) {
                // Forcing false when feedback is hidden makes mboundView5 depend on three
                // conditions: enabled, not expired and not blocked. Example: enabled, not expired
                // and isBlocked true gives GONE, while isBlocked null gives VISIBLE.
                if(!isFeedbackVisible) {
                        isNotBlocked=false;
                }
            if((dirtyFlags & 0x65L) != 0) {
                if(isNotBlocked) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                isNotBlockedViewVISIBLEViewGONE = isNotBlocked ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Each view is written only when its snapshot holds a bit it depends on. Each mask repeats
        // the mask of the block above that computed the view's value.
        if ((dirtyFlags & 0x63L) != 0) {

            this.mboundView1.setVisibility(cvContactUiShowMessagingInputViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView2.setVisibility(isExpiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView3.setVisibility(isFeedbackVisibleViewVISIBLEViewGONE);
        }
        // The footer text depends only on bit 0x8 and the full-invalidate bit.
        if ((dirtyFlags & 0x48L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, footerText);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            this.mboundView5.setVisibility(isNotBlockedViewVISIBLEViewGONE);
        }
        // Both icons are set together because both derive from feedbackState alone.
        if ((dirtyFlags & 0x50L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, mboundView6AndroidDrawableDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, mboundView7AndroidDrawableDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
