package com.template.wallpapermaster.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The subscription screen that ChangeTheme.setSubscribeColors themes.
 */
open class SubscribeActivity : AppCompatActivity()
