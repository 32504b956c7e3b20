/*
 * Drives a list of geographic area choices in four runs of rows: a header for the areas already
 * picked, the picked areas themselves, a second header, then the search completions. Row kind and
 * list index are both derived from the adapter position and the showSelection flag, so
 * getItemCount, getItemViewType, onBindViewHolder and the click handlers must agree on the same
 * layout. Tapping the first header collapses or expands the picked rows, and removing a picked row
 * moves it back into the completions list. Taps on a completion are delayed 100 ms and then
 * published through observeClicks.
 */
package dk.obmenex.jobindex.ui.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.GeoAreaSuggestion;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaBinding;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaSelectedBinding;
import dk.obmenex.jobindex.databinding.ListSectionGeoBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectGeoAreaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to read plural and string resources for the section headers.
     */
    private final Context context;

    /**
     * When false the picked rows are left out of the list and the second header moves to position
     * 1.
     */
    private boolean showSelection = true;

    /**
     * Null until setCompletions is called; getItemCount and the second header treat null as an
     * empty list.
     */
    private List<GeoAreaSuggestion> completions;

    /**
     * The caller's list itself is kept, not a copy, so removals made by the delete button are seen
     * by whoever passed it in.
     */
    private final ArrayList<GeoAreaSuggestion> selectedGeoAreaIds;

    /**
     * Receives completion taps from every GeoVH; observeClicks hands out this subject itself.
     */
    private final PublishSubject<GeoAreaSuggestion> clicks = PublishSubject.create();

    public SelectGeoAreaRecyclerViewAdapter(Context context, ArrayList<GeoAreaSuggestion> selectedGeoAreaIds) {
        this.context = context;
        this.selectedGeoAreaIds = selectedGeoAreaIds;
    }

    public List<GeoAreaSuggestion> getCompletions() {
        return completions;
    }

    /**
     * Swaps in the new list and redraws every row, since the second header stays put but every
     * completion row may change.
     */
    public void setCompletions(List<GeoAreaSuggestion> completions) {
        this.completions = completions;
        notifyDataSetChanged();
    }

    public Observable<GeoAreaSuggestion> observeClicks() {
        return clicks;
    }

    /**
     * Only collapses: if the picked rows are already hidden they stay hidden.
     */
    public void didStartSearch() {
        if (showSelection)
            toggle();
    }

    /**
     * Counts the first header, shown picked rows, second header and completions: with 3 picked
     * rows shown and 5 completions the total is 1+3+1+5 = 10; with them hidden it is 1+1+5 = 7.
     */
    @Override
    public int getItemCount() {
        int c;
        // Selected geo areas
        if (!showSelection /* Hiding any selected items */ || selectedGeoAreaIds == null)
            c = 1;
        else
            c = selectedGeoAreaIds.size() + 1;

        // Suggestions section header
        c++;

        // Results
        if (completions != null)
            c += completions.size();

        return c;
    }

    /**
     * Example with 2 picked rows shown: position 0 is a header, 1 and 2 are picked rows
     * (position-1 is 0 and 1), 3 equals section2 and is the second header, and 4 onward are
     * completions. When hidden, section2 is 1 and every later position is a completion.
     */
    @Override
    public int getItemViewType(int position) {
        // Get position of the second section header
        int section2;
        if (!showSelection || selectedGeoAreaIds == null) {
            section2 = 1;
        } else {
            section2 = 1 + selectedGeoAreaIds.size();
        }

        if (position == 0)
            // The first section header always visible
            return SectionVH.type;
        else if (showSelection && !(selectedGeoAreaIds == null) && position - 1 < selectedGeoAreaIds.size())
            // All selected items, if selection is shown
            return GeoSelectedVH.type;
        else if (section2 == position)
            // The second section header
            return SectionVH.type;
        else
            // Last items in list
            return GeoVH.type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == GeoSelectedVH.type) {
            GeoSelectedVH vh = new GeoSelectedVH(ListItemSelectGeoAreaSelectedBinding.inflate(inflater, parent, false));
            // The item is read when the click happens, before the 100 ms delay. The item is
            // then moved back into completions, so completions must be non-null and must support
            // add.
            RxView.clicks(vh.binding.deleteImageViewTouchArea)
                    .map(s -> selectedGeoAreaIds.get(vh.getAdapterPosition() - 1))
                    .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        // remove returns false when the item is already gone, as after a second
                        // tap within the delay, so the item is never added to completions twice.
                        if (!selectedGeoAreaIds.remove(item)) return;
                        // A suggestion with id -1 goes back to the top of the list
                        if (item.getId() == -1) {
                            completions.add(0, item);
                        } else {
                            completions.add(item);
                        }
                        notifyDataSetChanged();

                    }, e -> Sentry.captureException(e));

            return vh;
        } else if (viewType == GeoVH.type) {
            GeoVH vh = new GeoVH(ListItemSelectGeoAreaBinding.inflate(inflater, parent, false));
            // Each holder subscribes once at creation, so the item is looked up from the holder's
            // adapter position at tap time, chosen before the delay and then forwarded into clicks
            // on the main thread.
            RxView.clicks(vh.itemView)
                    .filter(s -> vh.getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(s -> {
                        // The 2 skips both headers, and offset skips the picked rows only while
                        // they are shown. Example: 3 picked rows shown, position 6 gives
                        // completions index 6-3-2 = 1.
                        int index = vh.getAdapterPosition();
                        int offset = 0;
                        if (showSelection)
                            offset = selectedGeoAreaIds.size();
                        // Map the adapter position to an index in the completions
                        GeoAreaSuggestion item = completions.get(index - offset - 2);
                        return item;
                    })
                    .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(clicks);

            return vh;
        } else {
            SectionVH vh = new SectionVH(ListSectionGeoBinding.inflate(inflater, parent, false));
            // Only the first header reacts; a tap on the second header is mapped to its position
            // and ignored.
            RxView.clicks(vh.itemView)
                    .map(s -> vh.getAdapterPosition())
                    .subscribe(position -> {
                        // If first
                        if (position == 0) {
                            toggle();
                        }
                    }, e -> Sentry.captureException(e));
            return vh;
        }
    }

    /**
     * Flipping the flag shifts the position of every row after the first header, hence the full
     * refresh.
     */
    private void toggle() {
        showSelection = !showSelection;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GeoSelectedVH) {
            GeoSelectedVH geoVH = (GeoSelectedVH) holder;
            // The picked row at position p is element p-1, since the first header occupies
            // position 0.
            GeoAreaSuggestion geoAreaSuggestion = selectedGeoAreaIds.get(position - 1);

            if (!TextUtils.isEmpty(geoAreaSuggestion.getText_hl())) {
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                boolean inTag = false;
                // Splitting on any opening or closing tag makes the parts alternate between
                // outside and inside tags, so every second part is underlined. Example:
                // "ab<em>cd</em>ef" splits into ab, cd, ef and only cd is underlined; a leading
                // tag yields an empty first part, which keeps the alternation.
                for (String part : geoAreaSuggestion.getText_hl().split("</?[^>]+>")) {
                    spannable.append(part);
                    if (inTag) {
                        spannable.setSpan(new UnderlineSpan(), spannable.length() - part.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    inTag = !inTag;
                }
                geoVH.binding.setName(spannable);
            } else {
                // Without highlight markup the row falls back to toString, and an empty plain text
                // is reported to Sentry while the row is still shown.
                geoVH.binding.setName(new SpannableStringBuilder(geoAreaSuggestion.toString()));
                if (TextUtils.isEmpty(geoAreaSuggestion.getText()))
                    Sentry.captureMessage("Empty text on GeoArea with id: "+geoAreaSuggestion.getId());
            }

            geoVH.binding.setTypeId(geoAreaSuggestion.getTypeid());
            geoVH.binding.executePendingBindings();
        } else if (holder instanceof GeoVH) {
            GeoVH geoVH = (GeoVH) holder;
            // Same position-to-index mapping as the GeoVH click handler; the two must change
            // together.
            int index = position - (showSelection ? selectedGeoAreaIds.size() : 0) - 2;
            GeoAreaSuggestion geoAreaSuggestion = completions.get(index);

            if (!TextUtils.isEmpty(geoAreaSuggestion.getText_hl())) {
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                boolean inTag = false;
                for (String part : geoAreaSuggestion.getText_hl().split("</?[^>]+>")) {
                    spannable.append(part);
                    if (inTag) {
                        spannable.setSpan(new UnderlineSpan(), spannable.length() - part.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    inTag = !inTag;
                }
                geoVH.binding.setName(spannable);
            }
            else
                geoVH.binding.setName(new SpannableStringBuilder(geoAreaSuggestion.getText()));

            geoVH.binding.setType(geoAreaSuggestion.getType());
            geoVH.binding.setTypeId(geoAreaSuggestion.getTypeid());
            geoVH.binding.executePendingBindings();
        } else if (holder instanceof SectionVH) {
            SectionVH geoVH = (SectionVH) holder;
            // Only the first header shows the arrow, which points down while the picked rows are
            // shown and up while they are hidden.
            geoVH.binding.setShowArrow(position == 0);

            if (position == 0) {
                int c;
                if (selectedGeoAreaIds == null) c = 0;
                else c = selectedGeoAreaIds.size();
                // The count covers all picked areas, also while they are hidden; a null list
                // counts as 0.
                geoVH.binding.setName(context.getResources().getQuantityString(R.plurals.search_filter_autocomplete_area_count, c, c));
                geoVH.binding.searchwordsArrow.setImageResource(showSelection ? R.drawable.baseline_expand_more_black_24 : R.drawable.ic_arrow_up);
            } else {
                // The second header doubles as the empty state when there are no completions.
                if (completions == null || completions.isEmpty())
                    geoVH.binding.setName(context.getString(R.string.no_results));
                else
                    geoVH.binding.setName(context.getString(R.string.search_filter_suggestions));
            }
        }
    }

    /**
     * The static type numbers are the view type ids returned by getItemViewType and matched in
     * onCreateViewHolder, so the three must stay distinct.
     */
    private static class SectionVH extends DataBindingViewHolder<ListSectionGeoBinding> {

        static int type = 0;

        private SectionVH(ListSectionGeoBinding binding) {
            super(binding);
        }
    }

    private static class GeoVH extends DataBindingViewHolder<ListItemSelectGeoAreaBinding> {

        static int type = 1;

        private GeoVH(ListItemSelectGeoAreaBinding binding) {
            super(binding);
        }
    }

    private static class GeoSelectedVH extends DataBindingViewHolder<ListItemSelectGeoAreaSelectedBinding> {

        static int type = 2;

        private GeoSelectedVH(ListItemSelectGeoAreaSelectedBinding binding) {
            super(binding);
        }
    }

    /**
     * Keeps the generated binding next to its root view so bind code can set variables without
     * looking up views.
     */
    private static class DataBindingViewHolder<DB extends ViewDataBinding> extends RecyclerView.ViewHolder {

        public DB binding;

        private DataBindingViewHolder(DB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
