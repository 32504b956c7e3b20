/*
 * Shows a short preview of a job. setContent wraps the job's description in HTML with CSS from a
 * style stream, and updateViewContents pushes that HTML, the job and the button states into the
 * web view and data bindings. Styles can arrive before or after the views exist, so both
 * setContent's callback and onResume call updateViewContents, which does nothing until the web
 * view and the job are both present. The nested Client serves image requests from ImageCache and
 * sends link clicks out of the web view. When a page finishes it shows the buttons and notifies
 * the listener found in onAttach.
 */
package dk.obmenex.jobindex.ui.job;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dk.obmenex.jobindex.FeatureFlagType;
import dk.obmenex.jobindex.FeatureFlags;
import dk.obmenex.jobindex.ImageCache;
import dk.obmenex.jobindex.JobindexApplication;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.Styles;
import dk.obmenex.jobindex.databinding.AppetizerButtonsBinding;
import dk.obmenex.jobindex.databinding.FragmentSearchAppetizerBinding;
import dk.obmenex.jobindex.helper.DisplaySizeHelper;
import dk.obmenex.jobindex.helper.URLHelper;
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity;
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController;
import dk.obmenex.jobindex.ui.util.WebViewFragment;

import io.sentry.Sentry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;

public class AppetizerFragment extends WebViewFragment {

    private final String TAG = "AppetizerFragment";

    private FragmentSearchAppetizerBinding appetizerBinding;
    private AppetizerButtonsBinding buttonsBinding;

    /**
     * An empty string means there is nothing to show, so updateViewContents hides the web view
     * instead of loading it.
     */
    private String mHtml = "";
    private JobsearchItem mJobitem;

    private OnAppetizerInteractionListener mListener;
    /**
     * Weight sum of the button row with the quick-apply slot included. onWebViewCreated overwrites
     * this default with the layout's value, and updateViewContents subtracts 1 when quick apply is
     * hidden.
     */
    private Float mWeightSum = 4.0f;
    private View mProgress;

    public AppetizerFragment() {
        // Required empty constructor
    }

    /**
     * Builds the fragment, sets its content and swaps it into the given container with a fade.
     * Content is set before the transaction, so the style request may already be running when the
     * asynchronous commit executes. Returns the new fragment so the caller can keep a handle on
     * it.
     */
    public static AppetizerFragment replace(@NonNull Context context,
                                            @NonNull FragmentManager fragmentManager,
                                            @IdRes int fragmentId,
                                            @Nullable JobsearchItem job) {
        AppetizerFragment frag = new AppetizerFragment();
        frag.setContent(context, job);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentId, frag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        return frag;
    }

    public String getJobId() {
        // Null while no job has been set.
        return mJobitem != null ? mJobitem.getTid() : null;
    }

    /**
     * A null job, or one with an empty description, clears the HTML. updateViewContents then hides
     * the web view, but still shows the buttons when the job is non-null.
     */
    public void setContent(Context context, JobsearchItem job) {
        this.mJobitem = job;
        if(job != null && !job.getDescription().isEmpty()) {
            // Tablet layouts get styles.getTablet() and other layouts get styles.getDefault().
            boolean hasTablet = DisplaySizeHelper.Companion.useTabletLayout();
            Styles.Companion.getStyles()
                .subscribe(styles -> {
                   String css = hasTablet ? styles.getTablet() : styles.getDefault();
                    // Without CSS, mHtml keeps its previous value and no view update happens.
                    if (css == null) {
                        Log.e(TAG, "Android styles missing in " + TAG);
                        Sentry.captureMessage("Android styles missing in " + TAG);
                        return;
                    }
                    // Reads mJobitem when the callback runs, not the job argument. If setContent
                    // was called again in the meantime, the latest job's description is used.
                    String txt = "<html>" +
                            "<head>" +
                            "<style type='text/css'>" + css + "</style>" +
                            "</head>" +
                            "<body>" +
                            this.mJobitem.getDescription() +
                            "</body></html>";

                    this.mHtml = txt;

                    updateViewContents();

                }, this::onStylesError);


        } else {
            this.mHtml = "";
            updateViewContents();
        }
    }

