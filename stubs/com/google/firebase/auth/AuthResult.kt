// Stand-in for Firebase Auth's sign-in result.
package com.google.firebase.auth

class AuthResult(val user: FirebaseUser?)
