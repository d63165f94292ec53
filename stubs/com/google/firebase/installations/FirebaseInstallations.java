// Stand-in for Firebase (no Google services here): initialisation succeeds; crash reports go to the log.
package com.google.firebase.installations;

public class FirebaseInstallations {
    // The installation's deferred registration step; nothing to register here.
    public static void d(FirebaseInstallations installations) {
    }
}
