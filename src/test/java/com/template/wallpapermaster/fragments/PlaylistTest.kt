/*
 * Tests the playlist tab of Home (pager item 4, fragment tag "f4") and the
 * AutoChangeWallpaperService that it starts. Wallpapers are downloaded with
 * downloadedSeedWallpaper, either before Home opens or followed by an INTENT_REFRESH_MINE
 * broadcast. Each button tap is confirmed by waiting for the preferences flag it writes. The
 * service is built from the intent the tab started, then the main looper's clock is advanced by
 * five minutes at a time; each change shows in SHARED_PREF_WALLPAPER_ID and in a frame drawn by
 * LiveWallpaperHost. ParcellingContextImpl, installed through @Config, makes each started service
 * receive a rebuilt copy of its intent.
 */
package com.template.wallpapermaster.fragments

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.template.wallpapermaster.R
import com.template.wallpapermaster.adapters.AdapterPlaylist
import com.template.wallpapermaster.downloadedSeedWallpaper
import com.template.wallpapermaster.freshStart
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.idleUntil
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.ui.HomeActivity
import com.template.wallpapermaster.ui.shop.ShopActivityNew
import com.template.wallpapermaster.wallpaper.service.AutoChangeWallpaperService
import com.template.wallpapermaster.wallpaper.service.LiveWallpaperHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowToast

/**
 * The system hands a service a parcelled copy of its start intent; Robolectric keeps the sender's
 * object, whose wallpaper list the fragment clears right after sending the start.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
class ParcellingContextImpl : ShadowContextImpl() {
    /**
     * The intent is written to a Parcel and a new Intent is read back from it. Changes the sender
     * makes afterwards to objects held in its extras then do not reach the recorded start.
     */
    @Implementation
    override fun startService(service: Intent): ComponentName? {
        val parcel = Parcel.obtain()
        service.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start. Reading without rewinding would begin after the data
        // just written.
        parcel.setDataPosition(0)
        return super.startService(Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() })
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ParcellingContextImpl::class])
class PlaylistTest {
    /**
     * The application context, through which the tests set and read the app's preferences.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshStart()

    private fun download(vararg ids: String) = ids.forEach { downloadedSeedWallpaper(it) }

    /** Home on its playlist tab, the subscription set from here (the billing stand-in answers unpaid). */
    private fun openPlaylist(subscribed: Boolean = true): FragmentPlaylist {
        // With subscribed false nothing is written, so the tab opens with the subscription flag
        // unset.
        if (subscribed) context.putBooleanInSP(Const.SHARED_PREF_SUBSCRIBE, true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.viewPager.currentItem = 4
        var tab: FragmentPlaylist? = null
        // "f4" is the tag the pager's fragment adapter gives item 4. The wait ends only once that
        // fragment exists and has its view.
        assertTrue(idleUntil { (home.supportFragmentManager.findFragmentByTag("f4") as? FragmentPlaylist)?.also { tab = it }?.view != null })
        return tab!!
    }

    private fun FragmentPlaylist.list() = binding.recyclerFragmentPlaylist

    /**
     * Besides the item count, the last position must have a bound view holder, so taps at any
     * position find one. A count of 0 needs only the item count.
     */
    private fun FragmentPlaylist.shows(count: Int) =
        idleUntil { list().adapter?.itemCount == count && (count == 0 || list().findViewHolderForAdapterPosition(count - 1) != null) }

    private fun RecyclerView.tap(position: Int, long: Boolean = false) {
        // The !! fails the test when the position has no laid-out view holder.
        val thumb = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.imgWallpaperThumb)
        if (long) thumb.performLongClick() else thumb.performClick()
        idleUntil(300) { false }
    }

    private fun View.tap(prefWritten: String? = null) {
        performClick()
        // With a key, this waits up to 5 s for that boolean to become true and returns at once if
        // it already is. Without a key, it pumps a fixed 300 ms.
        idleUntil(if (prefWritten == null) 300 else 5_000) { prefWritten != null && context.getBooleanFromSP(prefWritten, false) }
    }

