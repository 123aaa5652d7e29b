/*
 * Robolectric tests that drive the home screen and the screens it opens, plus one test that
 * renders the launch screen to a PNG file. launchApp resolves the launcher intent and runs an
 * activity through create, start and resume. tap clicks a view and takes the intent it started,
 * and assertOpensWebPage checks that intent against WebActivity and its "web" and "judul" extras.
 * MainActivityTest covers the tiles, ad slots, slider, hourly greeting, navigation and exit
 * dialog, and runs queued main-thread work through the shared looper shadow. Tests that change the
 * JVM's default time zone or security manager restore them in finally blocks, because later tests
 * run in the same JVM.
 */
package id.ixtabex.infoptk

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.*
import android.graphics.drawable.*
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.facebook.ads.*
import id.ixtabex.infoptk.Content.WebActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.security.Permission
import java.time.Duration
import java.util.*

/** Starts the activity that the package manager gives as the app's launch intent, as a launcher does. */
fun launchApp(): Activity {
    // The activity class comes from the manifest's launcher entry rather than being named here.
    // The !! fails the test if the package has no launchable activity.
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    // Class.forName gives Class<*>, so the cast to Class<Activity> cannot be checked at runtime,
    // hence the suppression.
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

/** Taps the view and returns the intent that it started. */
fun Activity.tap(id: Int): Intent {
    // Robolectric records started activities in a queue, and nextStartedActivity removes the
    // oldest, so each tap returns its own intent even after earlier taps.
    findViewById<View>(id).performClick()
    // A null from the shadow, when the click started nothing, fails the non-null Intent return
    // type with a NullPointerException rather than passing on silently.
    return shadowOf(this).nextStartedActivity
}

/**
 * Comparing one list of three values gives a single failure message that shows every mismatch at
 * once.
 */
fun assertOpensWebPage(intent: Intent, web: String, judul: String) =
        assertEquals(listOf(WebActivity::class.java.name, web, judul),
                listOf(intent.component!!.className, intent.getStringExtra("web"), intent.getStringExtra("judul")))

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private fun home() = launchApp() as MainActivity

    @Test
    fun launcherOpensTheHomeScreen() {
        val activity = home()
        val tiles = listOf(R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6, R.id.menu7, R.id.menu8, R.id.menu9)
        // isShown is true only when the view and all its ancestors are visible, so this checks
        // that the tiles and slider are actually on screen.
        assertTrue(tiles.all { activity.findViewById<View>(it).isShown } && activity.sliderView.isShown)
        assertTrue(activity.greetText.text.startsWith("Selamat"))
    }

    @Test
    fun adSlotsLoadOnHomeAndAboutAndAreReleased() {
        // Each triple holds the screen class, the id of its ad container, and the placement-id
        // suffix paired with the expected size.
        for ((screen, slot, ad) in listOf(Triple(MainActivity::class.java, R.id.banner_container, "BANNER" to AdSize.BANNER_HEIGHT_50),
                Triple(About::class.java, R.id.banner_about, "ABOUT" to AdSize.RECTANGLE_HEIGHT_250))) {
            val controller = Robolectric.buildActivity(screen).setup()
            val adView = controller.get().findViewById<LinearLayout>(slot).getChildAt(0) as AdView
            // The stub's loadAd sets the text to "Ad", so that value proves the screen called
            // loadAd. The placement id is the prefix plus the suffix, for example
            // YOUR_PLACEMENT_ID_BANNER.
            assertEquals(listOf("YOUR_PLACEMENT_ID_" + ad.first, ad.second, "Ad"), listOf(adView.placementId, adView.adSize, adView.text))
            controller.destroy()
            // After the controller destroys the activity, empty text shows that the screen called
            // the stub's destroy, which sets the text to null, and a TextView reads back null text
            // as "".
            assertEquals("", adView.text.toString())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sliderShowsFivePagesAndTheTappedDotsPage() {
        val slider = home().sliderView
        val pager = slider.getChildAt(0) as ViewPager
        val dots = slider.getChildAt(1) as ViewGroup
        assertEquals(5, pager.adapter!!.count)
        // Tapping dot 1 goes through the click listener that MainActivity registers on the slider.
        // idle then runs the page change that the tap queued.
        dots.getChildAt(1).performClick()
        looper.idle()
        val colors = (0 until dots.childCount).map { (dots.getChildAt(it).background as GradientDrawable).color!!.defaultColor }
        assertEquals(listOf(Color.GRAY, Color.WHITE, Color.GRAY, Color.GRAY, Color.GRAY), colors)
        // ViewPager keeps neighbouring pages attached, so the page on screen is the only child
        // whose left edge equals the pager's scroll offset.
        val page = (0 until pager.childCount).map(pager::getChildAt).single { it.left == pager.scrollX }
        assertEquals("This is slider item 1", page.findViewById<TextView>(R.id.tv_auto_image_slider).text)
        // Glide loads assets/ixtabex.png, a solid #1565C0, on its own threads.
        val image = page.findViewById<ImageView>(R.id.iv_auto_image_slider)
        // This polls up to 100 times at 50 ms, about 5 seconds in all, and idles the main looper
        // each time so that Glide's result can be delivered.
        repeat(100) { if (image.drawable == null) { Thread.sleep(50); looper.idle() } }
        assertEquals(0xFF1565C0.toInt(), (image.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }

    @Test
    fun sliderTurnsForthThenBackFromTheLastPage() {
        val slider = home().sliderView
        // The slider posts its turn with a 3000 ms delay, so three seconds of idling moves it from
        // page 0 to page 1.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(1, slider.currentPagePosition)
        slider.currentPagePosition = 4
        looper.idleFor(Duration.ofSeconds(3))
        // From page 4, the last of five, the next page would be 5, which is out of range.
        // Expecting 3 means the slider reverses direction there instead of wrapping to 0.
        assertEquals(3, slider.currentPagePosition)
    }

    @Test
    fun greetingFollowsTheHourOfTheDevicesClock() {
        val zone = TimeZone.getDefault()
        val layoutColor = 0xFF212121.toInt()
        try {
            for ((hour, text, color, image) in listOf(listOf(0, "Pagi", layoutColor, R.drawable.img_default_half_morning),
                    listOf(12, "Siang", Color.BLACK, R.drawable.img_default_half_afternoon),
                    listOf(15, "Sore", layoutColor, R.drawable.img_default_half_without_sun),
                    listOf(18, "Malam", Color.BLUE, R.drawable.img_default_half_night))) {
                // A time zone that puts the device's clock at half past the hour.
                val offset = ((hour as Int) * 60 + 30) * 60_000 - Calendar.getInstance().timeInMillis
                TimeZone.setDefault(SimpleTimeZone((Math.floorMod(offset + 43_200_000, 86_400_000) - 43_200_000).toInt(), "test"))
                // A new activity is built after each zone change so that its onCreate reads the
                // hour under that zone.
                val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                assertEquals(listOf("Selamat $text\n GTK IXTABEX", color, image), listOf(activity.greetText.text,
                        activity.greetText.currentTextColor, shadowOf(activity.greetImg.drawable).createdFromResId))
            }
        } finally {
            // This restores the JVM-wide default zone so later tests are not left in the test
            // zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun firstTileOpensPanduan() = assertEquals(Panduan::class.java.name, home().tap(R.id.menu1).component!!.className)

    @Test
    fun webTilesOpenTheirPages() {
        val activity = home()
        // The taps run one after another on the same activity, and each tap takes only the intent
        // it produced from the queue.
        assertOpensWebPage(activity.tap(R.id.menu2), "https://juknis-archive.example/ixtabex/", "Arsip Juknis IXTABEX")
        assertOpensWebPage(activity.tap(R.id.menu3), "https://www.facebook.com/layanan.ixtabex", "FANSPAGE IXTABEX")
        assertOpensWebPage(activity.tap(R.id.menu4), "https://paspor.siap-online.com/cas/login?&service=http://simpadamu.siap.web.id/", "LOGIN ADMIN")
        assertOpensWebPage(activity.tap(R.id.menu5), "https://paspor.siap-online.com/cas/login?&service=http://padamu.siap.web.id/login", "LOGIN PTK")
        assertOpensWebPage(activity.tap(R.id.menu6), "https://ixtabex.kemenag.go.id/#!/alur", "PROSEDUR IXTABEX")
        assertOpensWebPage(activity.tap(R.id.menu7), "http://aktivasi.siap.web.id/padamu/#!/ixtabex", "AKTIVASI SEKOLAH")
        assertOpensWebPage(activity.tap(R.id.menu8), "http://aktivasi.siap.web.id/ptk/#!/ixtabex", "AKTIVASI PTK")
    }

    @Test
    fun lastTileOpensAbout() = assertEquals(About::class.java.name, home().tap(R.id.menu9).component!!.className)

    @Test
    fun backAsksBeforeLeavingAndYaEndsTheProcess() {
        val activity = home()
        // This opens the exit dialog, checks its title and message, and clicks the given button.
        // The dialog must close, and the activity must not be finishing on either path.
        fun askToLeave(which: Int) {
            activity.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(listOf(" Peringatan Keluar", "Apakah  Ingin Keluar ?"),
                    listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).map { dialog.findViewById<TextView>(it)!!.text })
            dialog.getButton(which).performClick()
            looper.idle()
            assertFalse(dialog.isShowing || activity.isFinishing)
        }
        askToLeave(DialogInterface.BUTTON_NEGATIVE)
        // checkPermission accepts everything, which includes resetting the manager to null later.
        // checkExit throws instead, so a System.exit call fails the click rather than ending the
        // test JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // The message "exit 0" shows that "Ya" asks the process to exit with status 0.
            assertEquals("exit 0", assertThrows(SecurityException::class.java) { askToLeave(DialogInterface.BUTTON_POSITIVE) }.message)
        } finally {
            System.setSecurityManager(null)
        }
    }
}

/** The README's start: launches the app as the launcher does and draws its first screen to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
class Start {
    @Test
    fun start() {
        // The qualifiers set a 411 by 731 dp screen, and the laid-out decor view's size becomes
        // the size of the bitmap.
        val view = launchApp().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path resolves against the working directory. outputStream throws if the
        // target folder does not exist.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(file.absolutePath)
    }
}