    /**
     * Error consumer for the style stream. It only logs and reports, leaving mHtml as it was.
     */
    private void onStylesError(Throwable e) throws Exception {
        Log.e(TAG, "Android styles error in " + TAG + ": " + e);
        Sentry.captureMessage("Android styles error in " + TAG + ": " + e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracks the appetizer only on first creation, so recreation with saved state after a
        // configuration change is not counted again.
        if (savedInstanceState == null) {
            JobindexApplication.Companion.getJixApplication().getTracker().trackJobAppetizer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mJobitem != null) {
            updateViewContents();
        }
    }

    /**
     * Try to connect to parent fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity takes precedence over the parent fragment. If neither implements
        // the listener, mListener keeps its previous value and onPageFinished skips the callback.
        if (context instanceof OnAppetizerInteractionListener) {
            this.mListener = (OnAppetizerInteractionListener) context;
        } else {
            Fragment parent = getParentFragment();
            if (parent instanceof OnAppetizerInteractionListener) {
                this.mListener = (OnAppetizerInteractionListener) parent;
            }
        }
    }

    /**
     * Does nothing until the web view exists and a job is set. Calls that arrive earlier from
     * setContent are picked up again by onResume.
     */
    public void updateViewContents() {
        WebView view = getWebView();
        if (view != null && mJobitem != null) {
            buttonsBinding.setJob(mJobitem);
            // The spinner is hidden and the buttons are shown even when there is no HTML to load.
            mProgress.setVisibility(View.GONE);
            buttonsBinding.buttonContainer.setVisibility(View.VISIBLE);
            if (!mHtml.isEmpty()) {
                view.setVisibility(View.VISIBLE);
                // Loads inline HTML with an empty base URL. Each call reloads the page, which
                // fires Client.onPageFinished again.
                view.loadDataWithBaseURL("", mHtml, "text/html", "UTF-8", null);
            } else {
                view.setVisibility(View.GONE);
            }

            buttonsBinding = appetizerBinding.buttonContainer;
            // Quick apply needs the feature flag, a job that offers it, and a job that is not
            // archived. Its slot adds one to the weight sum taken in onWebViewCreated.
            if (FeatureFlags.INSTANCE.enabled(FeatureFlagType.quickApply) && mJobitem.hasQuickApply() && !mJobitem.isArchived()) {
                buttonsBinding.quickApply.setVisibility(View.VISIBLE);
                buttonsBinding.quickApplyDivider.setVisibility(View.VISIBLE);
                buttonsBinding.buttonContainer.setWeightSum(mWeightSum);
            } else {
                buttonsBinding.quickApply.setVisibility(View.GONE);
                buttonsBinding.quickApplyDivider.setVisibility(View.GONE);
                buttonsBinding.buttonContainer.setWeightSum(mWeightSum - 1.0f);
            }

            appetizerBinding.setIsArchived(mJobitem.isArchived());
            // notifyChange refreshes every bound property, not only isArchived.
            appetizerBinding.notifyChange();
        }
    }

    @Override
    protected void onWebViewCreated(View layout, WebView view, Bundle state) {
        mProgress = layout.findViewById(R.id.progress);
        // Client keeps a reference to this fragment to read its job, bindings and listener.
        // JavaScript is enabled for the description HTML.
        view.setWebViewClient(new Client(this));
        view.getSettings().setJavaScriptEnabled(true);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);

        View fragment = layout.findViewById(R.id.fragment_search_appetizer);
        appetizerBinding = FragmentSearchAppetizerBinding.bind(fragment);

        buttonsBinding = appetizerBinding.buttonContainer;
        buttonsBinding.showJob.setOnClickListener(this::onShowJobClick);
        buttonsBinding.showCompanyprofile.setOnClickListener(this::onShowProfileClick);
        buttonsBinding.saveJob.setOnClickListener(this::onSaveJobClick);
        // On non-tablet layouts, the save button and its divider are removed and one unit of
        // weight is taken off the container's sum.
        if (!DisplaySizeHelper.Companion.useTabletLayout()) {
            buttonsBinding.saveJob.setVisibility(View.GONE);
            buttonsBinding.saveJobDivider.setVisibility(View.GONE);
            buttonsBinding.buttonContainer.setWeightSum(buttonsBinding.buttonContainer.getWeightSum() - 1.0f);
        }
        buttonsBinding.quickApply.setOnClickListener(this::onQuickApplyClick);
        // Captured after the phone adjustment, so this is the sum with quick apply visible.
        // Example: a layout sum of 4 on a phone gives 3 here; updateViewContents keeps 3 with
        // quick apply and sets 2 without it.
        mWeightSum = buttonsBinding.buttonContainer.getWeightSum();

        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.appetizer_background));
    }

    /**
     * Each click handler ignores clicks while no job is set.
     */
    public void onQuickApplyClick(View v) {
        if (mJobitem == null) return;
        QuickApplyController.INSTANCE.pressedQuickApply(mJobitem, requireActivity(), true);
    }

    public void onShowJobClick(View v) {
        if (mJobitem == null) return;
        AdDisplayActivity.open(requireActivity(), mJobitem.getTid());
    }

    public void onShowProfileClick(View v) {
        if (mJobitem == null) return;
        FragmentActivity context = requireActivity();
        CompanyProfileActivity.openCompanyProfile(context,
                mJobitem.getCompanyid(),
                mJobitem.getCompanyName(),
                "");
    }

    public void onSaveJobClick(View v) {
        if (mJobitem == null) return;
        FragmentActivity activity = requireActivity();
        // Toggling the saved state is left to the job item, which receives the activity.
        mJobitem.handleToggleClick(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_appetizer;
    }

    /**
     * Implemented by the hosting activity or the parent fragment. onAppetizerLoaded fires each
     * time the web view finishes loading a page.
     */
    public interface OnAppetizerInteractionListener {
        void onAppetizerLoaded();
    }

    private static class Client extends WebViewClient {

        private final AppetizerFragment fragment;

        private Client(AppetizerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String mime = URLConnection.guessContentTypeFromName(url);
            if (mime != null && mime.startsWith("image")) {
                try {
                    // Loads the bitmap synchronously, so the request waits until the image is in
                    // hand.
                    Bitmap bitmap = ImageCache.INSTANCE.loadSynchronous(url);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // JPEG and PNG images are re-encoded in memory with quality 75 and served from
                    // there. GIF and other image types fall through to default loading.
                    if (mime.endsWith("jpeg")) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    } else if (mime.endsWith("jpg")) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    } else if (mime.endsWith("gif")) {
                        return super.shouldInterceptRequest(view, url);
                    } else if (mime.endsWith("png")) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }

                    ByteArrayInputStream inputStream = new ByteArrayInputStream(out.toByteArray());
                    return new WebResourceResponse(mime, "UTF-8", inputStream);
                } catch (IOException e) {
                    return super.shouldInterceptRequest(view, url);
                }
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            FragmentActivity activity = fragment.getActivity();
            // Returning false when the fragment is detached lets the web view load the URL itself.
            if (activity == null) return false;

            // A link to the job's own URL opens the ad inside the app, and any other link goes to
            // URLHelper. Returning true keeps the web view on the preview.
            if (fragment.mJobitem.getUrl().equals(url)) {
                AdDisplayActivity.open(activity, fragment.mJobitem.getTid());
            } else {
                URLHelper.Companion.openURL(activity, Uri.parse(url));
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Shows the button row once the page has rendered, then notifies the listener.
            if (fragment.buttonsBinding != null) {
                fragment.buttonsBinding.getRoot().setVisibility(View.VISIBLE);
            }
            if (fragment.mListener != null) {
                fragment.mListener.onAppetizerLoaded();
            }
        }
    }
}
