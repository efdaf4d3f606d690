/*
 * Lists the wallpapers of one category. onCreate finds the category by the name passed in the
 * intent, themes the header and shows an empty grid. It then asks WallpaperRepository to load
 * wallpapers. The load callback fills the adapter with the repository's wallpapers for the
 * category's tag; it does not use the list it is handed. A tap on a wallpaper opens
 * PreviewActivity for it, and onResume refreshes the coin balance.
 */
package com.template.wallpapermaster.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.template.wallpapermaster.adapters.AdapterWallpapers
import com.template.wallpapermaster.databinding.ActivitySelectedCategoryBinding
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Category
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.GridRowSizeManager
import com.template.wallpapermaster.repository.CategoryRepository
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.ui.shop.ShopActivityNew

/**
 * The wallpapers of the category that Home's Categories tab opened (INTENT_CATEGORY_NAME), in the
 * grid of Home's tabs, under a header with back and the user's coins.
 */
class SelectedCategoryActivity : AppCompatActivity(), IWallpaperClickedListener, IWallpaperRepositoryWallpapers {
    private lateinit var binding: ActivitySelectedCategoryBinding
    private lateinit var category: Category
    private lateinit var adapterWallpapers: AdapterWallpapers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectedCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is required: without it, !! throws and the screen does not open.
        category = CategoryRepository.getSelectedCategory(intent.getStringExtra(Const.INTENT_CATEGORY_NAME)!!)
        binding.apply {
            val coins = imgUserCoinsSelectedCategory
            // The theme preference defaults to dark when it was never written.
            ChangeTheme.setColorsSelectedCategoryActivity(getBooleanFromSP(this@SelectedCategoryActivity, "SHARED_PREF_THEME_TYPE_DARK", true),
                this@SelectedCategoryActivity, background, imgLogo, imgHeader, imgBack, txtCategoryName,
                coins.imgShopBG, coins.txtUsersNumOfCoins, coins.txtOpenShop)
            txtCategoryName.text = category.categoryName
            imgBack.setOnClickListener { finish() }
            coins.root.setOnClickListener {
                startActivity(Intent(this@SelectedCategoryActivity, ShopActivityNew::class.java).putExtra(Const.INTENT_SHOP, Const.INTENT_SHOP_COINS))
            }
            // Starts empty and is filled only when wallpapersLoaded runs.
            adapterWallpapers = AdapterWallpapers(ArrayList(), this@SelectedCategoryActivity, this@SelectedCategoryActivity)
            // The column count comes from GridRowSizeManager, as in the other wallpaper grids.
            recyclerSelectedCategoryWallpapers.layoutManager = WrapContentGridLayoutManager(this@SelectedCategoryActivity, GridRowSizeManager.getGridSpan())
            recyclerSelectedCategoryWallpapers.adapter = adapterWallpapers
        }
        // The activity is passed both as the context and as the listener that receives
        // wallpapersLoaded.
        WallpaperRepository.loadWallpapers(this, this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance on every return, for example after buying coins in the shop.
        binding.imgUserCoinsSelectedCategory.txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
    }

    override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) =
        adapterWallpapers.setWallpapers(WallpaperRepository.getWallpapersFromSelectedCategory(category.categoryTag))

    override fun onWallpaperItemClicked(wallpaper: Wallpaper) {
        // The Wallpaper goes to PreviewActivity under its extra key, where it is required.
        startActivity(Intent(this, PreviewActivity::class.java).putExtra(PreviewActivity.EXTRA_WALLPAPER, wallpaper))
    }
}
