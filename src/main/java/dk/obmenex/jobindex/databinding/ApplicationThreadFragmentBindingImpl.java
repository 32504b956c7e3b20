/*
 * Binds the application-thread screen's views to an Application object and four Boolean flags:
 * missing CV, missing cover letter, missing video interview, and whether to show the
 * go-to-video-interview action. Each setter stores its value, sets a bit in mDirtyFlags under the
 * object's lock and asks for a rebind. Data objects reached through the application are observed,
 * and they mark their own bits through onFieldChange. executeBindings then takes and clears the
 * flags in one locked step. It derives texts, visibilities and card placements only for the inputs
 * that are dirty, and writes only the views those inputs feed.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * A view is written only when an input it reads is dirty. Bit 0x200 is part of every mask in
 * executeBindings, so setting it alone refreshes every view.
 */
public class ApplicationThreadFragmentBindingImpl extends ApplicationThreadFragmentBinding  {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 15 to 28 of the bindings array. These views are only handed
     * to the base class and get no bound values; slots 0 to 14 hold the views with expressions,
     * which the constructor fetches and untags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jixAppBar, 15);
        sViewsWithIds.put(R.id.application_thread_refresher, 16);
        sViewsWithIds.put(R.id.application_thread_scroll_view, 17);
        sViewsWithIds.put(R.id.application_thread_layout, 18);
        sViewsWithIds.put(R.id.jix_alert, 19);
        sViewsWithIds.put(R.id.application_thread_top_card, 20);
        sViewsWithIds.put(R.id.application_thread_item_status, 21);
        sViewsWithIds.put(R.id.application_thread_current_file_list, 22);
        sViewsWithIds.put(R.id.application_thread_message_recyclerview, 23);
        sViewsWithIds.put(R.id.application_thread_attach_file, 24);
        sViewsWithIds.put(R.id.application_thread_pending_file_list_scroll, 25);
        sViewsWithIds.put(R.id.application_thread_pending_file_list, 26);
        sViewsWithIds.put(R.id.application_thread_message_divider, 27);
        sViewsWithIds.put(R.id.application_thread_send_btn, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRootLayout;
    /**
     * These views receive values in executeBindings but are held only in this subclass, taken from
     * fixed slots of the bindings array in the constructor.
     */
    @NonNull
    private final android.widget.TextView boundContactName;
    @NonNull
    private final android.widget.TextView boundContactTitle;
    @NonNull
    private final android.widget.TextView boundJobTitle;
    @NonNull
    private final android.widget.TextView boundContactHeader;
    /**
     * Card and header share one visibility value: both become GONE when application.contact is
     * null.
     */
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixCard boundContactCard;
    /**
     * Receives the contact photo URL, or an empty string when that URL is null.
     */
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixAvatar boundContactAvatar;

    /**
     * mapBindings walks the root view and fills a 29-slot array, one slot per view index used
     * below, before the private constructor unpacks it.
     */
    public ApplicationThreadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ApplicationThreadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, matching the registration ids 0 to 4 used by
        // updateRegistration and onFieldChange. The casts depend on fixed slot numbers, so
        // renumbering views in the layout means updating every index here.
        super(bindingComponent, root, 5
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixBadge) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ScrollView) bindings[25]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[28]
            , (dk.obmenex.jobindex.ui.components.JixCard) bindings[20]
            , (dk.obmenex.jobindex.ui.components.JixCardButton) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixCardButton) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixCardButton) bindings[6]
            , (dk.obmenex.jobindex.ui.components.JixCardButton) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixAlert) bindings[19]
            , (dk.obmenex.jobindex.ui.components.JixAppBar) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the tags on the slot 0 to 14 views once they have been located, so those tags are
        // not mistaken for data later.
        this.applicationThreadContactPhone.setTag(null);
        this.applicationThreadItemCompany.setTag(null);
        this.applicationThreadMessageText.setTag(null);
        this.applicationsAddCoverletter.setTag(null);
        this.applicationsAddCv.setTag(null);
        this.applicationsAddVideoInterview.setTag(null);
        this.applicationsGoToVideoInterview.setTag(null);
        // Slot 0 is the layout's root view.
        this.boundRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.boundContactName = (android.widget.TextView) bindings[10];
        this.boundContactName.setTag(null);
        this.boundContactTitle = (android.widget.TextView) bindings[11];
        this.boundContactTitle.setTag(null);
        this.boundJobTitle = (android.widget.TextView) bindings[2];
        this.boundJobTitle.setTag(null);
        this.boundContactHeader = (android.widget.TextView) bindings[7];
        this.boundContactHeader.setTag(null);
        this.boundContactCard = (dk.obmenex.jobindex.ui.components.JixCard) bindings[8];
        this.boundContactCard.setTag(null);
        this.boundContactAvatar = (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[9];
        this.boundContactAvatar.setTag(null);
        this.stickyEditText.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come after every field is assigned, because the first binding pass reads all of
        // them.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them, dropping the all-ones start value. The
     * single 0x200 bit is enough because every mask in executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from any setter or observed change until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns true. An unknown id changes nothing and
     * returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showGoToVideoInterview == variableId) {
            setShowGoToVideoInterview((java.lang.Boolean) variable);
        }
        else if (BR.missingCv == variableId) {
            setMissingCv((java.lang.Boolean) variable);
        }
        else if (BR.application == variableId) {
            setApplication((dk.obmenex.jobindex.data.Application) variable);
        }
        else if (BR.missingVideoInterview == variableId) {
            setMissingVideoInterview((java.lang.Boolean) variable);
        }
        else if (BR.missingCoverletter == variableId) {
            setMissingCoverletter((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The Boolean setters all follow one order: store, flag under the lock, notify, request
     * rebind. A null value is later unboxed as false, so the matching view is hidden.
     */
    @Override
    public void setShowGoToVideoInterview(@Nullable java.lang.Boolean ShowGoToVideoInterview) {
        this.mShowGoToVideoInterview = ShowGoToVideoInterview;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showGoToVideoInterview);
        super.requestRebind();
    }
    @Override
    public void setMissingCv(@Nullable java.lang.Boolean MissingCv) {
        this.mMissingCv = MissingCv;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.missingCv);
        super.requestRebind();
    }
    /**
     * Registration id 0 is moved to the new application first, so change notifications from that
     * object reach onFieldChange with id 0.
     */
    @Override
    public void setApplication(@Nullable dk.obmenex.jobindex.data.Application Application) {
        updateRegistration(0, Application);
        this.mApplication = Application;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.application);
        super.requestRebind();
    }
    @Override
    public void setMissingVideoInterview(@Nullable java.lang.Boolean MissingVideoInterview) {
        this.mMissingVideoInterview = MissingVideoInterview;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.missingVideoInterview);
        super.requestRebind();
    }
    @Override
    public void setMissingCoverletter(@Nullable java.lang.Boolean MissingCoverletter) {
        this.mMissingCoverletter = MissingCoverletter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.missingCoverletter);
        super.requestRebind();
    }

    /**
     * The case numbers are the ids given to updateRegistration. Returning true means a dirty bit
     * was set and a rebind is wanted. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeApplication((dk.obmenex.jobindex.data.Application) object, fieldId);
            case 1 :
                return onChangeApplicationApplicationThreadCompany((dk.obmenex.jobindex.data.ThreadCompany) object, fieldId);
            case 2 :
                return onChangeApplicationApplicationThreadJob((dk.obmenex.jobindex.data.ThreadJob) object, fieldId);
            case 3 :
                return onChangeApplicationContact((dk.obmenex.jobindex.data.Contact) object, fieldId);
            case 4 :
                return onChangeApplicationApplicationThread((dk.obmenex.jobindex.data.ApplicationThread) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the object dirty. A notification for a single
     * property returns false and does not refresh the views.
     */
    private boolean onChangeApplication(dk.obmenex.jobindex.data.Application Application, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationApplicationThreadCompany(dk.obmenex.jobindex.data.ThreadCompany ApplicationApplicationThreadCompany, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationApplicationThreadJob(dk.obmenex.jobindex.data.ThreadJob ApplicationApplicationThreadJob, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationContact(dk.obmenex.jobindex.data.Contact ApplicationContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationApplicationThread(dk.obmenex.jobindex.data.ApplicationThread ApplicationApplicationThread, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setter that runs while binding is in
     * progress sets bits for the next pass and its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works from one consistent set of
        // values.
        java.lang.Boolean showGoToVideoInterview = mShowGoToVideoInterview;
        java.lang.Boolean missingCv = mMissingCv;
        dk.obmenex.jobindex.data.Application application = mApplication;
        java.lang.Boolean missingVideoInterview = mMissingVideoInterview;
        java.lang.Boolean missingCoverletter = mMissingCoverletter;
        int showGoToVideoInterviewViewVISIBLEViewGONE = 0;
        boolean missingCvUnboxed = false;
        int missingCvViewVISIBLEViewGONE = 0;
        int applicationAllowContactViewVISIBLEViewGONE = 0;
        int contactViewGONEViewVISIBLE = 0;
        boolean contactPhotoUrlIsNull = false;
        java.lang.String contactPhone = null;
        java.lang.String contactTitle = null;
        java.lang.String contactName = null;
        java.lang.String contactPhotoUrl = null;
        java.lang.String companyName = null;
        java.lang.String jobTitle = null;
        boolean missingVideoInterviewUnboxed = false;
        int missingVideoInterviewViewVISIBLEViewGONE = 0;
        dk.obmenex.jobindex.ui.util.Placement missingVideoInterviewMIDDLEBOTTOM = null;
        boolean missingCoverletterUnboxed = false;
        int missingCoverletterViewVISIBLEViewGONE = 0;
        java.lang.String contactPhotoUrlOrEmpty = null;
        dk.obmenex.jobindex.ui.util.Placement addCvPlacement = null;
        dk.obmenex.jobindex.ui.util.Placement goToVideoInterviewPlacement = null;

        // Mask 0x220 is the showGoToVideoInterview bit (0x20) plus full rebind (0x200). For
        // example, setShowGoToVideoInterview(true) leaves 0x20 dirty, so this block yields
        // VISIBLE, and the go-to card's visibility is written near the end.
        if ((dirtyFlags & 0x220L) != 0) {
            // read showGoToVideoInterview
            boolean showGoToVideoInterviewUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showGoToVideoInterview);
        // Bits above 0x200 exist only in the local copy and record which branch a condition took.
        // Later checks in this method read 0x40000 and 0x400.
        if((dirtyFlags & 0x220L) != 0) {
            if(showGoToVideoInterviewUnboxed) {
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
            }
        }
            showGoToVideoInterviewViewVISIBLEViewGONE = ((showGoToVideoInterviewUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // read missingCv
            missingCvUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(missingCv);
        if((dirtyFlags & 0x240L) != 0) {
            if(missingCvUnboxed) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
            missingCvViewVISIBLEViewGONE = ((missingCvUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x21f covers the application, its four observed children and full rebind. The inner
        // masks narrow this down: 0x201 for allowContact, 0x209 for contact, and 0x217 for the
        // thread with its company and job.
        if ((dirtyFlags & 0x21fL) != 0) {
            if ((dirtyFlags & 0x201L) != 0) {
                // read application.allowContact
                boolean applicationAllowContact = androidx.databinding.ViewDataBinding.safeUnbox(application != null ? application.getAllowContact() : null);
            if((dirtyFlags & 0x201L) != 0) {
                if(applicationAllowContact) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                applicationAllowContactViewVISIBLEViewGONE = ((applicationAllowContact) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x209L) != 0) {
                dk.obmenex.jobindex.data.Contact applicationContact = null;
                if (application != null) {
                    // read application.contact
                    applicationContact = application.getContact();
                }
                // Re-registering id 3 on each contact pass keeps the listener on the contact
                // object currently in use.
                updateRegistration(3, applicationContact);
                // With no contact, all four strings stay null and the avatar URL falls back to an
                // empty string further down.
                if (applicationContact != null) {
                    contactPhone = applicationContact.getPhone();
                    contactTitle = applicationContact.getTitle();
                    contactName = applicationContact.getName();
                    contactPhotoUrl = applicationContact.getPhotoUrl();
                }
                // read (application.contact == null)
                boolean applicationContactIsNull = applicationContact == null;
            if((dirtyFlags & 0x209L) != 0) {
                if(applicationContactIsNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // Used later to swap a null photo URL for an empty string.
                contactPhotoUrlIsNull = contactPhotoUrl == null;
                contactViewGONEViewVISIBLE = ((applicationContactIsNull) ? (View.GONE) : (View.VISIBLE));
            if((dirtyFlags & 0x209L) != 0) {
                if(contactPhotoUrlIsNull) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            }
            if ((dirtyFlags & 0x217L) != 0) {
                dk.obmenex.jobindex.data.ApplicationThread applicationApplicationThread = null;
                if (application != null) {
                    // read application.applicationThread
                    applicationApplicationThread = application.getApplicationThread();
                }
                // Id 4 follows the current thread object. It is registered before the company and
                // job are read from it.
                updateRegistration(4, applicationApplicationThread);
                // 0x213 is application, thread and company plus rebind, so a company change alone
                // does not re-read the job.
                if ((dirtyFlags & 0x213L) != 0) {
                    dk.obmenex.jobindex.data.ThreadCompany applicationApplicationThreadCompany = null;
                    if (applicationApplicationThread != null) {
                        // read application.applicationThread.company
                        applicationApplicationThreadCompany = applicationApplicationThread.getCompany();
                    }
                    updateRegistration(1, applicationApplicationThreadCompany);
                    if (applicationApplicationThreadCompany != null) {
                        // read application.applicationThread.company.name
                        companyName = applicationApplicationThreadCompany.getName();
                    }
                }
                if ((dirtyFlags & 0x215L) != 0) {
                    dk.obmenex.jobindex.data.ThreadJob applicationApplicationThreadJob = null;
                    if (applicationApplicationThread != null) {
                        // read application.applicationThread.job
                        applicationApplicationThreadJob = applicationApplicationThread.getJob();
                    }
                    updateRegistration(2, applicationApplicationThreadJob);
                    if (applicationApplicationThreadJob != null) {
                        // read application.applicationThread.job.title
                        jobTitle = applicationApplicationThreadJob.getTitle();
                    }
                }
            }
        }
        // missingVideoInterview drives two things: the visibility of the add-video-interview card,
        // and the add-coverletter placement, which is MIDDLE when true and BOTTOM when false.
        if ((dirtyFlags & 0x280L) != 0) {
            // read missingVideoInterview
            missingVideoInterviewUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(missingVideoInterview);
        if((dirtyFlags & 0x280L) != 0) {
            if(missingVideoInterviewUnboxed) {
                    dirtyFlags |= 0x22000000L;
            }
            else {
                    dirtyFlags |= 0x11000000L;
            }
        }
            missingVideoInterviewViewVISIBLEViewGONE = ((missingVideoInterviewUnboxed) ? (View.VISIBLE) : (View.GONE));
            missingVideoInterviewMIDDLEBOTTOM = ((missingVideoInterviewUnboxed) ? (dk.obmenex.jobindex.ui.util.Placement.MIDDLE) : (dk.obmenex.jobindex.ui.util.Placement.BOTTOM));
        }
        // The cover-letter value is read for any of the three flag bits in 0x3c0. It feeds the
        // addCv placement (0x380), the go-to placement (0x340) and its own visibility (0x300).
        if ((dirtyFlags & 0x3c0L) != 0) {
            // read missingCoverletter
            missingCoverletterUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(missingCoverletter);
        if((dirtyFlags & 0x380L) != 0) {
            if(missingCoverletterUnboxed) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x300L) != 0) {
            if(missingCoverletterUnboxed) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        // When the cover letter is not missing, bit 0x40000 records that missingCv must be
        // consulted for the go-to placement.
        if((dirtyFlags & 0x340L) != 0) {
            if(missingCoverletterUnboxed) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        if((dirtyFlags & 0x300L) != 0) {
            missingCoverletterViewVISIBLEViewGONE = ((missingCoverletterUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        }
        // missingCv is only consulted when missingCoverletter is false
        if ((dirtyFlags & 0x40000L) != 0) {
            // Example: only missingCoverletter changed (0x100) and it is false. The 0x240 read was
            // skipped, leaving missingCvUnboxed at its default of false, but 0x40000 was set
            // above, so the real value is read here.
            missingCvUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(missingCv);
        if((dirtyFlags & 0x240L) != 0) {
            if(missingCvUnboxed) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        }
        // missingVideoInterview is only consulted when missingCoverletter is false
        if ((dirtyFlags & 0x400L) != 0) {
            // Works the same way through bit 0x400: if the video-interview read was skipped, its
            // real value is still needed for the addCv placement.
            missingVideoInterviewUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(missingVideoInterview);
        if((dirtyFlags & 0x280L) != 0) {
            if(missingVideoInterviewUnboxed) {
                    dirtyFlags |= 0x22000000L;
            }
            else {
                    dirtyFlags |= 0x11000000L;
            }
        }
        }
        // Gives the avatar an empty string instead of null.
        if ((dirtyFlags & 0x209L) != 0) {
            // read (application.contact.photoUrl == null) ? "" : application.contact.photoUrl
            contactPhotoUrlOrEmpty = ((contactPhotoUrlIsNull) ? ("") : (contactPhotoUrl));
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // read (missingCoverletter || missingVideoInterview) ? MIDDLE : BOTTOM
            if (missingCoverletterUnboxed) {
                // Example: missingCoverletter true gives MIDDLE whatever missingVideoInterview is;
                // both false gives BOTTOM. Overwriting the local is harmless because the
                // video-interview visibility and the coverletter placement were already derived
                // from the real value.
                missingVideoInterviewUnboxed = true;
            }
        if((dirtyFlags & 0x380L) != 0) {
            if(missingVideoInterviewUnboxed) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
            addCvPlacement = ((missingVideoInterviewUnboxed) ? (dk.obmenex.jobindex.ui.util.Placement.MIDDLE) : (dk.obmenex.jobindex.ui.util.Placement.BOTTOM));
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // read (missingCoverletter || missingCv) ? MIDDLE : BOTTOM
            if (missingCoverletterUnboxed) {
                // Example: missingCoverletter false and missingCv true gives MIDDLE; both false
                // gives BOTTOM. The addCv visibility was computed before this overwrite.
                missingCvUnboxed = true;
            }
        if((dirtyFlags & 0x340L) != 0) {
            if(missingCvUnboxed) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
            goToVideoInterviewPlacement = ((missingCvUnboxed) ? (dk.obmenex.jobindex.ui.util.Placement.MIDDLE) : (dk.obmenex.jobindex.ui.util.Placement.BOTTOM));
        }
        // Writes start here. Each group runs only when its mask matches, so views whose inputs did
        // not change are left untouched.
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applicationThreadContactPhone, contactPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundContactName, contactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundContactTitle, contactTitle);
            this.boundContactHeader.setVisibility(contactViewGONEViewVISIBLE);
            this.boundContactCard.setVisibility(contactViewGONEViewVISIBLE);
            this.boundContactAvatar.setPhotoUrl(contactPhotoUrlOrEmpty);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applicationThreadItemCompany, companyName);
        }
        // Constant attributes are applied only on a full rebind, since no variable feeds them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.applicationThreadMessageText.setLines(1);
            this.applicationThreadMessageText.setMaxLines(5);
            this.applicationsAddVideoInterview.setPlacement(dk.obmenex.jobindex.ui.util.Placement.BOTTOM);
            // The label is looked up from string resources at bind time, using the button's own
            // resources.
            this.applicationsGoToVideoInterview.setContent(this.applicationsGoToVideoInterview.getResources().getString(R.string.videointerview_go_to));
        }
        // The add-coverletter placement depends on missingVideoInterview, not on the cover-letter
        // flag.
        if ((dirtyFlags & 0x280L) != 0) {
            this.applicationsAddCoverletter.setPlacement(missingVideoInterviewMIDDLEBOTTOM);
            this.applicationsAddVideoInterview.setVisibility(missingVideoInterviewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.applicationsAddCoverletter.setVisibility(missingCoverletterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.applicationsAddCv.setPlacement(addCvPlacement);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.applicationsAddCv.setVisibility(missingCvViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.applicationsGoToVideoInterview.setPlacement(goToVideoInterviewPlacement);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.applicationsGoToVideoInterview.setVisibility(showGoToVideoInterviewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x215L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundJobTitle, jobTitle);
        }
        // stickyEditText is shown only when application.allowContact is true.
        if ((dirtyFlags & 0x201L) != 0) {
            this.stickyEditText.setVisibility(applicationAllowContactViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: application
        0x2L: application.applicationThread.company
        0x4L: application.applicationThread.job
        0x8L: application.contact
        0x10L: application.applicationThread
        0x20L: showGoToVideoInterview
        0x40L: missingCv
        0x80L: missingVideoInterview
        0x100L: missingCoverletter
        0x200L: rebind everything
        higher bits: record which branch of a condition was taken
    flag mapping end*/
}
