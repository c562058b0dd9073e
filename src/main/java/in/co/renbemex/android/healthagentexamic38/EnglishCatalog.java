/*
 * Offers three set buttons, each opening its own two-pane quiz activity, with a banner ad below.
 * onCreate binds all three buttons to this activity as their click listener. onClick therefore
 * receives every tap and tells the buttons apart by comparing view identity against the stored
 * fields.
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

public class EnglishCatalog extends AppCompatActivity implements View.OnClickListener {

    private Button setOneButton;
    private Button setTwoButton;
    private Button setThreeButton;
    AdView adView;

    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (v == setOneButton){
            intent = new Intent(this, DoubleFragmentSetOneActivity.class);
        }
        else if (v == setTwoButton){
            intent = new Intent(this, DoubleFragmentSetTwoActivity.class);
        }
        else if (v == setThreeButton){
            intent = new Intent(this, DoubleFragmentSetThreeActivity.class);
        }
        else {
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_catalog);

        // Each button is kept in a field as well as wired up, because onClick matches the tapped
        // view against these exact references.
        setOneButton = (Button) findViewById(R.id.button_english_catalog1);
        setOneButton.setOnClickListener(this);
        setTwoButton = (Button) findViewById(R.id.button_english_catalog2);
        setTwoButton.setOnClickListener(this);
        setThreeButton = (Button) findViewById(R.id.button_english_catalog3);
        setThreeButton.setOnClickListener(this);

        // The ads SDK is initialized with the app id resource before the banner request is built
        // and loaded.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        //AdView
        adView = (AdView) findViewById(R.id.adViewEnglish);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
