/*
 * Shows a guide menu in which each of four text labels opens WebActivity with an Intent carrying
 * two string extras: "web", the page to load, and "judul", the title. Every handler repeats the
 * same steps: build a fresh Intent, attach both extras, then start the activity.
 */
package id.ixtabex.infoptk

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import id.ixtabex.infoptk.Content.WebActivity

class Panduan : AppCompatActivity() {
    private var cardMenu: CardView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.panduan)


        /////// DilikJika Panduan Kanwil
        cardMenu = findViewById<CardView>(R.id.baris1)
        // Only the label takes the tap, not the card around it. The keys "web" and "judul" must
        // match the keys WebActivity reads.
        findViewById<TextView>(R.id.textkanwil).setOnClickListener {
            val web =
                Intent(application, WebActivity::class.java)

            web.putExtra("web", "https://tutorialsimpatika.blogspot.com/search/label/Kanwil")
            web.putExtra("judul", "Panduan Kanwil")
            startActivity(web)
        }


        /////// DilikJika Panduan Kab
        cardMenu = findViewById<CardView>(R.id.baris2)
        // Same pattern as the first label, with the regency guide's page and title.
        findViewById<TextView>(R.id.textView6).setOnClickListener {
            val web =
                Intent(application, WebActivity::class.java)

            web.putExtra("web", "https://tutorialsimpatika.blogspot.com/search/label/Kab")
            web.putExtra("judul", "Panduan Kabupaten")
            startActivity(web)
        }


        /////// DilikJika Panduan Madrasah
        cardMenu = findViewById<CardView>(R.id.baris3)
        // Same pattern, with the madrasah guide's page and title.
        findViewById<TextView>(R.id.textView7).setOnClickListener {
            val web =
                Intent(application, WebActivity::class.java)

            web.putExtra("web", "https://tutorialsimpatika.blogspot.com/search/label/Madrasah")
            web.putExtra("judul", "Panduan Madrasah")
            startActivity(web)
        }


        /////// DilikJika Panduan PTK
        cardMenu = findViewById<CardView>(R.id.baris4)
        // Same pattern, with the PTK guide's page and title.
        findViewById<TextView>(R.id.textView8).setOnClickListener {
            val web =
                Intent(application, WebActivity::class.java)

            web.putExtra("web", "https://tutorialsimpatika.blogspot.com/search/label/PTK")
            web.putExtra("judul", "Panduan PTK")
            startActivity(web)
        }
    }
}
