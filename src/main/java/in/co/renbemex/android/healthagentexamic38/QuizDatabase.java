/*
 * Serves quiz rows from the HindiSetTwo table one at a time through a single shared instance.
 * open() must run before getQuestions(), which reads the row at the current position as seven
 * strings (numeric id plus six text columns) and advances. Once fifty rows have been served, every
 * later call returns just "R".
 */
package in.co.renbemex.android.healthagentexamic38;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuizDatabase {

    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private static QuizDatabase instance;
    /**
     * Shared read index into the query result, advanced only by getQuestions.
     */
    int position = 0;

    private QuizDatabase(Context mContext) {
        helper = new HealthDatabaseHelper(mContext);
    }

    public static QuizDatabase getInstance(Context mContext) {
        // Only the first caller's context builds the helper; later contexts are ignored.
        if (instance == null) {
            instance = new QuizDatabase(mContext);
        }
        return instance;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public List<String> getQuestions() {
        List<String> cardRow = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM HindiSetTwo", null);
        // Positions 0 to 49 are served; at 49 the fiftieth row is read and position becomes 50.
        if ((position == 0) || (position < 50)) {
            cursor.moveToPosition(position);
            cardRow.add(String.valueOf(cursor.getInt(0)));
            cardRow.add(cursor.getString(1));
            cardRow.add(cursor.getString(2));
            cardRow.add(cursor.getString(3));
            cardRow.add(cursor.getString(4));
            cardRow.add(cursor.getString(5));
            cardRow.add(cursor.getString(6));
            position++;
        } else if (position == 50) {
            cardRow.add("R"); }
        cursor.close();
        return cardRow;
    }
}
