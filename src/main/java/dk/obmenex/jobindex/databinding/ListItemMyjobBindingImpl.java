/*
 * Implements the list_item_myjob row binding by tracking pending work in a bit mask, mDirtyFlags,
 * and applying view updates in executeBindings. setJob and setExpanded store their value, set a
 * bit and request a rebind. executeBindings then takes and clears the mask under a lock, computes
 * text, visibilities and a drawable for each group whose bit is set, and writes them to the views.
 * job drives the title, company, area and travel-time views, and expanded drives the arrow icon
 * and the expanded panel. The invalidateAll bit also writes fixed button texts.
 */
package dk.obmenex.jobindex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ListItemMyjobBindingImpl extends ListItemMyjobBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views that are referenced but have no binding expression to slots 12 to
        // 24 of the bindings array; slots 0 to 11 hold the expression-bound views, found through
        // their layout tags, with slot 0 being the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_job_item_top, 12);
        sViewsWithIds.put(R.id.my_job_company_logo, 13);
        sViewsWithIds.put(R.id.my_job_heart, 14);
        sViewsWithIds.put(R.id.my_job_quick_apply_link, 15);
        sViewsWithIds.put(R.id.myjob_status_spinner, 16);
        sViewsWithIds.put(R.id.my_job_created, 17);
        sViewsWithIds.put(R.id.my_job_deadline, 18);
        sViewsWithIds.put(R.id.jix_traveltime_map, 19);
        sViewsWithIds.put(R.id.my_job_rating, 20);
        sViewsWithIds.put(R.id.my_job_apply_button, 21);
        sViewsWithIds.put(R.id.my_job_button_spacing, 22);
        sViewsWithIds.put(R.id.my_job_see_job_button, 23);
        sViewsWithIds.put(R.id.my_job_expand, 24);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final dk.obmenex.jobindex.ui.components.AreaWithIconLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ListItemMyjobBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 25 slots, matching the indices 0 to 24 used by the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ListItemMyjobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable variables; only job, at local field 0, is registered
        // for change events.
        super(bindingComponent, root, 1
            , (dk.obmenex.jobindex.ui.components.JixCardButtonDate) bindings[9]
            , (dk.obmenex.jobindex.ui.components.JixCardButtonString) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixTravelTimeMap) bindings[19]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[22]
            , (dk.obmenex.jobindex.ui.components.JixCompanyLogo) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (dk.obmenex.jobindex.ui.components.JixRating) bindings[20]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (dk.obmenex.jobindex.ui.components.JixSpinner) bindings[16]
            );
        // Clears the marker tag each expression-bound view carried for mapBindings, now that the
        // views are held in fields.
        this.addDeadlineButton.setTag(null);
        this.addNoteButton.setTag(null);
        this.iconAndTime.setTag(null);
        // These expression-bound views are kept privately rather than as public fields: the arrow
        // icon, the title text, the area-with-icon layout and the travel-time text.
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (dk.obmenex.jobindex.ui.components.AreaWithIconLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.myJobArea.setTag(null);
        this.myJobAreaIcon.setTag(null);
        this.myJobCompanyName.setTag(null);
        this.myJobItem.setTag(null);
        this.myJobsExpandedView.setTag(null);
        setRootTag(root);
        // Leaves only the 0x10 bit set, so the first executeBindings pass fills every group once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone already selects every group in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR variable ID; an ID this row does not declare yields false so the
        // caller knows nothing was set.
        boolean variableSet = true;
        if (BR.symbolManager == variableId) {
            setSymbolManager((org.maplibre.android.plugins.annotation.SymbolManager) variable);
        }
        else if (BR.expanded == variableId) {
            // Unboxing cast: a null value for expanded throws NullPointerException.
            setExpanded((boolean) variable);
        }
        else if (BR.myJob == variableId) {
            setMyJob((dk.obmenex.jobindex.data.MyJob) variable);
        }
        else if (BR.job == variableId) {
            setJob((dk.obmenex.jobindex.data.JobsearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSymbolManager(@Nullable org.maplibre.android.plugins.annotation.SymbolManager SymbolManager) {
        // Only stores the value; no dirty bit or rebind follows, and executeBindings does not read
        // it, so the views stay as they are.
        this.mSymbolManager = SymbolManager;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // Bit 0x4 selects the arrow icon and expanded-panel updates; notifyPropertyChanged
            // then informs observers of this binding before the rebind is requested.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setMyJob(@Nullable dk.obmenex.jobindex.data.MyJob MyJob) {
        // Like setSymbolManager, this only stores the value; none of the view writes in
        // executeBindings depend on it.
        this.mMyJob = MyJob;
    }

    @Override
    public void setJob(@Nullable dk.obmenex.jobindex.data.JobsearchItem Job) {
        // Moves the change listener from any previous job to this one in local slot 0, so
        // notifications from the new job reach onFieldChange.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            // Bit 0x1 selects the job-driven text and visibility updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.job);
        super.requestRebind();
    }

    private boolean onChangeJob(dk.obmenex.jobindex.data.JobsearchItem Job, int fieldId) {
        // Only a whole-object change (BR._all) re-dirties the row; a notification for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJob((dk.obmenex.jobindex.data.JobsearchItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask inside the lock means a setter that runs during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final boolean expanded = mExpanded;
        dk.obmenex.jobindex.data.JobsearchItem job = mJob;
        java.lang.String jobTravelTimeOrDistanceString = null;
        java.lang.Integer jobTravelTimeIcon = null;
        java.lang.String jobArea = null;
        java.lang.String jobAreaOrNull = null;
        java.lang.String jobCompanyNameForMyJob = null;
        java.lang.String jobTitle = null;
        int jobTravelTimeIconUnboxed = 0;
        boolean jobAreaOrNullEqualsNull = false;
        int jobTravelTimeOrDistanceStringVisibility = 0;
        int jobAreaOrNullVisibility = 0;
        int areaWithIconVisibility = 0;
        Drawable isExpanded_getDrawablemboundView11_getContextJixInlineArrowUpJixInlineExpand = null;
        int jobAreaTruejobAreaFalse = 0;

        // 0x14 combines expanded's bit with the invalidateAll bit; the 0x20 or 0x40 bit set here
        // records which branch of the expanded test applied.
        if ((dirtyFlags & 0x14L) != 0) {



                if (expanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {


            // Example: expanded true gives VISIBLE for the expanded panel and the
            // jix_inline_arrow_up drawable; false gives GONE and jix_inline_expand.
            jobAreaTruejobAreaFalse = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x14L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read expanded ? @drawable/jix_inline_arrow_up : @drawable/jix_inline_expand
            isExpanded_getDrawablemboundView11_getContextJixInlineArrowUpJixInlineExpand = ((expanded) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.jix_inline_arrow_up)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.jix_inline_expand)));
        }

        // 0x11 combines job's bit with the invalidateAll bit. With a null job every value stays
        // null, so the texts are set to null, areaOrNull counts as null and the icon unboxes to 0.
        if ((dirtyFlags & 0x11L) != 0) {


            if (job != null) {
                // read job.travelTimeOrDistanceString
                jobTravelTimeOrDistanceString = job.getTravelTimeOrDistanceString();
                // read job.area
                jobArea = job.getArea();
                // read job.companyNameForMyJob
                jobCompanyNameForMyJob = job.getCompanyNameForMyJob();
                // read job.areaOrNull
                jobAreaOrNull = job.getAreaOrNull();
                // read job.title
                jobTitle = job.getTitle();
                // read job.travelTimeIcon
                jobTravelTimeIcon = job.getTravelTimeIcon();
            }

                // read job.areaOrNull == null
            jobAreaOrNullEqualsNull = jobAreaOrNull == null;
                // read safeUnbox(job.travelTimeIcon)
            jobTravelTimeIconUnboxed = ViewDataBinding.safeUnbox(jobTravelTimeIcon);

            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= jobTravelTimeOrDistanceString != null ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= jobAreaOrNull != null ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // 0x10000 marks that areaOrNull is null, and the travel-time test below is made
                // only when that bit is set.
                dirtyFlags |= jobAreaOrNullEqualsNull ? 0x10000L : 0x8000L;
            }

                // read (job.areaOrNull != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
            jobAreaOrNullVisibility = jobAreaOrNull != null ? android.view.View.VISIBLE : android.view.View.GONE;
                // read (job.travelTimeOrDistanceString != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
            jobTravelTimeOrDistanceStringVisibility = jobTravelTimeOrDistanceString != null ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // read job.travelTimeOrDistanceString == null, only needed when job.areaOrNull == null
        boolean noAreaAndNoTravelTime = (dirtyFlags & 0x10000L) != 0 && jobTravelTimeOrDistanceString == null;

        if ((dirtyFlags & 0x11L) != 0) {

                // read (job.areaOrNull == null) ? (job.travelTimeOrDistanceString == null) : false
            noAreaAndNoTravelTime = jobAreaOrNullEqualsNull ? noAreaAndNoTravelTime : false;
            if((dirtyFlags & 0x11L) != 0) {
                if(noAreaAndNoTravelTime) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            areaWithIconVisibility = noAreaAndNoTravelTime ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            this.addDeadlineButton.setDeleteText(addDeadlineButton.getResources().getString(R.string.myjobs_delete_deadline));
            this.addDeadlineButton.setTitle(addDeadlineButton.getResources().getString(R.string.myjobs_deadline));
            // The prefix is the resolved myjobs_deadline text with a colon appended.
            this.addDeadlineButton.setPrefix(getRoot().getResources().getString(R.string.myjobs_deadline) + ":");
            this.addNoteButton.setDeleteText(addNoteButton.getResources().getString(R.string.myjobs_delete_note));
            this.addNoteButton.setTitle(addNoteButton.getResources().getString(R.string.myjobs_notes));
            this.addNoteButton.setPlaceholderText(addNoteButton.getResources().getString(R.string.myjobs_notes_placeholder));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // iconAndTime follows the same rule as the travel-time text below: visible only when
            // travelTimeOrDistanceString is non-null.
            this.iconAndTime.setVisibility(jobTravelTimeOrDistanceStringVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, jobTitle);
            this.mboundView3.setVisibility(areaWithIconVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, jobTravelTimeOrDistanceString);
            TextViewBindingAdapter.setText(this.myJobArea, jobArea);
            // The text is always taken from area, but visibility follows areaOrNull, not area.
            this.myJobArea.setVisibility(jobAreaOrNullVisibility);
            // Passes the travel-time icon resource to myJobAreaIcon through the app's own adapter;
            // with no job it receives 0.
            dk.obmenex.jobindex.ui.util.BindingAdapters.setImageViewResource(this.myJobAreaIcon, jobTravelTimeIconUnboxed);
            TextViewBindingAdapter.setText(this.myJobCompanyName, jobCompanyNameForMyJob);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, isExpanded_getDrawablemboundView11_getContextJixInlineArrowUpJixInlineExpand);
            // Shows the expanded panel only while expanded is true.
            this.myJobsExpandedView.setVisibility(jobAreaTruejobAreaFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
