/*
 * Keeps one shared in-memory User, with a coin balance and a list of owned wallpaper IDs, in step
 * with shared preferences and, when a user ID is known, with a Firestore "users" document. Loading
 * reads preferences only for a guest; otherwise it merges local and server state, keeping the
 * larger balance and the union of IDs, then writes the result to both stores. Update methods save
 * to preferences on an IO coroutine, set currentUser on the main thread, and report through a
 * callback: from the coroutine when no user ID is available, otherwise from the Firestore result.
 */
package com.template.wallpapermaster.repository

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.enums.ShopEnum
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.helpers.putStringInSP
import com.template.wallpapermaster.interfaces.INumberOfCoinsAndWallpaperUpdated
import com.template.wallpapermaster.interfaces.INumberOfCoinsUpdated
import com.template.wallpapermaster.interfaces.INumberOfCoinsUpdatedShop
import com.template.wallpapermaster.interfaces.IUserRepository
import com.template.wallpapermaster.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserRepository {
    /**
     * Mutable state read and changed by every loader and updater; until a load runs it holds 300
     * coins and no wallpapers.
     */
    var currentUser: User = User("MASTER_WALLPAPER_USER_ID", "", 300, arrayListOf())

    /**
     * Guest load from preferences only, falling back to 300 coins when nothing is stored; the
     * listener is called synchronously before returning.
     */
    fun getUserGuest(context: Context, iUserRepository: IUserRepository) {
        currentUser.numOfCoins = context.getIntFromSP("SHARED_PREF_USER_NUM_OF_COINS", 300)
        currentUser.wallpaperIDs = getWallpaperIDs(context)
        iUserRepository.userLoaded(currentUser)
    }

    // wallpaper IDs are stored in shared preferences as one '#'-separated string
    private fun getWallpaperIDs(context: Context): ArrayList<String> {
        val stringIDs = context.getStringFromSP("SHARED_PREF_USER_WALLPAPERS_IDS", "")!!
        return if (stringIDs.isNotEmpty())
            // Each ID is stored with a trailing '#', so "a#b#" splits into ["a", "b", ""]; the
            // filter drops the empty tail and any empty piece between doubled separators.
            ArrayList(stringIDs.split("#").filter { it.isNotEmpty() })
        else
            arrayListOf()
    }

    /**
     * Writes the format getWallpaperIDs parses: [a, b] becomes "a#b#", and an empty list becomes
     * "".
     */
    private suspend fun putWallpaperIDs(context: Context, wallpaperIDs: ArrayList<String>) {
        var stringIDs = ""
        wallpaperIDs.forEach {
            stringIDs += "$it#"
        }
        context.putStringInSP("SHARED_PREF_USER_WALLPAPERS_IDS", stringIDs)
    }

    /**
     * Merges the server document with the in-memory user; if the read itself fails, the listener
     * still receives currentUser unchanged.
     */
    fun getUserCoinsAndWallpapers(userID: String, iUserRepository: IUserRepository, context: Context) {
        FirebaseFirestore.getInstance()
            .collection("users")
            .document(userID)
            .get()
            .addOnSuccessListener { querySnapshot ->
                if (querySnapshot.exists()) {
                    loge("Firestore - User Exists")
                    currentUser.firebaseID = userID
                    // Going through Number accepts the Long that Firestore returns for whole
                    // numbers before narrowing to Int.
                    val serverNumberOfCoins = (querySnapshot.get("userNumberOfCoins") as Number).toInt()
                    // keep the larger of the local and server coin balances
                    if (currentUser.numOfCoins <= serverNumberOfCoins)
                        currentUser.numOfCoins = serverNumberOfCoins

                    currentUser.wallpaperIDs.clear()

                    // Local IDs come first and server IDs are appended, so local [a, b] and server
                    // [b, c] give [a, b, b, c], which distinct turns into [a, b, c] in first-seen
                    // order.
                    currentUser.wallpaperIDs = getWallpaperIDs(context)
                    currentUser.wallpaperIDs.addAll((querySnapshot.get("userWallpaperIDs") as ArrayList<*>).filterIsInstance<String>())

                    if (currentUser.wallpaperIDs.size > 0)
                        currentUser.wallpaperIDs = ArrayList(currentUser.wallpaperIDs.distinct())

                    loge(currentUser.wallpaperIDs.toString())

                    // Saves the merged state without blocking the Firestore callback thread; this
                    // runs alongside the server write below.
                    CoroutineScope(Dispatchers.IO).launch {
                        context.putIntInSP("SHARED_PREF_USER_NUM_OF_COINS", currentUser.numOfCoins)
                        putWallpaperIDs(context, currentUser.wallpaperIDs)
                    }

                    loge(currentUser.toString())

                    // set replaces the whole document, so the server gets the larger balance and
                    // the merged ID list; a failed write is ignored.
                    FirebaseFirestore.getInstance()
                        .collection("users")
                        .document(userID)
                        .set(hashMapOf("userNumberOfCoins" to currentUser.numOfCoins, "userWallpaperIDs" to currentUser.wallpaperIDs))
                        .addOnSuccessListener {
                            loge("User repository : user updated on server")
                        }
                        .addOnFailureListener { }

                    // The listener is called at once, without waiting for the write above to
                    // finish.
                    iUserRepository.userLoaded(currentUser)
                } else {
                    // No document yet: one is created from the in-memory state, and the listener
                    // is called whether the write succeeds or fails.
                    FirebaseFirestore.getInstance()
                        .collection("users")
                        .document(userID)
                        .set(hashMapOf("userNumberOfCoins" to currentUser.numOfCoins, "userWallpaperIDs" to currentUser.wallpaperIDs))
                        .addOnSuccessListener { iUserRepository.userLoaded(currentUser) }
                        .addOnFailureListener { iUserRepository.userLoaded(currentUser) }
                }
            }
            .addOnFailureListener { iUserRepository.userLoaded(currentUser) }
    }

    /**
     * numOfCoins is the new balance, not a change to it; a blank user ID falls back to the one
     * saved in preferences.
     */
    fun updateCoinsAndWallpaperNumber(context: Context, firebaseUserID: String, numOfCoins: Int, wallpaperID: String, iNumberOfCoinsAndWallpaperUpdated: INumberOfCoinsAndWallpaperUpdated) {

        var firebaseUserID: String? = firebaseUserID
        if (firebaseUserID!!.isEmpty())
            firebaseUserID = context.getStringFromSP("FIREBASE_USER_ID", "")
        CoroutineScope(Dispatchers.IO).launch {
            context.putIntInSP("SHARED_PREF_USER_NUM_OF_COINS", numOfCoins)
            val currentWallpaperIDs = context.getStringFromSP("SHARED_PREF_USER_WALLPAPERS_IDS", "")
            // Appends the new ID in the same '#'-terminated form without checking whether it is
            // already stored.
            context.putStringInSP("SHARED_PREF_USER_WALLPAPERS_IDS", currentWallpaperIDs + "$wallpaperID#")
            withContext(Dispatchers.Main) {
                currentUser.numOfCoins = numOfCoins
                currentUser.wallpaperIDs.add(wallpaperID)
                // Without a user ID, success is reported here, after the local save; with one,
                // only the Firestore listeners below report.
                if (firebaseUserID.isNullOrEmpty())
                    iNumberOfCoinsAndWallpaperUpdated.onNumberOfCoinsAndWallpaperUpdatedSuccess()
            }
        }

        // The server update starts right away, in parallel with the coroutine, so its callback may
        // arrive before or after the preferences write; arrayUnion adds the ID only if the server
        // array lacks it.
        if (firebaseUserID?.isNotEmpty()!!) {
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(firebaseUserID!!)
                .update("userNumberOfCoins", numOfCoins, "userWallpaperIDs", FieldValue.arrayUnion(wallpaperID))
                .addOnSuccessListener {
                    Log.e("UserRepository", "Firebase Coins and wallpapers updated updated")
                    currentUser.numOfCoins = numOfCoins
                    loge(currentUser.numOfCoins.toString())
                    iNumberOfCoinsAndWallpaperUpdated.onNumberOfCoinsAndWallpaperUpdatedSuccess()
                }
                .addOnFailureListener {
                    Log.e("UserRepository", "Firebase Coins and wallpapers NOT updated")
                    iNumberOfCoinsAndWallpaperUpdated.onNumberOfCoinsAndWallpaperUpdatedFailed()
                }
        }
    }


    /**
     * Same flow as updateCoinsAndWallpaperNumber, for the coin balance only.
     */
    fun updateCoins(context: Context, firebaseUserID: String, numOfCoins: Int, iNumberOfCoinsUpdated: INumberOfCoinsUpdated) {

        var firebaseUserID: String? = firebaseUserID
        if (firebaseUserID!!.isEmpty())
            firebaseUserID = context.getStringFromSP("FIREBASE_USER_ID", "")
        CoroutineScope(Dispatchers.IO).launch {
            context.putIntInSP("SHARED_PREF_USER_NUM_OF_COINS", numOfCoins)
            withContext(Dispatchers.Main) {
                currentUser.numOfCoins = numOfCoins
                if (firebaseUserID.isNullOrEmpty())
                    iNumberOfCoinsUpdated.onNumberOfCoinsUpdatedSuccess()
            }
        }

        // Only the Firestore result reports when a user ID exists, so the listener hears once per
        // call.
        if (firebaseUserID?.isNotEmpty()!!) {
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(firebaseUserID!!)
                .update("userNumberOfCoins", numOfCoins)
                .addOnSuccessListener {
                    Log.e("UserRepository", "Firebase Coins updated")
                    currentUser.numOfCoins = numOfCoins
                    loge(currentUser.numOfCoins.toString())
                    iNumberOfCoinsUpdated.onNumberOfCoinsUpdatedSuccess()
                }
                .addOnFailureListener {
                    Log.e("UserRepository", "Firebase Coins NOT updated")
                    iNumberOfCoinsUpdated.onNumberOfCoinsUpdatedFailed()
                }
        }
    }

    /**
     * Variant for the shop: the new balance and shopEnum are passed back in the success callback
     * so the caller can tell which shop item it concerns.
     */
    fun updateCoins(context: Context, firebaseUserID: String, numOfCoins: Int, shopEnum: ShopEnum, iNumberOfCoinsUpdatedShop: INumberOfCoinsUpdatedShop) {

        var firebaseUserID: String? = firebaseUserID
        if (firebaseUserID!!.isEmpty())
            firebaseUserID = context.getStringFromSP("FIREBASE_USER_ID", "")
        CoroutineScope(Dispatchers.IO).launch {
            context.putIntInSP("SHARED_PREF_USER_NUM_OF_COINS", numOfCoins)
            withContext(Dispatchers.Main) {
                currentUser.numOfCoins = numOfCoins
                if (firebaseUserID.isNullOrEmpty())
                    iNumberOfCoinsUpdatedShop.onNumberOfCoinsUpdatedSuccess(numOfCoins, shopEnum)
            }
        }

        // The shop variant follows the same branch rule: with an ID, success or failure comes only
        // from Firestore.
        if (firebaseUserID?.isNotEmpty()!!) {
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(firebaseUserID!!)
                .update("userNumberOfCoins", numOfCoins)
                .addOnSuccessListener {
                    Log.e("UserRepository", "Firebase Coins updated")
                    currentUser.numOfCoins = numOfCoins
                    loge(currentUser.numOfCoins.toString())
                    iNumberOfCoinsUpdatedShop.onNumberOfCoinsUpdatedSuccess(numOfCoins, shopEnum)
                }
                .addOnFailureListener {
                    Log.e("UserRepository", "Firebase Coins NOT updated")
                    iNumberOfCoinsUpdatedShop.onNumberOfCoinsUpdatedFailed()
                }
        }
    }


    /**
     * Deletes only the server document; preferences and currentUser keep their values, and a blank
     * ID makes this do nothing.
     */
    fun removeUser(userID: String) {
        if (userID.isNotEmpty())
            FirebaseFirestore.getInstance().collection("users").document(userID).delete()
                .addOnSuccessListener { loge("USER DELETED!") }
    }
}
