/*
 * Builds Web through its lifecycle and checks, through the WebView shadow, that the vendor home
 * page was the last URL loaded and that a WebViewClient was set.
 */
package in.solmerel.solmerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void loadsTheVendorSiteAndKeepsItsPagesInside() {
        WebView wvWeb = Robolectric.buildActivity(Web.class).setup().get().findViewById(R.id.wvWeb);
        assertEquals("http://www.vendor.example", shadowOf(wvWeb).getLastLoadedUrl());
        assertNotNull(shadowOf(wvWeb).getWebViewClient());
    }
}
