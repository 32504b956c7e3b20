/*
 * Shows search results for a query that comes either from a viewed job-search URI or from an
 * intent extra, and hosts SearchResultFragment for it. Seen-job state is saved through Jobs: a
 * save is forced on stop and requested when instance state is saved.
 */
package dk.obmenex.jobindex.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.model.Jobs;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.ui.util.ActivityUtils;
import dk.obmenex.jobindex.ui.util.WebViewActivity;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

public class SearchResultActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);
        ActivityUtils.setActionBar(this, R.id.toolbar, true);

        Intent intent = getIntent();
        final Query query;
        // ACTION_VIEW means a deep link. The URI is tracked, as an empty string when the intent
        // has no data, and parsed into the query.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {

            Uri uri = intent.getData();
            getJixApplication().getTracker().trackOpenViaUrl(uri == null ? "" : uri.toString());
            query = Query.fromJobsearchUri(intent.getData());
        } else {
            query = intent.getParcelableExtra("dk.obmenex.Jobindex.query");
        }

        // A null query from either source is reported at error level, and the activity closes
        // before any fragment is added.
        if (query == null) {
            Sentry.captureMessage("SearchResultActivity got null query", SentryLevel.ERROR);
            finish();
            return;
        }

        // The title and fragment are set up only on first creation, and after recreation the
        // restored fragment is reused. Library queries get the job-agent title and all others get
        // the search title.
        if (savedInstanceState == null) {
            final int titleId = query.isLibraryQuery() ? R.string.jobagent : R.string.search;
            ActivityUtils.setActionBarTitle(this, titleId, null, false, true);
            Fragment searchFragment = SearchResultFragment
                    .newInstance(query, false, titleId, true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_loaded, searchFragment)
                    .commit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forces the save when the activity leaves the screen, whereas onSaveInstanceState only
        // requests one.
        Jobs.forceSaveSeenJobsToDisk();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Jobs.requestSaveSeenJobsToDisk();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
