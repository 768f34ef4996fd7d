/*
 * Stand-in for Firebase Cloud Messaging, whose server and SDK cannot be had here: only the
 * members that the app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** Keeps the auto-init setting and each topic subscription made; subscribing always succeeds. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final List<String> topics = new ArrayList<>();
    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    /** The topics subscribed to, in order, one entry for each subscription made. */
    public List<String> getSubscriptions() {
        return topics;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
