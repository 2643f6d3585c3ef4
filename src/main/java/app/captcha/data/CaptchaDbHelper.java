/*
 * Opens the captcha SQLite database through SQLiteOpenHelper and defines its two tables: captcha
 * for event rows and uncompleteverfy for a pending check. When external storage is mounted,
 * getInstance puts the file under the app's external files directory in captchaProject/.Db/ and
 * creates those folders if needed; otherwise the current dbName is used.
 */
package app.captcha.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;

public class CaptchaDbHelper extends SQLiteOpenHelper {
    public static CaptchaDbHelper instance;

    public static String dbName = "captcha.db";

    /**
     * Builds a new helper on every call and stores it in instance, replacing any earlier one.
     */
    public static CaptchaDbHelper getInstance(Context context) {
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {

            StringBuilder sdcard = new StringBuilder()
                    .append(context.getExternalFilesDir("")).append(File.separator)
                    .append("captchaProject").append(File.separator)
                    .append(".Db").append(File.separator);

            String dirPath = sdcard.toString();
            // The path is built from the file name on every call, so no earlier prefix is kept.
            dbName = dirPath + "captcha.db";
            File dbPath = new File(dirPath);
            if (!dbPath.exists()) {
                dbPath.mkdirs();
            }
        }

        // A bare file name such as the default captcha.db makes SQLiteOpenHelper keep the database
        // in the app's default database directory.
        return instance = new CaptchaDbHelper(context, dbName, null, 1);
    }

    public CaptchaDbHelper(@Nullable Context context, @Nullable String name,
                           @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    /**
     * Runs only when the database file is first created; timeStamp holds the millisecond values
     * written by CaptchaDao.insert.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS captcha (strikeType INTEGER, " +
                "detailInfo text default '',timeStamp long default 0)");

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS uncompleteverfy (strikeType int, " +
                "triggerID int default 0)");

    }

    /**
     * Called only when the stored version is lower than the one passed to the constructor, and
     * getInstance always passes 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
