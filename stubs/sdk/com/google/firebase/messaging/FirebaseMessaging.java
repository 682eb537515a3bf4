// Stand-in for Firebase's FirebaseMessaging: remembers the subscribed topics.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/**
 * Topics only stay in memory; Firebase registers them server-side.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}
