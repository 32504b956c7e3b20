/*
 * Shows a Rating as five star images, a count text and a visibility on their LinearLayout
 * container. setRating stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll replaces the flags with 0x2. executeBindings later reads and clears the flags
 * under a lock. Because both bits fall in mask 0x3, either one recomputes every view from the
 * current rating. No observable fields are tracked: the local field count is 0 and onFieldChange
 * always returns false, so changes inside a Rating object show only after setRating is called
 * again.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class SearchResultItemRatingsBindingImpl extends SearchResultItemRatingsBinding  {

    /**
     * No included layouts are mapped, so mapBindings sees only this layout's own tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is found by its binding tag, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView star1;
    @NonNull
    private final android.widget.ImageView star2;
    @NonNull
    private final android.widget.ImageView star3;
    @NonNull
    private final android.widget.ImageView star4;
    @NonNull
    private final android.widget.ImageView star5;
    @NonNull
    private final android.widget.TextView ratingsCount;

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public SearchResultItemRatingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots fill bindings[0] to bindings[6], which the private constructor casts to the
        // container, the five stars and the count text in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchResultItemRatingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate the view, so the view
        // keeps no leftover tag from the layout.
        this.container.setTag(null);
        this.star1 = (android.widget.ImageView) bindings[1];
        this.star1.setTag(null);
        this.star2 = (android.widget.ImageView) bindings[2];
        this.star2.setTag(null);
        this.star3 = (android.widget.ImageView) bindings[3];
        this.star3.setTag(null);
        this.star4 = (android.widget.ImageView) bindings[4];
        this.star4.setTag(null);
        this.star5 = (android.widget.ImageView) bindings[5];
        this.star5.setTag(null);
        this.ratingsCount = (android.widget.TextView) bindings[6];
        this.ratingsCount.setTag(null);
        // Links this binding to its root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Forces a first pass even if setRating is never called. A null rating then gives score 0,
        // all border stars and a visibility derived from false.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, which drops any other pending bits. That is harmless
     * because executeBindings treats 0x1 and 0x2 alike.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any flag bit is set, including right after construction, until
     * executeBindings clears them.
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
     * Only BR.rating is accepted, and its value is cast to Rating, so a value of another type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell the variable is not bound here.
        if (BR.rating == variableId) {
            setRating((dk.obmenex.jobindex.data.Rating) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and hides nothing by itself. executeBindings turns it into zeros and a false
     * visibility input.
     */
    @Override
    public void setRating(@Nullable dk.obmenex.jobindex.data.Rating Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its rating property changed. The rebind request
        // afterwards schedules executeBindings.
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a setRating arriving during this
        // pass sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String scoreText = null;
        int ratingScore = 0;
        int ratingCount = 0;
        android.graphics.drawable.Drawable star3Drawable = null;
        android.graphics.drawable.Drawable star2Drawable = null;
        boolean ratingNotNull = false;
        android.graphics.drawable.Drawable star1Drawable = null;
        android.graphics.drawable.Drawable star4Drawable = null;
        java.lang.String ratingsText = null;
        android.graphics.drawable.Drawable star5Drawable = null;

        dk.obmenex.jobindex.data.Rating rating = mRating;
        boolean scoreAtLeast4 = false;
        boolean scoreAtLeast2 = false;
        boolean scoreAtLeast5 = false;
        boolean scoreAtLeast1 = false;
        boolean scoreAtLeast3 = false;

        // Worked example: score 3 with 12 ratings gives filled stars 1–3, border stars 4–5,
        // scoreText "3/5" and the plural string for 12. A score of 7 fills all five stars, and a
        // score of 0 or below fills none.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null rating leaves ratingCount and ratingScore at 0, so the plural text is
                // picked for 0 and scoreText becomes "0/5".
                if (rating != null) {
                    // read rating.ratings
                    ratingCount = rating.getRatings();
                    // read rating.score
                    ratingScore = rating.getScore();
                }
                // read rating != null
                ratingNotNull = !(rating == null);

                ratingsCount.getResources().getQuantityString(R.plurals.ratings, ratingCount, ratingCount);
                // read plural text for rating.ratings
                ratingsText = ratingsCount.getResources().getQuantityString(R.plurals.ratings, ratingCount, ratingCount);
                // read rating.score + "/5"
                scoreText = (java.lang.String.valueOf(ratingScore) + (java.lang.String) ("/5"));
                // read rating.score >= 4
                scoreAtLeast4 = (ratingScore) >= (4);
                // read rating.score >= 2
                scoreAtLeast2 = (ratingScore) >= (2);
                // read rating.score >= 5
                scoreAtLeast5 = (ratingScore) >= (5);
                // read rating.score >= 1
                scoreAtLeast1 = (ratingScore) >= (1);
                // read rating.score >= 3
                scoreAtLeast3 = (ratingScore) >= (3);
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreAtLeast4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreAtLeast2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreAtLeast5) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreAtLeast1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreAtLeast3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // filled star when rating.score >= 4
                star4Drawable = scoreAtLeast4 ? AppCompatResources.getDrawable(star4.getContext(), R.drawable.ic_star_filled_black_24dp) : AppCompatResources.getDrawable(star4.getContext(), R.drawable.ic_star_border_black_24dp);
                // filled star when rating.score >= 2
                star2Drawable = scoreAtLeast2 ? AppCompatResources.getDrawable(star2.getContext(), R.drawable.ic_star_filled_black_24dp) : AppCompatResources.getDrawable(star2.getContext(), R.drawable.ic_star_border_black_24dp);
                // filled star when rating.score >= 5
                star5Drawable = scoreAtLeast5 ? AppCompatResources.getDrawable(star5.getContext(), R.drawable.ic_star_filled_black_24dp) : AppCompatResources.getDrawable(star5.getContext(), R.drawable.ic_star_border_black_24dp);
                // filled star when rating.score >= 1
                star1Drawable = scoreAtLeast1 ? AppCompatResources.getDrawable(star1.getContext(), R.drawable.ic_star_filled_black_24dp) : AppCompatResources.getDrawable(star1.getContext(), R.drawable.ic_star_border_black_24dp);
                // filled star when rating.score >= 3
                star3Drawable = scoreAtLeast3 ? AppCompatResources.getDrawable(star3.getContext(), R.drawable.ic_star_filled_black_24dp) : AppCompatResources.getDrawable(star3.getContext(), R.drawable.ic_star_border_black_24dp);
        }

        // Every view is written in the same pass, so the stars, the count text and the visibility
        // always reflect one rating.
        if ((dirtyFlags & 0x3L) != 0) {

                // The content description reads for example "3/5". It is still set to "0/5" when
                // rating is null.
                if (getBuildSdkInt() >= 4) {
                    // api target 4

                    this.container.setContentDescription(scoreText);
                }
                // Visibility comes from whether a rating is set, passed through the app's
                // BindingAdapters helper.
                this.container.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(ratingNotNull));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star1, star1Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star2, star2Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star3, star3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star4, star4Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.star5, star5Drawable);
            // Sets the count text from the quantity string resolved earlier with ratingCount as
            // both the quantity and the format argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingsCount, ratingsText);
        }
    }
}
