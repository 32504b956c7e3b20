package dk.obmenex.jobindex.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a {@link StaticListAdapter}: it creates its view once, fills it in reuseView and may
 * react to a click.
 */
public abstract class StaticListItem {

    public abstract View instantiateView(StaticListAdapter adapter, int position, LayoutInflater inflater, ViewGroup parent);

    public abstract View reuseView(View v);

    public boolean isEnabled() {
        return true;
    }

    public void itemClicked(StaticListAdapter adapter, int position) {
    }
}
