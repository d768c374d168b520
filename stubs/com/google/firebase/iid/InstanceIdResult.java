// Stand-in for Firebase Cloud Messaging and Instance ID, Google's push service, which can't be had
// here: nothing is sent or received; the results come as completed Tasks of play-services-tasks.
package com.google.firebase.iid;

public interface InstanceIdResult {
	String getToken();
}
