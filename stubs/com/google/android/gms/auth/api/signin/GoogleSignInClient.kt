// Stand-in for Google Sign-In's client. Its sign-in intent names the account that this machine's
// setting (system property signin.account, an e-mail) gives, or none when it is not set; the
// activity that receives the intent returns it as its result.
package com.google.android.gms.auth.api.signin

import android.content.Intent

class GoogleSignInClient internal constructor(val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() {
            val intent = Intent(GoogleSignIn.ACTION_SIGN_IN)
            System.getProperty("signin.account")?.takeIf { it.isNotBlank() }?.let {
                intent.putExtra(GoogleSignIn.EXTRA_ACCOUNT, it)
            }
            return intent
        }
}
