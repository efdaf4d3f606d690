/*
 * Hosts the five wallpaper tabs in a ViewPager2 and keeps the toolbar's coin count and the drawer
 * header in step with the user. onCreate builds the drawer, the pager and the theme, then starts
 * loading the guest user, the signed-in user's coins and wallpapers, and a promo ad, passing
 * itself as the listener. Between onCreate and onDestroy, other screens post local broadcasts that
 * refreshReceiver turns into reloads of the matching tab fragments. The coin text is rewritten
 * from UserRepository.currentUser on resume and whenever the daily reward dialog changes the coins
 * or closes.
 */
package com.template.wallpapermaster.ui

import android.content.Intent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.example.wallpsanaltytics.EventMenuShopClick
import com.example.wallpsanaltytics.WallpsAnalytics
import com.template.wallpapermaster.R
import com.template.wallpapermaster.databinding.NavHeaderNavigationBinding
import com.template.wallpapermaster.databinding.UserCoinsBinding
import com.template.wallpapermaster.dialogs.DialogDailyReward
import com.template.wallpapermaster.dialogs.PromoDialog
import com.template.wallpapermaster.fragments.FragmentCategory
import com.template.wallpapermaster.fragments.FragmentFavoritesWallpapers
import com.template.wallpapermaster.fragments.FragmentMineWallpapers
import com.template.wallpapermaster.fragments.FragmentNewWallpapers
import com.template.wallpapermaster.fragments.FragmentPlaylist
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.putStringInSP
import com.template.wallpapermaster.helpers.shouldShowDailyReward
import com.template.wallpapermaster.interfaces.IFragmentCategory
import com.template.wallpapermaster.interfaces.IPromoRepository
import com.template.wallpapermaster.interfaces.IUserRepository
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.model.Category
import com.template.wallpapermaster.model.PromoAd
import com.template.wallpapermaster.model.User
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.FirebaseUserHelper
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.repository.PromoRepository
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.ui.shop.ShopActivityNew

/**
 * The start screen: the wallpaper tabs under a toolbar with the drawer toggle, the search button
 * and the shop button with the user's coins; the drawer's header shows the user.
 */
