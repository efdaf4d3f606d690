// Stand-in for the in-house ad library's banner view (com.ads.admanager.AdManagerBanner): a plain
// view that shows the placeholder banner where a layout places one. No network is used.
package com.ads.admanager

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class AdManagerBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    init {
        text = "Ad · placeholder banner"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.rgb(255, 214, 102))
    }
}
