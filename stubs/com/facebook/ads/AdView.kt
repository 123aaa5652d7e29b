// Stand-in for the ad SDK (com.facebook.ads): it serves no ads and makes no network call. It shows
// a plain box where the ad would be, so that the screens' ad slots can be seen and tested.
package com.facebook.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

enum class AdSize(val height: Int) { BANNER_HEIGHT_50(50), RECTANGLE_HEIGHT_250(250) }

object AdSettings {
    /** Only a real ad server has test devices. */
    @JvmStatic
    fun addTestDevice(deviceIdHash: String) {
    }
}

class AdView(context: Context, val placementId: String, val adSize: AdSize) : TextView(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (adSize.height * resources.displayMetrics.density).toInt())
        gravity = Gravity.CENTER
    }

    fun loadAd() {
        text = "Ad"
        setTextColor(Color.DKGRAY)
        setBackgroundColor(Color.LTGRAY)
    }

    fun destroy() {
        text = null
        background = null
    }
}
