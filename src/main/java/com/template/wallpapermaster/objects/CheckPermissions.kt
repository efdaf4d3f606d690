/*
 * Checks and requests the external-storage read and write permissions for an Activity, and reacts
 * to the result of that request. requestPermissions always asks for read then write, and
 * onRequestPermissionsResult relies on that order because it reads grantResults[0] and [1] by
 * position. The ICheckPermissions listener is notified only when both permissions come back
 * granted. Any other result may show a dialog on the passed Activity.
 */
package com.template.wallpapermaster.objects

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.template.wallpapermaster.R
import com.template.wallpapermaster.interfaces.ICheckPermissions

object CheckPermissions {
    /**
     * Sent with every requestPermissions call; Android passes it back as requestCode in the
     * Activity's result callback.
     */
    const val REQUEST_PERMISSION = 12312

    fun checkPermissions(activity: Activity): Boolean {
        var result = true
        // On API level 33 and above neither permission is checked and the method reports true;
        // below it, denying either permission gives false.
        if (Build.VERSION.SDK_INT < 33) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                result = false
            }
        }
        return result
    }

    fun requestPermissions(activity: Activity) {
        // A rationale is due for either permission only after an earlier denial; in that case the
        // system request waits until the user taps the positive button.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.you_need_to_enable_permission))
            builder.setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION
                )
            }
            val alert = builder.create()
            alert.show()
        } else {
            // With no rationale due, the system prompt is requested at once, in the same
            // read-then-write order the result handler indexes.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_PERMISSION
            )
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity,
        iCheckPermissions: ICheckPermissions
    ) {
        try {
            // The size check guards indexes 0 and 1, so an empty or one-element grantResults array
            // falls through to the branches below.
            if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                iCheckPermissions.onPremissionsAllowed()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[1])
            ) {
            } else {
                // Reached when the request was not fully granted and a rationale is not due for
                // both permissions; the user is sent to the app's settings page instead.
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(activity.getString(R.string.you_need_to_enable_permission))
                builder.setNegativeButton(activity.getString(R.string.settings)) { _, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)

                    intent.data = Uri.parse("package:" + activity.packageName)
                    // The settings screen starts in its own task, is dropped from the back stack
                    // once left and stays out of recents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

                    activity.startActivity(intent)
                }
                builder.setPositiveButton(activity.getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                val alert = builder.create()
                alert.show()
            }
        } catch (e: Exception) {
            // An exception, such as an index error when permissions has fewer than two entries, is
            // only printed, and no dialog appears.
            e.printStackTrace()
        }
    }
}
