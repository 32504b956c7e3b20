/*
 * Keeps the rows in the order they were added. The constructor sets the ListView's click listener,
 * which hands each click to the item at that position. Each position is its own view type, so a
 * view handed back for recycling comes from the same row, and the item only has to refill it.
 */
package dk.obmenex.jobindex.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a fixed list of {@link StaticListItem}s, each with its own view type.
 * A click on a row is handed to its item.
 */
public class StaticListAdapter extends BaseAdapter {

    private final List<StaticListItem> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public StaticListAdapter(ListView listView, LayoutInflater inflater) {
        this.inflater = inflater;
        listView.setOnItemClickListener((parent, view, position, id) ->
                items.get(position).itemClicked(this, position));
    }

    public void addItem(StaticListItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StaticListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Math.max(1, ...) keeps the count at one or more even while the list is empty, because a
        // ListView refuses a view type count below one.
        return Math.max(1, items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled row by row, and that defers to each
        // item.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaticListItem item = items.get(position);
        // A view is inflated only when none is offered for reuse; reuseView then fills both new
        // and recycled views.
        View view = convertView != null ? convertView : item.instantiateView(this, position, inflater, parent);
        return item.reuseView(view);
    }
}
