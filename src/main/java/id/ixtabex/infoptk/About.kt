/*
 * Shows an about screen with a rectangle ad, fixed heading labels and two actions wired as click
 * handlers: composing an email through a chooser, and opening a store developer listing. onCreate
 * builds the ad and stores it in adView, and onDestroy releases it, so the ad lives only as long
 * as the activity.
 */
package id.ixtabex.infoptk

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

class About : Activity() {
    internal lateinit var con: Context
    internal lateinit var nama: TextView
    internal lateinit var tentang: TextView
    internal lateinit var tentangDesk: TextView
    internal lateinit var email: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.about)
        con = this

        //ini fb
        adView = AdView(this, "YOUR_PLACEMENT_ID_ABOUT",
                AdSize.RECTANGLE_HEIGHT_250)
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
        val adContainer = findViewById<LinearLayout>(R.id.banner_about)
        adContainer.addView(adView)
        adView!!.loadAd()

        nama = findViewById<TextView>(R.id.nama)
        tentangDesk = findViewById<TextView>(R.id.penjelasan)
        email = findViewById<TextView>(R.id.emailtext)
        tentang = findViewById<TextView>(R.id.tentang)
        nama.text = "Tentang"
        email.text = "Kirim Email"
        tentang.text = "Tentang Aplikasi"
    }

    /**
     * Runs as a click handler, so it takes a single View. The message/rfc822 type limits the
     * chooser to mail-capable apps, and if no app can take the intent, a toast is shown instead of
     * letting ActivityNotFoundException end the activity.
     */
    fun KirimEmail(view : View) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"

        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@siap-online.com"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Pertanyaan Layanan Ixtabex")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        try {
            startActivity(Intent.createChooser(intent, "Send Email..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "There are no email clients installed", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Opens the store developer listing with a browsable VIEW intent. The View argument is not
     * used, but the click handler signature needs it.
     */
    fun appbermanfaat(v: View){
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
        this.startActivity(intent)
    }


    /**
     * Releases the ad before the activity is torn down. adView stays null only if onCreate never
     * reached the point where it is assigned.
     */
    public override fun onDestroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * Back simply ends this screen and returns to whatever activity started it.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * This is nullable rather than lateinit so that onDestroy can check it before calling destroy.
     */
    private var adView: AdView? = null
}
