/*
 * Shows the Play in-app review prompt: it first asks the ReviewManager for a ReviewInfo
 * asynchronously, and only when that succeeds does it launch the review flow on the given
 * activity. A failed request is only printed, and the caller gets no result either way.
 */
package com.template.wallpapermaster.helpers

import android.app.Activity
import android.util.Log

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

object InAppRateDialog {
    fun showRateDialog(activity: Activity) {
        Log.v("REVIEW_TEST", "showRateDialog()")
        val manager: ReviewManager =
            ReviewManagerFactory.create(activity)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnSuccessListener { reviewInfo ->
            val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { task ->
                // nothing to do once the review flow has finished
            }
        }
        request.addOnFailureListener { e -> e.printStackTrace() }
    }
}
