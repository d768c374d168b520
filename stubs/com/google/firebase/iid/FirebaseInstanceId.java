// Stand-in for Firebase Cloud Messaging and Instance ID, Google's push service, which can't be had
// here: nothing is sent or received; the results come as completed Tasks of play-services-tasks.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

	static FirebaseInstanceId instance = new FirebaseInstanceId();
	// one random token for this install
	final String token = UUID.randomUUID().toString();

	public static FirebaseInstanceId getInstance() {
		return instance;
	}

	public Task<InstanceIdResult> getInstanceId() {
		return Tasks.forResult(new InstanceIdResult() {
			public String getToken() {
				return token;
			}
		});
	}
}
