/*
 * Turns a score and a ratings count into five star images, an accessibility description and a
 * plural ratings label, and hides the widget when there are no ratings. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the object's lock, then updates only the views whose inputs changed. Bit 0x1 stands for
 * ratings, 0x2 for score and 0x4 for a full refresh from invalidateAll. The constructor calls
 * invalidateAll, so the first pass fills every view.
 */
package dk.obmenex.jobindex.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class JixRatingBindingImpl extends JixRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the title's id to slot 8 of the nine-slot array built in the constructor; it is the
        // only view registered by id here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jix_rating_title, 8);
    }
    // star views
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;

    public JixRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots are: 0 the container, 1 the star row, 2 to 6 the five stars, 7 the
        // ratings text and 8 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private JixRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears the tags of the views that mapBindings has already located; setRootTag then links
        // the root view back to this binding.
        this.jixRatingContainer.setTag(null);
        this.jixRatingStars.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets every star, the text and
        // the visibility before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 falls inside both the 0x5 ratings mask and the
                // 0x6 score mask, so it forces both halves of executeBindings to run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are out of date, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller the variable is not part of this
        // layout; a value that is not an Integer fails the cast.
        if (BR.ratings == variableId) {
            setRatings((Integer) variable);
        }
        else if (BR.score == variableId) {
            setScore((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatings(@Nullable Integer Ratings) {
        this.mRatings = Ratings;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are notified before the rebind is requested.
        notifyPropertyChanged(BR.ratings);
        super.requestRebind();
    }
    @Override
    public void setScore(@Nullable Integer Score) {
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.score);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step. A setter that runs during this
            // pass sets a fresh bit and triggers another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ratings = mRatings;
        java.lang.Integer score = mScore;
        boolean ratingsNull = false;
        boolean scoreNull = false;
        int jixRatingContainerVisibility = 0;
        Drawable star1Drawable = null;
        Drawable star2Drawable = null;
        Drawable star3Drawable = null;
        Drawable star4Drawable = null;
        Drawable star5Drawable = null;
        java.lang.String ratingContentDescription = null;
        java.lang.String ratingsText = null;

        // Runs when ratings changed or on a full refresh; safeUnbox turns a null count into 0.
        if ((dirtyFlags & 0x5L) != 0) {
            ratingsNull = (ratings) == (null);
            int safeUnboxRatings = ViewDataBinding.safeUnbox(ratings);
            if(ratingsNull) {
                    // Bits 0x1000 and 0x800 record whether ratings is null. Of the extra bits
                    // added in this method, only 0x800 is read later, where it decides whether the
                    // plural text can be built.
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            boolean ratingsAtLeastOne = (safeUnboxRatings) >= (1);
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= ratingsAtLeastOne ? 0x10L : 0x8L;
            }
            // Example: a count of 0 or null gives GONE, and a count of 3 gives VISIBLE.
            jixRatingContainerVisibility = (ratingsAtLeastOne) ? (View.VISIBLE) : (View.GONE);
        }
        // Runs when score changed or on a full refresh; a null score unboxes to 0.
        if ((dirtyFlags & 0x6L) != 0) {
            scoreNull = (score) == (null);
            int safeUnboxScore = ViewDataBinding.safeUnbox(score);
            dirtyFlags |= scoreNull ? 0x400L : 0x200L;

            // Star n is selected when score >= n. Score 3 selects stars one to three and leaves
            // four and five unselected. A score above 5 selects all five, and 0 or a negative
            // score selects none.
            boolean scoreAtLeastOne = (safeUnboxScore) >= (1);
            boolean scoreAtLeastFour = (safeUnboxScore) >= (4);
            boolean scoreAtLeastThree = (safeUnboxScore) >= (3);
            boolean scoreAtLeastTwo = (safeUnboxScore) >= (2);
            boolean scoreAtLeastFive = (safeUnboxScore) >= (5);
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= scoreAtLeastOne ? 0x10000L : 0x8000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= scoreAtLeastFour ? 0x40L : 0x20L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= scoreAtLeastThree ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= scoreAtLeastTwo ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= scoreAtLeastFive ? 0x40000L : 0x20000L;
            }

            // mboundView2 to mboundView6 hold stars one to five in order, so star4 draws into
            // mboundView5.
            Context star1Context = mboundView2.getContext();
            star1Drawable = scoreAtLeastOne ? AppCompatResources.getDrawable(star1Context, R.drawable.jix_rating_selected)
                    : AppCompatResources.getDrawable(star1Context, R.drawable.jix_rating_unselected);
            Context star4Context = mboundView5.getContext();
            star4Drawable = scoreAtLeastFour ? AppCompatResources.getDrawable(star4Context, R.drawable.jix_rating_selected)
                    : AppCompatResources.getDrawable(star4Context, R.drawable.jix_rating_unselected);
            star3Drawable = scoreAtLeastThree
                    ? AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.jix_rating_selected)
                    : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.jix_rating_unselected);
            star2Drawable = scoreAtLeastTwo
                    ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.jix_rating_selected)
                    : AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.jix_rating_unselected);
            star5Drawable = scoreAtLeastFive
                    ? AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.jix_rating_selected)
                    : AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.jix_rating_unselected);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // "<label>: <score>/5", with 0 for a missing score
                java.lang.Object scoreOrZero = scoreNull ? "0" : score;
                ratingContentDescription = jixRatingStars.getResources().getString(R.string.myjobs_job_satisfaction) + ": " + scoreOrZero + "/5";
        }
        // Bit 0x800 is set only when ratings is dirty and non-null, so intValue() never sees null
        // here. The count chooses the plural form of R.plurals.ratings and is also its format
        // argument, so counts 1 and 7 may get different wording.
        if ((dirtyFlags & 0x800L) != 0) {
            textView2StringQuantityStringRPluralsRatingsRatings:
            ratingsText = textView2.getResources().getQuantityString(R.plurals.ratings, ratings.intValue(), ratings);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // A null count shows empty text instead of a plural.
                if (ratingsNull) {
                    ratingsText = "";
                }
        }
        else {
                // This value is never applied, because the text is set only under the same 0x5
                // check below.
                ratingsText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.jixRatingContainer.setVisibility(jixRatingContainerVisibility);
            TextViewBindingAdapter.setText(this.textView2, ratingsText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.jixRatingStars.setContentDescription(ratingContentDescription);
            }
            // Each star gets the drawable computed above; all five are rewritten whenever score is
            // dirty or a full refresh is pending.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, star1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, star2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, star3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, star4Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, star5Drawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ratings
        flag 1 (0x2L): score
        flag 2 (0x4L): null
    flag mapping end*/
}
