/*
 * Shows the stored test site user, read from the private "Category" preferences or an empty string
 * when none is stored, on a screen titled Test site. The reset button clears the test site through
 * ConnectToTestsiteActivity and closes the screen.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import dk.obmenex.jobindex.BaseActivity;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.ActivityUtils;

public class TestSiteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_site);

        ActivityUtils.setActionBar(this, R.id.toolbar, true);
        ActivityUtils.setActionBarTitle(this, "Test site", null, false, false);

        // Set text for preference
        SharedPreferences t_pref = getApplicationContext().getSharedPreferences("Category", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.custom_api_url)).setText(t_pref.getString("testsite_user", ""));
        ((Button)findViewById(R.id.custom_reset_button)).setOnClickListener(view -> {
            // The activity finishes right after clearing, so the shown value is never refreshed
            // here.
            ConnectToTestsiteActivity.Companion.clearTestsite();
            finish();
        });
    }
}
