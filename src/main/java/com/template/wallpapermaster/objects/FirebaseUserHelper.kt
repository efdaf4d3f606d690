package com.template.wallpapermaster.objects

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * The signed-in Firebase user (null for a guest) and the Firebase Auth instance. Both the property
 * and the getter form are called, so the properties' JVM getters carry other names.
 */
object FirebaseUserHelper {
    @get:JvmName("firebaseAuthInstance")
    val firebaseAuth: FirebaseAuth
        get() = FirebaseAuth.getInstance()

    @get:JvmName("currentFirebaseUser")
    val firebaseUser: FirebaseUser?
        get() = firebaseAuth.currentUser

    fun getFirebaseAuth(): FirebaseAuth = firebaseAuth

    fun getFirebaseUser(): FirebaseUser? = firebaseUser
}
