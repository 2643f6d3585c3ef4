/*
 * Opens a SQLite database under the given name at schema version 1 and creates a single metrics
 * table in it. The platform calls onCreate for a new database file and onUpgrade when the stored
 * version is lower. An upgrade discards all rows by dropping and recreating the table.
 */
package app.tracking.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MetricsDbHelper extends SQLiteOpenHelper {
    public MetricsDbHelper(@NotNull Context context, @NotNull String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(@NotNull SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            // SQLite assigns _id automatically, and only interval, params and value_array may be
            // NULL, matching the nullable fields of MetricRecord.
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS metrics (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, group_id TEXT NOT NULL, agg_types INTEGER NOT NULL, start_time INTEGER NOT NULL, end_time INTEGER NOT NULL, interval TEXT, params TEXT, count INTEGER NOT NULL, sum REAL NOT NULL, value_array TEXT);");
        } else {
            Intrinsics.checkParameterIsNotNull(sQLiteDatabase, "db");
            throw null;
        }
    }

    @Override
    public void onUpgrade(@NotNull SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        if (sQLiteDatabase != null) {
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS metrics");
            onCreate(sQLiteDatabase);
            return;
        }
        Intrinsics.checkParameterIsNotNull(sQLiteDatabase, "db");
        throw null;
    }
}
