// Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves:
// the app's activities only need support-v4's FragmentActivity beneath it.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
