/*
 * Wraps a prebuilt SQLite file shipped in the app's assets. createDataBase copies it to the app's
 * database path the first time, and the query methods read titles, subtitles and content from its
 * village_gods table. Favourites live in a fav_village_gods table that this helper creates
 * whenever a connection opens. Query methods keep their connection, query and cursor in shared
 * fields, and most end with close(), so calls are not meant to overlap on one instance. The list
 * methods return a new list that is empty, not null, when nothing matches or the query throws.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo.Village_Gods;

public class Village_Gods_db extends SQLiteOpenHelper {

    private static final String TABLE_FAV = "fav_village_gods";
    private static final String FAV_ID = "id";
    private static final String FAV_TITLE = "title";
    private static final String FAV_SUBTITLE = "subtitle";
    private static final String FAV_CONTENT = "content";
    private static final String FAV_IMAGE = "image";
    /**
     * Serves both as the name of the asset file that is copied and as the on-device database name.
     */
    private static final String DATABASE_NAME = "Village_Gods.db";
    /**
     * When this is above the version stored in the file, onUpgrade drops the favourites table and
     * recreates it empty.
     */
    private static final int DATABASE_VERSION = 1;
    List<Village_Gods> village_godsList;
    Village_Gods village_gods;
    private final Context sqlite_db_context;
    /**
     * Holds the last connection opened by any method; close() and getSqliteDatabase act on
     * whatever is held here.
     */
    private SQLiteDatabase sqLiteDatabase;
    ContentValues values;
    /**
     * The constructor replaces this with the path the Context reports for DATABASE_NAME. It is
     * static, so the last instance constructed sets it for all instances.
     */
    private static String DB_PATH = "/data/data/com.example.villagegods/databases/";
    /**
     * query and c are shared by every method, so overlapping calls would overwrite each other's
     * query and cursor.
     */
    String myPath, query;
    Cursor c;

    public Village_Gods_db(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.sqlite_db_context = context;
        DB_PATH = sqlite_db_context.getDatabasePath(DATABASE_NAME).toString();
    }

    /**
     * Acts only when no file exists at the database path. getWritableDatabase first creates an
     * empty database there, which also creates the databases directory, and close() releases it.
     * copyDataBase then overwrites that file with the asset copy. An IOException during the copy
     * is rethrown as an Error, while a missing asset is only printed.
     */
    public void createDataBase() {
        sqLiteDatabase = null;
        if (!checkDataBase()) {
            getWritableDatabase();
            try {
                close();
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Only the file's existence counts; its contents are not checked.
     */
    private boolean checkDataBase() {
        return sqlite_db_context.getDatabasePath(DATABASE_NAME).exists();
    }

    /**
     * Streams the same-named asset into DB_PATH in 1024-byte chunks until read returns 0 or -1, so
     * the constructor must already have set DB_PATH.
     */
    private void copyDataBase() throws IOException {
        byte[] buffer = new byte[1024];
        OutputStream myOutput;
        try {
            InputStream myInput = sqlite_db_context.getAssets().open(DATABASE_NAME);
            Log.i("Input Stream....", "" + myInput);
            myOutput = new FileOutputStream(DB_PATH);
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens DB_PATH read-write only when sqLiteDatabase is already non-null and open, and any
     * exception is discarded.
     */
    public void openDataBase() throws SQLException {
        try {
            myPath = DB_PATH;
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (Exception e) {

        }
    }

    public SQLiteDatabase getSqliteDatabase() {
        return sqLiteDatabase;
    }

    /**
     * Closes the connection held in the field, then the helper's own cached one, so the next
     * getWritableDatabase or getReadableDatabase call opens a new connection.
     */
    @Override
    public synchronized void close() throws SQLException {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        super.close();
    }

    /**
     * The column order id, title, content, image is what get_fav_content reads as positions 0 to
     * 3. Every text column is NOT NULL, so save_fav's insert fails if the subtitle, content or
     * image is null.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String create_fav_table = "CREATE TABLE IF NOT EXISTS " + TABLE_FAV + "(" +
                FAV_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                FAV_TITLE + " TEXT NOT NULL , " +
                FAV_CONTENT + " TEXT NOT NULL, " +
                FAV_IMAGE + " TEXT NOT NULL " + ")";

        db.execSQL(create_fav_table);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        onCreate(db);
    }

    /**
     * Running onCreate on every open makes sure the favourites table exists in whatever file sits
     * at the path, including the copied asset; IF NOT EXISTS makes the repeats harmless.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        onCreate(db);
    }

    /**
     * Returns one entry per distinct Title, highest Title_id first. Only the title field is filled
     * in.
     */
    public List<Village_Gods> getAlltitle() {
        village_godsList = new ArrayList<>();
        try {
            query = "SELECT DISTINCT Title FROM village_gods ORDER BY Title_id DESC";
            sqLiteDatabase = this.getWritableDatabase();
            c = sqLiteDatabase.rawQuery(query, null);
            if (c != null) {
                if (c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            village_gods = new Village_Gods();
                            village_gods.setTitle(c.getString(0));
                            village_godsList.add(village_gods);
                        } while (c.moveToNext());
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        return village_godsList;
    }
    /**
     * Returns the Subtitle of each village_gods row whose Title equals the argument, one entry per
     * row. Its size is therefore the row count for that title, which RVAdapter uses to choose the
     * next screen.
     */
    public List<Village_Gods> getAll_sub_title(String title) {
        village_godsList = new ArrayList<>();
        try {
            query = "SELECT Subtitle FROM village_gods WHERE Title = ? ORDER BY Title ASC";
            sqLiteDatabase = this.getWritableDatabase();
            c = sqLiteDatabase.rawQuery(query, new String[]{title});
            if (c != null) {
                if (c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            village_gods = new Village_Gods();
                            village_gods.setSubtitle(c.getString(0));
                            village_godsList.add(village_gods);
                        } while (c.moveToNext());
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        return village_godsList;
    }

    /**
     * Reads column positions 0 to 3 and 5 of each matching row, so it depends on the table's
     * column order; position 4 is not read.
     */
    public List<Village_Gods> get_content(String title) {
        village_godsList = new ArrayList<>();
        try {
            query = "SELECT * FROM village_gods WHERE Title = ? ORDER BY Title ASC";
            sqLiteDatabase = this.getWritableDatabase();
            c = sqLiteDatabase.rawQuery(query, new String[]{title});
            if (c != null) {
                if (c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            village_gods = new Village_Gods();
                            // Parsing column 0 as text throws on a null or non-numeric id; the
                            // catch below then returns only the rows added before that one.
                            village_gods.setId(Integer.parseInt(c.getString(0)));
                            village_gods.setTitle(c.getString(1));
                            village_gods.setSubtitle(c.getString(2));
                            village_gods.setContent(c.getString(3));
                            village_gods.setImage(c.getString(5));
                            village_godsList.add(village_gods);
                        } while (c.moveToNext());
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        return village_godsList;
    }

    /**
     * Stores the subtitle in the title column, and fav_exist, delete_fav and getfav_title all
     * match or read that column as the subtitle; the item's title is only logged. Returns true
     * when insert yields a row id, since insert reports failure as -1.
     */
    public boolean save_fav(Village_Gods village_gods) {
        long fav_row_id;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            values = new ContentValues();
            values.put(FAV_TITLE, village_gods.getSubtitle());
            values.put(FAV_CONTENT, village_gods.getContent());
            values.put(FAV_IMAGE, village_gods.getImage());

            fav_row_id = sqLiteDatabase.insert(TABLE_FAV, null, values);
            Log.d("fav_Save", "fav_save " + village_gods.getTitle() + " row." + query);
        } catch (SQLiteException e) {
            e.printStackTrace();
            close();
            return false;
        }
        return fav_row_id != -1;
    }

    /**
     * True when at least one favourite has the given name in its title column. A read-only
     * database error, or an SQL error while reading the cursor, falls through to close() and
     * false.
     */
    public boolean fav_exist(String title) {
        try {
            sqLiteDatabase = this.getReadableDatabase();
            query = " SELECT * FROM " + TABLE_FAV + " WHERE " + FAV_TITLE + " = ?";
            c = sqLiteDatabase.rawQuery(query, new String[]{title}, null);

            try {
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    Log.d("Fav_Count : ", "Table is : " + TABLE_FAV + " Fav_Count" + c.getCount());
                    c.close();
                    return true;
                }
                c.close();
                return false;
            } catch (SQLException ignored) {

            }
        } catch (SQLiteReadOnlyDatabaseException ignored) {

        }
        close();
        return false;
    }

    /**
     * Lists favourite names in insertion order (ascending id), each placed in the subtitle field
     * to match how save_fav stored it.
     */
    public List<Village_Gods> getfav_title() {
        village_godsList = new ArrayList<>();

        try {
            query = "SELECT " + FAV_TITLE + " FROM " + TABLE_FAV + " ORDER BY " + FAV_ID + " ASC";
            sqLiteDatabase = this.getWritableDatabase();

            // Declare a cursor
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);

            // Check cursor
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    village_gods = new Village_Gods();
                    village_gods.setSubtitle(cursor.getString(0));
                    village_godsList.add(village_gods);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("fav_title", "Error while trying to get fav_title from db" + e.getMessage());
        }
        close();
        return village_godsList;
    }
    /**
     * Removes every favourite whose title column equals the item's subtitle, so a name saved twice
     * is removed in one call. Returns true in every case, including when nothing matched or the
     * delete threw.
     */
    public boolean delete_fav(Village_Gods village_gods) {
        sqLiteDatabase = this.getWritableDatabase();
        try {
            query = "DELETE FROM " + TABLE_FAV + " WHERE " + FAV_TITLE + " = ?";
            sqLiteDatabase.execSQL(query, new Object[]{village_gods.getSubtitle()});
            Log.d("delete_fav", "Deleted " + village_gods.getSubtitle() + " row." + query);

        } catch (SQLiteException e) {
            e.printStackTrace();
            Log.d("delete_fav_error", "Error " + e.getMessage());
        }
        close();
        return true;
    }

    /**
     * Reads favourites by column position, id through image as onCreate orders them; the stored
     * name goes into the subtitle field.
     */
    public List<Village_Gods> get_fav_content() {
        village_godsList = new ArrayList<>();
        try {
            query = "SELECT * FROM " + TABLE_FAV;
            sqLiteDatabase = this.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            village_gods = new Village_Gods();
                            village_gods.setId(Integer.parseInt(cursor.getString(0)));
                            village_gods.setSubtitle(cursor.getString(1));
                            village_gods.setContent(cursor.getString(2));
                            village_gods.setImage(cursor.getString(3));
                            village_godsList.add(village_gods);
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        return village_godsList;
    }

    /**
     * Counts favourites by fetching every row and reading the cursor's count, so an empty table
     * gives 0. Unlike the other readers, this method does not catch exceptions.
     */
    public int getAllfav() {
        int count = 0;
        query = "SELECT * FROM " + TABLE_FAV;
        sqLiteDatabase = this.getReadableDatabase();
        c = sqLiteDatabase.rawQuery(query, null);
        if (c != null && c.getCount() > 0 && !c.isClosed() && c.moveToFirst()) {
            count = c.getCount();
        }
        c.close();
        close();
        return count;
    }
}
