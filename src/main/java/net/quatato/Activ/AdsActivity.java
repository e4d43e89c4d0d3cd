/*
 * Shows a full-screen interstitial ad between the screen that launched it and DetailActivity.
 * onCreate copies ten string extras from the incoming intent into fields, attaches a listener to
 * the ad and starts loading it. When the ad loads it is shown at once. A dismissal, a click or an
 * error each forward the same ten extras to DetailActivity and finish this activity. onDestroy
 * releases the ad.
 */
package net.quatato.Activ;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsActivity extends AppCompatActivity {


    /**
     * Created in onCreate and destroyed in onDestroy; the listener reaches it through the outer
     * instance so it can show the ad once it has loaded.
     */
    public InterstitialAd interstitialAd;

    /**
     * Copies of the launching intent's extras, kept so the callbacks, which run later, can pass
     * them on unchanged; an extra missing from the intent stays null and is forwarded as null.
     */
    String Id, Title, Image, URL, Subtitle, Director, Description, Quality, Year,Genre;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the ad screen covers the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ads);

        Intent i = getIntent();
        Id = i.getStringExtra("Id");
        Title = i.getStringExtra("Title");
        Image = i.getStringExtra("Image");
        URL = i.getStringExtra("URL");
        Subtitle = i.getStringExtra("Subtitle");
        Director = i.getStringExtra("Director");
        Description = i.getStringExtra("Description");
        Quality = i.getStringExtra("Quality");
        Year = i.getStringExtra("Year");
        Genre = i.getStringExtra("Genre");
        // The placement id comes from the int_fb string resource; nothing is requested until
        // loadAd is called below.
        this.interstitialAd = new InterstitialAd(this, getString(R.string.int_fb));

        // The listener is attached before loadAd, so every load outcome reaches these callbacks.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // Closing the ad is the normal way onward: the stored extras go to DetailActivity, and
            // finish removes this screen so Back does not return to it.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra("Id", Id);
                intent.putExtra("Title", Title);
                intent.putExtra("Image", Image);
                intent.putExtra("URL", URL);
                intent.putExtra("Subtitle", Subtitle);
                intent.putExtra("Director", Director);
                intent.putExtra("Description", Description);
                intent.putExtra("Quality", Quality);
                intent.putExtra("Year", Year);
                intent.putExtra("Genre", Genre);
                startActivity(intent);
                AdsActivity.this.finish();
            }

            // If loading or showing fails, the user still moves on with the same ten extras, so a
            // failed ad never stops them reaching the detail screen.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra("Id", Id);
                intent.putExtra("Title", Title);
                intent.putExtra("Image", Image);
                intent.putExtra("URL", URL);
                intent.putExtra("Subtitle", Subtitle);
                intent.putExtra("Director", Director);
                intent.putExtra("Description", Description);
                intent.putExtra("Quality", Quality);
                intent.putExtra("Year", Year);
                intent.putExtra("Genre", Genre);
                startActivity(intent);
                AdsActivity.this.finish();
            }

            // The ad is shown as soon as it arrives; until then only the activity_ads layout is
            // visible.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                AdsActivity.this.interstitialAd.show();
            }

            // A click takes the same path as a dismissal: forward to DetailActivity and finish.
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra("Id", Id);
                intent.putExtra("Title", Title);
                intent.putExtra("Image", Image);
                intent.putExtra("URL", URL);
                intent.putExtra("Subtitle", Subtitle);
                intent.putExtra("Director", Director);
                intent.putExtra("Description", Description);
                intent.putExtra("Quality", Quality);
                intent.putExtra("Year", Year);
                intent.putExtra("Genre", Genre);
                startActivity(intent);
                AdsActivity.this.finish();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // The load runs asynchronously; its result arrives later through onAdLoaded or onError.
        this.interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Runs before the superclass teardown, including when a callback has called finish.
        this.interstitialAd.destroy();
        super.onDestroy();
    }

}
