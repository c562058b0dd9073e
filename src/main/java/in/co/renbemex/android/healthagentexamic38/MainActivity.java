/*
 * Menu screen with English, Hindi and Punjabi buttons, where a tap opens that language's catalog
 * activity, with a banner ad below. onCreate binds all three buttons to this activity as their
 * click listener. onClick tells them apart by view identity. ReviewFragment also returns the user
 * here.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Button englishButton;
    Button hindiButton;
    Button punjabiButton;
    AdView adView;

    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (v == englishButton) {
            intent = new Intent(this, EnglishCatalog.class);
        } else if (v == hindiButton) {
            intent = new Intent(this, HindiCatalog.class);
        } else if (v == punjabiButton) {
            intent = new Intent(this, PunjabiCatalog.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each button is kept in a field because onClick compares the tapped view against these
        // references.
        englishButton = (Button) findViewById(R.id.button_english);
        englishButton.setOnClickListener(this);
        hindiButton = (Button) findViewById(R.id.button_hindi);
        hindiButton.setOnClickListener(this);
        punjabiButton = (Button) findViewById(R.id.button_punjabi);
        punjabiButton.setOnClickListener(this);

        // The ads SDK is initialized with the app id resource before the banner request is built
        // and loaded.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        //AdView
        adView = (AdView) findViewById(R.id.adViewMain);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
