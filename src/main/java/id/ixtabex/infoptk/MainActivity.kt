/*
 * Runs the home screen, which has a banner ad, an auto-cycling image slider, a greeting chosen by
 * the hour of day, and nine image buttons that each open another screen. Seven of the buttons
 * start WebActivity with two extras: the page address under "web" and a title under "judul". The
 * other two open Panduan and About. Back presses go through a confirmation dialog instead of
 * closing the screen, and the banner created in onCreate is kept in adView until onDestroy
 * releases it.
 */
package id.ixtabex.infoptk

import android.content.Intent
import android.graphics.Color
import android.media.Image
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.smarteist.autoimageslider.IndicatorAnimations
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import id.ixtabex.infoptk.Content.WebActivity
import id.ixtabex.infoptk.Slider.SliderAdapter

import java.util.Calendar

/**
 * The exit dialog's button lambdas declare dialog and which but never use them, which is why this
 * warning is silenced.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and released in onDestroy. It is nullable so that the release can be
     * skipped if creation never happened.
     */
    private var adView: AdView? = null

    private var image: Image? = null

    internal lateinit var sliderView: SliderView
    internal lateinit var greetText: TextView
    internal lateinit var greetImg: ImageView
    private lateinit var cardMenu: CardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //ini fb
        adView = AdView(this, "YOUR_PLACEMENT_ID_BANNER", AdSize.BANNER_HEIGHT_50)
        // Add the ad view to your activity layout
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
        val adContainer = findViewById<LinearLayout>(R.id.banner_container)
        adContainer.addView(adView)
        adView!!.loadAd()

        sliderView = findViewById(R.id.imageSlider)
        val sliderAdapter = SliderAdapter(this)
        // Fixes the slider at five pages. The adapter decides what each position from 0 to 4
        // shows.
        sliderAdapter.setCount(5)
        sliderView.setSliderAdapter(sliderAdapter)
        sliderView.indicatorAnimation = IndicatorAnimations.SLIDE
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION)
        // With back-and-forth cycling, the slider reverses direction at the last page instead of
        // wrapping around to the first.
        sliderView.autoCycleDirection = SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH
        sliderView.indicatorSelectedColor = Color.WHITE
        sliderView.indicatorUnselectedColor = Color.GRAY
        sliderView.startAutoCycle()

        // The indicator only reports which dot was tapped, so this listener moves the slider to
        // that page itself. For example, tapping the third dot sets position 2.
        sliderView.setOnIndicatorClickListener(object : DrawController.ClickListener {
            override fun onIndicatorClicked(position: Int) {
                sliderView.currentPagePosition = position
            }
        })

        greetImg = findViewById(R.id.greeting_img)
        greetText = findViewById(R.id.greeting_text)
        // Must run after greetImg and greetText are bound, because it writes to both. Calling it
        // earlier would fail on the uninitialised lateinit fields.
        greeting()

        cardMenu = findViewById<CardView>(R.id.home_mRide)
        val menu1 = findViewById<ImageView>(R.id.menu1)
        menu1.setOnClickListener{
            val intent = Intent(application, Panduan::class.java)
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home_mSend)
        val menu2 = findViewById<ImageView>(R.id.menu2)
        menu2.setOnClickListener{
            // Every web menu sends the address and title under the same two keys, so those key
            // strings must stay in step with whatever WebActivity reads.
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtra("web", "https://juknis-archive.example/ixtabex/")
            intent.putExtra("judul", "Arsip Juknis IXTABEX")
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home_mCar)
        val menu3 = findViewById<ImageView>(R.id.menu3)
        menu3.setOnClickListener{
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtra("web", "https://www.facebook.com/layanan.ixtabex")
            intent.putExtra("judul", "FANSPAGE IXTABEX")
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home4)
        val menu4 = findViewById<ImageView>(R.id.menu4)
        menu4.setOnClickListener{
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtra("web", "https://paspor.siap-online.com/cas/login?&service=http://simpadamu.siap.web.id/")
            intent.putExtra("judul", "LOGIN ADMIN")
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home5)
        val menu5 = findViewById<ImageView>(R.id.menu5)
        menu5.setOnClickListener{
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtra("web", "https://paspor.siap-online.com/cas/login?&service=http://padamu.siap.web.id/login")
            intent.putExtra("judul", "LOGIN PTK")
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home6)
        val menu6 = findViewById<ImageView>(R.id.menu6)
        menu6.setOnClickListener{
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtra("web", "https://ixtabex.kemenag.go.id/#!/alur")
            intent.putExtra("judul", "PROSEDUR IXTABEX")
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home7)
        val menu7 = findViewById<ImageView>(R.id.menu7)
        menu7.setOnClickListener{
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtra("web", "http://aktivasi.siap.web.id/padamu/#!/ixtabex")
            intent.putExtra("judul", "AKTIVASI SEKOLAH")
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home8)
        val menu8 = findViewById<ImageView>(R.id.menu8)
        menu8.setOnClickListener{
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtra("web", "http://aktivasi.siap.web.id/ptk/#!/ixtabex")
            intent.putExtra("judul", "AKTIVASI PTK")
            startActivity(intent)
        }

        cardMenu = findViewById<CardView>(R.id.home9)
        val menu9 = findViewById<ImageView>(R.id.menu9)
        menu9.setOnClickListener{
            // The last button is the only way shown here to reach the About screen.
            val intent = Intent(application, About::class.java)
            startActivity(intent)
        }
    }

    /**
     * Chooses the greeting text, and sometimes its colour, and the header picture from the
     * device's local hour. The four ranges cover 0 to 23 without gaps, so exactly one branch runs.
     * For example, at 13:30 the hour is 13, which falls in 12..14 and gives the afternoon text in
     * black. Only the 12..14 and 18..23 branches set a colour, so in the morning and evening the
     * text keeps whatever colour the layout gave it.
     */
    private fun greeting(){
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        when (hour) {
            in 0..11 -> {
                greetText.text = "Selamat Pagi\n GTK IXTABEX"
                greetImg.setImageResource(R.drawable.img_default_half_morning)
            }
            in 12..14 -> {
                greetText.text = "Selamat Siang\n GTK IXTABEX"
                greetText.setTextColor(Color.BLACK)
                greetImg.setImageResource(R.drawable.img_default_half_afternoon)
            }
            in 15..17 -> {
                greetText.text = "Selamat Sore\n GTK IXTABEX"
                greetImg.setImageResource(R.drawable.img_default_half_without_sun)
            }
            in 18..23 -> {
                greetText.text = "Selamat Malam\n GTK IXTABEX"
                greetText.setTextColor(Color.BLUE)
                greetImg.setImageResource(R.drawable.img_default_half_night)
            }
        }
    }

    /**
     * Back never closes this screen directly; it always asks for confirmation first.
     */
    override fun onBackPressed() {
        exit()
    }

    private fun exit() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(" Peringatan Keluar")
        builder.setMessage("Apakah  Ingin Keluar ?")
        builder.setIcon(R.mipmap.ic_launcher)

        // Choosing Ya ends the whole app process, not just this activity.
        builder.setPositiveButton("Ya") { dialog, which ->
            System.exit(0)
            moveTaskToBack(true)
        }

        // The handler is empty because AlertDialog dismisses itself when a button is pressed,
        // which leaves the app open.
        builder.setNegativeButton("Tidak") { dialog, which ->
            // do nothing
        }
        builder.show()

    }
    /**
     * Releases the banner ad when the home screen is destroyed, matching its creation in onCreate.
     */
    override fun onDestroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }
}
