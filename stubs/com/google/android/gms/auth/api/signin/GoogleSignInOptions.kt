// Stand-in for Google Sign-In's options: the requests are kept and nothing else happens.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(
    val serverClientId: String?,
    val emailRequested: Boolean
) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var emailRequested = options.emailRequested

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun requestEmail() = apply { emailRequested = true }

        fun build() = GoogleSignInOptions(serverClientId, emailRequested)
    }

    companion object {
        /**
         * Google's DEFAULT_SIGN_IN also requests the user's id and basic profile; this stub models
         * no scopes.
         */
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}