    /**
     * Removes and returns the next recorded service start, or null when none is left.
     */
    private fun nextStartedService(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService

    private fun wallpaperPref() = context.getStringFromSP(Const.SHARED_PREF_WALLPAPER_ID, "")

    @Test
    fun twoDownloadedWallpapersChangeEveryFiveMinutes() {
        val tab = openPlaylist()
        assertTrue(tab.shows(0))
        // A download makes Home refresh its lists, the playlist too.
        download("static_1", "static_2")
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(Const.INTENT_REFRESH_MINE))
        assertTrue(tab.shows(2))
        tab.binding.btnFiveMin.tap("PLAYLIST_AUTO_CHANGE_FIVE_MIN")
        tab.list().tap(0, long = true)
        tab.list().tap(1)
        // Each entry is a file path. The wallpaper ID is the file name with "_bg.png" removed, as
        // compared below.
        val selected = (tab.list().adapter as AdapterPlaylist).getSelectedWallpapers()
        assertEquals(2, selected.size)
        // The host is created before the changer starts and stays invisible until setVisible
        // further down.
        val host = LiveWallpaperHost("static", placeFiles = false)

        tab.binding.btnAutoChanger.tap("PLAYLIST_PLAYLIST")
        // Delivers the intent the tab started to the service, with flags 0 and start ID 1.
        Robolectric.buildService(AutoChangeWallpaperService::class.java, nextStartedService()).create().startCommand(0, 1)
        assertTrue(AutoChangeWallpaperService.isAppInForeground)
        // Advancing the looper clock five minutes runs the scheduled change. The first change
        // shows the second selection, and the next one wraps back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))

        val next = File(selected[1])
        assertEquals(next.name.removeSuffix("_bg.png"), wallpaperPref())
        assertEquals(UserRepository.currentUser.userID, context.getStringFromSP(Const.SHARED_PREF_USER_ID, ""))
        // The engine draws it when it comes into view again.
        host.setVisible(true)
        host.play(20)
        val bg = BitmapFactory.decodeFile(next.path)
        // The centre pixel of the next background must match the centre pixel of the frame the
        // host drew.
        assertEquals(bg.getPixel(bg.width / 2, bg.height / 2), host.frame.getPixel(LiveWallpaperHost.WIDTH / 2, LiveWallpaperHost.HEIGHT / 2))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals(File(selected[0]).name.removeSuffix("_bg.png"), wallpaperPref())
    }

    @Test
    fun fewerThanTwoOrNoIntervalSaySoAndStartNothing() {
        download("static_1")
        val tab = openPlaylist()
        assertTrue(tab.shows(1))
        tab.list().tap(0, long = true)
        // Without an interval, the changer answers select_time. With an interval but only one
        // wallpaper, it answers select_two_or_more. In neither case does it start the service or
        // set PLAYLIST_PLAYLIST.
        tab.binding.btnAutoChanger.tap()
        assertEquals(context.getString(R.string.select_time), ShadowToast.getTextOfLatestToast())
        tab.binding.btnOneHour.tap("PLAYLIST_AUTO_CHANGE_ONE_HOUR")
        tab.binding.btnAutoChanger.tap()
        assertEquals(context.getString(R.string.select_two_or_more), ShadowToast.getTextOfLatestToast())
        assertNull(nextStartedService())
        assertFalse(context.getBooleanFromSP("PLAYLIST_PLAYLIST", false))
    }

    @Test
    fun aStartWithNothingSelectedAfterOneWithoutIntervalStartsNothing() {
        download("static_1", "static_2")
        val tab = openPlaylist()
        assertTrue(tab.shows(2))
        tab.list().tap(0, long = true)
        tab.list().tap(1)
        tab.binding.btnAutoChanger.tap()
        assertEquals(context.getString(R.string.select_time), ShadowToast.getTextOfLatestToast())
        // Both unticked: nothing is selected when the interval is chosen and the changer turned on.
        tab.list().tap(0)
        tab.list().tap(1)
        tab.binding.btnFiveMin.tap("PLAYLIST_AUTO_CHANGE_FIVE_MIN")
        tab.binding.btnAutoChanger.tap()
        assertEquals(context.getString(R.string.select_two_or_more), ShadowToast.getTextOfLatestToast())
        assertNull(nextStartedService())
    }

    @Test
    fun stopEndsTheChangerAndClearsItsFlag() {
        download("static_1", "static_2")
        val tab = openPlaylist()
        assertTrue(tab.shows(2))
        tab.binding.btnFiveMin.tap("PLAYLIST_AUTO_CHANGE_FIVE_MIN")
        // Shuffle plays every downloaded wallpaper, each time a random other one.
        tab.binding.btnShuffle.tap("PLAYLIST_SHUffLE")
        tab.binding.btnAutoChanger.tap("PLAYLIST_PLAYLIST")
        val service = Robolectric.buildService(AutoChangeWallpaperService::class.java, nextStartedService()).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val shown = wallpaperPref()
        // Shuffle picks at random, so either downloaded wallpaper is accepted.
        assertTrue(shown in listOf("static_1", "static_2"))

        tab.binding.btnAutoChanger.tap()
        // The second tap starts the service again. That intent is delivered to the running service
        // with start ID 2, after which it has stopped itself.
        service.withIntent(nextStartedService()).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertFalse(AutoChangeWallpaperService.isAppInForeground)
        assertFalse(context.getBooleanFromSP("PLAYLIST_PLAYLIST", false))
        assertEquals(context.getString(R.string.off), tab.binding.btnAutoChanger.text.toString())
        // Five more minutes after the stop leave the wallpaper unchanged, so no change was still
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals(shown, wallpaperPref())
    }

    @Test
    fun withoutSubscriptionTheTabOffersTheShopsSubscriptionPage() {
        val tab = openPlaylist(subscribed = false)
        assertEquals(View.VISIBLE, tab.binding.groupSubPlaylist.visibility)
        assertEquals(View.GONE, tab.binding.groupPlaylist.visibility)
        tab.binding.btnSubPlaylist.performClick()
        val shop = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(ShopActivityNew::class.java.name, shop.component!!.className)
        // The shop is told to open on its subscription page through the INTENT_SHOP extra.
        assertEquals(Const.INTENT_SHOP_SUBSCRIBE, shop.getStringExtra(Const.INTENT_SHOP))
    }
}
