/*
 * Keeps the user's favourites in a local SQLite table named favourite and turns its rows back into
 * ItemListChannel objects. onCreate defines the table, and onUpgrade drops and rebuilds it.
 * getFavouriteById checks for a row, removeFavouriteById deletes rows, addFavourite inserts
 * caller-built values and getFavourite reads every row. The lookup, delete and list methods close
 * their database handle before returning, while addFavourite leaves its handle open.
 */
package net.quatato.SettingData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import net.quatato.Item.ItemListChannel;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "movfree.db";
    public static final String TABLE_FAVOURITE_NAME = "favourite";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_YEAR = "year";
    public static final String KEY_QUALITY = "quality";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_URL = "url";
    public static final String KEY_SUBTITLE = "subtitle";
    public static final String KEY_GENRE = "genre";
    public static final String KEY_DIRECTOR = "director";
    public static final String KEY_DESCRIPTION = "description";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The id column has no PRIMARY KEY or UNIQUE constraint, so the same id can be inserted
        // more than once. getFavourite then returns each copy, and removeFavouriteById deletes
        // them all.
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE_NAME + "("
                + KEY_ID + " INTEGER,"
                + KEY_TITLE + " TEXT,"
                + KEY_YEAR + " TEXT,"
                + KEY_QUALITY + " TEXT,"
                + KEY_URL + " TEXT,"
                + KEY_IMAGE + " TEXT,"
                + KEY_SUBTITLE + " TEXT,"
                + KEY_GENRE + " TEXT,"
                + KEY_DIRECTOR + " TEXT,"
                + KEY_DESCRIPTION + " TEXT" +")";
        db.execSQL(CREATE_FAVOURITE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored favourite, so raising DATABASE_VERSION empties
        // the list.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        onCreate(db);
    }

    public boolean getFavouriteById(String id) {

        boolean found = false;

        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = new String[]{id};

        // The id is bound as text, and the column's INTEGER affinity makes SQLite compare "12"
        // with a stored 12 as numbers.
        Cursor cursor = db.rawQuery("SELECT "+KEY_ID+" FROM "+TABLE_FAVOURITE_NAME+" WHERE "+KEY_ID+"=? ", args);
        // moveToFirst returns true only if at least one row matched, which is all the existence
        // check needs.
        if (cursor.moveToFirst()) {
            found = true;
        }
        cursor.close();
        db.close();

        return found;
    }

    public void removeFavouriteById(String _id) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with that id; an unknown id deletes nothing and raises no error.
        db.execSQL("DELETE FROM  " + TABLE_FAVOURITE_NAME + "  WHERE " + KEY_ID + " = ?", new Object[]{_id});
        db.close();
    }

    public long addFavourite(String TableName, ContentValues contentvalues, String nullColumnHack) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and nullColumnHack is
        // used only when contentvalues is empty. The ContentValues keys must be the KEY_ column
        // names for getFavourite to read them back.
        return db.insert(TableName, nullColumnHack, contentvalues);
    }


    public ArrayList<ItemListChannel> getFavourite() {
        ArrayList<ItemListChannel> favouriteList = new ArrayList<>();
        String selectQuery = "SELECT * " + " FROM " + TABLE_FAVOURITE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        // On an empty table the cursor has no rows, so moveToFirst fails and the empty list is
        // returned.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ItemListChannel item = new ItemListChannel();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
                // these keys must match the schema in onCreate.
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
                item.setChannelName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)));
                item.setChannelQuality(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUALITY)));
                item.setImage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE)));
                item.setChannelYear(cursor.getString(cursor.getColumnIndexOrThrow(KEY_YEAR)));
                item.setChannelUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)));
                item.setChannelSubtitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SUBTITLE)));
                // The genre column fills CategoryName. CategoryId, trailer, SubIndo and isTv are
                // not stored, so they keep their defaults.
                item.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_GENRE)));
                item.setDirector(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DIRECTOR)));
                item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCRIPTION)));

                // Adding item to list
                favouriteList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return favouriteList;
    }

}
