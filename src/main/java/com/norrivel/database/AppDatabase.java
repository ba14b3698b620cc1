/*
 * Defines the app's single Room database: its entity tables, schema version 2, one DAO and the
 * JSON type converters. getInstance builds one shared instance on first use and returns it
 * afterwards. roomCallback seeds fixed rows when the database file is first created.
 * DatabaseBackup reuses roomCallback to reseed after it clears every table.
 */
package com.norrivel.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norrivel.dao.IDataBaseDao;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.CheckProductEntity;
import com.norrivel.entities.ControlOrdEntity;
import com.norrivel.entities.ControlProductEntity;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.Dashboard;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.InvProductEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OrdProductEntity;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.OverProdEntity;
import com.norrivel.entities.PrintEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.ReceiptProdEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.SettingEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.TripProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;

/**
 * With exportSchema false no schema file is written; raising the version needs a migration, or the
 * destructive fallback drops all data.
 */
@Database(entities = {ApiUserEntity.class, UsersEntity.class, SettingEntity.class, Dashboard.class, PrintEntity.class,
        WarehouseEntity.class, UnitEntity.class, SectionEntity.class, RackEntity.class, ShelfEntity.class, ProdEntity.class,
        ProdBarcodesEntity.class, ProdAddressesEntity.class, ProdRfidsEntity.class, CustomFieldEntity.class, OptsEntity.class,
        OptEntity.class, OptsBarcodeEntity.class, CheckEntity.class, CheckProductEntity.class, InvEntity.class,
        InvProductEntity.class, OrdEntity.class, OrdProductEntity.class, ControlOrdEntity.class, ControlProductEntity.class,
        ReceiptEntity.class, ReceiptProdEntity.class, TripEntity.class, TripProdEntity.class, OverEntity.class,
        OverProdEntity.class},
        version = 2, exportSchema = false)
@TypeConverters(ConvertersJSON.class)
public abstract class AppDatabase extends RoomDatabase {


    private static AppDatabase instance;
    private static Context cont;
    private static final String db_name="norrivel_db";

    public abstract IDataBaseDao appDao();

    // The method is synchronized so two threads cannot each build an instance; only the first
    // call's context is used, and through its application context.
    public static synchronized AppDatabase getInstance(Context context){
        cont=context;
        if (instance==null){
            // With no migration path Room drops and recreates the database, which runs
            // roomCallback.onCreate again; allowMainThreadQueries lets DAO calls run on the UI
            // thread.
            instance= Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class,db_name)
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build();
        }

        return instance;
    }

    // Package-visible and static so DatabaseBackup can call onCreate directly. Room calls it only
    // when the database file is created.
    static final Callback roomCallback = new Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            // Warehouse 1 and unit 1 are built in: documents without a warehouse and barcodes
            // without a unit fall back to them, and the lists never let the user edit or delete
            // them.
            db.execSQL("INSERT INTO warehouses (id, uid, code, name) VALUES (?, ?, ?, ?)",
                    new Object[]{1, "", "999999999", "Основний"});
            db.execSQL("INSERT INTO units (id, code, name) VALUES (?, ?, ?)", new Object[]{1, "", "шт"});
        }
    };


    // It runs no SQL, so an upgrade from version 1 keeps the tables as they are; Room then checks
    // them against the version 2 schema.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };


}
