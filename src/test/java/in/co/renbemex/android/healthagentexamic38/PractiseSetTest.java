/*
 * Drives each of the nine practice sets under Robolectric and compares what the screens show with
 * the bundled question tables, read straight from the database. table supplies the expected rows,
 * tap clicks an option, and assertShows checks the visible list. Scores are read back by opening
 * the review screen with the set's Review button. Static state in the stores, fragments and
 * ScoreTracker is cleared before every test, so each set starts at its first question with no
 * score.
 */
package in.co.renbemex.android.healthagentexamic38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PractiseSetTest {

    /** Each set: its activity, its quiz fragment, its question store, its table and its answer label. */
    private static final Object[][] SETS = {
            {DoubleFragmentSetOneActivity.class, EnglishQuizFragment.class, EnglishSetOneDatabase.class, "EnglishSetOne", "ANS :"},
            {DoubleFragmentSetTwoActivity.class, EnglishQuizFragment2.class, EnglishSetTwoDatabase.class, "EnglishSetTwo", "ANS :"},
            {DoubleFragmentSetThreeActivity.class, EnglishQuizAltFragment.class, QuizDataLoader.class, "EnglishSetThree", "ANS :"},
            {DoubleFragmentHindiOneActivity.class, HindiQuizFragment.class, QuizQuestionStore.class, "HindiSetOne", "सही उत्तर :"},
            {DoubleFragmentHindiTwoActivity.class, EnglishQuizSetFragment.class, QuizDatabase.class, "HindiSetTwo", "सही उत्तर :"},
            {DoubleFragmentHindiThreeActivity.class, EnglishQuizFragment3.class, QuizRepository.class, "HindiSetThree", "सही उत्तर :"},
            {DoubleFragmentPunjabiOneActivity.class, EnglishQuizFragment4.class, EnglishQuestionStore.class, "PunjabiSetOne", "ਠੀਕ ਉੱਤਰ :"},
            {DoubleFragmentPunjabiTwoActivity.class, EnglishQuizFragment5.class, PunjabiSetTwoDatabase.class, "PunjabiSetTwo", "ਠੀਕ ਉੱਤਰ :"},
            {DoubleFragmentPunjabiThreeActivity.class, SecondQuizFragment.class, PunjabiSetThreeDatabase.class, "PunjabiSetThree", "ਠੀਕ ਉੱਤਰ :"},
    };

    /** The stores' positions and the scores are static, as in the app's process: each test starts as a new process. */
    @Before
    public void newProcess() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(ScoreTracker.class);
        for (Object[] set : SETS) {
            classes.add((Class<?>) set[1]);
            classes.add((Class<?>) set[2]);
        }
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Static ints go back to 0 and every other static reference goes to null. This
                    // drops a store's singleton, so the next getInstance builds a fresh one whose
                    // position starts at 0. Final fields are left alone.
                    field.set(null, field.getType() == int.class ? (Object) 0 : null);
                }
            }
        }
    }

    @Test
    public void eachSetShowsItsQuestionsMarksTheRightAnswerAndScoresIt() {
        for (Object[] set : SETS) {
            Activity activity = launch(set);
            List<String[]> rows = table((String) set[3]);
            assertShows(activity, rows.get(0));

            // List position 0 holds the question and positions 1 to 4 hold the options, so the
            // right row is one past the option index. For example, if row[4] matches the answer,
            // the index is 2 and right is 3.
            int right = 1 + indexOfAnswer(rows.get(0));
            tap(activity, right);
            // Any work the click posted to the main looper is drained before the screen is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = activity.findViewById(R.id.list_view);
            assertEquals(0xFF4CAF50, ((ColorDrawable) list.getChildAt(right).getBackground()).getColor());
            // After one answer the whole list must stop taking taps.
            assertFalse(list.isEnabled());
            TextView answer = activity.findViewById(R.id.display_answer);
            // The answer line is the set's own label, then the answer text from column 6, then the
            // prompt to go on.
            assertEquals(set[4] + rows.get(0)[6] + "\nNEXT QUESTION >>>", answer.getText().toString());
            assertEquals("1", reviewScore(activity));

            answer.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShows(activity, rows.get(1));
        }
    }

    @Test
    public void aWrongOptionIsMarkedRedAndScoresNothing() {
        Activity activity = launch(SETS[0]);
        String[] row = table((String) SETS[0][3]).get(0);
        // Adding one modulo 4 always picks a different option and stays within rows 1 to 4. For
        // example, answer index 3 gives (3 + 1) % 4 = 0, which is row 1.
        int wrong = 1 + (indexOfAnswer(row) + 1) % 4;
        tap(activity, wrong);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(0xFFF44336, ((ColorDrawable) list.getChildAt(wrong).getBackground()).getColor());
        assertEquals("ANS :" + row[6] + "\nNEXT QUESTION >>>",
                ((TextView) activity.findViewById(R.id.display_answer)).getText().toString());
        assertEquals("0", reviewScore(activity));
    }

    @Test
    public void aTapOnAScrolledListMarksTheTappedRow() {
        for (Object[] set : SETS) {
            Activity activity = launch(set);
            int right = 1 + indexOfAnswer(table((String) set[3]).get(0));
            ListView list = activity.findViewById(R.id.list_view);
            // A list only 60 pixels high cannot show the question and all four options at once, so
            // the right row can be scrolled off the first child slot.
            list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
            shadowOf(Looper.getMainLooper()).idle();
            list.setSelection(right);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(list.getFirstVisiblePosition() > 0);
            tap(activity, right);
            // getChildAt counts only visible children, so the adapter position is shifted by the
            // first visible position. For example, right 4 with first visible 2 is child 2.
            View tapped = list.getChildAt(right - list.getFirstVisiblePosition());
            assertEquals(0xFF4CAF50, ((ColorDrawable) tapped.getBackground()).getColor());
        }
    }

    @Test
    public void aRecreatedSetKeepsOneQuizAndOneCountdown() {
        for (Object[] set : SETS) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) set[0]).setup();
            // The first instance's timer view is kept so its text can be watched after recreation.
            TextView oldTimer = controller.get().findViewById(R.id.time_decrease);
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            // A fragment added again on recreation would leave two children in a container instead
            // of one.
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_time_container)).getChildCount());
            String shown = oldTimer.getText().toString();
            // Three seconds of looper time would change the old timer's text if its countdown were
            // still running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(shown, oldTimer.getText().toString());
        }
    }

    @Test
    public void skipBringsTheNextQuestionAndTheSetEndsOnTheReviewScreenAfterItsLastRow() {
        Activity activity = launch(SETS[1]);
        List<String[]> rows = table((String) SETS[1][3]);
        // Skipping from row 0 walks rows 1 to 49, since table asserts there are 50. No activity
        // may have started before the last row.
        for (int i = 1; i < rows.size(); i++) {
            activity.findViewById(R.id.skip_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShows(activity, rows.get(i));
        }
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.skip_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EnglishReviewSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCountdownShowsMinutesAndSecondsLeftAndThenDone() {
        Activity activity = launch(SETS[2]);
        TextView timer = activity.findViewById(R.id.time_decrease);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String shown = timer.getText().toString();
        // The text must be two-digit minutes and seconds below 30:00. String comparison is enough
        // here because both sides have the same fixed width.
        assertTrue(shown, shown.matches("[0-2][0-9]:[0-5][0-9]") && shown.compareTo("30:00") < 0);
        // Together with the first five seconds, 30:05 of looper time has passed by the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("done!", timer.getText().toString());
    }

    @Test
    public void theReviewScreensCatalogButtonOpensTheLanguageMenu() {
        // The review activity is built without the set's intent, so its catalog button must work
        // with no score passed in.
        Activity review = Robolectric.buildActivity(EnglishReviewSetActivity.class).setup().get();
        review.findViewById(R.id.catalog_page).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Object[] set) {
        return Robolectric.buildActivity((Class<? extends Activity>) set[0]).setup().get();
    }

    private static void tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        // performItemClick is given the visible child for the position, so the row must be on
        // screen. The item id comes from the adapter.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    private static void assertShows(Activity activity, String[] row) {
        ListView list = activity.findViewById(R.id.list_view);
        // Exactly five items must appear: the question from column 1, then the four options from
        // columns 2 to 5.
        assertEquals(5, list.getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(row[i + 1], list.getItemAtPosition(i));
        }
    }

    /** Opens the review screen with the set's Review button and reads the score it shows. */
    private static String reviewScore(Activity activity) {
        activity.findViewById(R.id.review_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The captured intent is passed on, so the review screen reads the same extras the set
        // sent it.
        Activity review = Robolectric.buildActivity(EnglishReviewSetActivity.class, intent).setup().get();
        return ((TextView) review.findViewById(R.id.marks_obtained)).getText().toString();
    }

    /**
     * Returns the 0-based index of the option in columns 2 to 5 whose text equals column 6. For
     * example, a match in column 4 gives 2.
     */
    private static int indexOfAnswer(String[] row) {
        for (int i = 0; i < 4; i++) {
            if (row[i + 2].equals(row[6])) {
                return i;
            }
        }
        // A row with no matching option fails at once instead of leading the test to tap a wrong
        // list row.
        throw new AssertionError("no option is the answer: " + row[6]);
    }

    /** Reads a table of the bundled question bank as the app's helper copies it. */
    private static List<String[]> table(String name) {
        // Uses its own helper, separate from the stores' singletons, so reading here never moves
        // their position.
        SQLiteDatabase db = new HealthDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<String[]> rows = new ArrayList<>();
        // Ordering by _id fixes the row order the checks compare against. The try-with-resources
        // block closes the cursor.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + name + " ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[7];
                for (int i = 0; i < 7; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        db.close();
        // Each set must hold exactly 50 rows, the count at which the stores stop returning
        // questions.
        assertEquals(50, rows.size());
        return rows;
    }
}
