/*
 * Stand-in for ProcessPhoenix (process-phoenix 2.1.2), which restarts the app. Its activity runs in
 * a process of its own (":phoenix" in the manifest), kills the app's main process, starts the
 * app's launch intent and then ends its own process with Runtime.exit, which here would end the
 * JVM that runs the app. This one does the same but ends by finishing; the host starts the next
 * activity in a new process of the app.
 */
package com.jakewharton.processphoenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

public final class ProcessPhoenix extends Activity {

    /** Restarts the app's process with its launch intent in a new task. */
    public static void triggerRebirth(Context context) {
        Intent restart = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(new Intent(context, ProcessPhoenix.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("restart", restart).putExtra("pid", Process.myPid()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Process.killProcess(getIntent().getIntExtra("pid", -1));
        startActivity(getIntent().getParcelableExtra("restart"));
        finish();
    }
}
