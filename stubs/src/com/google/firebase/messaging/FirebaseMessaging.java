/*
 * Stand-in for Firebase Cloud Messaging's client. The served library gets its registration token
 * from Google's servers, which no run here may reach. This one issues one token per process and
 * hands it out as the real one does (a Task); messages reach the app's FirebaseMessagingService
 * from whoever plays the push service (the host or a test).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
