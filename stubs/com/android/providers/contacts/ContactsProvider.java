// Stands in for the phone's contacts provider (authority com.android.contacts), which Robolectric does not have.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

/**
 * The raw_contacts and data tables in an in-memory database. A StructuredName row names its raw
 * contact (display_name); deleting raw contacts deletes their data rows. Register it with
 * Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
 */
public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT, display_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
        return true;
    }

    /** The selection, narrowed to one row when the uri ends in an id. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        String id = "_id=" + ContentUris.parseId(uri);
        return selection == null ? id : id + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(uri.getPathSegments().get(0), projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow(uri.getPathSegments().get(0), null, values);
        if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
            ContentValues name = new ContentValues();
            name.put("display_name", values.getAsString(StructuredName.DISPLAY_NAME));
            db.update("raw_contacts", name, "_id=?", new String[]{values.getAsString("raw_contact_id")});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(uri.getPathSegments().get(0), values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int n = db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
        db.delete("data", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives null for every uri, unlike the phone's contacts provider, which reports
        // a MIME type for its uris.
        return null;
    }
}
