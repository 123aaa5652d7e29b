// Replacement for the autoimageslider library, which no registry here serves: SliderView hands a
// tapped dot's position to its ClickListener.
package com.smarteist.autoimageslider.IndicatorView.draw.controller

class DrawController {
    interface ClickListener {
        fun onIndicatorClicked(position: Int)
    }
}
