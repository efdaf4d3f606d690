/*
 * Permission helpers: one shows an explanation dialog whose positive button runs the callback, and
 * the other rations the notification-permission prompt with a counter kept in the app's private
 * preferences.
 */
package com.template.wallpapermaster.helpers

import android.app.AlertDialog
import android.content.Context

fun Context.showPermissionExplanationDialog(
    title: String,
    body: String,
    positiveButton: String,
    negativeButton: String,
    callback: () -> Unit
) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(body)
        .setPositiveButton(positiveButton) { dialog, id ->
            callback()
        }
        .setNegativeButton(negativeButton) { dialog, id ->
        }

    builder.create().show()
}

fun shouldShowNotificationPermission(context : Context): Boolean {
    val packageName = context.packageName
    val name = Context.MODE_PRIVATE
    val preferences = context.getSharedPreferences(packageName, name)
    val code = "POST_NOTIFICATIONS"
    val currentValue = preferences.getInt(code, 0)
    // Every call increments the stored counter, and even counts return true, so successive calls
    // give true, false, true, starting with true.
    return if (currentValue % 2 == 0){
        preferences.edit().putInt(code, currentValue + 1).apply()
        true
    } else {
        preferences.edit().putInt(code, currentValue + 1).apply()
        false
    }
}
