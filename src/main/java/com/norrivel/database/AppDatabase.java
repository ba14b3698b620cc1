package com.norrivel.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norrivel.dao.IDataBaseDao;

public abstract class AppDatabase extends RoomDatabase {


    private static AppDatabase instance;
    private static Context cont;
    private static final String db_name="norrivel_db";

    public abstract IDataBaseDao appDao();

    /**
     * Synchronized so that concurrent first calls build a single instance. It is built on the
     * application context, so it outlives the caller's context.
     */
    public static synchronized AppDatabase getInstance(Context context){
        cont=context;
        if (instance==null){
            instance= Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class,db_name)
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build();
        }

        return instance;
    }

    private static final Callback roomCallback = new Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };


    /**
     * Empty, so going from version 1 to 2 keeps the data unchanged.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };


}
