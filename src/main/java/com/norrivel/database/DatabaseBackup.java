/*
 * Backs up and restores only the ApiUserEntity row as a JSON file named norrivel_backup.json in
 * shared storage. Both public methods enqueue a one-time WorkManager request and return at once,
 * so the work runs off the main thread and the caller gets no result. From Android Q the file is
 * written and found through MediaStore; before Q it is a plain file in the public Documents
 * folder. Restore reads the file and deletes it, then empties every table, reseeds the built-in
 * rows and inserts the restored user.
 */
package com.norrivel.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norrivel.entities.ApiUserEntity;
import com.norrivel.utilities.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public class DatabaseBackup {

    private static final String DATABASE_NAME = "norrivel_db.db";



    /**
     * Each call enqueues a separate request, so two quick calls can produce two backup runs.
     */
    public static void backupDatabase(Context context) {
        OneTimeWorkRequest backupRequest=new OneTimeWorkRequest.Builder(BackupWorker.class).build();
        WorkManager.getInstance(context).enqueue(backupRequest);
    }

    public static void restoreDatabase(Context context) {
        OneTimeWorkRequest restoreRequest=new OneTimeWorkRequest.Builder(RestoreWorker.class).build();
        WorkManager.getInstance(context).enqueue(restoreRequest);
    }

    public static class BackupWorker extends Worker{
        public BackupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }
        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            try {
                AppDatabase appDatabase=AppDatabase.getInstance(getApplicationContext());
                // If there is no api user, Gson writes the text null, and a later restore parses
                // it to null and fails without touching the database.
                ApiUserEntity apiUserEntity=appDatabase.appDao().getApiUser();
                Gson gson=new Gson();
                String data=gson.toJson(apiUserEntity);

                //From Android Q on, save to Downloads through MediaStore
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    ContentResolver contentResolver=getApplicationContext().getContentResolver();
                    ContentValues contentValues=new ContentValues();
                    // Restore looks the file up by this exact display name, so the two strings
                    // must stay the same.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,"norrivel_backup.json");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"application/json");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,Environment.DIRECTORY_DOWNLOADS);

                    Uri uri=contentResolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
                    // The stream is closed by try-with-resources; a write IOException is only
                    // logged, and the worker still returns success.
                    try(OutputStream outputStream=contentResolver.openOutputStream(uri)){
                        outputStream.write(data.getBytes());
                        outputStream.flush();
                        Log.d("File Save","Файл успішно збережено");
                    } catch (IOException e){
                        Log.e("File Save", "Помилка при збереженні файлу", e);
                    }
                } else {
                    File downloadsDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    // Before Q, the file goes to the public Documents folder under the fixed name
                    // that restore reads.
                    File file = new File(downloadsDir, "norrivel_backup.json");

                    // An existing backup is removed first so the new file replaces it.
                    if(file.exists()){
                        file.delete();
                    }
                    try(FileOutputStream fos=new FileOutputStream(file)){
                        fos.write(data.getBytes());
                        fos.flush();
                        Log.d("File Save","Файл успішно збережено");
                    } catch (IOException e){
                        Log.e("File Save", "Помилка при збереженні файлу", e);
                    }
                }

                return ListenableWorker.Result.success();
            } catch (Exception e){
                e.printStackTrace();
                return ListenableWorker.Result.failure();
            }
        }
    }

    public static class RestoreWorker extends Worker{
        public RestoreWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }
        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            try {
                // If no file is found, readData stays empty; Gson turns an empty string into null,
                // and the worker returns failure below.
                String readData="";
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    ContentResolver contentResolver=getApplicationContext().getContentResolver();
                    Uri externalUri=MediaStore.Files.getContentUri("external_primary");

                    String[] projection={MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DISPLAY_NAME,
                            MediaStore.Files.FileColumns.RELATIVE_PATH};
                    String selection=MediaStore.Files.FileColumns.DISPLAY_NAME+"=?";
                    String[] selectionArgs={"norrivel_backup.json"};

                    // Rows match on display name anywhere on the primary volume; RELATIVE_PATH is
                    // fetched but not used to filter.
                    Cursor cursor=contentResolver.query(externalUri,projection,selection,selectionArgs,null);
                    // Only the first matching row is read.
                    if(cursor!=null && cursor.moveToFirst()){
                        //  Отримуємо ідентифікатор файлу (_ID)
                        long fileId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                        //  Формуємо Uri файлу для читання та видалення
                        Uri fileUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external_primary"), fileId);

                        InputStream inputStream = contentResolver.openInputStream(fileUri);

                        if (inputStream != null) {

                            // With the begin-of-input delimiter, Scanner returns the whole stream
                            // as one token; an empty file makes next throw, and the outer catch
                            // returns failure.
                            readData = new Scanner(inputStream).useDelimiter("\\A").next();
                            try {
                                //  Видаляємо файл
                                int deleteCount = contentResolver.delete(fileUri, null, null);
                                if (deleteCount == 1) {
                                    Log.d("File Delete", "Файл успішно видалений");
                                } else {
                                    Log.d("File Delete", "Файл не було видалено");
                                }
                            } catch (Exception e) {
                                Log.e("File Delete", "Помилка при видаленні файлу", e);
                            }

                            inputStream.close();
                        }

                    }else{
                        Log.d("File Access", "Файл не знайдено");
                    }
                }else{
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    File file=new File(downloadsDir,"norrivel_backup.json");
                    // Before Q, only the fixed name norrivel_backup.json is read here, and it is
                    // deleted once read.
                    if(file.exists()){
                        FileInputStream fileInputStream=new FileInputStream(file);
                        readData=new Scanner(fileInputStream).useDelimiter("\\A").next();
                        fileInputStream.close();
                        file.delete();
                    } else Log.d("File Status", "Файл не знайдено");


                }


                Gson gson=new Gson();
                // Malformed JSON throws here and reaches the outer catch, so the database is not
                // cleared.
                ApiUserEntity apiUserEntity=gson.fromJson(readData,new TypeToken<ApiUserEntity>(){}.getType());
                // Nothing was read: keep the current database instead of wiping it
                if(apiUserEntity==null){
                    return ListenableWorker.Result.failure();
                }
                AppDatabase appDatabase=AppDatabase.getInstance(getApplicationContext());
                // Every table is emptied; the built-in warehouse 1 and unit 1 and the api user row
                // are put back. Room refuses clearAllTables on the main thread; the worker thread
                // meets that rule.
                appDatabase.clearAllTables();
                AppDatabase.roomCallback.onCreate(appDatabase.getOpenHelper().getWritableDatabase());
                // The user row goes in after the reseed, so it lands in freshly emptied tables.
                appDatabase.appDao().insertApiUser(apiUserEntity);

                return ListenableWorker.Result.success();
            } catch (Exception e){
                e.printStackTrace();
                return ListenableWorker.Result.failure();
            }
        }
    }
}
