/*
 * Drives a RecyclerView list of job search results from a Jobsearch result. The list has an
 * optional description header at position 0, one row per loaded item, and a loading row at the end
 * while more items are pending. setData binds a result and subscribes to its update stream, which
 * inserts pages and adds or removes the loading row. Binding a row near the end asks the result
 * for more items. The current selection is kept in the shared state holder both as an item id and
 * as an index, and user actions are published through Rx subjects that callers subscribe to.
 */
package dk.obmenex.jobindex.ui.search;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import dk.obmenex.jobindex.FeatureFlagType;
import dk.obmenex.jobindex.FeatureFlags;
import dk.obmenex.jobindex.ImageCache;
import dk.obmenex.jobindex.Irrelevant;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.TravelTimeMode;
import dk.obmenex.jobindex.databinding.ListItemSearchResultHeaderBinding;
import dk.obmenex.jobindex.databinding.ListItemSearchResultItemBinding;
import dk.obmenex.jobindex.model.Jobsearch;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;

public class SearchResultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_DESCRIPTION_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;
    /**
     * Binding any position within this many rows of the end triggers loadMoreItems.
     */
    private static final int LOAD_MORE_THRESHOLD = 8;

    /**
     * Holds the selected item's id and index outside the adapter; it is read and written here but
     * created by the caller.
     */
    SearchResultRecyclerViewAdapterState state;
    private RecyclerView mRecyclerView;
    private Jobsearch mResult;
    private Disposable resultSubscription;
    private boolean showLoading = false, showMyjobs = true, showViewed = true, showRateApp = false;
    private boolean canEditSearch = false;
    private boolean hasJobagent = false;
    private boolean savingJobagent = false;
    /**
     * The holder currently drawn as selected, so a click can unhighlight it directly without a
     * notify call.
     */
    private @Nullable
    ItemViewHolder currentSelection;
    private TravelTimeMode travelTimeMode = TravelTimeMode.DISTANCE;
    private int appRatingIndex = -1; // Item index (without header)

    /**
     * Event streams for callers. The item subjects emit the JobsearchItem acted on; the Object
     * subjects emit Irrelevant.INSTANCE or RxView click values.
     */
    private final Subject<JobsearchItem> selection = PublishSubject.create();
    private final PublishSubject<JobsearchItem> longClicks = PublishSubject.create();
    private final PublishSubject<Object> headerClicks = PublishSubject.create();
    private final PublishSubject<Boolean> toggleJobagent = PublishSubject.create();
    private final PublishSubject<Object> ratingClicks = PublishSubject.create();
    private final PublishSubject<Object> rateAppShown = PublishSubject.create();
    private final Subject<JobsearchItem> quickApplyClick = PublishSubject.create();

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ListItemSearchResultHeaderBinding binding;

        public static HeaderViewHolder create(LayoutInflater inflater, ViewGroup container) {
            ListItemSearchResultHeaderBinding binding = ListItemSearchResultHeaderBinding.inflate(inflater, container, false);
            return new HeaderViewHolder(binding);
        }

        private HeaderViewHolder(ListItemSearchResultHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * An empty or null description hides the view instead of rendering blank space.
         */
        private void setDescription(String description) {
            if (!TextUtils.isEmpty(description)) {
                SpannableString spannableString = new SpannableString(Html.fromHtml(description));
                for (StyleSpan span : spannableString.getSpans(0, spannableString.length(), StyleSpan.class)) {
                    // Replace any style spans with a bold text style to handle <b> tags in the description
                    Context context = this.binding.getRoot().getContext();
                    // The original StyleSpan is left in place; a TextAppearanceSpan is layered
                    // over the same start and end so bold ranges use the app's bold paragraph
                    // style.
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.jixParagraphSmallBold), spannableString.getSpanStart(span), spannableString.getSpanEnd(span), 0);
                }
                binding.description.setText(spannableString, TextView.BufferType.SPANNABLE);
                binding.description.setVisibility(View.VISIBLE);
            } else {
                binding.description.setVisibility(View.GONE);
            }
            // Applies the data binding immediately so the row is measured with its final content.
            binding.executePendingBindings();
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ListItemSearchResultItemBinding mBinding;
        /**
         * Records the adapter position the holder was last bound to.
         */
        private int mTag;
        private final Animation animation;

        public static ItemViewHolder create(LayoutInflater inflater, ViewGroup container) {
            ListItemSearchResultItemBinding binding = ListItemSearchResultItemBinding.inflate(inflater, container, false);
            return new ItemViewHolder(binding);
        }

        private ItemViewHolder(ListItemSearchResultItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            animation = AnimationUtils.loadAnimation(binding.getRoot().getContext(), R.anim.fadein);
        }

        @Override
        public String toString() {
            return super.toString() + " '" +
                    mBinding.searchresultItemTitle.getText() + "'";
        }

        /**
         * Pushes every display flag into the data binding, then shows the logo only when the item
         * has a non-empty logo URL. getLogoUrl must not return null, since isEmpty is called on
         * it.
         */
        public void bindTo(int pos, JobsearchItem item, String header, boolean isFirstItem, boolean isLastItem, boolean active, boolean showAppRating, boolean showMyjobs, boolean showViewed, TravelTimeMode travelTimeMode, boolean showQuickApply) {
            this.mTag = pos;
            mBinding.setJob(item);
            mBinding.setHeader(header);
            mBinding.setIsFirstItem(isFirstItem);
            mBinding.setIsLastItem(isLastItem);
            mBinding.setShowAppRating(showAppRating);
            mBinding.setShowMyjob(showMyjobs);
            mBinding.setShowViewed(showViewed);
            mBinding.setIsSelected(active);
            mBinding.setTravelTimeMode(travelTimeMode);
            mBinding.setShowQuickApply(showQuickApply);
            mBinding.quickApplyButton.setActivated(showQuickApply);
            String url = item.getLogoUrl();
            if (!url.isEmpty()) {
                mBinding.searchresultItemLogo.setVisibility(View.VISIBLE);
                mBinding.searchresultItemLogoContainer.setVisibility(View.VISIBLE);
                ImageCache.INSTANCE.load(url, mBinding.searchresultItemLogo, 0, 0, null);
            } else {
                // With no logo, the whole container is collapsed rather than leaving an empty
                // frame.
                mBinding.searchresultItemLogoContainer.setVisibility(View.GONE);
            }
            // Forces pending bindings before requesting a title relayout, so the title is measured
            // with the new text.
            mBinding.executePendingBindings();
            mBinding.searchresultItemTitle.requestLayout();
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only stored; rows pick the new value up the next time they are bound.
     */
    public void setShowMyjobs(boolean value) {
        showMyjobs = value;
    }

    public void setShowViewed(boolean value) {
        showViewed = value;
    }
    /**
     * This value hides or shows an Item in the list used to prompt users to rate the app.
     *
     * @param value whether or not to show the App Rating item
     */
    public void setShowRateApp(boolean value) {
        // Turning the prompt on runs the same recalculation, which places the prompt at its chosen
        // row.
        showRateApp = value;
        // Turning the prompt off clears appRatingIndex and refreshes the row that showed it.
        updateAppRatingPosition();
    }

    public TravelTimeMode getTravelTimeMode() { return travelTimeMode; }

    public void setTravelTimeMode(TravelTimeMode value) {
        travelTimeMode = value;
    }

    public void setCanEditSearch(boolean value) {
        canEditSearch = value;
    }

    public boolean getHasJobagent() { return hasJobagent; }

    /**
     * The jobagent switch lives in the header, which exists only at position 0 when the result has
     * a description, so only that row is refreshed.
     */
    public void setHasJobagent(boolean hasJobagent) {
        this.hasJobagent = hasJobagent;
        if (mResult != null && mResult.hasDescription()) {
            notifyItemChanged(0);
        }
    }

    public void setSavingJobagent(boolean saving) {
        this.savingJobagent = saving;
        if (mResult != null && mResult.hasDescription()) {
            notifyItemChanged(0);
        }
    }

    /**
     * Replaces the displayed result. The old update subscription is disposed first so updates from
     * the previous result cannot notify this adapter about rows it no longer shows.
     */
    public void setData(Jobsearch result) {
        if (resultSubscription != null && !resultSubscription.isDisposed()) {
            resultSubscription.dispose();
        }
        mResult = result;
        // Any held holder belongs to the old data; onBindViewHolder sets it again when the
        // selected row is bound.
        currentSelection = null;
        if (mResult != null) {
            // Re-finds the stored selection id in the new result, or clears the selection if it is
            // absent.
            validateSelection();
            updateAppRatingPosition();

            // Set directly rather than through addLoadingIndicator, because the full
            // notifyDataSetChanged below redraws everything anyway.
            showLoading = !mResult.hasAllItems();
            resultSubscription = mResult.getUpdatesObservable().subscribe(progress -> {
                switch (progress.getState()) {
                    case STARTED:
                        addLoadingIndicator();
                        break;
                    case SUCCESSFUL:
                        removeLoadingIndicator();
                        if (progress.getData() instanceof Jobsearch.ResultUpdate) {
                            Jobsearch.ResultUpdate updateData = progress.getData();
                            updateData.apply();
                            // Item indexes are shifted to adapter positions. For example, a page
                            // inserted at item index 20 under a description header starts at
                            // position 21.
                            int dataStart = updateData.getInsertPosition() + (mResult.hasDescription() ? 1 : 0);
                            notifyItemRangeInserted(dataStart, updateData.getInsertCount());
                        } else {
                            // Updates that are not a ResultUpdate may change anything, so the
                            // whole list is redrawn and the selection index recomputed by id.
                            notifyDataSetChanged();
                            validateSelection();
                        }
                        if (!mResult.hasAllItems())
                            addLoadingIndicator();
                        updateAppRatingPosition();
                        updateScrollbarVisibility();
                        break;
                    case FAILURE:
                        // On failure with items still missing, the loading row stays so a later
                        // bind can retry through loadMoreItems.
                        if (mResult.hasAllItems())
                            removeLoadingIndicator();
                        break;
                }
            });
        }
        notifyDataSetChanged(); // Clear display if previous data was not null
        updateScrollbarVisibility();
    }

    /**
     * Moves the selection to item 0 and redraws both the old and the new row. An old index of 0 is
     * skipped because that row is redrawn just below.
     */
    public void selectFirstJob() {
        if (mResult != null && mResult.getItemCount() > 0) {
            int oldIndex = state.getCurrentSelectionIndex();
            state.setCurrentSelectionIndex(0);
            if (oldIndex > 0) {
                notifyItemChanged(getItemPosition(oldIndex));
            }
            // Cleared so the click handler does not unhighlight a holder that may now show another
            // item; binding row 0 sets it again.
            currentSelection = null;
            state.setCurrentSelectionId(getCurrentSelection().getTid());
            notifyItemChanged(getItemPosition(state.getCurrentSelectionIndex()));
        }
    }

    @Nullable
    public JobsearchItem getCurrentSelection() {
        // A negative index means no selection. Otherwise mResult must be non-null.
        return state.getCurrentSelectionIndex() < 0 ? null : mResult.getItem(state.getCurrentSelectionIndex());
    }

    /**
     * Linear scan for the item whose tid equals the stored id. TextUtils.equals treats two nulls
     * as equal. With no match, both the id and the index are reset.
     */
    private void validateSelection() {
        for (int i = 0; i < mResult.getItemCount(); i++) {
            if (TextUtils.equals(mResult.getItem(i).getTid(), state.getCurrentSelectionId())) {
                state.setCurrentSelectionIndex(i);
                return;
            }
        }
        state.setCurrentSelectionIndex(-1);
        state.setCurrentSelectionId(null);
    }

    public Observable<JobsearchItem> getSelectionObservable() {
        return selection;
    }

    public Observable<JobsearchItem> getLongClickObservable() {
        return longClicks;
    }

    public Observable<Object> getHeaderClickObservable() {
        return headerClicks;
    }

    public Observable<Boolean> getToggleJobagentObservable() {
        return toggleJobagent;
    }

    /**
     * @return an observable that emits when the link on the App Rating item is clicked
     */
    public Observable<Object> getRatingClickObservable() {
        return ratingClicks;
    }

    /**
     * Whenever an Item with the App Rating link is bound for display, this Observable will emit an event.
     *
     * @return an observable that emits when the App Rating item is bound
     */
    public Observable<Object> getRateAppShownObservable() {
        return rateAppShown;
    }

    public Observable<JobsearchItem> getQuickApplyObservable() {
        return quickApplyClick;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        updateScrollbarVisibility();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /**
     * The insert position is read before the flag is set, so it equals the new last position. With
     * 20 rows plus a header (21), the loading row is inserted at 21.
     */
    private void addLoadingIndicator() {
        if (!showLoading) {
            int pos = getItemCount();
            showLoading = true;
            notifyItemInserted(pos);
        }
    }

    /**
     * The position is read while the loading row is still counted, so it is the loading row's own
     * position.
     */
    private void removeLoadingIndicator() {
        if (showLoading) {
            int pos = getItemCount() - 1;
            showLoading = false;
            notifyItemRemoved(pos);
        }
    }

    /**
     * The scrollbar is shown only once every item is loaded, because a partial list would make its
     * size and position misleading.
     */
    private void updateScrollbarVisibility() {
        if (mRecyclerView != null && mResult != null) {
            mRecyclerView.setVerticalScrollBarEnabled(mResult.hasAllItems());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_ITEM:
                return ItemViewHolder.create(inflater, parent);
            case TYPE_DESCRIPTION_HEADER:
                return HeaderViewHolder.create(inflater, parent);
            case TYPE_LOADING:
                View view = inflater.inflate(R.layout.list_item_search_result_loading, parent, false);
                return new LoadingViewHolder(view);
            default:
                throw new RuntimeException("unknown view holder type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemCount = getItemCount();
        // Example: with 22 rows, binding position 14 gives 22, not more than 22; position 15 gives
        // 23 and requests more items.
        if (mResult != null && (position + LOAD_MORE_THRESHOLD) > itemCount) {
            mResult.loadMoreItems();
        }
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            int itemIndex = getItemIndex(position);
            // Remembers the holder that now shows the selected item, so a later click can
            // unhighlight it.
            if (state.getCurrentSelectionIndex() == itemIndex) {
                currentSelection = itemHolder;
            }
            JobsearchItem item = mResult.getItem(itemIndex);
            item.prefetchImages();
            boolean showAppRating = itemIndex == appRatingIndex;
            // The quick apply button needs both item support and the feature flag.
            boolean showQuickApply = item.hasQuickApply() && FeatureFlags.INSTANCE.enabled(FeatureFlagType.quickApply);
            String header = mResult.getHeader(mRecyclerView.getContext(), itemIndex);
            // The first item row is position 1 when a header occupies position 0, otherwise
            // position 0.
            boolean isFirstItem = position == (mResult.hasDescription() ? 1 : 0);
            boolean isLastItem = position == itemCount - 1;
            boolean isSelected = itemIndex == state.getCurrentSelectionIndex();
            itemHolder.bindTo(position, item, header, isFirstItem, isLastItem, isSelected, showAppRating, showMyjobs, showViewed, travelTimeMode, showQuickApply);
            if (showAppRating) {
                rateAppShown.onNext(Irrelevant.INSTANCE);
                // The rating link's clicks are forwarded into ratingClicks. rateAppShown fires on
                // every bind of that row, not once.
                RxView.clicks(itemHolder.mBinding.rateApp).subscribe(ratingClicks);
            }
            if (showQuickApply) {
                RxView.clicks(itemHolder.mBinding.quickApplyButton).map(o -> itemHolder.mBinding.getJob()).subscribe(quickApplyClick);
            }
            // On click, the selection id and index are updated from the holder's position at click
            // time, not bind time, so rows inserted since binding do not shift the stored index.
            // Highlights are swapped on the two holders directly, a navigation breadcrumb is added
            // to Sentry, and the job is emitted on selection.
            RxView.clicks(itemHolder.mBinding.searchresultItemRow).map(o -> {
                ItemViewHolder oldSelection = currentSelection;
                currentSelection = itemHolder;
                state.setCurrentSelectionId(itemHolder.mBinding.getJob().getTid());
                // getAdapterPosition is converted back to an item index by removing the header
                // offset.
                state.setCurrentSelectionIndex(getItemIndex(itemHolder.getAdapterPosition()));
                if (oldSelection != null) {
                    oldSelection.mBinding.setIsSelected(false);
                }
                itemHolder.mBinding.setIsSelected(true);

                Breadcrumb selectionBreadcrumb = new Breadcrumb();
                selectionBreadcrumb.setCategory("nav");
                selectionBreadcrumb.setType("navigation");
                selectionBreadcrumb.setMessage("Job selected: " + state.getCurrentSelectionId());
                Sentry.addBreadcrumb(selectionBreadcrumb);
                return itemHolder.mBinding.getJob();
            }).subscribe(selection);
            RxView.longClicks(itemHolder.mBinding.searchresultItemRow).map(o -> itemHolder.mBinding.getJob()).subscribe(longClicks);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // With no result, the header is bound with an empty description, which hides it.
            if (mResult != null) {
                headerHolder.setDescription(mResult.getDescription());
            } else {
                headerHolder.setDescription("");
            }
            headerHolder.binding.setHasJobagent(hasJobagent);
            headerHolder.binding.setSavingJobagent(savingJobagent);
            headerHolder.binding.setCanEdit(canEditSearch);

            RxView.clicks(headerHolder.binding.getRoot()).subscribe(headerClicks);
            // The switch's changes feed toggleJobagent, the same stream triggerJobAgent writes to.
            RxCompoundButton.checkedChanges(headerHolder.binding.toggleJobagent)
                    .skip(1) // At start, this value does not matter. We are only interested in state change.
                    .filter(b -> b != hasJobagent)
                    .doOnNext(b -> {
                        // The new value is recorded and the switch disabled before the event goes
                        // out, so repeated taps are not sent while the change is handled.
                        hasJobagent = b;
                        headerHolder.binding.toggleJobagent.setEnabled(false);
                    })
                    .subscribe(toggleJobagent);
        }
    }

    /**
     * Places the rate-app prompt on the first item at index 10 or later that has a section header,
     * and redraws the rows it leaves and enters.
     */
    private void updateAppRatingPosition() {
        if (!showRateApp || mResult == null) {
            // When the prompt is turned off, the row that showed it is redrawn without it and the
            // index is reset to -1.
            if (!showRateApp && appRatingIndex >= 0) {
                if (mResult != null)
                    notifyItemChanged(getItemPosition(appRatingIndex));
                appRatingIndex = -1;
            }
            return;
        }

        int bestIndex = -1;
        // The scan runs up to the result's total item count and takes the first non-null header.
        // For example, with headers at indexes 4 and 15, index 4 is below the start and 15 is
        // chosen.
        for (int index = 10, totalItemCount = mResult.getTotalItemCount(); index < totalItemCount; index++) {
            String header = mResult.getHeader(mRecyclerView.getContext(), index);
            if (header != null) {
                bestIndex = index;
                break;
            }
        }
        // Rows are redrawn only when the chosen index changes, so repeated updates with the same
        // layout cause no extra binds.
        if (bestIndex != appRatingIndex) {
            if (appRatingIndex >= 0)
                notifyItemChanged(getItemPosition(appRatingIndex));
            notifyItemChanged(getItemPosition(bestIndex));
            appRatingIndex = bestIndex;
        }
    }

    /**
     * Converts an adapter position to an item index. With a header, position 5 is item 4.
     */
    private int getItemIndex(int adapterIndex) {
        return mResult.hasDescription() ? adapterIndex - 1 : adapterIndex;
    }

    /**
     * The inverse of getItemIndex: item 4 is position 5 when a header is present.
     */
    private int getItemPosition(int itemIndex) {
        return mResult.hasDescription() ? itemIndex + 1 : itemIndex;
    }

    @Override
    public int getItemCount() {
        // No result means no rows at all, including no header and no loading row.
        if (mResult == null) {
            return 0;
        }
        int itemCount = mResult.getItemCount();
        // Example: 20 items with a description and a pending load give 20 + 1 + 1 = 22 rows.
        if (mResult.hasDescription()) { // Title row added to item list
            itemCount++;
        }
        if (showLoading) { // Loading row added to end of item list
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // Position 0 is the header only when the result has a description; otherwise it is an
        // item.
        if (position == 0 && mResult.hasDescription()) {
            return TYPE_DESCRIPTION_HEADER;
        } else if (showLoading && position == itemCount - 1) {
            return TYPE_LOADING;
        }
        return TYPE_ITEM;
    }

    /**
     * Emits directly on toggleJobagent without touching the switch or hasJobagent, so subscribers
     * cannot tell it apart from a user toggle.
     */
    public void triggerJobAgent(Boolean save) {
        toggleJobagent.onNext(save);
    }

    /**
     * The adapter does not create its own state holder; selection survives only in the holder that
     * is passed in.
     */
    public SearchResultRecyclerViewAdapter(SearchResultRecyclerViewAdapterState stateHolder) {
        state = stateHolder;
    }
}
