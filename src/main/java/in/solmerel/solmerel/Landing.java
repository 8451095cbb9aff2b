/*
 * Shows a splash screen with an ad image loaded from the network, then moves on to Web after five
 * seconds. onCreate loads the image with Glide and posts the delayed hand-off on the handler, and
 * onDestroy clears that handler. Two click methods open a web page in another app and then end
 * this app's process.
 */
package in.solmerel.solmerel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Landing extends AppCompatActivity {

    /**
     * Bound to the looper of the thread that constructs the activity, so the posted Runnable runs
     * on that same thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        ImageView ivAd = findViewById(R.id.ivAd);

        RequestOptions requestOptions = new RequestOptions();
        // The bundled ad3 image shows while the download runs and stays in place if it fails.
        requestOptions.placeholder(R.drawable.ad3);
        requestOptions.error(R.drawable.ad3);
        Glide.with(this).setDefaultRequestOptions(requestOptions).load("http://vendor.example/app/ad.jpg").into(ivAd);

        // After 5000 ms this opens Web and finishes, so Back does not return here; onDestroy drops
        // it if the screen closes first.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(Landing.this, Web.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, 5000);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed hand-off to Web.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void ivQTimeClicked(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
        startActivity(intent);
        // Ends this app's whole process right after the view intent is sent, so no activity of
        // this app stays behind the opened page.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void ivAdClicked(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/app/app_ad.php"));
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
