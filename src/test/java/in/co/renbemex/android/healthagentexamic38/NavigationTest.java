/*
 * Checks the menu path from the launcher down to every practice set under Robolectric. The launch
 * intent must resolve to MainActivity, and each language button must start its catalog activity.
 * Each catalog's three buttons must start the matching set activities listed in MENU. Each started
 * activity is checked through the intent it requested and then built from that intent, so the walk
 * follows the app's own navigation.
 */
package in.co.renbemex.android.healthagentexamic38;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Each language button and the catalog it opens, with that catalog's set buttons and the sets they start. */
    private static final Object[][] MENU = {
            {R.id.button_english, EnglishCatalog.class, new int[]{R.id.button_english_catalog1,
                    R.id.button_english_catalog2, R.id.button_english_catalog3}, new Class<?>[]{
                    DoubleFragmentSetOneActivity.class, DoubleFragmentSetTwoActivity.class,
                    DoubleFragmentSetThreeActivity.class}},
            {R.id.button_hindi, HindiCatalog.class, new int[]{R.id.button_hindi_catalog1,
                    R.id.button_hindi_catalog2, R.id.button_hindi_catalog3}, new Class<?>[]{
                    DoubleFragmentHindiOneActivity.class, DoubleFragmentHindiTwoActivity.class,
                    DoubleFragmentHindiThreeActivity.class}},
            {R.id.button_punjabi, PunjabiCatalog.class, new int[]{R.id.button_punjabi_catalog1,
                    R.id.button_punjabi_catalog2, R.id.button_punjabi_catalog3}, new Class<?>[]{
                    DoubleFragmentPunjabiOneActivity.class, DoubleFragmentPunjabiTwoActivity.class,
                    DoubleFragmentPunjabiThreeActivity.class}},
    };

    @Test
    public void launcherMenuOpensEachCatalogAndEachCatalogStartsItsThreeSets() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager checks the manifest's launcher
        // entry as well as the class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        for (Object[] language : MENU) {
            // Robolectric does not run the next activity. getNextStartedActivity returns the
            // intent the click requested, or null if there was none.
            main.findViewById((Integer) language[0]).performClick();
            Intent catalogIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) language[1]).getName(), catalogIntent.getComponent().getClassName());

            // The catalog is built from the captured intent, so it starts with whatever extras the
            // menu put there.
            @SuppressWarnings("unchecked")
            Activity catalog = Robolectric.buildActivity((Class<? extends Activity>) language[1], catalogIntent)
                    .setup().get();
            int[] buttons = (int[]) language[2];
            Class<?>[] sets = (Class<?>[]) language[3];
            // Button i is paired with set i by index, so both arrays in a MENU entry must keep the
            // same length and order.
            for (int i = 0; i < buttons.length; i++) {
                catalog.findViewById(buttons[i]).performClick();
                assertEquals(sets[i].getName(), shadowOf(catalog).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
