/*
 * Builds the review screen by placing a single ReviewFragment into its container.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class EnglishReviewSetActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review);

        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_review_container);

        // A new fragment is created only when the manager holds none in the container. After
        // recreation the restored fragment is already attached, and adding another would stack a
        // second copy.
        if (fragment == null) {
            fragment = new ReviewFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_review_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
