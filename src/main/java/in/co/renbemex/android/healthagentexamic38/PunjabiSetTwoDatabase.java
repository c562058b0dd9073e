/*
 * Hands out the PunjabiSetTwo table one row per call from the asset database behind
 * HealthDatabaseHelper. One shared instance keeps the next row index in position, so successive
 * readNextRow calls walk the table. open must run before reading, since database is only set
 * there, and close releases it.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PunjabiSetTwoDatabase {

    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private static PunjabiSetTwoDatabase instance;
    int position = 0;

    private PunjabiSetTwoDatabase(Context mContext) {
        helper = new HealthDatabaseHelper(mContext);
    }

    /**
     * The first caller's context builds the helper. Contexts passed on later calls are ignored.
     */
    public static PunjabiSetTwoDatabase getInstance(Context mContext) {
        if (instance == null) {
            instance = new PunjabiSetTwoDatabase(mContext);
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

    public List<String> readNextRow() {
        List<String> cardSet = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM PunjabiSetTwo", null);
        // Indexes 0 to 49 yield seven entries: column 0's integer as text, then columns 1 to 6.
        // For example, the first call reads row 0 and leaves position at 1.
        if ((position == 0) || (position < 50)) {
            cursor.moveToPosition(position);
            cardSet.add(String.valueOf(cursor.getInt(0)));
            cardSet.add(cursor.getString(1));
            cardSet.add(cursor.getString(2));
            cardSet.add(cursor.getString(3));
            cardSet.add(cursor.getString(4));
            cardSet.add(cursor.getString(5));
            cardSet.add(cursor.getString(6));
            position++;
        } else if (position == 50){
            cardSet.add("R");
        }
        cursor.close();
        return cardSet;
    }
}
