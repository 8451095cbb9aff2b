/*
 * Robolectric tests for the Landing launcher activity. They cover the ad3 image shown while Glide
 * downloads the ad, and that it stays when the download fails. They also check the delayed
 * hand-off to Web after 5000 ms, that pressing back cancels it, and that taps on the logo or the
 * ad open a browser and kill the process. Time on the paused main looper is advanced by hand, so
 * delayed work runs only when a test idles it.
 */
package in.solmerel.solmerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /**
     * Resolving the real launch intent and asserting it targets Landing also tests the manifest's
     * launcher entry; setup() then drives the activity through create, start and resume.
     */
    private static Landing launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("in.solmerel.solmerel");
        assertEquals(Landing.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Landing.class, launcher).setup().get();
    }

    /**
     * Answers which drawable resource the view currently shows, so it can be compared with
     * R.drawable ids.
     */
    private static int shownResId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchShowsAd3WhileTheAdLoadsAndKeepsItWhenTheDownloadFails() throws Exception {
        ImageView ivAd = launch().findViewById(R.id.ivAd);
        assertEquals(R.drawable.ad3, shownResId(ivAd));

        // Glide keeps the view's in-flight Request under this tag, and polling it shows when the
        // download has ended.
        Request request = (Request) ivAd.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        long deadline = System.currentTimeMillis() + 20000;
        // Waits at most 20 s of real time. Each pass sleeps 20 ms for the network thread, then
        // idles the main looper so Glide's callbacks are delivered.
        while (request.isRunning() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("download still running", request.isRunning());
        // A request that has stopped running without completing has failed, and ad3 must still be
        // shown afterwards.
        assertFalse("vendor.example answered", request.isComplete());
        assertEquals(R.drawable.ad3, shownResId(ivAd));
    }

    @Test
    public void opensWebAfter5000msAndFinishes() {
        ActivityController<Landing> controller = Robolectric.buildActivity(Landing.class).create();
        // The 5000 ms delay is timed from just after create(): idling up to created + 4999 ms must
        // start nothing, and the 1 ms idled later must start Web.
        long created = SystemClock.uptimeMillis();
        Landing landing = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(created + 4999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertFalse(landing.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(landing).getNextStartedActivity();
        assertEquals(Web.class.getName(), started.getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void backWithinFiveSecondsDoesNotOpenWebLater() {
        ActivityController<Landing> controller = Robolectric.buildActivity(Landing.class).setup();
        Landing landing = controller.get();
        landing.onBackPressed();
        assertTrue(landing.isFinishing());
        // Destroying the activity and then idling a full 5000 ms shows the pending start of Web
        // was dropped rather than still waiting.
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(5000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    /**
     * For the view with viewId, a click must start an ACTION_VIEW intent whose data is url and
     * must have killed this process's pid.
     */
    private static void assertTapOpensBrowserAndEndsProcess(int viewId, String url) {
        Landing landing = launch();
        landing.findViewById(viewId).performClick();
        Intent started = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void tappingTheLogoOpensTheVendorSiteAndEndsTheProcess() {
        assertTapOpensBrowserAndEndsProcess(R.id.ivQTime, "http://www.vendor.example");
    }

    @Test
    public void tappingTheAdOpensTheAdPageAndEndsTheProcess() {
        assertTapOpensBrowserAndEndsProcess(R.id.ivAd, "http://vendor.example/app/app_ad.php");
    }
}
