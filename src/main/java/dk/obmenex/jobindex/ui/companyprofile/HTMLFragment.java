/*
 * Builds a WebView in onCreateView and subscribes to CompanyProfileCache.getCacheOrFetch on an IO
 * thread. On the main thread it loads the HTML of the page whose id equals the pageName argument.
 * The subscription lives from onCreateView to onDestroyView, where it is disposed so a late
 * profile is not loaded into a destroyed view.
 */
package dk.obmenex.jobindex.ui.companyprofile;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dk.obmenex.jobindex.data.CompanyProfile;
import dk.obmenex.jobindex.helper.URLHelper;
import dk.obmenex.jobindex.model.CompanyProfileCache;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows one HTML page of a company profile, found by the "companyProfileId" and "pageName"
 * arguments in CompanyProfileCache. Links open in the browser.
 */
public class HTMLFragment extends Fragment {

    @Nullable
    private Disposable profileSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final WebView webView = new WebView(requireContext());
        // Returning true stops the WebView from navigating, so every tapped link goes to
        // URLHelper.openURL and the page itself stays shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                URLHelper.Companion.openURL(getActivity(), request.getUrl());
                return true;
            }
        });
        Bundle args = getArguments();
        // With no arguments nothing is fetched, and the WebView stays empty.
        if (args != null) {
            final String pageName = args.getString("pageName");
            profileSubscription = CompanyProfileCache.Companion.getCacheOrFetch(args.getInt("companyProfileId"), false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> {
                        // Every page whose id matches is loaded in turn, so with duplicate ids the
                        // last one shows. A null pageName or no match leaves the view blank.
                        for (CompanyProfile.Page page : profile.pages) {
                            if (pageName != null && pageName.equals(page.id)) {
                                webView.loadDataWithBaseURL(null, page.html, "text/html", "UTF-8", null);
                            }
                        }
                    }, new LogErrorToSentryAction());
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        // Null when there were no arguments or the view was already destroyed.
        if (profileSubscription != null) {
            profileSubscription.dispose();
            profileSubscription = null;
        }
        super.onDestroyView();
    }
}
