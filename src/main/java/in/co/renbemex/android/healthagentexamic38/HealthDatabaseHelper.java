/*
 * Opens the bundled asset database file through SQLiteAssetHelper at version 1, for the set
 * database classes.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.content.Context;

public class HealthDatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public HealthDatabaseHelper(Context context) {
        super(context, "Health database.db", null, 1);
    }
}
