/*
 * Keeps the views of a job-ad row in sync with one observable JobsearchItem. setJob registers the
 * item as observed field 0 and sets a dirty bit, and property callbacks set further bits through
 * onFieldChange. executeBindings, run later by the data binding framework, takes and clears the
 * bits under a lock and writes only the views whose inputs changed. A new item or invalidateAll
 * refreshes company, title, date, travel time, area, a five-star rating and the saved heart. A
 * change of only the saved property refreshes just the heart.
 */
package dk.obmenex.jobindex.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.Rating;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

public class FragmentCvContactJobAdBindingImpl extends FragmentCvContactJobAdBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of two views that carry no bound expression to slots 15 and 16 of the bindings
     * array; those slots are handed to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_contact_job_view_layout, 15);
        sViewsWithIds.put(R.id.company_logo, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds slot N of the array that mapBindings fills; slot 0 is the root
     * LinearLayout.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentCvContactJobAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total number of slots: 0 to 14 for bound views, plus 15 and 16 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCvContactJobAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding tracks; only the job item is tracked,
        // as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings located these views by their tags; each tag is cleared once the view sits in
        // its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the all-flag so that the first executeBindings fills every view, even before setJob
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects both update blocks:
                // the masks 0x5 and 0x7 in executeBindings both contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, while a setJob, a property change or
            // invalidateAll has not yet been applied by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.job is accepted. Any other id returns false, so the caller knows this layout has
        // no such variable. A value of another type for BR.job throws ClassCastException.
        boolean variableSet = true;
        if (BR.job == variableId) {
            setJob((dk.obmenex.jobindex.data.JobsearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJob(@Nullable dk.obmenex.jobindex.data.JobsearchItem Job) {
        // Moves the property listener from the previous item to this one, so later changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            // 0x1 forces a full re-read of the item, including the saved state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.job);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the job item registered in setJob; every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeJob((dk.obmenex.jobindex.data.JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(dk.obmenex.jobindex.data.JobsearchItem Job, int fieldId) {
        // 0: any property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.saved) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive while the views are
        // being written set fresh bits and get their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobsearchItem job = this.mJob;
        String jobFirstdate;
        String jobCompanyName;
        boolean travelTimeMissing;
        int travelTimeIconVisibility;
        int areaVisibility;
        float travelTimePadding;
        float areaPadding;
        Drawable star3Drawable;
        Drawable star1Drawable;
        Drawable star2Drawable;
        boolean jobNotNull;
        String jobArea;
        boolean ratingNotNull;
        int travelTimeIcon;
        String jobTravelTimeOrDistanceString;
        Drawable savedDrawable;
        Drawable star4Drawable;
        String jobTitle;
        Drawable star5Drawable;

        // 0x7 means the job, saved or all bit is set. 0x5 narrows this to job or all, the cases
        // where everything except the heart must be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                Rating jobRating;
                Integer jobTravelTimeIcon;
                if (job != null) {
                    jobFirstdate = job.getFirstdate();
                    jobCompanyName = job.getCompanyName();
                    jobRating = job.getRating();
                    jobArea = job.getArea();
                    jobTitle = job.getTitle();
                    jobTravelTimeIcon = job.getTravelTimeIcon();
                    jobTravelTimeOrDistanceString = job.getTravelTimeOrDistanceString();
                } else {
                    jobFirstdate = null;
                    jobCompanyName = null;
                    jobRating = null;
                    jobArea = null;
                    jobTitle = null;
                    jobTravelTimeIcon = null;
                    jobTravelTimeOrDistanceString = null;
                }

                jobNotNull = job != null;
                int score;
                // A missing rating scores 0, so all five stars get the border drawable.
                // ratingNotNull then decides the visibility of mboundView2.
                if (jobRating != null) {
                    score = jobRating.getScore();
                } else {
                    score = 0;
                }
                ratingNotNull = jobRating != null;
                boolean areaEmpty = TextUtils.isEmpty(jobArea);
                // safeUnbox turns a null icon into resource id 0.
                travelTimeIcon = ViewDataBinding.safeUnbox(jobTravelTimeIcon);
                travelTimeMissing = jobTravelTimeOrDistanceString == null;
                if ((dirtyFlags & 0x5L) != 0) {
                    // These ORs record in the local dirtyFlags which branch of each condition was
                    // taken. Only 0x200 is read again below; it is set only when a travel-time
                    // string exists.
                    dirtyFlags |= areaEmpty ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    // 0x200L marks that the area is shown in parentheses
                    dirtyFlags |= travelTimeMissing ? 0x5440L : 0x2A20L;
                }

                // Star n is filled when score >= n. A score of 3 fills stars 1 to 3 and leaves 4
                // and 5 bordered; a score above 5 fills all five, and zero or less fills none.
                boolean score3 = score >= 3;
                boolean score1 = score >= 1;
                boolean score2 = score >= 2;
                boolean score5 = score >= 5;
                boolean score4 = score >= 4;

                travelTimeIconVisibility = travelTimeMissing ? View.GONE : View.VISIBLE;
                areaVisibility = areaEmpty ? View.GONE : View.VISIBLE;

                Resources resources = mboundView11.getResources();
                // The travel-time group and the area text both get jixSpacing0 start and end
                // padding when there is no travel-time string, and jixSpacing1 otherwise.
                travelTimePadding = travelTimeMissing
                        ? resources.getDimension(R.dimen.jixSpacing0)
                        : resources.getDimension(R.dimen.jixSpacing1);
                areaPadding = travelTimeMissing
                        ? mboundView13.getResources().getDimension(R.dimen.jixSpacing0)
                        : mboundView13.getResources().getDimension(R.dimen.jixSpacing1);

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= score3 ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= score1 ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= score2 ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= score5 ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= score4 ? 0x100L : 0x80L;
                }

                star3Drawable = score3
                        ? AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_star_border_black_24dp);
                star1Drawable = score1
                        ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_star_border_black_24dp);
                star2Drawable = score2
                        ? AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_star_border_black_24dp);
                star5Drawable = score5
                        ? AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_star_border_black_24dp);
                star4Drawable = score4
                        ? AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.ic_star_filled_black_24dp)
                        : AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.ic_star_border_black_24dp);
            } else {
                // Only saved changed here; these defaults are never written, because the views
                // below are updated only under mask 0x5.
                areaPadding = 0.0f;
                travelTimePadding = 0.0f;
                star4Drawable = null;
                star2Drawable = null;
                jobNotNull = false;
                travelTimeIconVisibility = 0;
                ratingNotNull = false;
                star3Drawable = null;
                jobFirstdate = null;
                star5Drawable = null;
                areaVisibility = 0;
                jobCompanyName = null;
                star1Drawable = null;
                jobArea = null;
                jobTitle = null;
                travelTimeIcon = 0;
                jobTravelTimeOrDistanceString = null;
                travelTimeMissing = false;
            }

            boolean jobSaved;
            // This runs on every pass of the outer block, because both a new job and a saved
            // change affect the heart. A null job counts as not saved and shows ic_heart_red.
            if (job != null) {
                jobSaved = job.isSaved();
            } else {
                jobSaved = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= jobSaved ? 0x10000L : 0x8000L;
            }
            savedDrawable = AppCompatResources.getDrawable(mboundView8.getContext(),
                    jobSaved ? R.drawable.ic_heart_red_filled : R.drawable.ic_heart_red);
        } else {
            // No relevant bit is set, so nothing below writes these values.
            areaPadding = 0.0f;
            travelTimePadding = 0.0f;
            star4Drawable = null;
            jobTravelTimeOrDistanceString = null;
            travelTimeIcon = 0;
            star2Drawable = null;
            jobArea = null;
            travelTimeIconVisibility = 0;
            jobTitle = null;
            star3Drawable = null;
            jobFirstdate = null;
            star5Drawable = null;
            areaVisibility = 0;
            jobCompanyName = null;
            star1Drawable = null;
            jobNotNull = false;
            ratingNotNull = false;
            savedDrawable = null;
            travelTimeMissing = false;
        }

        String areaInParentheses;
        // Builds the parenthesized area only when 0x200 marks a travel-time string; for example,
        // area "North" becomes "(North)".
        if ((dirtyFlags & 0x200L) != 0) {
            areaInParentheses = "(" + jobArea + ")";
        } else {
            areaInParentheses = null;
        }
        // When travel time is present the area text is the parenthesized form; otherwise it is the
        // raw area.
        if ((dirtyFlags & 0x5L) != 0) {
            if (!travelTimeMissing) {
                jobArea = areaInParentheses;
            }
        } else {
            jobArea = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Texts, icons, paddings, visibilities and stars are written only when the job bit or
            // the all bit is set.
            this.mboundView0.setVisibility(BindingAdapters.convertBooleanToVisibility(jobNotNull));
            TextViewBindingAdapter.setText(this.mboundView1, jobCompanyName);
            // The icon id is 0 when the item gave none; the icon is hidden whenever the
            // travel-time string is null.
            BindingAdapters.setImageViewResource(this.mboundView10, travelTimeIcon);
            this.mboundView10.setVisibility(travelTimeIconVisibility);
            ViewBindingAdapter.setPaddingStart(this.mboundView11, travelTimePadding);
            ViewBindingAdapter.setPaddingEnd(this.mboundView11, travelTimePadding);
            TextViewBindingAdapter.setText(this.mboundView12, jobTravelTimeOrDistanceString);
            ViewBindingAdapter.setPaddingStart(this.mboundView13, areaPadding);
            ViewBindingAdapter.setPaddingEnd(this.mboundView13, areaPadding);
            this.mboundView13.setVisibility(areaVisibility);
            TextViewBindingAdapter.setText(this.mboundView13, jobArea);
            TextViewBindingAdapter.setText(this.mboundView14, jobFirstdate);
            this.mboundView2.setVisibility(BindingAdapters.convertBooleanToVisibility(ratingNotNull));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, star1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, star2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, star3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, star4Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, star5Drawable);
            TextViewBindingAdapter.setText(this.mboundView9, jobTitle);
        }
        // The heart is written whenever any bit is set, so a saved-only change updates just this
        // view.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, savedDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): job
        flag 1 (0x2L): job.saved
        flag 2 (0x4L): all
    flag mapping end*/
}
