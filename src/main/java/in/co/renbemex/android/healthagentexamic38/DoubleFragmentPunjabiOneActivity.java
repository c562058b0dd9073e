/*
 * Shows a timed quiz screen. onCreate loads the two-pane layout and adds a TimerFragment to the
 * time container and an EnglishQuizFragment4 to the main container. It then initializes Mobile Ads
 * with the app id string and loads a banner into adView.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class DoubleFragmentPunjabiOneActivity extends AppCompatActivity {

    EnglishQuizFragment4 contentFragment;
    TimerFragment timeFragment;
    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twopane_category);

        contentFragment = new EnglishQuizFragment4();
        timeFragment = new TimerFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_time_container, timeFragment);
        transaction.add(R.id.fragment_container, contentFragment);
        // The transaction is committed only on a first launch. On recreation the fragment manager
        // restores the fragments it already held, and committing these new ones as well would
        // stack a second timer and quiz.
        if (savedInstanceState == null) transaction.commit();

        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        //AdView
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
