// Stand-in for Firebase (no Google services here): initialisation succeeds; crash reports go to the log.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
