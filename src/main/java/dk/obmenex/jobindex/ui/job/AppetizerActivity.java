/*
 * Shows a job preview as a sheet that slides up over a web view activity. The job's tid comes from
 * an intent extra or, failing that, from the data URI. initIntent sets up the layout-change and
 * dismiss-click subscriptions once, and onResume loads the job by tid, hands it to
 * AppetizerFragment and watches it for property changes so the menu can be rebuilt. The sheet's
 * resting position comes from the ratio between the container's height and the bottom sheet's
 * height. A saved expanded flag makes a restored sheet jump into place instead of animating. Back
 * press slides the sheet out and fades the screen, then either rebuilds the parent task or leaves
 * normally.
 */
package dk.obmenex.jobindex.ui.job;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent;

import dk.obmenex.jobindex.FeatureFlagType;
import dk.obmenex.jobindex.FeatureFlags;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.databinding.ActivityAppetizerBinding;
import dk.obmenex.jobindex.model.Jobs;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity;
import dk.obmenex.jobindex.ui.util.ActivityUtils;
import dk.obmenex.jobindex.ui.util.Share;
import dk.obmenex.jobindex.ui.util.WebViewActivity;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppetizerActivity extends WebViewActivity implements AppetizerFragment.OnAppetizerInteractionListener {
    /**
     * Null until the job has loaded; the menu methods check it before use.
     */
    private JobsearchItem mJobitem;
    /**
     * Set to true when an entry animation ends; saved in instance state so a recreated activity
     * can skip the animation.
     */
    private boolean mExpanded = false;
    /**
     * Used with 4/3 as thresholds on the container-to-sheet height ratio in initIntent.
     */
    private static final float GOLDEN_RATIO = 1.618034f;
    /**
     * Quiet period after which layout changes on a restored, expanded sheet stop jumping and start
     * animating.
     */
    private static final int EXPANDED_SKIP_ANIMATION_CUTOFF_MS = 1000;
    private static final String ARG_TID = "tid";
    private static final String ARG_EXPANDED = "expanded";
    ActivityAppetizerBinding mBinding;
    private AppetizerFragment appetizerFragment;
    private String mTid;

    /**
     * Records a navigation breadcrumb for Sentry, then starts this activity with the job's tid and
     * a fade-in enter animation with no exit animation.
     */
    public static void open(final Activity activity, final JobsearchItem job) {
        final Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory("nav");
        breadcrumb.setType("navigation");
        breadcrumb.setMessage(String.format(Locale.ENGLISH, "Opening job appetizer %s",job.getTid()));

        Sentry.addBreadcrumb(breadcrumb);

        final Intent intent = new Intent(activity, AppetizerActivity.class);
        // This key must match the one read in initIntent.
        intent.putExtra("dk.obmenex.Jobindex.job", job.getTid());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fadein_activity, 0);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_appetizer);
        // Must run after setContentView, because initIntent subscribes to views in mBinding.
        initIntent(getIntent(), savedInstanceState);
    }

    private void initIntent(final Intent intent, @Nullable final Bundle savedInstanceState) {
        String tid = intent.getStringExtra("dk.obmenex.Jobindex.job");
        if (tid == null) {
            // The greedy prefix makes the match the last slash followed by one letter and digits,
            // case-insensitive; for example, ".../job/h1234567" gives "h1234567".
            Matcher matcher = Pattern.compile(".*/([a-z]\\d+)", Pattern.CASE_INSENSITIVE)
                    .matcher(intent.getDataString());
            if (matcher.find()) {
                tid = matcher.group(1);
            }
        }

        // Without a tid nothing can be loaded, so the error is logged and the activity closes.
        if (tid == null) {
            new LogErrorToSentryAction().accept(new IllegalArgumentException("Appetizer opened without a tid"));
            finish();
            return;
        }
        mTid = tid;
        // The subscriptions below exist after the first call, so later intents only update the tid.
        if (appetizerFragment != null) {
            return;
        }

        // The fragment is declared in the layout, so it is looked up rather than created.
        appetizerFragment = (AppetizerFragment) getSupportFragmentManager().findFragmentById(R.id.appetizer_fragment);

        // Default stream: every layout change is paired with false, meaning always animate.
        io.reactivex.Observable<Pair<ViewLayoutChangeEvent, Boolean>> mLayoutChanged2 =
                RxView.layoutChangeEvents(mBinding.bottomSheet)
                .map(e -> Pair.create(e, false));

        // Only onCreate passes a saved state, so a restored tid replaces the one read from the
        // intent.
        if (savedInstanceState != null) {
            mTid = savedInstanceState.getString(ARG_TID);

            // The assignment both restores mExpanded and tests it. publish shares one subscription
            // between the events and shouldSkipAnimation, which starts as true and switches to
            // false once after layout changes have been quiet for 1000 ms. Because of startWith,
            // withLatestFrom has a value from the first event on, so layout changes in the first
            // burst jump into place and later ones animate.
            if (mExpanded = savedInstanceState.getBoolean(ARG_EXPANDED)) {
                mLayoutChanged2 = RxView.layoutChangeEvents(mBinding.bottomSheet)
                        .publish(observable -> {
                                    final io.reactivex.Observable<Boolean> shouldSkipAnimation = observable
                                            .debounce(EXPANDED_SKIP_ANIMATION_CUTOFF_MS, TimeUnit.MILLISECONDS)
                                            .take(1)
                                            .map(v -> false)
                                            .startWith(true);

                                    return observable
                                            .withLatestFrom(shouldSkipAnimation, Pair::create);
                                }
                        );
            }
        }

        final View appetizerContainer = mBinding.appetizerContainer;
        mLayoutChanged2
                .compose(bindToLifecycle())
                .subscribe(p -> {
                    final ViewLayoutChangeEvent e = p.first;
                    final boolean shouldSkipAnimation = p.second;
                    // currentHeight is the bottom sheet's new height and prevHeight its height
                    // before this layout pass.
                    final int currentHeight = e.bottom() - e.top();
                    final int prevHeight = e.oldBottom() - e.oldTop();

                    // On the first layout the container is pushed down by its own height, so it
                    // starts off screen before moving up.
                    if (prevHeight == 0) {
                        appetizerContainer.setTranslationY(appetizerContainer.getHeight());
                    }

                    // A sheet no taller than the toolbar has no content to place, so the container
                    // is left where it is.
                    if (currentHeight <= mBinding.searchAppetizerToolbar.getMeasuredHeight()) {
                        return;
                    }

                    // Worked example with a container height of 1600: sheet 1300 gives 1.23, so it
                    // goes to top; sheet 1000 gives 1.6, so top + 400; sheet 900 gives 1.78, so
                    // bottom - 989; sheet 500 gives 3.2, so bottom - 500.
                    float ratio = appetizerContainer.getHeight() / (float) (currentHeight);
                    int targetY;
                    if (ratio < 4 / 3f) {
                        targetY = appetizerContainer.getTop();
                    } else if (ratio < GOLDEN_RATIO) {
                        targetY = appetizerContainer.getTop() + appetizerContainer.getHeight() / 4;
                    } else if (ratio < GOLDEN_RATIO + 0.3) {
                        targetY = appetizerContainer.getBottom() - Math.round(appetizerContainer.getHeight() / GOLDEN_RATIO);
                    } else {
                        targetY = appetizerContainer.getBottom() - currentHeight;
                    }

                    // Only the animated path sets mExpanded, in its end action.
                    if (shouldSkipAnimation) {
                        appetizerContainer.setY(targetY);
                    } else {
                        ViewCompat.animate(appetizerContainer)
                                .setInterpolator(new DecelerateInterpolator())
                                .y(targetY)
                                .setDuration(300)
                                .withEndAction(() -> mExpanded = true);
                    }
                }, new LogErrorToSentryAction());

        // The toolbar becomes the action bar, with a close icon as the up indicator and no title.
        ActionBar actionBar = ActivityUtils.setActionBar(this, mBinding.searchAppetizerToolbar);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_close_white_24dp);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);


        // A tap outside the sheet or on the toolbar's navigation icon closes it. skip drops clicks
        // in the first 500 ms, and take(1) makes onBackPressed run at most once.
        io.reactivex.Observable.merge(
                RxView.clicks(mBinding.touchOutside),
                RxToolbar.navigationClicks(mBinding.searchAppetizerToolbar))
                .skip(500, TimeUnit.MILLISECONDS)
                .take(1)
                .compose(bindToLifecycle())
                .subscribe(click -> onBackPressed());
    }

    /**
     * Rebuilds the options menu whenever a property of the observed job changes, so the
     * saved-state icon and title stay current.
     */
    private final Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, final int propertyId) {
            invalidateOptionsMenu();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name includes the tid, so each job is tracked separately.
        getJixApplication().getTracker().trackScreen("appetizer-" + mTid);
        // Runs on every resume. On success it stores the job, fills the fragment, registers the
        // property callback and rebuilds the menu; on error it shows a snackbar and logs the
        // error.
        Jobs.getOrLoadJob(mTid)
                .compose(bindToLifecycle())
                .subscribe(jobItem -> {
                    mJobitem = jobItem;
                    appetizerFragment.setContent(this, jobItem);
                    mJobitem.addOnPropertyChangedCallback(mPropertyChangedCallback);
                    invalidateOptionsMenu();
                }, (error) -> {
                    Snackbar.make(findViewById(R.id.appetizer_fragment), this.getString(R.string.error_title), Snackbar.LENGTH_LONG).show();
                    new LogErrorToSentryAction().accept(error);
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the callback added in onResume so that each resume adds exactly one callback.
        if (mJobitem!= null) {
            mJobitem.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initIntent when the activity is recreated.
        outState.putString(ARG_TID, mTid);
        outState.putBoolean(ARG_EXPANDED, mExpanded);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only re-reads the tid; the layout and click subscriptions from onCreate stay.
        initIntent(intent, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu until the job is loaded; the invalidateOptionsMenu call
        // after loading builds it.
        if (mJobitem == null) {
            return false;
        }

        this.getMenuInflater().inflate(R.menu.appetizermenu, menu);

        final MenuItem myJobsItem = menu.findItem(R.id.myjobs);
        // Title, condensed title and icon follow whether the job is currently saved.
        if (mJobitem.isSaved()) {
            myJobsItem.setTitle(R.string.myjobs_remove);
            myJobsItem.setTitleCondensed(getString(R.string.myjobs));
            myJobsItem.setIcon(R.drawable.ic_heart_white_filled);
        } else {
            myJobsItem.setTitle(R.string.myjobs_add);
            myJobsItem.setTitleCondensed(getString(R.string.save));
            myJobsItem.setIcon(R.drawable.ic_heart_white);
        }

        final boolean companyProfile = FeatureFlags.INSTANCE.enabled(FeatureFlagType.companyProfile)
                && mJobitem.getCompanyid() > 0;
        menu.findItem(R.id.companyprofile).setVisible(companyProfile);

       menu.findItem(R.id.companyprofile).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (mJobitem == null) {
            new LogErrorToSentryAction();
            return false;
        }

        // Home only returns true here, because closing is handled by the click stream set up in
        // initIntent. Saving is passed to the fragment with a null view.
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            case R.id.share:
                Share.shareJob(this, mJobitem);
                return true;
            case R.id.companyprofile:
                CompanyProfileActivity.openCompanyProfile(this, mJobitem.getCompanyid(), mJobitem.getCompanyName(), "");
                break;
            case R.id.myjobs:
                appetizerFragment.onSaveJobClick(null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // translationYBy(height - translationY) always ends at a translation equal to the
        // container's height; for example, height 1600 and translation 200 move it by 1400 to
        // 1600. After the slide, the coordinator fades out over 200 ms before navigation runs.
        final View appetizerContainer = mBinding.appetizerContainer;
        ViewCompat.animate(appetizerContainer)
                .setInterpolator(new AccelerateInterpolator())
                .translationYBy(appetizerContainer.getHeight() - appetizerContainer.getTranslationY())
                .setDuration(200)
                .withEndAction(() ->
                        ViewCompat.animate(mBinding.coordinator)
                                .setInterpolator(new LinearInterpolator())
                                .alpha(0)
                                .setDuration(200)
                                .withEndAction(() -> {
                                    // This navigation decision runs once the exit animation has ended.
                                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                                    if ((upIntent != null && NavUtils.shouldUpRecreateTask(this, upIntent)) || isTaskRoot()) {
                                        // Rebuild the parent task when the up task must be recreated or this is the task root.
                                        TaskStackBuilder.create(this)
                                                .addNextIntentWithParentStack(upIntent)
                                                .startActivities();
                                    } else {
                                        super.onBackPressed();
                                    }
                                    // finish runs in both branches; the zero transition stops a
                                    // second animation after the fade.
                                    finish();
                                    overridePendingTransition(0, 0);
                                })
                );
    }

    @Override
    public void onAppetizerLoaded() {}
}
