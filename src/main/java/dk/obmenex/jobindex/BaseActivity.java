/*
 * Base for the app's activities. On creation it either hands off to SplashScreen when global site
 * state is not loaded yet, or applies screen rotation, lifecycle tracking and the cookie,
 * block-app and login prompts. Each lifecycle callback leaves a Sentry navigation breadcrumb.
 * While resumed it recreates itself when the "language" preference changes, and a Runnable set
 * through setLoginBlock runs once after an OK result from the auth or password screens.
 */
package dk.obmenex.jobindex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dk.obmenex.jobindex.extensions.ActivityExtensionKt;
import dk.obmenex.jobindex.helper.ConsentController;
import dk.obmenex.jobindex.json.ressources.VersionLog;
import dk.obmenex.jobindex.tracking.TrackerDispatcher;
import dk.obmenex.jobindex.ui.auth.AuthActivity;
import dk.obmenex.jobindex.ui.auth.PasswordActivity;
import dk.obmenex.jobindex.ui.settings.LoginPopupDialog;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

public class BaseActivity extends RxAppCompatActivity implements LoginBlockInterface {
  public static final String SKIP_COOKIE_BOX_INTENT_KEY = "skip_cookie_box_intent_key";
  /**
   * Set to true only here, right before recreate(). The recreated activity is a new instance, so
   * its field starts again at false.
   */
  protected Boolean onResumeFromRecreate = false;
  SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener =
      (sharedPreferences, s) -> {
        // Only the "language" key reacts; any other key in the file is ignored.
        switch (s) {
          case "language":
            onResumeFromRecreate = true;
            this.recreate();
            break;
        }
      };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    createBreadcrumb(getClass().getName() + " in onCreate()");
    super.onCreate(savedInstanceState);


    if (GlobalState.getInstance().isSiteStateLoaded()) {
      createBreadcrumb(getClass().getName() + " already initialized");
      ActivityExtensionKt.setScreenRotation(this);
      JobindexApplication application = JobindexApplication.Companion.getJixApplication();
      if(application != null) {
        TrackerDispatcher tracker = application.getTracker();
        if(tracker != null) {
          tracker.trackActivityLifecycle(lifecycle());
        }
      }

      // The non-short-circuit | makes both checks run, so the block-app check happens even when
      // the cookie box appears; with the skip extra set, the cookie side is simply false. The
      // login popup follows only when neither was shown and showLoginPopup() agrees. For example,
      // with the cookie box shown and the block check false, !(true | false) is false, so no
      // popup.
      if(!(
          (getIntent().getBooleanExtra(SKIP_COOKIE_BOX_INTENT_KEY, false) ? false : ConsentController.INSTANCE.showCookieBoxIfNeeded())    //shows the cookie box if needed
          |  Update.INSTANCE.showBlockAppActivityIfNeeded(this))           //shows the block app activity if needed
          && showLoginPopup()
      ) {
        LoginPopupDialog.Companion.showLoginPopupDialogIfNeeded(getSupportFragmentManager());    //shows the login popup if needed
      }

      VersionLog.Companion.createVersionLog();
    } else {
      createBreadcrumb(getClass().getName() + " not initialized");
      Intent finalIntent = new Intent(this, SplashScreen.class);
      // The original intent travels as the "previousIntent" extra, and finish() then drops this
      // instance from the back stack.
      finalIntent.putExtra("previousIntent", getIntent());
      startActivityForResult(finalIntent, 1);
      finish();
    }
  }

  /**
   * Hook that subclasses can override to return false and suppress the login popup; the base
   * always allows it.
   */
  protected Boolean showLoginPopup() {
    return true;
  }

  @Override
  protected void onResume() {
    createBreadcrumb(getClass().getName() + " in onResume()");
    super.onResume();
    // Registered here and removed in onPause, so the language listener is active only while this
    // activity is resumed.
    SharedPreferences prefs = this.getSharedPreferences("Category", Context.MODE_PRIVATE);
    prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
  }

  @Override
  protected void onPause() {
    createBreadcrumb(getClass().getName() + " in onPause()");
    super.onPause();
    SharedPreferences prefs = this.getSharedPreferences("Category", Context.MODE_PRIVATE);
    prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
  }

  @Override
  protected void onStart() {
    createBreadcrumb(getClass().getName() + " in onStart()");
    super.onStart();
  }

  @Override
  protected void onStop() {
    createBreadcrumb(getClass().getName() + " in onStop()");
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    createBreadcrumb(getClass().getName() + " in onDestroy()");
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    createBreadcrumb(getClass().getName() + " in onSaveInstanceState()");
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Respond to the action bar's Up button
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public JobindexApplication getJixApplication() {
    return (JobindexApplication) getApplication();
  }

  @Override
  protected void attachBaseContext(Context base) {
    // The context returned by GlobalState replaces the base before the superclass attaches it, so
    // the activity's resource lookups go through it.
    Context newContext = GlobalState.getInstance().setupActivityContext(base);
    super.attachBaseContext(newContext);
  }

  private Runnable loginBlock;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == AuthActivity.REQUEST_CODE
        && resultCode == RESULT_OK) {
      if (loginBlock != null) {
        loginBlock.run();
      }
    } else if (requestCode == PasswordActivity.RESULT_CODE
        && resultCode == RESULT_OK) {
      if (loginBlock != null) {
        loginBlock.run();
      }
    }
    // Cleared after every result, including cancelled or unrelated requests, so a block runs at
    // most once and never fires on a later result.
    loginBlock = null;
  }

  @Override
  public void setLoginBlock(Runnable block) {
    loginBlock = block;
  }

  private void createBreadcrumb(String message) {
    Breadcrumb navigationBreadcrumb = new Breadcrumb();
    navigationBreadcrumb.setCategory("activity");
    navigationBreadcrumb.setType("navigation");
    navigationBreadcrumb.setMessage(message);
    Sentry.addBreadcrumb(navigationBreadcrumb);
  }

  /**
   * When a parent intent exists and either a new task is required or this activity is the task
   * root, this gives the parent intent categoryString as its action, starts a new task with the
   * parent chain and returns true. Otherwise it returns false and leaves up navigation to the
   * caller.
   */
  protected boolean createBackIntent(String categoryString) {
    Intent upIntent = NavUtils.getParentActivityIntent(this);
    if (upIntent != null && (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot())) {
      upIntent.setAction(categoryString);
      // This activity is NOT part of this app's task, so create a new task
      // when navigating up, with a synthesized back stack.
      TaskStackBuilder.create(this)
          // Add all of this activity's parents to the back stack
          .addNextIntentWithParentStack(upIntent)
          // Navigate up to the closest parent
          .startActivities();
      return true;
    }
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Every touch first hides the soft keyboard for the focused view and then passes the event on
    // unchanged, so tapping anywhere closes the keyboard.
    View view = this.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    return super.dispatchTouchEvent(ev);
  }

}
