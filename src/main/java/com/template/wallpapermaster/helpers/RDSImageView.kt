package com.template.wallpapermaster.helpers

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The image view type that the settings and set-photo layouts name; a plain image view. */
class RDSImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
