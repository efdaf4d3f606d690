/*
 * Opens TermsActivity and checks that its text view shows the terms string and is shown on screen,
 * and that the txtTerms view is visible.
 */
package com.template.wallpapermaster.ui

import android.view.View
import android.widget.TextView
import com.template.wallpapermaster.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TermsTest {

    @Test
    fun theTermsScreenOpensWithItsText() {
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        val text = terms.findViewById<TextView>(R.id.txtTermsText)
        assertEquals(terms.getString(R.string.terms_text), text.text.toString())
        // isShown also needs every ancestor to be visible, so this is stronger than checking the
        // view's own visibility.
        assertTrue(text.isShown)
        assertEquals(View.VISIBLE, terms.findViewById<View>(R.id.txtTerms).visibility)
    }
}
