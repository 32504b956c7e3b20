/*
 * Shows a company's basic details as a static list. On view creation the fragment reads the
 * profile id from its arguments and gets the profile from CompanyProfileCache on an IO thread. The
 * result is delivered on the main thread to setupView, which fills a StaticListAdapter with a logo
 * row, then address and link sections that appear only when the profile has the data. Each inner
 * item class inflates, binds and handles clicks for its own row. Address and link rows start
 * another activity, while the logo row asks the host CompanyProfileActivity to load a job query
 * for the company.
 */
package dk.obmenex.jobindex.ui.companyprofile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dk.obmenex.jobindex.ImageCache;
import dk.obmenex.jobindex.ImageCacheCallbackInterface;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CompanyProfile;
import dk.obmenex.jobindex.helper.URLHelper;
import dk.obmenex.jobindex.model.CompanyProfileCache;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.util.StaticListAdapter;
import dk.obmenex.jobindex.ui.util.StaticListItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaseInfoFragment extends Fragment {

    /**
     * Set in setupView before any item is created; LogoItem and AddressItem read it when binding
     * and clicking, so the rows must not be used before it is assigned.
     */
    private CompanyProfile profile;
    /**
     * Held so onDestroyView can cancel a fetch that is still pending.
     */
    private Disposable profileDisposable;

    @Override
    public void onDestroyView() {
        // Disposing stops a late result from running setupView against a view hierarchy that has
        // already been torn down.
        if (profileDisposable != null) {
            profileDisposable.dispose();
            profileDisposable = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.listview_layout, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id is passed on as 0
            // rather than null.
            Integer companyProfileId = args.getInt("companyProfileId");
            // Errors go to LogErrorToSentryAction and setupView is never called, so the list stays
            // empty.
            profileDisposable = CompanyProfileCache.Companion.getCacheOrFetch(companyProfileId,false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> setupView(profile, rootView, inflater),
                            new LogErrorToSentryAction());
        }
        // Returned at once and empty; rows are added only when the profile arrives.
        return rootView;
    }

    private void setupView(CompanyProfile profile, final View rootView, final LayoutInflater inflater) {
        this.profile = profile;
        final ListView listView = rootView.findViewById(android.R.id.list);
        listView.setDividerHeight(0);
        final StaticListAdapter adapter = new StaticListAdapter(listView, inflater);
        // The logo row is always first. For example, a profile with a null address, a home URL and
        // an empty careersite URL gives three rows: logo, separator, link.
        adapter.addItem(new LogoItem(this.profile));
        if (this.profile.address != null) {
            adapter.addItem(new SeparatorItem(R.string.address));
            adapter.addItem(new AddressItem(this.profile.name, this.profile.address));
        }
        // TextUtils.isEmpty treats both null and "" as absent, so such URLs get no section.
        if (!TextUtils.isEmpty(this.profile.home_url)) {
            adapter.addItem(new SeparatorItem(R.string.homeurl));
            adapter.addItem(new LinkItem(this.profile.home_url));
        }
        if (!TextUtils.isEmpty(this.profile.careersite_url)) {
            adapter.addItem(new SeparatorItem(R.string.careerurl));
            adapter.addItem(new LinkItem(this.profile.careersite_url));
        }
        listView.setAdapter(adapter);
    }

    /**
     * Header row for a section; text holds a string resource id, not the text itself.
     */
    class SeparatorItem extends StaticListItem {
        int text;
        public SeparatorItem(int res) {
            super();
            text = res;
        }

        @Override
        public View instantiateView(StaticListAdapter adapter, int position, LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listseparator, parent, false);
        }

        @Override
        public View reuseView(View v) {
            ((TextView) (v.findViewById(R.id.textview))).setText(text);
            return v;
        }

        @Override
        public boolean isEnabled() {
            // Disabled, so the header row cannot be selected or clicked.
            return false;
        }
    }

    /**
     * Top row that shows the logo if there is one, plus the count of online jobs; clicking it
     * opens the company's job listing.
     */
    class LogoItem extends StaticListItem {
        String logo_url;

        LogoItem(final CompanyProfile profile) {
            super();
            // A null URL is normalized to "" so the isEmpty checks in instantiateView need no null
            // test.
            logo_url = profile.logo_url != null ? profile.logo_url : "";
        }

        class LogoViewHolder {
            ImageView logo;
            View progress;
            TextView text;
        }

        @Override
        public View instantiateView(StaticListAdapter adapter, int position, LayoutInflater inflater, ViewGroup parent) {
            // The layout depends on whether there is a logo. Without one, the inflated root itself
            // is the TextView, and holder.logo stays null so reuseView skips the image load.
            View v = inflater.inflate(!logo_url.isEmpty() ? R.layout.company_info_logo_entry : R.layout.company_info_nologo_entry, parent, false);
            LogoViewHolder holder = new LogoViewHolder();
            if (!logo_url.isEmpty()) {
                holder.logo = v.findViewById(R.id.logo);
                holder.progress = v.findViewById(R.id.progress);
                holder.text = v.findViewById(R.id.online_count);
            } else {
                holder.text = (TextView) v;
            }
            // The holder is stored on the view so reuseView can reach the child views without
            // looking them up again.
            v.setTag(holder);
            return v;
        }

        @Override
        public View reuseView(View v) {
            final LogoViewHolder holder = (LogoViewHolder) v.getTag();
            if (holder.logo != null) {
                // On success the logo is shown and the progress view hidden; on error both are
                // hidden, leaving only the text.
                ImageCache.INSTANCE.load(logo_url, holder.logo, 0, 0, new ImageCacheCallbackInterface() {
                    @Override
                    public void onSuccess() {
                        holder.logo.setVisibility(View.VISIBLE);
                        holder.progress.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError() {
                        holder.logo.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.GONE);
                    }
                });
            }
            final int online_jobs = profile.online_jobs;
            // getQuantityString picks the plural form from online_jobs and also passes it as the
            // format argument; for example, 1 selects the "one" form and 5 the "other" form, each
            // filled with the number.
            holder.text.setText(getResources().getQuantityString(R.plurals.online_ads, online_jobs, online_jobs));
            return v;
        }

        /**
         * Casts the host to CompanyProfileActivity, so the fragment must be hosted by that
         * activity for this click to work.
         */
        @Override
        public void itemClicked(StaticListAdapter adapter, int position) {
            // Goto the joblisting for this company
            Query query = new Query(profile.name, profile.id);
            ((CompanyProfileActivity) getActivity()).loadQuery(query);
        }
    }

    /**
     * Base for rows whose click starts an activity; subclasses only supply the intent, and
     * itemClicked is final so every subclass handles a missing handler the same way.
     */
    abstract class StaticStartActivityListItem extends StaticListItem {
        abstract Intent itemClickedIntent();

        @Override final public void itemClicked(StaticListAdapter adapter, final int position) {
            final Intent i = itemClickedIntent();
            try {
                // If no app can handle the intent, ActivityNotFoundException is caught and a long
                // toast is shown instead; the same message resource is used for every subclass.
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.google_maps_not_found,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a URL as the row text and opens it through the browser intent built by URLHelper.
     */
    class LinkItem extends StaticStartActivityListItem {
        String url;

        public LinkItem(String url) {
            super();
            this.url = url;
        }

        @Override
        public View instantiateView(StaticListAdapter adapter, int position, LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.company_info_link_entry, parent, false);
        }

        @Override
        public View reuseView(View v) {
            ((TextView) v).setText(url);
            return v;
        }

        @Override
        public Intent itemClickedIntent() {
            return URLHelper.Companion.getBrowserIntent(getActivity(), Uri.parse(url));
        }
    }

    /**
     * Shows the company name and address; clicking opens a map search for the address.
     */
    class AddressItem extends StaticStartActivityListItem {
        CompanyProfile.Address address;
        String companyname;

        public AddressItem(String companyname, final CompanyProfile.Address address) {
            super();
            this.companyname = companyname;
            this.address = address;
        }

        @Override
        public View instantiateView(StaticListAdapter adapter, int position, LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.company_info_address_entry, parent, false);
        }

        /**
         * The name shown is taken from the fragment's profile, not from the companyname field;
         * both come from the same profile in setupView.
         */
        @Override
        public View reuseView(View v) {
            ((TextView) (v.findViewById(R.id.companyname))).setText(profile.name);
            ((TextView) (v.findViewById(R.id.address))).setText(address.address);
            return v;
        }

        @Override
        Intent itemClickedIntent() {
            // Builds a geo URI with the encoded address as the query and the encoded name in
            // parentheses as its label; for example, address "Main St 1" and name "Example" give
            // geo:0,0?q=Main%20St%201(Example).
            String uri = "geo:0,0?q=" + Uri.encode(address.address);
            uri += "(" + Uri.encode(companyname) + ")";
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }
}
