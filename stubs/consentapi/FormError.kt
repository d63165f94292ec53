// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package consentapi

typealias FormError = com.google.android.ump.FormError
