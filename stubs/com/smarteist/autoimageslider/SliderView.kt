// Replacement for the autoimageslider library, which no registry here serves: it shows the
// adapter's pages one at a time in a ViewPager, turns them by itself and draws one dot per page.
package com.smarteist.autoimageslider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController

enum class IndicatorAnimations { SLIDE }

/**
 * The library's enum offers many transforms. Here it has a single value, and
 * setSliderTransformAnimation ignores its argument and applies the cube turn below for any value.
 */
enum class SliderAnimations { CUBEINROTATIONTRANSFORMATION }

class SliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val pager = ViewPager(context)
    private val dots = LinearLayout(context)
    private var clickListener: DrawController.ClickListener? = null
    private var step = 1

    var indicatorAnimation = IndicatorAnimations.SLIDE
    /** Other values go on from the last page to the first. */
    var autoCycleDirection = 0
    var indicatorSelectedColor = Color.WHITE
        set(value) { field = value; paintDots() }
    var indicatorUnselectedColor = Color.GRAY
        set(value) { field = value; paintDots() }
    var currentPagePosition: Int
        get() = pager.currentItem
        set(value) = pager.setCurrentItem(value, false)

    private val cycle: Runnable = Runnable {
        val next = pager.currentItem + step
        pager.currentItem = when {
            next in 0 until pager.adapter!!.count -> next
            autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH -> { step = -step; pager.currentItem + step }
            else -> 0
        }
        startAutoCycle()
    }

    init {
        addView(pager)
        addView(dots, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = paintDots()
        })
    }

    fun <VH : SliderViewAdapter.ViewHolder> setSliderAdapter(adapter: SliderViewAdapter<VH>) {
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = adapter.count

            override fun instantiateItem(container: ViewGroup, position: Int): View {
                val holder = adapter.onCreateViewHolder(container)
                adapter.onBindViewHolder(holder, position)
                container.addView(holder.itemView)
                return holder.itemView
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)

            override fun isViewFromObject(view: View, page: Any) = view === page
        }
        dots.removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        for (position in 0 until adapter.count) {
            val dot = View(context)
            dot.setOnClickListener { clickListener?.onIndicatorClicked(position) }
            dots.addView(dot, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
        }
        paintDots()
    }

    /** Pages turn as the inner faces of a cube, each hinged on the edge that it shares with the next. */
    fun setSliderTransformAnimation(animation: SliderAnimations) = pager.setPageTransformer(false) { page, position ->
        page.pivotX = if (position > 0) 0f else page.width.toFloat()
        page.pivotY = page.height / 2f
        page.rotationY = -90f * position
    }

    fun startAutoCycle() {
        removeCallbacks(cycle)
        postDelayed(cycle, 3000)
    }

    fun setOnIndicatorClickListener(listener: DrawController.ClickListener) {
        clickListener = listener
    }

    private fun paintDots() {
        for (position in 0 until dots.childCount) {
            dots.getChildAt(position).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (position == pager.currentItem) indicatorSelectedColor else indicatorUnselectedColor)
            }
        }
    }

    companion object {
        const val AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2
    }
}
