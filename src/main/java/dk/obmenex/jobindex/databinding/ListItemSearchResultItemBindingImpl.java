/*
 * Binds one search result row. A JobsearchItem, a header string and several boolean flags reach
 * the fields through setters; each setter marks a bit in mDirtyFlags and requests a rebind, and
 * executeBindings later reads those bits to update only the views they affect. The job is also
 * observed, so a change to the whole job or to its saved property marks bits through onChangeJob
 * without any setter call. Ratings and travel time come from two included bindings that get the
 * rating and the job and are rebound at the end of each pass.
 */
package dk.obmenex.jobindex.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.Rating;
import dk.obmenex.jobindex.ui.util.BindingAdapters;
import dk.obmenex.jobindex.ui.util.FlowLayout;

public class ListItemSearchResultItemBindingImpl extends ListItemSearchResultItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view tree maps into 19 slots. Slot 11, the FlowLayout, holds the two included
        // layouts, and their bindings land in slots 14 and 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(11,
            new String[] {"search_result_item_ratings", "search_result_item_travel_time"},
            new int[] {14, 15},
            new int[] {R.layout.search_result_item_ratings,
                R.layout.search_result_item_travel_time});
        // Views that are known only by id, with no bound expression, get slots 16 to 18 so the
        // superclass can hand them out.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchresult_item_row, 16);
        sViewsWithIds.put(R.id.searchresult_item_logo_container, 17);
        sViewsWithIds.put(R.id.searchresult_item_logo, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final FlowLayout mboundView11;
    @NonNull
    private final SearchResultItemRatingsBinding mboundView111;
    @NonNull
    private final SearchResultItemTravelTimeBinding mboundView112;
    @NonNull
    private final View mboundView13;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;

    public ListItemSearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ListItemSearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observed fields; local field 0 is the
        // job registered in setJob.
        super(bindingComponent, root, 1
            , (dk.obmenex.jobindex.ui.auth.views.PrimaryButton) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (dk.obmenex.jobindex.databinding.SearchResultItemRatingsBinding) bindings[14];
        // Registers the included ratings binding as a child of this binding; the travel time
        // binding below is handled the same way.
        setContainedBinding(this.mboundView111);
        this.mboundView112 = (dk.obmenex.jobindex.databinding.SearchResultItemTravelTimeBinding) bindings[15];
        setContainedBinding(this.mboundView112);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.quickApplyButton.setTag(null);
        this.rateApp.setTag(null);
        this.searchresultItemSaved.setTag(null);
        this.searchresultItemSubtext.setTag(null);
        this.searchresultItemTitle.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the all bit is set, and every mask in executeBindings includes 0x800, so a
                // full pass touches every view; both included bindings are invalidated too.
                mDirtyFlags = 0x800L;
        }
        mboundView111.invalidateAll();
        mboundView112.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending if it, or either included binding, still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        if (mboundView112.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any unknown id returns false and changes nothing. The boolean ids are unboxed by a cast,
        // so passing null for one of them throws a NullPointerException.
        boolean variableSet = true;
        if (BR.showMyjob == variableId) {
            setShowMyjob((boolean) variable);
        }
        else if (BR.showAppRating == variableId) {
            setShowAppRating((boolean) variable);
        }
        else if (BR.showViewed == variableId) {
            setShowViewed((boolean) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (BR.isLastItem == variableId) {
            setIsLastItem((boolean) variable);
        }
        else if (BR.header == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (BR.isFirstItem == variableId) {
            setIsFirstItem((boolean) variable);
        }
        else if (BR.showQuickApply == variableId) {
            setShowQuickApply((boolean) variable);
        }
        else if (BR.travelTimeMode == variableId) {
            setTravelTimeMode((dk.obmenex.jobindex.data.TravelTimeMode) variable);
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
    public void setShowMyjob(boolean ShowMyjob) {
        // Each setter keeps the same order: store the value, set its own bit under the lock,
        // notify property observers, then schedule a rebind. That bit is what tells
        // executeBindings which views to touch.
        this.mShowMyjob = ShowMyjob;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showMyjob);
        super.requestRebind();
    }
    @Override
    public void setShowAppRating(boolean ShowAppRating) {
        this.mShowAppRating = ShowAppRating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showAppRating);
        super.requestRebind();
    }
    @Override
    public void setShowViewed(boolean ShowViewed) {
        this.mShowViewed = ShowViewed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showViewed);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setIsLastItem(boolean IsLastItem) {
        this.mIsLastItem = IsLastItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isLastItem);
        super.requestRebind();
    }
    @Override
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }
    @Override
    public void setIsFirstItem(boolean IsFirstItem) {
        this.mIsFirstItem = IsFirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isFirstItem);
        super.requestRebind();
    }
    @Override
    public void setShowQuickApply(boolean ShowQuickApply) {
        this.mShowQuickApply = ShowQuickApply;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.showQuickApply);
        super.requestRebind();
    }
    @Override
    public void setTravelTimeMode(@Nullable dk.obmenex.jobindex.data.TravelTimeMode TravelTimeMode) {
        this.mTravelTimeMode = TravelTimeMode;
    }
    @Override
    public void setJob(@Nullable dk.obmenex.jobindex.data.JobsearchItem Job) {
        // Registers the new job as observed object 0, so its property changes reach onFieldChange.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.job);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
        mboundView112.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the job, is observed; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeJob((dk.obmenex.jobindex.data.JobsearchItem) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change marks 0x1, the same bit setJob uses, so every job-driven view is
     * refreshed. A saved change marks only 0x400, which appears only in mask 0xc03 and so updates
     * only the saved icon. Returning true tells the superclass a rebind is needed.
     */
    private boolean onChangeJob(dk.obmenex.jobindex.data.JobsearchItem Job, int fieldId) {
        // _all is the whole object, saved is its saved property
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.saved) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // marks bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works from one snapshot.
        boolean showMyjob = mShowMyjob;
        boolean showAppRating = mShowAppRating;
        boolean showViewed = mShowViewed;
        boolean isSelected = mIsSelected;
        boolean isLastItem = mIsLastItem;
        java.lang.String header = mHeader;
        boolean isFirstItem = mIsFirstItem;
        boolean showQuickApply = mShowQuickApply;
        JobsearchItem job = mJob;

        // Mask 0xc03 means job, showMyjob, saved or all. Branch bit 0x2000000 records that
        // showMyjob is true, and only then is the saved state read further down.
        if ((dirtyFlags & 0xc03L) != 0) {
            dirtyFlags |= showMyjob ? 0x2000000L : 0x1000000L;
        }

        int indicatorColor = 0;
        // Mask 0x819 means job, showViewed, isSelected or all. Bit 0x20000000 records that
        // showViewed is true, which later allows the viewed state to be read.
        if ((dirtyFlags & 0x819L) != 0) {
            dirtyFlags |= showViewed ? 0x20000000L : 0x10000000L;
            if ((dirtyFlags & 0x810L) != 0) {
                dirtyFlags |= isSelected ? 0x800000000L : 0x400000000L;
            }
            dirtyFlags |= isSelected ? 0x8000000000L : 0x4000000000L;
            if ((dirtyFlags & 0x810L) != 0) {
                // The color depends only on isSelected: primary when selected, otherwise the
                // viewed color. It is resolved only under mask 0x810, the same mask that sets the
                // background.
                indicatorColor = getColorFromResource(this.mboundView7, isSelected ? R.color.primary : R.color.viewed);
            }
        }

        int lastItemVisibility = 0;
        if ((dirtyFlags & 0x820L) != 0) {
            dirtyFlags |= isLastItem ? 0x20000L : 0x10000L;
            // The last item shows mboundView13; every other item removes it with GONE.
            lastItemVisibility = isLastItem ? View.VISIBLE : View.GONE;
        }

        int headerNullVisibility = 0;
        int headerVisibility = 0;
        if ((dirtyFlags & 0x840L) != 0) {
            // A null header shows mboundView1 and hides mboundView2 and mboundView6. A non-null
            // header, even an empty one, does the opposite and its text goes to mboundView5.
            boolean headerNull = header == null;
            boolean hasHeader = header != null;
            dirtyFlags |= headerNull ? 0x80000L : 0x40000L;
            dirtyFlags |= hasHeader ? 0x8000000L : 0x4000000L;
            headerNullVisibility = headerNull ? View.VISIBLE : View.GONE;
            headerVisibility = hasHeader ? View.VISIBLE : View.GONE;
        }

        int firstItemVisibility = 0;
        if ((dirtyFlags & 0x880L) != 0) {
            dirtyFlags |= isFirstItem ? 0x8000L : 0x4000L;
            // This is the inverse of the last-item rule: the first item removes mboundView3, and
            // every other item shows it.
            firstItemVisibility = isFirstItem ? View.GONE : View.VISIBLE;
        }

        int quickApplyVisibility = 0;
        if ((dirtyFlags & 0x900L) != 0) {
            dirtyFlags |= showQuickApply ? 0x200000000L : 0x100000000L;
            quickApplyVisibility = showQuickApply ? View.VISIBLE : View.GONE;
        }

        Rating rating = null;
        java.lang.String subtext = null;
        java.lang.String title = null;
        boolean hasRating = false;
        boolean hasSubtext = false;
        // For a null job, rating, subtext and title stay null. hasSubtext is false for null or
        // empty text, and bit 0x1000 marks a missing rating so that distance is checked only in
        // that case.
        if ((dirtyFlags & 0x801L) != 0) {
            if (job != null) {
                rating = job.getRating();
                subtext = job.getSubtext();
                title = job.getTitle();
            }
            hasRating = rating != null;
            dirtyFlags |= hasRating ? 0x2000L : 0x1000L;
            hasSubtext = !TextUtils.isEmpty(subtext);
        }

        int savedVisibility = 0;
        boolean viewed = false;
        boolean hasDistance = false;
        if ((dirtyFlags & 0x22001000L) != 0) {
            if ((dirtyFlags & 0x2000000L) != 0) {
                // With showMyjob true, a saved job makes the icon VISIBLE, while an unsaved or
                // null job makes it INVISIBLE and keeps its space.
                boolean saved = job != null ? job.isSaved() : false;
                dirtyFlags |= saved ? 0x80000000L : 0x40000000L;
                savedVisibility = saved ? View.VISIBLE : View.INVISIBLE;
            }
            // viewed is read only when showViewed is true; otherwise it stays false.
            if ((dirtyFlags & 0x20000000L) != 0 && job != null) {
                viewed = job.isViewed();
            }
            // the distance is only looked at when there is no rating
            hasDistance = (dirtyFlags & 0x1000L) != 0 && job != null && job.getDistance() != null;
        }

        boolean showRatingsRow = false;
        if ((dirtyFlags & 0x801L) != 0) {
            // For example, with rating null and distance non-null the row shows. With a rating
            // present it shows without distance being looked at.
            showRatingsRow = hasRating || hasDistance;
        }

        int savedIconVisibility = 0;
        if ((dirtyFlags & 0xc03L) != 0) {
            // With showMyjob false the icon is INVISIBLE whatever the saved state.
            savedIconVisibility = showMyjob ? savedVisibility : View.INVISIBLE;
        }

        int indicatorVisibility = 0;
        if ((dirtyFlags & 0x4000000819L) != 0) {
            // Forces viewed to false when showViewed is off, so the viewed state then affects
            // neither the indicator nor the title alpha.
            if (!showViewed) {
                viewed = false;
            }
            if ((dirtyFlags & 0x819L) != 0) {
                dirtyFlags |= viewed ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x819L) != 0) {
                // The indicator is visible for a selected or a viewed item and INVISIBLE
                // otherwise. For example, not selected but viewed, with showViewed true, gives
                // VISIBLE.
                boolean showIndicator = isSelected || viewed;
                dirtyFlags |= showIndicator ? 0x200000L : 0x100000L;
                indicatorVisibility = showIndicator ? View.VISIBLE : View.INVISIBLE;
            }
        }
        else {
            viewed = false;
        }

        // notSelected is taken only when the viewed bit 0x2000000000 was set, and it feeds the
        // dimming rule below.
        boolean notSelected = (dirtyFlags & 0x2000000000L) != 0 ? !isSelected : false;
        float titleAlpha = 0f;
        if ((dirtyFlags & 0x819L) != 0) {
            // viewed items that are not selected are dimmed
            boolean dimmed = viewed ? notSelected : false;
            dirtyFlags |= dimmed ? 0x800000L : 0x400000L;
            // Worked example: viewed true and isSelected false gives 0.7; selected, or not viewed,
            // gives 1.0.
            titleAlpha = dimmed ? 0.7f : 1.0f;
        }

        // Each view write sits under the same mask as the values it uses, so views whose inputs
        // did not change are left alone.
        if ((dirtyFlags & 0x840L) != 0) {
            this.mboundView1.setVisibility(headerNullVisibility);
            this.mboundView2.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, header);
            this.mboundView6.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // Both included bindings get the new rating and job here and are rebound at the end of
            // this pass.
            this.mboundView11.setVisibility(BindingAdapters.convertBooleanToVisibility(showRatingsRow));
            this.mboundView111.setRating(rating);
            this.mboundView112.setJob(job);
            TextViewBindingAdapter.setText(this.searchresultItemSubtext, subtext);
            this.searchresultItemSubtext.setVisibility(BindingAdapters.convertBooleanToVisibility(hasSubtext));
            TextViewBindingAdapter.setText(this.searchresultItemTitle, title);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.mboundView13.setVisibility(lastItemVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            this.mboundView3.setVisibility(firstItemVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(indicatorColor));
        }
        if ((dirtyFlags & 0x819L) != 0) {
            this.mboundView7.setVisibility(indicatorVisibility);
            // View.setAlpha needs API level 11, so the alpha is applied only on builds at or above
            // it.
            if (getBuildSdkInt() >= 11) {
                this.searchresultItemTitle.setAlpha(titleAlpha);
            }
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.quickApplyButton.setVisibility(quickApplyVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.rateApp.setVisibility(BindingAdapters.convertBooleanToVisibility(showAppRating));
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // No setter sets 0x800, so the borderless background is applied only on a full
            // invalidation.
            BindingAdapters.setSelectableBackgroundBorderless(this.rateApp, true);
        }
        if ((dirtyFlags & 0xc03L) != 0) {
            // Uses savedIconVisibility, which combines showMyjob with the job's saved state.
            this.searchresultItemSaved.setVisibility(savedIconVisibility);
        }
        // The included bindings run last, after they have received the rating and job set above.
        executeBindingsOn(mboundView111);
        executeBindingsOn(mboundView112);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): job
        flag 1 (0x2L): showMyjob
        flag 2 (0x4L): showAppRating
        flag 3 (0x8L): showViewed
        flag 4 (0x10L): isSelected
        flag 5 (0x20L): isLastItem
        flag 6 (0x40L): header
        flag 7 (0x80L): isFirstItem
        flag 8 (0x100L): showQuickApply
        flag 10 (0x400L): job.rating
        flag 11 (0x800L): all
        higher flags: branches taken while binding
    flag mapping end*/
}