class HomeActivity : AppCompatActivity(), IWallpaperClickedListener, IFragmentCategory,
    DialogDailyReward.IHomeCoinsListener, IUserRepository, IPromoRepository {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var viewPager: ViewPager2
    private lateinit var userCoins: UserCoinsBinding
    private lateinit var header: NavHeaderNavigationBinding

    // The other screens announce changes that the tabs, the coins and the header show.
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each branch finds a tab's fragment by position. A tab that has not been created yet
            // gives null through the safe cast and is skipped; it loads fresh data when it is
            // first created.
            when (intent.action) {
                // A change to the user's own wallpapers reloads both the mine tab (2) and the
                // playlist tab (4).
                Const.INTENT_REFRESH_MINE -> {
                    (tab(2) as? FragmentMineWallpapers)?.loadWallpapers()
                    (tab(4) as? FragmentPlaylist)?.loadWallpapers()
                }
                Const.INTENT_REFRESH_FAVORITES -> (tab(3) as? FragmentFavoritesWallpapers)?.loadWallpapers(context)
                // After a subscription, the new, categories and favorites tabs refresh, while mine
                // and playlist are left as they are.
                Const.INTENT_REFRESH_AFTER_SUBSCRIBE -> {
                    (tab(0) as? FragmentNewWallpapers)?.reloadWallpapers()
                    (tab(1) as? FragmentCategory)?.notifyAdapter()
                    (tab(3) as? FragmentFavoritesWallpapers)?.loadWallpapers(context)
                }
                "INTENT_USER_SIGN_IN" -> FirebaseUserHelper.firebaseUser?.let {
                    // Runs only when Firebase reports a signed-in user. It stores the uid,
                    // refreshes the header, then loads that user's coins and wallpapers with this
                    // activity as the listener.
                    putStringInSP(Const.FIREBASE_USER_ID, it.uid)
                    showUser()
                    UserRepository.getUserCoinsAndWallpapers(it.uid, this@HomeActivity, context)
                }
            }
        }
    }

    // ViewPager2's adapter tags each tab's fragment "f" + its position.
    private fun tab(position: Int) = supportFragmentManager.findFragmentByTag("f$position")

    /**
     * The order must match createFragment and the indices used by tab(): 0 new, 1 categories, 2
     * mine, 3 favorites, 4 playlist. Its size of 5 is the pager's item count.
     */
    private val tabTitles = intArrayOf(R.string.new_wallpapers, R.string.categories, R.string.mine, R.string.favorites, R.string.playlist)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The toolbar shows its own logo, search and coin views in place of a title.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer)
        drawerLayout.addDrawerListener(toggle)
        // syncState sets the toggle icon to match whether the drawer is currently open or closed.
        toggle.syncState()

        viewPager = findViewById(R.id.viewPager)
        // FragmentStateAdapter tags the fragments it creates "f" plus their position, and tab()
        // depends on those tags.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> FragmentNewWallpapers.newInstance()
                1 -> FragmentCategory.newInstance()
                2 -> FragmentMineWallpapers.newInstance()
                3 -> FragmentFavoritesWallpapers.newInstance()
                else -> FragmentPlaylist.newInstance()
            }
        }
        val tabs = findViewById<TabLayout>(R.id.tabs)
        // Links the tab strip to the pager and titles each tab from tabTitles by position.
        TabLayoutMediator(tabs, viewPager) { tab, position -> tab.setText(tabTitles[position]) }.attach()

        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        // header has to be bound before showUser below, which writes into it.
        header = NavHeaderNavigationBinding.bind(navigationView.getHeaderView(0))
        userCoins = UserCoinsBinding.bind(findViewById(R.id.userCoins))
        // Logs the tap, then opens the shop on its coins section and names this screen as the
        // source.
        userCoins.root.setOnClickListener {
            WallpsAnalytics.logMenuShopClicked(EventMenuShopClick.clicked_coins)
            startActivity(Intent(this, ShopActivityNew::class.java)
                .putExtra(Const.INTENT_SHOP, Const.INTENT_SHOP_COINS).putExtra("context", "HomeActivity"))
        }
        findViewById<ImageView>(R.id.imgSearch).setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        showUser()
        // The dark theme applies when no preference is saved, and the colours also depend on
        // whether a Firebase user is signed in.
        ChangeTheme.setColorsHomeActivity(
            getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true), FirebaseUserHelper.firebaseUser != null, this,
            findViewById<ConstraintLayout>(R.id.background), toggle, toolbar, tabs, navigationView,
            findViewById<ImageView>(R.id.imgSearch), findViewById<ImageView>(R.id.imgLogo), userCoins.imgShopBG,
            userCoins.txtUsersNumOfCoins, userCoins.txtOpenShop, header.menuHeader,
            header.imgUserPhoto, header.txtUserName, header.txtUserEmail
        )

        // The guest user is always loaded; a signed-in user's coins and wallpapers are loaded as
        // well, and the order in which the replies arrive is not fixed here.
        UserRepository.getUserGuest(this, this)
        FirebaseUserHelper.firebaseUser?.let { UserRepository.getUserCoinsAndWallpapers(it.uid, this, this) }
        PromoRepository.loadPromoAd(this, this)
        val refreshes = IntentFilter().apply {
            listOf(Const.INTENT_REFRESH_MINE, Const.INTENT_REFRESH_FAVORITES, Const.INTENT_REFRESH_AFTER_SUBSCRIBE,
                "INTENT_USER_SIGN_IN").forEach { addAction(it) }
        }
        // Registered for the activity's whole life rather than only while it is resumed, so
        // broadcasts sent while another screen is on top still refresh the tabs.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, refreshes)
    }

    override fun onResume() {
        super.onResume()
        // Picks up coin changes made on other screens, such as the shop, while this one was
        // hidden.
        userCoins.txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }

    private fun showUser() {
        val user = FirebaseUserHelper.firebaseUser
        // Shows the guest label when no one is signed in; otherwise the Firebase display name, and
        // a null name leaves the field empty.
        if (user == null) header.txtUserName.setText(R.string.guest) else header.txtUserName.text = user.displayName
        header.txtUserEmail.text = user?.email ?: ""
    }

    override fun userLoaded(user: User) {
        userCoins.txtUsersNumOfCoins.text = user.numOfCoins.toString()
        // Checked on every userLoaded call, so each user load that arrives can show the dialog
        // again.
        if (shouldShowDailyReward(this, user.userID)) {
            DialogDailyReward(this).show(supportFragmentManager, "dailyReward")
        }
    }

    override fun onPromoAddLoaded(promoAd: PromoAd) {
        PromoDialog(this, promoAd).show()
    }

    override fun homeCoinsAction(amount: Int) {
        // The amount is not used; the count shown is read from UserRepository.currentUser.
        userCoins.txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
    }

    override fun onDismiss() {
        // Refreshes the count once more when the dialog closes.
        userCoins.txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
    }

    override fun onWallpaperItemClicked(wallpaper: Wallpaper) {
        // Opens the preview with the tapped wallpaper passed under EXTRA_WALLPAPER.
        startActivity(Intent(this, PreviewActivity::class.java).putExtra(PreviewActivity.EXTRA_WALLPAPER, wallpaper))
    }

    override fun onFragmentCategoryItemClick(category: Category) {
        // categoryName is a var that the list may have replaced with its translation, so both the
        // log and the next screen get the name as the list last set it.
        WallpsAnalytics.logCategoryClick(category.categoryName)
        startActivity(Intent(this, SelectedCategoryActivity::class.java).putExtra(Const.INTENT_CATEGORY_NAME, category.categoryName))
    }
}
