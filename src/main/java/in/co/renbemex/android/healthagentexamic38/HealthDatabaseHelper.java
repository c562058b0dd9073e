package in.co.renbemex.android.healthagentexamic38;

import android.content.Context;

public class HealthDatabaseHelper extends b.b.a.a_2 {

    public HealthDatabaseHelper(Context context) {
        super(context, "Health database.db", null, 1);
    }
}
