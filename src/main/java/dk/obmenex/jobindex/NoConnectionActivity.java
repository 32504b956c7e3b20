/*
 * Shows a full-screen error message with one button whose label and action come from intent extras
 * set by startActivity. onCreate copies the extras into fields and sets the message and the button
 * label. onClick then picks, in this order, a web link, the store listing or an info dialog.
 * Otherwise it returns the received extras to the caller as its result and finishes.
 */
package dk.obmenex.jobindex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import dk.obmenex.jobindex.extensions.ActivityExtensionKt;
import dk.obmenex.jobindex.helper.URLHelper;

public class NoConnectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * All extras received, kept so tryAgain can hand them back unchanged.
     */
    private Bundle extras;
    private String www_link;
    private String extra_info;
    private String app_link;
    public static String storeName = "Play Store";

    /**
     * Launches this screen from the application context, so no caller activity is needed; each
     * argument becomes an extra under the key that onCreate reads back. Null strings are allowed
     * and make onCreate keep the layout's default text.
     */
    public static void startActivity(String user_error, String app_link, String www_link, String www_link_text, String extra_info, boolean back){
        Context ctx = JobindexApplication.getApplication().getApplicationContext();
        Intent no_connections = new Intent(ctx, NoConnectionActivity.class);
        no_connections.putExtra("dk.obmenex.Jobindex.back", back);
        no_connections.putExtra("dk.obmenex.Jobindex.user_error", user_error);
        no_connections.putExtra("dk.obmenex.Jobindex.app_link", app_link);
        no_connections.putExtra("dk.obmenex.Jobindex.www_link", www_link);
        no_connections.putExtra("dk.obmenex.Jobindex.www_link_text", www_link_text);
        no_connections.putExtra("dk.obmenex.Jobindex.extra_info", extra_info);
        no_connections.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // needed because we start this from an application context
        // Together with FLAG_ACTIVITY_NEW_TASK, clears the existing task so this screen starts as
        // its only activity.
        no_connections.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(no_connections);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.noconnection);

        ActivityExtensionKt.setScreenRotation(this);

        Button mTryAgainButton = (Button) findViewById(R.id.tryagain);
        mTryAgainButton.setOnClickListener(this);

        Intent intent = getIntent();

        app_link = intent.getStringExtra("dk.obmenex.Jobindex.app_link");

        String user_error = intent.getStringExtra("dk.obmenex.Jobindex.user_error");

        // An empty or absent message keeps the explanation text from the layout.
        if(!TextUtils.isEmpty(user_error)){
            TextView tv = (TextView) findViewById(R.id.explanation);
            tv.setText(user_error);
        }

        extra_info = intent.getStringExtra("dk.obmenex.Jobindex.extra_info");

        // The label is chosen in steps: extra_info sets it first, and a non-empty www_link_text
        // further down overrides it. For example, extra_info "play store" gives the label "Play
        // Store", because the match ignores case.
        if(!TextUtils.isEmpty(extra_info)){
            if(extra_info.equalsIgnoreCase(storeName)){
                mTryAgainButton.setText(storeName);
            } else{
                mTryAgainButton.setText(R.string.for_more_info);
            }
        }

        String www_link_text = intent.getStringExtra("dk.obmenex.Jobindex.www_link_text");

        if(!TextUtils.isEmpty(www_link_text)){
            mTryAgainButton.setText(www_link_text);
        }

        www_link = intent.getStringExtra("dk.obmenex.Jobindex.www_link");

        extras = intent.getExtras();

    }

    @Override
    public void onClick(View v) {
        // Follows the same priority as the label in onCreate: a web link wins over extra_info,
        // which wins over a plain retry.
        if(!TextUtils.isEmpty(www_link)){
            openWebLink(www_link);
        } else if(!TextUtils.isEmpty(extra_info)){
            if(extra_info.equalsIgnoreCase(storeName)){
                openPlayStore();
            } else {
                // Any other extra_info text is shown in a dialog whose button retries.
                new AlertDialog.Builder(this)
                        .setMessage(extra_info)
                        .setPositiveButton(R.string.tryagain, (dialog1, which) -> tryAgain()).show();
            }
        } else {
            // Activity was called with intent-extras
            // from there we grab the original intent
            // and try again
            tryAgain();
        }

    }

    private void tryAgain(){
        // The result intent carries every extra this activity received, so the caller can repeat
        // the failed request.
        Intent try_again = new Intent("dk.obmenex.Jobindex.back");
        try_again.putExtras(extras);
        setResult(RESULT_OK, try_again);
        finish();
        // Turns off the closing animation.
        overridePendingTransition(0, 0);
    }

    private void openWebLink(String www_link){
        Uri uri = Uri.parse(www_link);
        URLHelper.Companion.openURL(this, uri);
    }

    private void openPlayStore(){
        // Every ".debug" is removed so debug builds open the release listing, e.g.
        // "dk.obmenex.jobindex.debug" becomes "dk.obmenex.jobindex". A non-empty app_link takes
        // precedence.
        String playStoreURL = "https://play.google.com/store/apps/details?id=" + getPackageName().replace(".debug","");
        String url = TextUtils.isEmpty(app_link) ? playStoreURL : app_link;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // This screen finishes after launching the store, without setting a result.
        finish();
        overridePendingTransition(0, 0);
    }
}
