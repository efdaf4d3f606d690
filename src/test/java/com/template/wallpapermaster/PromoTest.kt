/*
 * Checks the promo dialog that HomeActivity builds from the "promo" collection's "promo_app"
 * document. When the document is present, a dialog with its title appears, and tapping its image
 * starts a view intent for the store page and closes the dialog. When the document is deleted
 * first, no dialog appears. Each test begins with freshStart, so the document is there unless a
 * test removes it.
 */
package com.template.wallpapermaster

import android.content.Intent
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.dialogs.PromoDialog
import com.template.wallpapermaster.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PromoTest {

    @Before
    fun setUp() = freshStart()

    /**
     * The list of shown dialogs also keeps dialogs that were dismissed, so the isShowing filter is
     * what lets the last assertion see the dialog close after the tap.
     */
    private fun promoDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<PromoDialog>().filter { it.isShowing }

    @Test
    fun homeShowsTheSeededPromoAndItsImageOpensTheStorePage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(idleUntil { promoDialogs().isNotEmpty() })
        val dialog = promoDialogs().single()
        assertEquals("Try our other app", dialog.binding.tvPromoTitle.text.toString())

        dialog.binding.imgPromoBackground.performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The expected prefix ends at "&", so further query parameters must follow the package id,
        // but their values are not checked.
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id=com.example.promoapp&"))
        assertTrue(promoDialogs().isEmpty())
    }

    @Test
    fun withoutAPromoDocumentHomeShowsNoPromo() {
        FirebaseFirestore.getInstance().collection("promo").document("promo_app").delete()
        Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The condition never holds, so idleUntil pumps the looper for the whole 2 seconds. This
        // gives the delete and Home's promo read time to finish before the test checks that no
        // dialog appeared.
        idleUntil(2_000) { false }
        assertTrue(promoDialogs().isEmpty())
    }
}
