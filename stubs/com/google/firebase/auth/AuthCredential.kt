// Stand-in for Firebase Auth's credential: the provider and the Google id token it carries.
package com.google.firebase.auth

open class AuthCredential(val provider: String, val idToken: String?)
