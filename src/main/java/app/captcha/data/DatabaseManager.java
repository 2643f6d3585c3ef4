/*
 * Hands out one writable database from a SQLiteOpenHelper. openDatabase counts its calls in
 * openCount: the first call opens the database, and later calls return the same object, reopening
 * only when the field is null. The method is synchronized, so two concurrent first calls cannot
 * both open it.
 */
package app.captcha.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    public static DatabaseManager instance;
    public SQLiteOpenHelper helper;

    public AtomicInteger openCount = new AtomicInteger();
    public SQLiteDatabase database;

    public DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public final synchronized SQLiteDatabase openDatabase() {
        if(openCount.incrementAndGet() == 1) {
            // Opening new database
            database = helper.getWritableDatabase();
        } else if (database == null) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

}
