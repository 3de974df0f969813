package com.pelnono.keepsales.mobile.app.room;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the single AppDatabase instance for the app. Room does not allow queries on the main
 * thread, so callers run the DAO methods in background tasks.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;
    private AppDatabase mAppDatabase;

    private DatabaseClient(Context context) {
        // The application context is kept, so passing an Activity does not leak it.
        mAppDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "keepsales_db").build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return mAppDatabase;
    }
}
