/*
 * Robolectric tests for the Panduan, WebActivity and About screens. Each test builds its screen
 * directly, taps views, and checks the intents that were started or the toast that was shown. Taps
 * reuse tap and assertOpensWebPage from MainActivityTest.kt.
 */
package id.ixtabex.infoptk

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import id.ixtabex.infoptk.Content.WebActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PanduanTest {
    @Test
    fun guideLabelsOpenTheirBlogPages() {
        val activity = Robolectric.buildActivity(Panduan::class.java).setup().get()
        val blog = "https://tutorialsimpatika.blogspot.com/search/label/"
        // Every label should open the same blog search path followed by a different label name.
        assertOpensWebPage(activity.tap(R.id.textkanwil), blog + "Kanwil", "Panduan Kanwil")
        assertOpensWebPage(activity.tap(R.id.textView6), blog + "Kab", "Panduan Kabupaten")
        assertOpensWebPage(activity.tap(R.id.textView7), blog + "Madrasah", "Panduan Madrasah")
        assertOpensWebPage(activity.tap(R.id.textView8), blog + "PTK", "Panduan PTK")
    }
}

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun showsTheTilesTitleAndLoadsItsPage() {
        // This feeds WebActivity the intent that the home tile really produced, so the extras
        // match what the app sends. The title comes from "judul", and the shadow records the URL
        // passed to loadUrl.
        val activity = Robolectric.buildActivity(WebActivity::class.java, launchApp().tap(R.id.menu5)).setup().get()
        assertEquals("LOGIN PTK", activity.supportActionBar!!.title)
        assertEquals("https://paspor.siap-online.com/cas/login?&service=http://padamu.siap.web.id/login",
                shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets a freshly created
     * About.
     */
    private val activity = Robolectric.buildActivity(About::class.java).setup().get()

    @Suppress("DEPRECATION")
    @Test
    fun kirimEmailOffersTheMailOrSaysNoAppCanSendIt() {
        assertEquals(listOf("Tentang", "Kirim Email", "Tentang Aplikasi"), listOf(activity.nama, activity.email, activity.tentang).map { it.text.toString() })
        activity.email.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "message/rfc822", "support@siap-online.com", "Pertanyaan Layanan Ixtabex"),
                listOf(chooser.action, mail.action, mail.type, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single(), mail.getStringExtra(Intent.EXTRA_SUBJECT)))

        // After this call, Robolectric resolves started intents and throws
        // ActivityNotFoundException when nothing handles them. The test expects About to turn that
        // into a toast.
        shadowOf(activity.application).checkActivities(true)
        activity.email.performClick()
        assertEquals("There are no email clients installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun usefulAppsOpensTheStorePage() {
        val intent = activity.tap(R.id.bermanfaat)
        // The categories are compared as a set, so only BROWSABLE may be present.
        assertEquals(listOf(Intent.ACTION_VIEW, setOf(Intent.CATEGORY_BROWSABLE), Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")),
                listOf(intent.action, intent.categories, intent.data))
    }

    @Suppress("DEPRECATION")
    @Test
    fun backFinishesAbout() {
        // onBackPressed is deprecated, which is why the test suppresses the warning.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
