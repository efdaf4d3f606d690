// Stand-in for Firebase Auth's user: the account signed in through the stand-in Google Sign-In.
package com.google.firebase.auth

class FirebaseUser(val uid: String, val email: String?) {
    val displayName: String? get() = email?.substringBefore('@')
}
