/*
 * Supplies pages to an auto image slider. The slider asks getCount for the page total, creates
 * holders through onCreateViewHolder and fills each one in onBindViewHolder. count starts at 0, so
 * no page exists until setCount is given a positive value. Binding picks one of five image sources
 * by position and loads it with Glide.
 */
package id.ixtabex.infoptk.Slider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter
import id.ixtabex.infoptk.R

class SliderAdapter(private val context: Context) : SliderViewAdapter<SliderAdapter.SliderAdapterVH>() {
    private var count = 0

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        return SliderAdapterVH(
            LayoutInflater.from(parent.context).inflate(R.layout.slider_layout, null)
        )
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        // The caption shows the raw zero-based position, so the first page reads "item 0".
        viewHolder.textViewDescription.text = "This is slider item $position"
        // Positions 0 and 4 and anything above 5 fall through to else, so with a count of 6, pages
        // 0 and 4 show the same image.
        when (position) {
            // This source comes from the app's bundled assets, while the other branches load over
            // the network.
            1 -> Glide.with(viewHolder.itemView).load("file:///android_asset/ixtabex.png")
                .into(viewHolder.imageViewBackground)
            2 -> Glide.with(viewHolder.itemView)
                .load("http://bantuan.siap-online.com/content/uploads/sites/2/2018/05/login.png")
                .into(viewHolder.imageViewBackground)
            3 -> Glide.with(viewHolder.itemView)
                .load("https://2.bp.blogspot.com/-PNMs0zKMjBo/VrPon6wiOwI/AAAAAAAAQqI/Xxp_IzocYOI/s1600/Formulir%2BIxtabex.jpg")
                .into(viewHolder.imageViewBackground)
            5 -> Glide.with(viewHolder.itemView)
                .load("https://1.bp.blogspot.com/-zEabGQ8HYDk/XTXWg7RXj4I/AAAAAAAAASU/xiNFHjvkIRUyhguefN6C-wmdWkTjxGhugCLcBGAs/s1600/surat%2Bedaran%2Bsimpatika%2B2019.jpg")
                .into(viewHolder.imageViewBackground)
            else -> Glide.with(viewHolder.itemView)
                .load("https://1.bp.blogspot.com/-0dvR5Ec8IlQ/W39o-RkVQkI/AAAAAAAAAGw/RrUN5ijiJ2sOr_C3Hsjh6AFQCUUxA7tuQCLcBGAs/s1600/8%2BUpload%2BAbsensi%2BGuru%2BUntuk%2BMencetak%2Bs35%2BIxtabex.png")
                .into(viewHolder.imageViewBackground)
        }
    }

    /**
     * Bound positions run 0 to the count given to setCount, less one, and position 0 takes the
     * else branch.
     */
    override fun getCount(): Int {
        return count
    }

    /**
     * Only stores the value, which getCount returns when the slider next asks.
     */
    fun setCount(count: Int) {
        this.count = count
    }

    inner class SliderAdapterVH(var itemView: View) :
        ViewHolder(itemView) {
        var imageViewBackground: ImageView
        var textViewDescription: TextView

        /**
         * Both views are looked up once here, so binding reuses them without searching the layout
         * again.
         */
        init {
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider)
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider)
        }
    }
}
