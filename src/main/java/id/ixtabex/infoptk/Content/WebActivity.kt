package id.ixtabex.infoptk.Content

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import id.ixtabex.infoptk.R

/**
 * Shows the page in the extra "web" under the title in "judul".
 */
class WebActivity : AppCompatActivity() {
    internal lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        title = intent.getStringExtra("judul")

        webView = findViewById(R.id.webView)
        // The pages are script-driven (logins and #!/ pages), and their links stay in this view.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("web")!!)
    }
}
