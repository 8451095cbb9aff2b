/*
 * Shows the vendor site in-app: onCreate inflates the layout, finds its WebView and loads the
 * site's home page into it.
 */
package in.solmerel.solmerel;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Web extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // The lookup only succeeds after setContentView has inflated the layout that holds wvWeb.
        WebView wvWeb = findViewById(R.id.wvWeb);
        // Keeps the pages the site moves to inside this WebView instead of the browser.
        wvWeb.setWebViewClient(new WebViewClient());
        wvWeb.loadUrl("http://www.vendor.example");
    }
}
