/*
 * Creates and opens the SQLite file that stores push messages in a single table. Construct it,
 * call open before queryMessages, and call close when done. db stays null until open runs.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that keeps the received push messages
 */
public class MessageDbHelper {
    private static final String DATABASE_NAME = "message.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "push_message";

    private OpenHelper openHelper;
    private SQLiteDatabase db;

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // key is quoted because it is an SQL keyword. The columns follow PushMessage's fields
            // in order, and the _yn flags are stored as text.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "msg TEXT, title TEXT, imgurl TEXT, regdate TEXT, \"key\" TEXT, "
                    + "loadurl TEXT, check_yn TEXT, silent_yn TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
    }

    public MessageDbHelper(Context context) {
        openHelper = new OpenHelper(context);
    }

    public void open() {
        // On first use this creates message.db and runs onCreate. Later calls reuse the file.
        db = openHelper.getWritableDatabase();
    }

    public void close() {
        openHelper.close();
    }

    /**
     * Rows whose _id is greater than id, newest first
     */
    public Cursor queryMessages(String id) {
        // id is bound as text, and the INTEGER column's affinity compares it as a number. With
        // rows 1, 2 and 3, an id of "1" returns row 3 and then row 2.
        return db.query(TABLE_NAME, null, "_id > ?", new String[] {id}, null, null, "_id DESC");
    }
}
