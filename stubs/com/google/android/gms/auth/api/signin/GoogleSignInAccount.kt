// Stand-in for Google Sign-In's account: the e-mail the stand-in sign-in signed in, with a stand-in
// id token that names it.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(val email: String?, val idToken: String?) {
    val displayName: String? get() = email?.substringBefore('@')
}
