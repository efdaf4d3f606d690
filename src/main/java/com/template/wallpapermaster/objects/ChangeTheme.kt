/*
 * Applies the app's dark or light color scheme to views that are already inflated, with one method
 * per screen, dialog or shop panel. Most methods take a darkTheme flag, a Context and the views to
 * paint, and branch once on the flag. Each branch then sets backgrounds, text colors, images and
 * PorterDuff tints from R.color and R.drawable, and ContextCompat.getColor turns color resources
 * into ARGB ints. No state is kept, so calls are independent and a repeated call overwrites what
 * it sets. Because they touch views, calls belong on the main thread. setColorsHomeActivity passes
 * its drawer to setNavItemColor, setPlaylistColor also reads stored flags through
 * getBooleanFromSP, and the shop methods also branch on shopVariant.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.searchview.MaterialSearchView
import com.template.wallpapermaster.ui.SubscribeActivity

/**
 * A Kotlin object, so there is one shared instance and it has no fields. Nothing carries over
 * between calls. What a call paints depends only on its arguments, and for setPlaylistColor also
 * on the stored preference flags.
 */
object ChangeTheme {

    /**
     * Repaints the main screen: root background, drawer toggle, toolbar, tab strip, navigation
     * drawer, search button, logo, coin badge and drawer header. Both branches touch the same
     * views in the same order and differ only in which dark or light resource each view gets. A
     * view added to one branch must therefore be added to the other, or it keeps the previous
     * theme after a switch. signIn decides only whether the drawer's user photo is replaced.
     */
    fun setColorsHomeActivity(
        darkTheme: Boolean, signIn: Boolean, context: Context,
        background: ConstraintLayout, toggle: ActionBarDrawerToggle, toolbar: Toolbar, tab: TabLayout,
        navigationView: NavigationView, imgSearch: ImageView, imgLogo: ImageView, imgShopBg: ImageView,
        txtUsersNumOfCoins: TextView, txtPlus: TextView, header: ConstraintLayout,
        userPhoto: ImageView, txtUserName: TextView, txtUserEmail: TextView
    ) {
        // The flag picks the whole palette at once and never mixes per view. With true, every view
        // below gets a *_dark_theme resource; with false, the else branch gives the matching
        // *_light_theme ones.
        if (darkTheme) {
            background.setBackgroundResource(R.color.bg_color_dark_theme)
            // The drawer toggle draws its own indicator, so its color is set on that
            // DrawerArrowDrawable as a resolved ARGB int rather than through a tint filter.
            toggle.drawerArrowDrawable.color = ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme)
            toolbar.setBackgroundResource(R.color.header_color_dark_theme)
            tab.setBackgroundResource(R.color.tab_bg_color_dark_theme)
            // setTabTextColors takes the unselected color first and the selected color second.
            // Swapping the two arguments would highlight every tab except the current one.
            tab.setTabTextColors(ContextCompat.getColor(context, R.color.tab_text_unselected_color_dark_theme),
                ContextCompat.getColor(context, R.color.tab_text_selected_color_dark_theme))
            // The indicator bar reuses the selected-text color, so the underline under the current
            // tab matches that tab's label.
            tab.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.tab_text_selected_color_dark_theme))

            // The drawer background comes from a color resource. Item text and icons are colored
            // by setNavItemColor, which builds its state lists from the single int passed here.
            navigationView.setBackgroundResource(R.color.menu_bg_color_dark_theme)
            // The drawer items use the same tab_text_selected color as the selected tab label, so
            // the drawer and the tab strip share one accent.
            setNavItemColor(navigationView, ContextCompat.getColor(context, R.color.tab_text_selected_color_dark_theme))

            // The search button gets the same drawable in both themes; the theme shows only
            // through the tint set just after it.
            imgSearch.setImageResource(R.drawable.btn_search)
            // MULTIPLY multiplies each color channel of the icon by the tint, scaled to 0..1. For
            // example, a white channel of 255 under a tint channel of 90 becomes 90, while a black
            // channel stays 0. The pixel's alpha is kept, so white artwork takes on the tint and
            // dark detail stays dark.
            imgSearch.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY)

            // The logo is swapped as a whole drawable, not tinted, so each theme needs its own
            // logo resource.
            imgLogo.setImageResource(R.drawable.logo_dark_theme)

            // The coin badge background image is swapped first, then the count and the plus sign
            // get one shared color resource.
            imgShopBg.setImageResource(R.drawable.shop_bg_dark_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))

            // The drawer header gets a drawable background rather than a flat color, and the name
            // and email labels share one text color.
            header.setBackgroundResource(R.drawable.menu_header_dark)
            txtUserName.setTextColor(ContextCompat.getColor(context, R.color.menu_header_text_color_dark_theme))
            txtUserEmail.setTextColor(ContextCompat.getColor(context, R.color.menu_header_text_color_dark_theme))

            // With signIn false, the photo becomes the generic menu_user icon with the
            // toolbar-button tint. With signIn true, nothing is done to userPhoto, so the image
            // the caller already loaded stays and gets no tint here.
            if (!signIn) {
                userPhoto.setImageResource(R.drawable.menu_user)
                userPhoto.setColorFilter(
                    ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        } else {
            // The light branch makes the same calls on the same views with *_light_theme
            // resources; keep it in step with the dark branch when editing either one.
            background.setBackgroundResource(R.color.bg_color_light_theme)
            toggle.drawerArrowDrawable.color = ContextCompat.getColor(context, R.color.header_buttons_color_light_theme)
            toolbar.setBackgroundResource(R.color.header_color_light_theme)
            // The tab strip follows the same rule as in the dark branch: first argument
            // unselected, second selected, and the indicator uses the selected color.
            tab.setBackgroundResource(R.color.tab_bg_color_light_theme)
            tab.setTabTextColors(ContextCompat.getColor(context, R.color.tab_text_unselected_color_light_theme),
                ContextCompat.getColor(context, R.color.tab_text_selected_color_light_theme))
            tab.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.tab_text_selected_color_light_theme))

            navigationView.setBackgroundResource(R.color.menu_bg_color_light_theme)
            // The drawer items again take the selected-tab color, now from the light palette.
            setNavItemColor(navigationView, ContextCompat.getColor(context, R.color.tab_text_selected_color_light_theme))

            imgSearch.setImageResource(R.drawable.btn_search)
            imgSearch.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY)

            // The light logo comes from its own drawable, just as the dark branch uses
            // logo_dark_theme.
            imgLogo.setImageResource(R.drawable.logo_light_theme)

            imgShopBg.setImageResource(R.drawable.shop_bg_light_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))

            // The header background switches to menu_header_light; the name and email share
            // menu_header_text_color_light_theme.
            header.setBackgroundResource(R.drawable.menu_header_light)
            txtUserName.setTextColor(ContextCompat.getColor(context, R.color.menu_header_text_color_light_theme))
            txtUserEmail.setTextColor(ContextCompat.getColor(context, R.color.menu_header_text_color_light_theme))

            // Same sign-in rule as the dark branch, with the light toolbar-button color as the
            // MULTIPLY tint on the placeholder.
            if (!signIn) {
                userPhoto.setImageResource(R.drawable.menu_user)
                userPhoto.setColorFilter(
                    ContextCompat.getColor(context, R.color.header_buttons_color_light_theme),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }
    }

    /**
     * Themes the wallpaper preview screen: header strip, three action labels, back button, coin
     * badge, coin holder with the wallpaper price, a separator and the logo. Neither a shop
     * variant nor sign-in state is involved, so the flag alone decides every resource.
     */
    fun setColorsPreviewActivity(
        darkTheme: Boolean, context: Context, imgHeader: ImageView, txtDownloadWallpaper: TextView,
        txtCustomizeWallpaper: TextView, txtSetWallpaper: TextView, imgBack: ImageView, imgShopBg: ImageView,
        txtUsersNumOfCoins: TextView, txtPlus: TextView, imgCoinsHolder: ImageView,
        txtWallpaperCost: TextView, viewSeparator: View, imgLogo: ImageView
    ) {
        // The dark branch sets all fourteen views; the light branch below sets the same fourteen,
        // in the same order.
        if (darkTheme) {
            imgHeader.setBackgroundResource(R.color.header_color_dark_theme)
            // The download, customize and set labels take the header color as their background and
            // the header text color for their text, the same pair for all three.
            txtDownloadWallpaper.setBackgroundResource(R.color.header_color_dark_theme)
            txtDownloadWallpaper.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtCustomizeWallpaper.setBackgroundResource(R.color.header_color_dark_theme)
            txtCustomizeWallpaper.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtSetWallpaper.setBackgroundResource(R.color.header_color_dark_theme)
            txtSetWallpaper.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            // The back arrow gets its theme color through a MULTIPLY tint, the same mode the home
            // screen uses on its search button.
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            imgShopBg.setImageResource(R.drawable.shop_bg_dark_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))
            // The coin holder image and the wallpaper price text are each switched to their own
            // theme resource.
            imgCoinsHolder.setImageResource(R.drawable.coin_holder_dark_theme)
            txtWallpaperCost.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_dark_theme))
            // setBackgroundColor takes an already resolved int and replaces the separator's
            // background with a plain color. Most other lines here pass a color resource id to
            // setBackgroundResource instead, which also ends in a flat color.
            viewSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.separator_color_dark_theme))
            imgLogo.setImageResource(R.drawable.logo_dark_theme)
        } else {
            // The light branch mirrors the dark one view for view, with *_light_theme colors and
            // the light logo, coin holder and badge images.
            imgHeader.setBackgroundResource(R.color.header_color_light_theme)
            txtDownloadWallpaper.setBackgroundResource(R.color.header_color_light_theme)
            txtDownloadWallpaper.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtCustomizeWallpaper.setBackgroundResource(R.color.header_color_light_theme)
            txtCustomizeWallpaper.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtSetWallpaper.setBackgroundResource(R.color.header_color_light_theme)
            txtSetWallpaper.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY);
            imgShopBg.setImageResource(R.drawable.shop_bg_light_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))
            imgCoinsHolder.setImageResource(R.drawable.coin_holder_light_theme)
            txtWallpaperCost.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_light_theme))
            viewSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.separator_color_light_theme))
            imgLogo.setImageResource(R.drawable.logo_light_theme)
        }
    }

    /**
     * Themes the screen that shows a single category: root background, header, category name
     * strip, back button, logo and coin badge.
     */
    fun setColorsSelectedCategoryActivity(
        darkTheme: Boolean, context: Context, background: ConstraintLayout, imgLogo: ImageView,
        imgHeader: ImageView, imgBack: ImageView, txtCategoryName: TextView,
        imgShopBg: ImageView, txtUsersNumOfCoins: TextView, txtPlus: TextView
    ) {
        if (darkTheme) {
            background.setBackgroundResource(R.color.bg_color_dark_theme)
            imgHeader.setBackgroundResource(R.color.header_color_dark_theme)
            // The category title strip uses the same tab_bg and tab_text_unselected resources as
            // the home tab strip.
            txtCategoryName.setBackgroundResource(R.color.tab_bg_color_dark_theme)
            txtCategoryName.setTextColor(ContextCompat.getColor(context, R.color.tab_text_unselected_color_dark_theme))
            // Each line in a branch sets a different view, so their order carries no dependency;
            // the logo and back button come in a different order in the two branches with the same
            // result.
            imgLogo.setImageResource(R.drawable.logo_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            imgShopBg.setImageResource(R.drawable.shop_bg_dark_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))
        } else {
            // The light branch sets the same ten views with the light palette.
            background.setBackgroundResource(R.color.bg_color_light_theme)
            imgHeader.setBackgroundResource(R.color.header_color_light_theme)
            txtCategoryName.setBackgroundResource(R.color.tab_bg_color_light_theme)
            txtCategoryName.setTextColor(ContextCompat.getColor(context, R.color.tab_text_unselected_color_light_theme))
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY);
            imgLogo.setImageResource(R.drawable.logo_light_theme)
            imgShopBg.setImageResource(R.drawable.shop_bg_light_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))
        }
    }

    /**
     * Themes the privacy policy page with one background color and a single text color shared by
     * the title, the link and the body. This method does not color the link apart from the body
     * text.
     */
    fun setPrivacyPolicyActivityColor(darkTheme: Boolean, context: Context, background: RelativeLayout, txtTittle: TextView,
                                      txtLink: TextView, txtBody: TextView) {
        if (darkTheme) {
            // The background comes from a color resource id via setBackgroundResource; the three
            // texts get a resolved int each.
            background.setBackgroundResource(R.color.privacy_policy_bg_color_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_dark_theme))
            txtLink.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_dark_theme))
            txtBody.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_dark_theme))
        } else {
            background.setBackgroundResource(R.color.privacy_policy_bg_color_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_light_theme))
            txtLink.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_light_theme))
            txtBody.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_light_theme))
        }
    }

    /**
     * The terms page reuses the privacy_policy_* resources, so editing those colors changes both
     * pages together.
     */
    fun setTermsActivityColor(
        darkTheme: Boolean, context: Context, background: ConstraintLayout, txtTerms: TextView,
        txtTermsText: TextView
    ) {
        if (darkTheme) {
            background.setBackgroundResource(R.color.privacy_policy_bg_color_dark_theme)
            txtTerms.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_dark_theme))
            txtTermsText.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_dark_theme))
        } else {
            background.setBackgroundResource(R.color.privacy_policy_bg_color_light_theme)
            txtTerms.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_light_theme))
            txtTermsText.setTextColor(ContextCompat.getColor(context, R.color.privacy_policy_text_color_light_theme))
        }
    }

    /**
     * Themes the particle settings screen. It paints the header bar with back button, title and
     * the txtSet label, then four option groups: direction with eight arrow buttons, size, density
     * and speed. Each group is a caption TextView plus its option buttons; captions get a text
     * color and buttons get the themed button drawable as background.
     */
    fun setSettingsParticleActivityColor(darkTheme: Boolean, context: Context, imgBack: ImageView, header: RelativeLayout,
                                         txtTittle: TextView, txtSet: TextView, background: RelativeLayout,
                                         txtParticleDirection: TextView, imgArrow1: ImageView, imgArrow2: ImageView, imgArrow3: ImageView,
                                         imgArrow4: ImageView, imgArrow5: ImageView, imgArrow6: ImageView,
                                         imgArrow7: ImageView, imgArrow8: ImageView, txtParticleSize: TextView,
                                         txtSizeSmall: TextView, txtSizeMedium: TextView, txtSizeLarge: TextView,
                                         txtParticleDensity: TextView, txtDensityLow: TextView, txtDensityMedium: TextView,
                                         txtDensityHigh: TextView, txtParticleSpeed: TextView, txtSpeedSlow: TextView,
                                         txtSpeedMedium: TextView, txtSpeedFast: TextView) {

        if (darkTheme) {
            // This screen's header uses settings_header_color_*, whereas the clock, photo clock
            // and static settings methods use header_color_*.
            header.setBackgroundResource(R.color.settings_header_color_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            // txtSet gets the same background as the header, with the header text color.
            txtSet.setBackgroundResource(R.color.settings_header_color_dark_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))

            txtParticleDirection.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_dark_theme))
            // All eight direction arrows get the same button drawable as background, which
            // replaces whatever background each had. A selection shown through backgrounds must be
            // applied after this call, or this call wipes it.
            imgArrow1.setBackgroundResource(R.drawable.button_dark_theme)
            imgArrow2.setBackgroundResource(R.drawable.button_dark_theme)
            imgArrow3.setBackgroundResource(R.drawable.button_dark_theme)
            imgArrow4.setBackgroundResource(R.drawable.button_dark_theme)
            imgArrow5.setBackgroundResource(R.drawable.button_dark_theme)
            imgArrow6.setBackgroundResource(R.drawable.button_dark_theme)
            imgArrow7.setBackgroundResource(R.drawable.button_dark_theme)
            imgArrow8.setBackgroundResource(R.drawable.button_dark_theme)

            // Size, density and speed follow the direction group: the caption gets bg_text_color
            // and each option gets the themed button drawable. The same ordering rule applies to
            // any highlight of a chosen option.
            txtParticleSize.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_dark_theme))
            txtSizeSmall.setBackgroundResource(R.drawable.button_dark_theme)
            txtSizeMedium.setBackgroundResource(R.drawable.button_dark_theme)
            txtSizeLarge.setBackgroundResource(R.drawable.button_dark_theme)

            txtParticleDensity.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_dark_theme))
            txtDensityLow.setBackgroundResource(R.drawable.button_dark_theme)
            txtDensityMedium.setBackgroundResource(R.drawable.button_dark_theme)
            txtDensityHigh.setBackgroundResource(R.drawable.button_dark_theme)

            txtParticleSpeed.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_dark_theme))
            txtSpeedSlow.setBackgroundResource(R.drawable.button_dark_theme)
            txtSpeedMedium.setBackgroundResource(R.drawable.button_dark_theme)
            txtSpeedFast.setBackgroundResource(R.drawable.button_dark_theme)
        } else {
            // The light branch repeats the layout with settings_header_color_light_theme and
            // button_light_theme for every option button.
            header.setBackgroundResource(R.color.settings_header_color_light_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY);
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtSet.setBackgroundResource(R.color.settings_header_color_light_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))

            txtParticleDirection.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_light_theme))
            imgArrow1.setBackgroundResource(R.drawable.button_light_theme)
            imgArrow2.setBackgroundResource(R.drawable.button_light_theme)
            imgArrow3.setBackgroundResource(R.drawable.button_light_theme)
            imgArrow4.setBackgroundResource(R.drawable.button_light_theme)
            imgArrow5.setBackgroundResource(R.drawable.button_light_theme)
            imgArrow6.setBackgroundResource(R.drawable.button_light_theme)
            imgArrow7.setBackgroundResource(R.drawable.button_light_theme)
            imgArrow8.setBackgroundResource(R.drawable.button_light_theme)

            txtParticleSize.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_light_theme))
            txtSizeSmall.setBackgroundResource(R.drawable.button_light_theme)
            txtSizeMedium.setBackgroundResource(R.drawable.button_light_theme)
            txtSizeLarge.setBackgroundResource(R.drawable.button_light_theme)

            txtParticleDensity.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_light_theme))
            txtDensityLow.setBackgroundResource(R.drawable.button_light_theme)
            txtDensityMedium.setBackgroundResource(R.drawable.button_light_theme)
            txtDensityHigh.setBackgroundResource(R.drawable.button_light_theme)

            txtParticleSpeed.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_light_theme))
            txtSpeedSlow.setBackgroundResource(R.drawable.button_light_theme)
            txtSpeedMedium.setBackgroundResource(R.drawable.button_light_theme)
            txtSpeedFast.setBackgroundResource(R.drawable.button_light_theme)
        }
    }

    /**
     * Themes a settings screen with only a header bar: back button, title and the txtSet label,
     * all from header_color_* resources.
     */
    fun setSettingsClockActivityColor(
        darkTheme: Boolean, context: Context, imgBack: ImageView,
        header: RelativeLayout, txtTittle: TextView, txtSet: TextView
    ) {
        if (darkTheme) {
            // The header and txtSet share header_color, so the label sits on the bar color, and
            // the title and txtSet share header_text_color.
            header.setBackgroundResource(R.color.header_color_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            // MULTIPLY tint on the back arrow, from header_buttons_color for the active theme.
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtSet.setBackgroundResource(R.color.header_color_dark_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
        } else {
            header.setBackgroundResource(R.color.header_color_light_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_light_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtSet.setBackgroundResource(R.color.header_color_light_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
        }
    }

    /**
     * Themes the photo clock screen. It gives the same header treatment as
     * setSettingsClockActivityColor, plus a txtChangePhoto label and a separator line.
     */
    fun setSettingsPhotoClockActivityColor(
        darkTheme: Boolean, context: Context, imgBack: ImageView,
        header: RelativeLayout, txtTittle: TextView, txtSet: TextView,
        txtChangePhoto: TextView, viewSeparator: View
    ) {
        if (darkTheme) {
            header.setBackgroundResource(R.color.header_color_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtSet.setBackgroundResource(R.color.header_color_dark_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            // txtChangePhoto gets exactly the same background and text color as txtSet.
            txtChangePhoto.setBackgroundResource(R.color.header_color_dark_theme)
            txtChangePhoto.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            // The separator gets separator_color_* through setBackgroundResource with a resource
            // id; setColorsPreviewActivity paints its separator with a resolved int instead.
            viewSeparator.setBackgroundResource(R.color.separator_color_dark_theme)
        } else {
            header.setBackgroundResource(R.color.header_color_light_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_light_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtSet.setBackgroundResource(R.color.header_color_light_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtChangePhoto.setBackgroundResource(R.color.header_color_light_theme)
            txtChangePhoto.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            viewSeparator.setBackgroundResource(R.color.separator_color_light_theme)
        }
    }

    /**
     * Themes the static settings screen: the same header as the clock screen plus a SeekBar whose
     * track and thumb are recolored.
     */
    fun setSettingsStaticActivityColor(
        darkTheme: Boolean, context: Context, imgBack: ImageView, header: RelativeLayout,
        txtTittle: TextView, txtSet: TextView, seekBar: SeekBar
    ) {
        if (darkTheme) {
            header.setBackgroundResource(R.color.header_color_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtSet.setBackgroundResource(R.color.header_color_dark_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            // The track drawable is tinted with SRC_IN, so each pixel keeps its alpha and takes
            // the tint's color. For example, a pixel at alpha 128 becomes the tint color at alpha
            // 128. The filter sits on the whole progress drawable, so its layers are drawn in the
            // one color.
            seekBar.progressDrawable.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_bg_color_dark_theme),
                PorterDuff.Mode.SRC_IN
            )
            // The thumb is a separate drawable with its own SRC_IN tint from
            // seek_bar_thumb_color_*, which keeps it apart from the track color.
            seekBar.thumb.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_thumb_color_dark_theme),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // The light branch sets the same header views and tints the SeekBar with the light
            // track and thumb colors.
            header.setBackgroundResource(R.color.header_color_light_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_light_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtSet.setBackgroundResource(R.color.header_color_light_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            seekBar.progressDrawable.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_bg_color_light_theme),
                PorterDuff.Mode.SRC_IN
            )
            seekBar.thumb.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_thumb_color_light_theme),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Themes the sequin settings screen: settings header, blur toggle, touch-size caption, a
     * SeekBar and a footer bar with separator. The header, txtSet and footer all use
     * settings_header_color_*, so the top and bottom bars match.
     */
    fun setSettingsSequinActivityColor(
        darkTheme: Boolean, context: Context, imgBack: ImageView, header: RelativeLayout,
        txtTittle: TextView, txtSet: TextView, background: RelativeLayout, txtEnableBlur: TextView,
        txtTouchSize: TextView, seekBar: SeekBar, relativeFooter: RelativeLayout,
        viewSeparator: View
    ) {
        if (darkTheme) {
            header.setBackgroundResource(R.color.settings_header_color_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtSet.setBackgroundResource(R.color.settings_header_color_dark_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            // txtEnableBlur gets only the themed button drawable as background; its text color is
            // not set here and stays as the layout or an earlier call left it.
            txtEnableBlur.setBackgroundResource(R.drawable.button_dark_theme)
            txtTouchSize.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_dark_theme))
            // SeekBar tinting works as in setSettingsStaticActivityColor: SRC_IN on the track and
            // a separate SRC_IN on the thumb.
            seekBar.progressDrawable.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_bg_color_dark_theme),
                PorterDuff.Mode.SRC_IN
            )
            seekBar.thumb.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_thumb_color_dark_theme),
                PorterDuff.Mode.SRC_IN
            )
            // The footer reuses the header color and the separator takes separator_color_*, in the
            // same order in both branches.
            relativeFooter.setBackgroundResource(R.color.settings_header_color_dark_theme)
            viewSeparator.setBackgroundResource(R.color.separator_color_dark_theme)
        } else {
            header.setBackgroundResource(R.color.settings_header_color_light_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(
                ContextCompat.getColor(context, R.color.header_buttons_color_light_theme),
                PorterDuff.Mode.MULTIPLY
            )
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtSet.setBackgroundResource(R.color.settings_header_color_light_theme)
            txtSet.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtEnableBlur.setBackgroundResource(R.drawable.button_light_theme)
            txtTouchSize.setTextColor(ContextCompat.getColor(context, R.color.bg_text_color_light_theme))
            seekBar.progressDrawable.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_bg_color_light_theme),
                PorterDuff.Mode.SRC_IN
            )
            seekBar.thumb.setColorFilter(
                ContextCompat.getColor(context, R.color.seek_bar_thumb_color_light_theme),
                PorterDuff.Mode.SRC_IN
            )
            relativeFooter.setBackgroundResource(R.color.settings_header_color_light_theme)
            viewSeparator.setBackgroundResource(R.color.separator_color_light_theme)
        }
    }

    /**
     * Themes the shop screen header, background and tab strip. shopVariant decides how tabView is
     * painted: 1 gets a drawable, 2 and 3 get a flat tab color, and any other value leaves its
     * background untouched. Every other view is painted the same whatever the variant.
     */
    fun setShopNewColors(darkTheme: Boolean, context: Context, shopVariant: Int, imgBack: ImageView,
                         header: ImageView, txtHeader: TextView, background: ConstraintLayout,
                         tabView: View, subscribeTextView: TextView, coinsTextView: TextView,
                         info: ImageView, tabDivider: View,) {
        if (darkTheme) {
            // The header image gets the *_transparent header color resource as its background.
            header.setBackgroundResource(R.color.header_color_dark_theme_transparent)
            txtHeader.setTextColor(ContextCompat.getColor(context, R.color.button_text_color_selected_dark_theme))
            // imgBack gets no image here, only a tint. Its arrow comes from the layout or an
            // earlier call and only takes this theme's color through MULTIPLY.
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_dark_theme))
            // Traced example for the dark branch: shopVariant 1 sets shop_tab_subscribe_dark, and
            // 2 or 3 set tab_bg_color_dark_theme as a plain color. Values such as 0 or 4 match no
            // case, so the tab keeps its previous background.
            when (shopVariant) {
                1 -> tabView.setBackgroundResource(R.drawable.shop_tab_subscribe_dark)
                2 -> tabView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_bg_color_dark_theme))
                3 -> tabView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_bg_color_dark_theme))
            }
            subscribeTextView.setTextColor(ContextCompat.getColor(context, R.color.shop_text_color_dark_theme))
            coinsTextView.setTextColor(ContextCompat.getColor(context, R.color.shop_text_color_dark_theme))
            // The info button swaps to a theme-specific drawable and gets no tint.
            info.setImageResource(R.drawable.cancel_subscription_dark_btn)
            // The divider under the tabs takes tab_divider_color_dark as a resolved int.
            tabDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_divider_color_dark))
        } else {
            header.setBackgroundResource(R.color.header_color_light_theme_transparent)
            txtHeader.setTextColor(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme))
            // The light branch tints the back arrow with SRC_ATOP rather than MULTIPLY. With an
            // opaque tint, SRC_ATOP paints the tint over every opaque pixel, so the icon becomes a
            // flat shape in that color. MULTIPLY would keep darker shading from the artwork.
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.SRC_ATOP);
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_light_theme))
            // Same variant rule as the dark branch, with shop_tab_subscribe_light for 1 and
            // tab_bg_color_light_theme for 2 and 3.
            when (shopVariant) {
                1 -> tabView.setBackgroundResource(R.drawable.shop_tab_subscribe_light)
                2 -> tabView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_bg_color_light_theme))
                3 -> tabView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_bg_color_light_theme))
            }
            subscribeTextView.setTextColor(ContextCompat.getColor(context, R.color.shop_text_color_light_theme))
            coinsTextView.setTextColor(ContextCompat.getColor(context, R.color.shop_text_color_light_theme))
            info.setImageResource(R.drawable.cancel_subscription_light_btn)
            tabDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_divider_color_light))
        }
    }

    /**
     * Themes the plan list in the shop fragment: four feature rows (text plus icon), three plan
     * buttons with label and price, the subscribe text and the scroll view background. Feature
     * icons are tinted only when shopVariant is 2; for other values the icons keep their own
     * colors.
     */
    fun setShopFragmentColors(darkTheme: Boolean, context: Context, shopVariant: Int, unlimitedContentText: TextView,
                              unlimitedContentIcon: ImageView, noAdsText: TextView, noAdsIcon: ImageView,
                              premiumText: TextView, premiumIcon: ImageView,
                              playlistText: TextView, playlistIcon: ImageView,
                              monthBtn: ImageView, monthText: TextView,
                              monthPrice: TextView, yearBtn: ImageView,
                              yearText: TextView, yearPrice: TextView,
                              oneTimeBtn: ImageView, oneTimeText: TextView,
                              oneTimePrice: TextView,
                              scrollView: ScrollView, subscribeTextView: TextView,) {
        if (darkTheme) {
            // The four feature labels take darkThemeTextColor whatever the variant.
            unlimitedContentText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            noAdsText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            premiumText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            playlistText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))

            // One PorterDuffColorFilter is built and assigned to all four icons. Its color and
            // mode cannot change after construction, so a single instance serves every icon.
            if (shopVariant == 2) {
                val colorFilterDarkTxt = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.darkThemeTextColor), PorterDuff.Mode.SRC_IN)
                unlimitedContentIcon.colorFilter = colorFilterDarkTxt
                noAdsIcon.colorFilter = colorFilterDarkTxt
                premiumIcon.colorFilter = colorFilterDarkTxt
                playlistIcon.colorFilter = colorFilterDarkTxt
            }

            // All three plan buttons are reset to the unselected drawable. A highlight for the
            // chosen plan has to be applied after this call, or it is overwritten.
            monthBtn.setImageResource(R.drawable.shop_btn_subscribe_unselected_dark)
            yearBtn.setImageResource(R.drawable.shop_btn_subscribe_unselected_dark)
            oneTimeBtn.setImageResource(R.drawable.shop_btn_subscribe_unselected_dark)

            // Plan labels and prices all take the same text color as the feature rows.
            monthText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            monthPrice.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            yearText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            yearPrice.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            oneTimeText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            oneTimePrice.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))

            subscribeTextView.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))

            // The scroll view background takes button_bg_color as a resolved int through
            // setBackgroundColor.
            scrollView.setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg_color_dark_theme))
        } else {
            unlimitedContentText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            noAdsText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            premiumText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            playlistText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))

            // In the light theme, variant 2 also fades the four feature rows: text and icons are
            // drawn at alpha 0.5, that is half opacity. The dark branch does not touch alpha on
            // these views.
            if (shopVariant == 2) {
                unlimitedContentText.alpha = 0.5f
                noAdsText.alpha = 0.5f
                premiumText.alpha = 0.5f
                playlistText.alpha = 0.5f

                // SRC_IN with lightThemeTextColor turns each icon into a solid shape of that
                // color, which is then drawn at the 0.5 alpha set below.
                val colorFilterLightTxt = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.lightThemeTextColor), PorterDuff.Mode.SRC_IN)
                unlimitedContentIcon.colorFilter = colorFilterLightTxt
                noAdsIcon.colorFilter = colorFilterLightTxt
                premiumIcon.colorFilter = colorFilterLightTxt
                playlistIcon.colorFilter = colorFilterLightTxt

                unlimitedContentIcon.alpha = 0.5f
                noAdsIcon.alpha = 0.5f
                premiumIcon.alpha = 0.5f
                playlistIcon.alpha = 0.5f
            }

            // The light branch resets all three plan buttons to the light unselected drawable,
            // with the same ordering rule as in the dark branch.
            monthBtn.setImageResource(R.drawable.shop_btn_subscribe_unselected_light)
            yearBtn.setImageResource(R.drawable.shop_btn_subscribe_unselected_light)
            oneTimeBtn.setImageResource(R.drawable.shop_btn_subscribe_unselected_light)

            monthText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            monthPrice.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            yearText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            yearPrice.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            oneTimeText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            oneTimePrice.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))

            subscribeTextView.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_light_theme))

            scrollView.setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg_color_light_theme))
        }
    }

    /**
     * Themes the coins panel, and what gets painted depends on shopVariant. Variant 1 only tints
     * the remove-ads icon. Variants 2 and 3 also set both labels' text colors and give both
     * buttons one variant-specific image. Any other value changes nothing at all.
     */
    fun setCoinsFragmentColors(darkTheme: Boolean, context: Context, shopVariant: Int, claimReward: TextView,
                               buyCoinsBtn: ImageView, buyCoinsText: TextView, buyCoinsPrice: TextView,
                               removeAdsBtn: ImageView, removeAdsText: TextView,
                               removeAdsPrice: TextView, removeAdsIcon: ImageView,
                    ) {
        if (darkTheme) {
            when (shopVariant) {
                1 -> {
                    // SRC_IN with an opaque text color makes the icon a solid shape of that color,
                    // following the icon's own alpha.
                    removeAdsIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.darkThemeTextColor), PorterDuff.Mode.SRC_IN)
                }
                2 -> {
                    buyCoinsText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
                    removeAdsText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
                    removeAdsIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.darkThemeTextColor), PorterDuff.Mode.SRC_IN)
                    // In variant 2 both buttons get the same remove_ads_* image.
                    buyCoinsBtn.setImageResource(R.drawable.remove_ads_dark)
                    removeAdsBtn.setImageResource(R.drawable.remove_ads_dark)
                }
                3 -> {
                    buyCoinsText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
                    removeAdsText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
                    removeAdsIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.darkThemeTextColor), PorterDuff.Mode.SRC_IN)

                    // Variant 3 gives both buttons the shop_btn_coins_*_v3 image instead.
                    buyCoinsBtn.setImageResource(R.drawable.shop_btn_coins_dark_v3)
                    removeAdsBtn.setImageResource(R.drawable.shop_btn_coins_dark_v3)
                }
            }
        } else {
            // The light branch follows the same variant table with lightThemeTextColor and the
            // *_light button images.
            when (shopVariant) {
                1 -> {
                    removeAdsIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.lightThemeTextColor), PorterDuff.Mode.SRC_IN)
                }
                2 -> {
                    buyCoinsText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
                    removeAdsText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
                    removeAdsIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.lightThemeTextColor), PorterDuff.Mode.SRC_IN)
                    buyCoinsBtn.setImageResource(R.drawable.remove_ads_light)
                    removeAdsBtn.setImageResource(R.drawable.remove_ads_light)
                }
                3 -> {
                    buyCoinsText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
                    removeAdsText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
                    removeAdsIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.lightThemeTextColor), PorterDuff.Mode.SRC_IN)

                    buyCoinsBtn.setImageResource(R.drawable.shop_btn_coins_light_v3)
                    removeAdsBtn.setImageResource(R.drawable.shop_btn_coins_light_v3)
                }
            }
        }
    }

    /**
     * Themes the daily reward popup: a theme-specific background image, plus one text color shared
     * by the title and the coin count.
     */
    fun setDailyRewardDialogColors(darkTheme: Boolean, context: Context, shopVariant: Int, background: ImageView,
                                   dailyRewardText: TextView, doubleItBtn: ImageView, doubleItText: TextView,
                                   numberOfCoins: TextView,
    ) {
        if (darkTheme) {
            // The background is set as the image (setImageResource), not as a view background.
            background.setImageResource(R.drawable.popup_daily_bg_dark)
            dailyRewardText.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            numberOfCoins.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
        } else {
            background.setImageResource(R.drawable.popup_daily_bg_light)
            dailyRewardText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            numberOfCoins.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
        }
    }

    /**
     * Themes the coin shop layout: transparent header, back button, full-screen background
     * drawable, the user's coin balance, daily reward and reward video rows, three in-app coin
     * packs and the remove-ads row. Each row has a frame background, a coin count label, and
     * either a reward button or a price tag.
     */
    fun setShopColors(darkTheme: Boolean, context: Context, imgBack: ImageView, header: ImageView,
                      txtHeader: TextView, background: ConstraintLayout, imgUserCoinsBg: ImageView,
                      txtUserCoinsNum: TextView, imgDailyRewardBG: ImageView, txtDailyRewardCoinsNum: TextView,
                      txtDailyRewardText: TextView, imgGift: ImageView, imgRewardVideoBG: ImageView,
                      txtRewardVideoCoinsNum: TextView, txtRewardVideoText: TextView, imgVideo: ImageView,
                      imgInAppOneBG: ImageView, txtInAppOneCoinsNum: TextView, txtInAppOnePrice: TextView,
                      imgInAppTwoBG: ImageView, txtInAppTwoCoinsNum: TextView, txtInAppTwoPrice: TextView,
                      imgInAppThreeBG: ImageView, txtInAppThreeCoinsNum: TextView, txtInAppThreePrice: TextView,
                      imgRemoveAdsBG: ImageView, txtRemoveAdsText: TextView, txtRemoveAdsPrice: TextView,
                      imgCoinsHolderRemoveAds: ImageView) {
        if (darkTheme) {
            header.setBackgroundResource(R.color.header_color_dark_theme_transparent)
            txtHeader.setTextColor(ContextCompat.getColor(context, R.color.button_text_color_selected_dark_theme))
            // The back arrow gets btn_back_dark_theme as its image and a MULTIPLY tint.
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            // The background is a drawable per theme, bg_shop_dark or bg_shop_light, not a flat
            // color.
            background.setBackgroundResource(R.drawable.bg_shop_dark)

            // Dark rows use btn_subscribe_frame and light rows btn_subscribe_frame_light; every
            // row below follows the same pairing.
            imgUserCoinsBg.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtUserCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))

            imgDailyRewardBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtDailyRewardCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            // Both reward buttons use btn_shop_reward in both themes, so only their text color
            // changes with the theme.
            txtDailyRewardText.setBackgroundResource(R.drawable.btn_shop_reward)
            txtDailyRewardText.setTextColor(ContextCompat.getColor(context, R.color.button_text_color_selected_dark_theme))
            // The gift and video icons swap to theme-specific drawables without a tint.
            imgGift.setImageResource(R.drawable.shop_gift_dark_theme)

            imgRewardVideoBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtRewardVideoCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtRewardVideoText.setBackgroundResource(R.drawable.btn_shop_reward)
            txtRewardVideoText.setTextColor(ContextCompat.getColor(context, R.color.button_text_color_selected_dark_theme))
            imgVideo.setImageResource(R.drawable.video_reward_icon_dark_theme)

            imgInAppOneBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtInAppOneCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            // For the in-app price tags, the dark theme uses btn_subscribe_price and the light
            // theme uses button_price_light_theme.
            txtInAppOnePrice.setBackgroundResource(R.drawable.btn_subscribe_price)
            txtInAppOnePrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))

            imgInAppTwoBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtInAppTwoCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtInAppTwoPrice.setBackgroundResource(R.drawable.btn_subscribe_price)
            txtInAppTwoPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))

            imgInAppThreeBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtInAppThreeCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtInAppThreePrice.setBackgroundResource(R.drawable.btn_subscribe_price)
            txtInAppThreePrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))

            imgRemoveAdsBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtRemoveAdsText.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            // The remove-ads price tag takes button_price_dark_theme, unlike the in-app prices
            // above it, and its icon swaps to remove_ads_dark_theme.
            txtRemoveAdsPrice.setBackgroundResource(R.drawable.button_price_dark_theme)
            txtRemoveAdsPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
            imgCoinsHolderRemoveAds.setImageResource(R.drawable.remove_ads_dark_theme)

        } else {
            header.setBackgroundResource(R.color.header_color_light_theme_transparent)
            txtHeader.setTextColor(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme))
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            // As in setShopNewColors, the light theme tints the back arrow with SRC_ATOP.
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.SRC_ATOP);
            background.setBackgroundResource(R.drawable.bg_shop_light)

            imgUserCoinsBg.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtUserCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))

            imgDailyRewardBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtDailyRewardCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtDailyRewardText.setBackgroundResource(R.drawable.btn_shop_reward)
            txtDailyRewardText.setTextColor(ContextCompat.getColor(context, R.color.button_text_color_selected_light_theme))
            imgGift.setImageResource(R.drawable.shop_gift_light_theme)

            imgRewardVideoBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtRewardVideoCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtRewardVideoText.setBackgroundResource(R.drawable.btn_shop_reward)
            txtRewardVideoText.setTextColor(ContextCompat.getColor(context, R.color.button_text_color_selected_light_theme))
            imgVideo.setImageResource(R.drawable.video_reward_icon_light_theme)

            imgInAppOneBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtInAppOneCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtInAppOnePrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtInAppOnePrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))

            imgInAppTwoBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtInAppTwoCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtInAppTwoPrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtInAppTwoPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))

            imgInAppThreeBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtInAppThreeCoinsNum.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtInAppThreePrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtInAppThreePrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))

            imgRemoveAdsBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtRemoveAdsText.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtRemoveAdsPrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtRemoveAdsPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))
            imgCoinsHolderRemoveAds.setImageResource(R.drawable.remove_ads_light_theme)
        }
    }

    /**
     * Themes the search screen: header and root background, back and search buttons, coin badge,
     * logo and the MaterialSearchView. The search view is set up only through its own setters and
     * its clearImageView property.
     */
    fun setColorsSearchActivity(darkTheme: Boolean, context: Context, background: RelativeLayout,
                                header: RelativeLayout, imgBack: ImageView,
                                imgSearch: ImageView, imgShopBg: ImageView, txtUsersNumOfCoins: TextView,
                                txtPlus: TextView, searchView: MaterialSearchView, imgLogo: ImageView) {

        if (darkTheme) {
            header.setBackgroundResource(R.color.header_color_dark_theme)
            background.setBackgroundResource(R.color.bg_color_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            // The search button gets the same drawable and MULTIPLY tint as on the home screen.
            imgSearch.setImageResource(R.drawable.btn_search)
            imgSearch.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);

            imgShopBg.setImageResource(R.drawable.shop_bg_dark_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_dark_theme))

            // Text, hint, list and bar colors go to the search view as resolved ints; the history,
            // back and clear icons go as drawable ids.
            searchView.setTextColor(ContextCompat.getColor(context, R.color.search_text_color_dark_theme))
            searchView.setHintTextColor(ContextCompat.getColor(context, R.color.search_text_hint_color_dark_theme))
            searchView.setListTextColor(ContextCompat.getColor(context, R.color.search_list_item_color_dark_theme))
            searchView.setSearchBarColor(ContextCompat.getColor(context, R.color.search_bg_color_dark_theme))
            searchView.setHistoryIcon(R.drawable.hastag_dark_theme)
            searchView.setBackIcon(R.drawable.btn_back_dark_theme)
            searchView.setClearIcon(R.drawable.btn_close)
            // The clear button is tinted on the view exposed as clearImageView, with MULTIPLY and
            // the search text color, right after setClearIcon supplies its drawable.
            searchView.clearImageView.setColorFilter(ContextCompat.getColor(context, R.color.search_text_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            // The search view's own background takes the same bg_color as the page background set
            // above.
            searchView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_dark_theme))

            imgLogo.setImageResource(R.drawable.logo_dark_theme)
        } else {
            header.setBackgroundResource(R.color.header_color_light_theme)
            background.setBackgroundResource(R.color.bg_color_light_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY);
            imgSearch.setImageResource(R.drawable.btn_search)
            imgSearch.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY)

            imgShopBg.setImageResource(R.drawable.shop_bg_light_theme)
            txtUsersNumOfCoins.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))
            txtPlus.setTextColor(ContextCompat.getColor(context, R.color.shop_plus_color_light_theme))

            // The light branch passes the light colors, hastag_light_theme and
            // btn_back_light_theme to the search view.
            searchView.setTextColor(ContextCompat.getColor(context, R.color.search_text_color_light_theme))
            searchView.setHintTextColor(ContextCompat.getColor(context, R.color.search_text_hint_color_light_theme))
            searchView.setListTextColor(ContextCompat.getColor(context, R.color.search_list_item_color_light_theme))
            searchView.setSearchBarColor(ContextCompat.getColor(context, R.color.search_bg_color_light_theme))
            searchView.setHistoryIcon(R.drawable.hastag_light_theme)
            searchView.setBackIcon(R.drawable.btn_back_light_theme)
            searchView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_light_theme))
            searchView.setClearIcon(R.drawable.btn_close)
            searchView.clearImageView.setColorFilter(ContextCompat.getColor(context, R.color.search_text_color_light_theme), PorterDuff.Mode.MULTIPLY);

            imgLogo.setImageResource(R.drawable.logo_light_theme)
        }
    }

    /**
     * Themes a dialog with two title lines and two text buttons. imgBG gets the dialog background
     * drawable, both titles share one text color, and both buttons share one button drawable and
     * text color.
     */
    fun setColorsDialog(darkTheme: Boolean, context: Context, imgBG: ImageView, txtTittle: TextView,
                        txtTittle2: TextView, txtBtnOne: TextView, txtBtnTwo: TextView) {
        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            txtTittle2.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            txtBtnOne.setBackgroundResource(R.drawable.dialog_button_dark_theme)
            txtBtnOne.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_dark_theme))
            txtBtnTwo.setBackgroundResource(R.drawable.dialog_button_dark_theme)
            txtBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_dark_theme))
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            txtTittle2.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            txtBtnOne.setBackgroundResource(R.drawable.dialog_button_light_theme)
            txtBtnOne.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_light_theme))
            txtBtnTwo.setBackgroundResource(R.drawable.dialog_button_light_theme)
            txtBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_light_theme))
        }
    }

    /**
     * Same resources as setColorsDialog, minus the second title line.
     */
    fun setColorsDialogOptOut(darkTheme: Boolean, context: Context, imgBG: ImageView,
                              txtTittle: TextView, txtBtnOne: TextView, txtBtnTwo: TextView) {
        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            txtBtnOne.setBackgroundResource(R.drawable.dialog_button_dark_theme)
            txtBtnOne.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_dark_theme))
            txtBtnTwo.setBackgroundResource(R.drawable.dialog_button_dark_theme)
            txtBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_dark_theme))
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            txtBtnOne.setBackgroundResource(R.drawable.dialog_button_light_theme)
            txtBtnOne.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_light_theme))
            txtBtnTwo.setBackgroundResource(R.drawable.dialog_button_light_theme)
            txtBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_light_theme))
        }
    }

    /**
     * Themes the daily reward dialog: background, two title lines, collect button, close button,
     * and the coin holder with its count.
     */
    fun setColorsDialogDailyReward(darkTheme: Boolean, context: Context, imgBG: ImageView,
                                   txtTittle: TextView, txtTittle2: TextView,
                                   txtBtnCollect: TextView, imgDialogClose: ImageView,
                                   imgCoinsBG: ImageView, txtNumberOfCoins: TextView) {
        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            txtTittle2.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))

            txtBtnCollect.setBackgroundResource(R.drawable.dialog_button_dark_theme)
            txtBtnCollect.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_dark_theme))

            // The close icon is set as the view's background here, whereas
            // setColorsDialogGetCoinsDialogAllowPremission sets its close icon as the image. Each
            // caller's view must suit the route its method uses.
            imgDialogClose.setBackgroundResource(R.drawable.btn_close_dark_theme)
            // The coin holder and the count use the same resources as the wallpaper price in
            // setColorsPreviewActivity.
            imgCoinsBG.setImageResource(R.drawable.coin_holder_dark_theme)
            txtNumberOfCoins.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_dark_theme))
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            txtTittle2.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))

            txtBtnCollect.setBackgroundResource(R.drawable.dialog_button_light_theme)
            txtBtnCollect.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_light_theme))

            imgDialogClose.setBackgroundResource(R.drawable.btn_close_light_theme)
            imgCoinsBG.setImageResource(R.drawable.coin_holder_light_theme)
            txtNumberOfCoins.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_light_theme))
        }
    }

    /**
     * Themes the subscribe prompt: background, title, a subscribe button, and a close control that
     * is a TextView. The subscribe button uses btn_subscribe in both themes and only its text
     * color follows the theme.
     */
    fun setColorsDialogSubscribeDialogAllowPremission(darkTheme: Boolean, context: Context, imgBG: ImageView,
                                                      txtTittle: TextView, txtSubscribe: TextView, imgDialogClose: TextView) {
        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))

            txtSubscribe.setBackgroundResource(R.drawable.btn_subscribe)
            txtSubscribe.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))

            // The close control is styled as a button: button_dark_theme background and the button
            // price text color.
            imgDialogClose.setBackgroundResource(R.drawable.button_dark_theme)
            imgDialogClose.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))

            txtSubscribe.setBackgroundResource(R.drawable.btn_subscribe)
            txtSubscribe.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))

            imgDialogClose.setBackgroundResource(R.drawable.button_dark_theme)
            imgDialogClose.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
        }
    }

    /**
     * Themes the get-coins prompt: background, title, a price-style txtGetCoins button, and a
     * close ImageView whose image, not background, is swapped per theme.
     */
    fun setColorsDialogGetCoinsDialogAllowPremission(darkTheme: Boolean, context: Context, imgBG: ImageView,
                                                     txtTittle: TextView, txtGetCoins: TextView, imgDialogClose: ImageView) {
        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))

            txtGetCoins.setBackgroundResource(R.drawable.button_price_dark_theme)
            txtGetCoins.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))

            imgDialogClose.setImageResource(R.drawable.btn_close_dark_theme)
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))

            txtGetCoins.setBackgroundResource(R.drawable.button_price_light_theme)
            txtGetCoins.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))

            imgDialogClose.setImageResource(R.drawable.btn_close_light_theme)
        }
    }

    /**
     * Themes the buy-wallpaper dialog: background, title, two text buttons, and the coin holder
     * with the price count.
     */
    fun setColorsDialogBuyWallpaper(darkTheme: Boolean, context: Context, imgBG: ImageView,
                                    txtTittle: TextView, txtBtnOne: TextView,
                                    txtBtnTwo: TextView, imgCoinsBG: ImageView, txtNumberOfCoins: TextView) {
        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            txtBtnOne.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_dark_theme))
            txtBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_dark_theme))
            // The coin holder image and the count color match those in the daily reward dialog and
            // the preview screen.
            imgCoinsBG.setImageResource(R.drawable.coin_holder_dark_theme)
            txtNumberOfCoins.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_dark_theme))
        } else {
            // The light branch also gives both buttons the dialog_button_light_theme background.
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            txtBtnOne.setBackgroundResource(R.drawable.dialog_button_light_theme)
            txtBtnOne.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_light_theme))
            txtBtnTwo.setBackgroundResource(R.drawable.dialog_button_light_theme)
            txtBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.dialog_button_text_color_light_theme))
            imgCoinsBG.setImageResource(R.drawable.coin_holder_light_theme)
            txtNumberOfCoins.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_light_theme))
        }

    }
    // Navigation view menu list color
    fun setNavItemColor(navigationView: NavigationView, color: Int) {

        // A ColorStateList returns the color of the first state set that matches the view's
        // current state. Every entry here holds the same color, so drawer items get that one color
        // whether checked, enabled, pressed or focused.
        val colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_pressed)
                ),
                intArrayOf(color, color, color, color, color) )

        // A second list with identical content is built for the icon tint, so text color and icon
        // tint are separate objects.
        val imageStateList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_pressed)
                ),
                intArrayOf(color, color, color, color, color) )

        // itemTextColor colors the menu labels and itemIconTintList tints the menu icons. Both
        // replace what the NavigationView had before, including values from XML.
        navigationView.itemTextColor = colorStateList
        navigationView.itemIconTintList = imageStateList
    }

    /**
     * Returns a new list, with the same state layout as setNavItemColor, that maps every entry to
     * one color. Each call allocates a new list.
     */
    fun getColorStateList(color: Int): ColorStateList {
        return ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_pressed)
                ),
                intArrayOf(color, color, color, color, color) )
    }

    /**
     * Tints the favorite icon with the toolbar-button color via MULTIPLY. Its drawable is not
     * changed, so whatever artwork is set elsewhere keeps its shape and takes the theme color.
     */
    fun setFavoriteColor(darkTheme: Boolean, context: Context, imgFavorite: ImageView) {
        if (darkTheme) {
            imgFavorite.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY)
        } else {
            imgFavorite.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY)
        }
    }

    /**
     * Shows the empty-favorites state: the heart image becomes broken_heart with a theme tint, and
     * both message lines get the heart text color.
     */
    fun setHeartImgAndTextColor(darkTheme: Boolean, context: Context,
                                imgHeart: ImageView, txtTextFirst: TextView,
                                txtTextSecond: TextView) {
        if (darkTheme) {
            // clearColorFilter drops any earlier filter, and the setColorFilter below installs
            // this theme's MULTIPLY tint. The end state is the broken heart in broken_heart_color.
            imgHeart.clearColorFilter()
            imgHeart.setImageResource(R.drawable.broken_heart)
            imgHeart.setColorFilter(ContextCompat.getColor(context, R.color.broken_heart_color_dark_theme), PorterDuff.Mode.MULTIPLY)
            txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_dark_theme))
            txtTextSecond.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_dark_theme))
        } else {
            imgHeart.clearColorFilter()
            imgHeart.setImageResource(R.drawable.broken_heart)
            imgHeart.setColorFilter(ContextCompat.getColor(context, R.color.broken_heart_color_light_theme), PorterDuff.Mode.MULTIPLY)
            txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_light_theme))
            txtTextSecond.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_light_theme))
        }
    }

    /**
     * Shows the no-internet state on the image view passed as imgHeart and the first message line,
     * with a theme-specific no_internet drawable and the heart text color. No color filter is set
     * or cleared here, so any tint already on the view stays in effect.
     */
    fun setNoInternetImgAndTextColor(darkTheme: Boolean, context: Context,
                                imgHeart: ImageView, txtTextFirst: TextView) {
        if (darkTheme) {
            imgHeart.setImageResource(R.drawable.no_internet_dark_theme)
            txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_dark_theme))
        } else {
            imgHeart.setImageResource(R.drawable.no_internet_light_theme)
            txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_light_theme))
        }
    }

    /**
     * Themes the photo setup screen: header with back and next buttons, the title, three action
     * labels (camera, gallery, mirror) on the header color, and two separators.
     */
    fun setSetPhotoActivityColor(darkTheme: Boolean, context: Context, imgBack: ImageView, header: RelativeLayout,
                                 txtTittle: TextView, imgNext: ImageView, txtCamera: TextView,
                                 txtGallery: TextView, txtMirror: TextView,
                                 viewSeparator: View, viewSeparator2: View) {
        if (darkTheme) {
            header.setBackgroundResource(R.color.header_color_dark_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            // imgNext gets the same drawable and MULTIPLY tint as imgBack.
            imgNext.setImageResource(R.drawable.btn_back_dark_theme)
            imgNext.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            // The camera, gallery and mirror labels each take header_color as background and
            // header_text_color for text.
            txtCamera.setBackgroundResource(R.color.header_color_dark_theme)
            txtCamera.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtGallery.setBackgroundResource(R.color.header_color_dark_theme)
            txtGallery.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            txtMirror.setBackgroundResource(R.color.header_color_dark_theme)
            txtMirror.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_dark_theme))
            // Both separators take separator_color_* via setBackgroundResource.
            viewSeparator.setBackgroundResource(R.color.separator_color_dark_theme)
            viewSeparator2.setBackgroundResource(R.color.separator_color_dark_theme)

        } else {
            header.setBackgroundResource(R.color.header_color_light_theme)
            imgBack.setImageResource(R.drawable.btn_back_dark_theme)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY);
            imgNext.setImageResource(R.drawable.btn_back_dark_theme)
            imgNext.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY);
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtCamera.setBackgroundResource(R.color.header_color_light_theme)
            txtCamera.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtGallery.setBackgroundResource(R.color.header_color_light_theme)
            txtGallery.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            txtMirror.setBackgroundResource(R.color.header_color_light_theme)
            txtMirror.setTextColor(ContextCompat.getColor(context, R.color.header_text_color_light_theme))
            viewSeparator.setBackgroundResource(R.color.separator_color_light_theme)
            viewSeparator2.setBackgroundResource(R.color.separator_color_light_theme)

        }
    }

    /**
     * Themes the playlist screen and shows the saved playlist settings. The five-minute, one-hour,
     * one-day and one-week buttons and the shuffle and auto-change toggles are colored by whether
     * their stored flag is true, and the toggles also get on/off text. The flags are read through
     * getBooleanFromSP on each call, so calling again after a setting changes refreshes the
     * highlights.
     */
    fun setPlaylistColor(darkTheme: Boolean, context: Context, background: ConstraintLayout,
                         txtAutoChange: TextView, txtShuffle: TextView, txtPlaylist: TextView,
                         btnFiveMin: Button, btnOneHour: Button,
                         btnOneDay: Button, btnOneWeek: Button,
                         btnShuffle: Button, btnAutoChanger: Button,
                         imgSubPlaylist: ImageView, txtSubPlaylist: TextView,
                         btnSubPlaylist: TextView, importantNoticeText: TextView,
                         btnCloseImportantNotice: ImageView) {
        if (darkTheme) {
            // The background uses shop_bg_color_*, and the three section captions share
            // darkThemeTextColor.
            background.setBackgroundResource(R.color.shop_bg_color_dark_theme)
            txtAutoChange.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            txtShuffle.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            txtPlaylist.setTextColor(ContextCompat.getColor(context, R.color.darkThemeTextColor))
            // The six option buttons get the button drawable as background first; the text colors
            // below then mark which options are on.
            btnFiveMin.setBackgroundResource(R.drawable.button_dark_theme)
            btnOneHour.setBackgroundResource(R.drawable.button_dark_theme)
            btnOneDay.setBackgroundResource(R.drawable.button_dark_theme)
            btnOneWeek.setBackgroundResource(R.drawable.button_dark_theme)
            btnShuffle.setBackgroundResource(R.drawable.button_dark_theme)
            btnAutoChanger.setBackgroundResource(R.drawable.button_dark_theme)

            // The notice text gets the button drawable as background, and its close control gets
            // the close drawable as background.
            importantNoticeText.setBackgroundResource(R.drawable.button_dark_theme)
            btnCloseImportantNotice.setBackgroundResource(R.drawable.btn_close_dark_theme)

            // Highlight the selected options
            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_FIVE_MIN", false)) {
                // A true flag for the five-minute interval paints its label in selectedColorDark;
                // false gives the shared unselectedColor. The four interval flags are checked one
                // by one, so if two are stored true, two buttons show as selected.
                btnFiveMin.setTextColor(ContextCompat.getColor(context, R.color.selectedColorDark))
            } else {
                btnFiveMin.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_ONE_HOUR", false)) {
                btnOneHour.setTextColor(ContextCompat.getColor(context, R.color.selectedColorDark))
            } else {
                btnOneHour.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_ONE_DAY", false)) {
                btnOneDay.setTextColor(ContextCompat.getColor(context, R.color.selectedColorDark))
            } else {
                btnOneDay.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_ONE_WEEK", false)) {
                btnOneWeek.setTextColor(ContextCompat.getColor(context, R.color.selectedColorDark))
            } else {
                btnOneWeek.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            // The shuffle key is matched exactly as written, mixed case included, so the code that
            // stores it must use the same spelling. true sets R.string.on with the selected color;
            // false sets R.string.off with unselectedColor.
            if (getBooleanFromSP(context, "PLAYLIST_SHUffLE", false)) {
                btnShuffle.setText(R.string.on)
                btnShuffle.setTextColor(ContextCompat.getColor(context, R.color.selectedColorDark))
            } else {
                btnShuffle.setText(R.string.off)
                btnShuffle.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            // The auto-changer toggle gets the same on/off treatment, keyed by PLAYLIST_PLAYLIST.
            if (getBooleanFromSP(context, "PLAYLIST_PLAYLIST", false)) {
                btnAutoChanger.setText(R.string.on)
                btnAutoChanger.setTextColor(ContextCompat.getColor(context, R.color.selectedColorDark))
            } else {
                btnAutoChanger.setText(R.string.off)
                btnAutoChanger.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            // play list
            imgSubPlaylist.clearColorFilter()
            // imgSubPlaylist shows menu_auto_change_wallpaper tinted with the broken-heart color,
            // and txtSubPlaylist uses the heart text color, the same pairing as the
            // empty-favorites state.
            imgSubPlaylist.setImageResource(R.drawable.menu_auto_change_wallpaper)
            imgSubPlaylist.setColorFilter(ContextCompat.getColor(context, R.color.broken_heart_color_dark_theme), PorterDuff.Mode.MULTIPLY)
            txtSubPlaylist.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_dark_theme))

            btnSubPlaylist.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))
            importantNoticeText.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))
        } else {
            // The light branch repeats the same reads and text changes with the light background,
            // captions and button drawables.
            background.setBackgroundResource(R.color.shop_bg_color_light_theme)
            txtAutoChange.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            txtShuffle.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            txtPlaylist.setTextColor(ContextCompat.getColor(context, R.color.lightThemeTextColor))
            btnFiveMin.setBackgroundResource(R.drawable.button_light_theme)
            btnOneHour.setBackgroundResource(R.drawable.button_light_theme)
            btnOneDay.setBackgroundResource(R.drawable.button_light_theme)
            btnOneWeek.setBackgroundResource(R.drawable.button_light_theme)
            btnShuffle.setBackgroundResource(R.drawable.button_light_theme)
            btnAutoChanger.setBackgroundResource(R.drawable.button_light_theme)

            importantNoticeText.setBackgroundResource(R.drawable.button_light_theme)
            btnCloseImportantNotice.setBackgroundResource(R.drawable.btn_close_light_theme)

            // Highlight the selected options
            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_FIVE_MIN", false)) {
                // The light theme uses selectedColorLight for options that are on; unselectedColor
                // is the same resource in both themes.
                btnFiveMin.setTextColor(ContextCompat.getColor(context, R.color.selectedColorLight))
            } else {
                btnFiveMin.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_ONE_HOUR", false)) {
                btnOneHour.setTextColor(ContextCompat.getColor(context, R.color.selectedColorLight))
            } else {
                btnOneHour.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_ONE_DAY", false)) {
                btnOneDay.setTextColor(ContextCompat.getColor(context, R.color.selectedColorLight))
            } else {
                btnOneDay.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_AUTO_CHANGE_ONE_WEEK", false)) {
                btnOneWeek.setTextColor(ContextCompat.getColor(context, R.color.selectedColorLight))
            } else {
                btnOneWeek.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_SHUffLE", false)) {
                btnShuffle.setText(R.string.on)
                btnShuffle.setTextColor(ContextCompat.getColor(context, R.color.selectedColorLight))
            } else {
                btnShuffle.setText(R.string.off)
                btnShuffle.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            if (getBooleanFromSP(context, "PLAYLIST_PLAYLIST", false)) {
                btnAutoChanger.setText(R.string.on)
                btnAutoChanger.setTextColor(ContextCompat.getColor(context, R.color.selectedColorLight))
            } else {
                btnAutoChanger.setText(R.string.off)
                btnAutoChanger.setTextColor(ContextCompat.getColor(context, R.color.unselectedColor))
            }

            // play list
            imgSubPlaylist.clearColorFilter()
            imgSubPlaylist.setImageResource(R.drawable.menu_auto_change_wallpaper)
            // The playlist image tint and caption switch to the light broken-heart and heart-text
            // colors.
            imgSubPlaylist.setColorFilter(ContextCompat.getColor(context, R.color.broken_heart_color_light_theme), PorterDuff.Mode.MULTIPLY)
            txtSubPlaylist.setTextColor(ContextCompat.getColor(context, R.color.heart_text_color_light_theme))

            btnSubPlaylist.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))
            importantNoticeText.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_light_theme))
        }
    }

    /**
     * Themes the subscription screen. context is typed SubscribeActivity, so only that activity
     * can call this; it serves as the Context for color lookups. Four plan rows (one, three and
     * six months, one year) each get a frame, a months label, a price tag and a disabled-state
     * background. The one-year row uses best-price frames and a best-deal label, and a one-time
     * purchase row and the footer texts follow.
     */
    fun setSubscribeColors(darkTheme: Boolean, context: SubscribeActivity, imgBack: ImageView,
                           imgInfo: ImageView, background: ConstraintLayout, tvSubscribe: TextView,
                           imgSubscribeOneMonthBG: ImageView, txtSubscribeOneMonthNumOfMonths: TextView,
                           txtSubscribeOneMonthPrice: TextView, imgSubscribeOneMonthBGDisabled: ImageView,
                           imgSubscribeThreeMonthsBG: ImageView, txtSubscribeThreeMonthsNumOfMonths: TextView,
                           txtSubscribeThreeMonthsPrice: TextView, imgSubscribeThreeMonthsBGDisabled: ImageView,
                           imgSubscribeSixMonthsBG: ImageView, txtSubscribeSixMonthsNumOfMonths: TextView,
                           txtSubscribeSixMonthsPrice: TextView, imgSubscribeSixMonthsBGDisabled: ImageView,
                           imgSubscribeOneYearBG: ImageView, selectSubImg: ImageView,
                           txtSubscribeOneYearNumOfMonths: TextView, txtSubscribeOneYearPrice: TextView,
                           tvBestDeal: TextView, imgSubscribeOneYearBGDisabled: ImageView,
                           imgSubscribeOneTimeExclusiveBG: ImageView, txtSubscribeOneTimeExclusivePurchase: TextView,
                           txtSubscribeOneTimeExclusivePrice: TextView, subscribeTextView: TextView,
                           subscribeOfferTextView: TextView, subscribeBtn: TextView, scrollView: ScrollView) {

        if (darkTheme) {
            // The back control shows btn_close in both themes; the theme decides only its tint.
            imgBack.setImageResource(R.drawable.btn_close)
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            imgInfo.setImageResource(R.drawable.cancel_subscription_dark_btn)
            // The info button swaps to a theme drawable and also gets a MULTIPLY tint in the
            // toolbar-button color.
            imgInfo.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_dark_theme), PorterDuff.Mode.MULTIPLY);
            // The screen background is a drawable per theme, bg_subscribe or bg_subscribe_light.
            background.setBackgroundResource(R.drawable.bg_subscribe)
            tvSubscribe.setBackgroundResource(R.color.header_color_dark_theme_transparent)
            tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))

            // Row pattern, repeated for three months, six months and one year: frame as
            // background, months label color, price tag drawable with price text color, and the
            // disabled background set on a separate view.
            imgSubscribeOneMonthBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtSubscribeOneMonthNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtSubscribeOneMonthPrice.setBackgroundResource(R.drawable.button_price_dark_theme)
            txtSubscribeOneMonthPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
            imgSubscribeOneMonthBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_disabled_dark)

            imgSubscribeThreeMonthsBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtSubscribeThreeMonthsNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtSubscribeThreeMonthsPrice.setBackgroundResource(R.drawable.button_price_dark_theme)
            txtSubscribeThreeMonthsPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
            imgSubscribeThreeMonthsBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_disabled_dark)

            imgSubscribeSixMonthsBG.setBackgroundResource(R.drawable.btn_subscribe_frame)
            txtSubscribeSixMonthsNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtSubscribeSixMonthsPrice.setBackgroundResource(R.drawable.button_price_dark_theme)
            txtSubscribeSixMonthsPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
            imgSubscribeSixMonthsBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_disabled_dark)

            // The one-year row uses the best-price frame instead of the plain one, and its
            // disabled view gets the best-price disabled drawable further down.
            imgSubscribeOneYearBG.setBackgroundResource(R.drawable.btn_subscribe_frame_best_price)
            // Best deal img
            selectSubImg.setBackgroundResource(R.drawable.sub_select_small_bes_deal)
            txtSubscribeOneYearNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtSubscribeOneYearPrice.setBackgroundResource(R.drawable.button_price_dark_theme)
            txtSubscribeOneYearPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
            // The best-deal label uses the price text color, the same as the price tags.
            tvBestDeal.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))
            // The one-time exclusive row has its own sub_btn_*_bg_onetime frame and reuses the
            // price tag styling.
            imgSubscribeOneTimeExclusiveBG.setBackgroundResource(R.drawable.sub_btn_dark_bg_onetime)
            txtSubscribeOneTimeExclusivePurchase.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_dark_theme))
            txtSubscribeOneTimeExclusivePrice.setBackgroundResource(R.drawable.button_price_dark_theme)
            txtSubscribeOneTimeExclusivePrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_dark_theme))

            imgSubscribeOneYearBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_best_price_disabled_dark)
            // The footer text, its background and the scroll view share button_bg_color_*, and the
            // offer and button texts take the subscription text color.
            subscribeTextView.setBackgroundResource(R.color.button_bg_color_dark_theme)
            subscribeTextView.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))
            subscribeOfferTextView.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))
            subscribeBtn.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))
            scrollView.setBackgroundResource(R.color.button_bg_color_dark_theme)
        } else {
            imgBack.setImageResource(R.drawable.btn_close)
            // In the light theme the close icon is tinted with SRC_ATOP, which paints it as a
            // solid shape in the toolbar-button color, while the info icon below stays on
            // MULTIPLY.
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.SRC_ATOP);
            imgInfo.setImageResource(R.drawable.cancel_subscription_light_btn)
            imgInfo.setColorFilter(ContextCompat.getColor(context, R.color.header_buttons_color_light_theme), PorterDuff.Mode.MULTIPLY);
            background.setBackgroundResource(R.drawable.bg_subscribe_light)
            tvSubscribe.setBackgroundResource(R.color.header_color_light_theme_transparent)
            tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))

            imgSubscribeOneMonthBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtSubscribeOneMonthNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtSubscribeOneMonthPrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtSubscribeOneMonthPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))
            imgSubscribeOneMonthBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_disabled_light)

            imgSubscribeThreeMonthsBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtSubscribeThreeMonthsNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtSubscribeThreeMonthsPrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtSubscribeThreeMonthsPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))
            imgSubscribeThreeMonthsBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_disabled_light)

            imgSubscribeSixMonthsBG.setBackgroundResource(R.drawable.btn_subscribe_frame_light)
            txtSubscribeSixMonthsNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtSubscribeSixMonthsPrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtSubscribeSixMonthsPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))
            imgSubscribeSixMonthsBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_disabled_light)

            imgSubscribeOneYearBG.setBackgroundResource(R.drawable.btn_subscribe_frame_best_price_light)
            // selectSubImg gets sub_select_small_bes_deal in both themes.
            selectSubImg.setBackgroundResource(R.drawable.sub_select_small_bes_deal)
            txtSubscribeOneYearNumOfMonths.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtSubscribeOneYearPrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtSubscribeOneYearPrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))
            tvBestDeal.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))
            imgSubscribeOneTimeExclusiveBG.setBackgroundResource(R.drawable.sub_btn_light_bg_onetime)
            txtSubscribeOneTimeExclusivePurchase.setTextColor(ContextCompat.getColor(context, R.color.shop_number_of_coins_text_color_light_theme))
            txtSubscribeOneTimeExclusivePrice.setBackgroundResource(R.drawable.button_price_light_theme)
            txtSubscribeOneTimeExclusivePrice.setTextColor(ContextCompat.getColor(context, R.color.button_price_text_color_light_theme))

            imgSubscribeOneYearBGDisabled.setBackgroundResource(R.drawable.btn_subscribe_best_price_disabled_light)
            subscribeTextView.setBackgroundResource(R.color.button_bg_color_light_theme)
            subscribeTextView.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_light_theme))
            subscribeOfferTextView.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_light_theme))
            subscribeBtn.setTextColor(ContextCompat.getColor(context, R.color.subscription_text_color_dark_theme))
            scrollView.setBackgroundResource(R.color.button_bg_color_light_theme)
        }
    }

    /**
     * Themes the reward-granted dialog. imgBG is typed View, so any view can carry the dialog
     * background, and the title and text share one color.
     */
    fun setColorsRewardGranted(darkTheme: Boolean, context: Context, imgBG: View, txtTittle: TextView, txtText: TextView) {
        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            txtText.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            txtText.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
        }
    }

    /**
     * Themes the cancel-subscription dialog: background, title color, and a close control whose
     * drawable is set as its background.
     */
    fun setColorsDialogCancelSubscription(darkTheme: Boolean, context: Context,
                                          imgBG: ImageView,
                                          txtTittle: TextView,
                                          imgClose: ImageView) {

        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            imgClose.setBackgroundResource(R.drawable.btn_close_dark_theme)
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            imgClose.setBackgroundResource(R.drawable.btn_close_light_theme)
        }
    }

    /**
     * The promo ad dialog uses exactly the same resources as setColorsDialogCancelSubscription.
     */
    fun setColorsDialogPromoAd(darkTheme: Boolean, context: Context,
                               imgBG: ImageView,
                               txtTittle: TextView,
                               imgClose: ImageView) {

        if (darkTheme) {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_dark_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_dark_theme))
            imgClose.setBackgroundResource(R.drawable.btn_close_dark_theme)
        } else {
            imgBG.setBackgroundResource(R.drawable.dialog_bg_light_theme)
            txtTittle.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_color_light_theme))
            imgClose.setBackgroundResource(R.drawable.btn_close_light_theme)
        }
    }

}
