// Stand-in for Firebase Cloud Messaging and Instance ID, Google's push service, which can't be had
// here: nothing is sent or received; the results come as completed Tasks of play-services-tasks.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

	static FirebaseMessaging instance = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	public Task<Void> subscribeToTopic(String topic) {
		return Tasks.forResult(null);
	}

	public Task<Void> unsubscribeFromTopic(String topic) {
		return Tasks.forResult(null);
	}

	public void setAutoInitEnabled(boolean enabled) {
	}
}
