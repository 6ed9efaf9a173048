// Stands in for the device's contacts provider (authority com.android.contacts): raw_contacts and data rows in memory.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Tables by the first path segment; selections of the form "column=?". A name row names its raw contact. */
public class ContactsProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long next = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        if (!tables.containsKey(name)) tables.put(name, new ArrayList<ContentValues>());
        return tables.get(name);
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        return selection == null || args[0].equals(row.getAsString(selection.split("=")[0].trim()));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", next);
        if ("vnd.android.cursor.item/name".equals(values.getAsString("mimetype"))) {
            for (ContentValues raw : table(Uri.parse("content://com.android.contacts/raw_contacts"))) {
                if (raw.getAsLong("_id").equals(values.getAsLong("raw_contact_id"))) raw.put("display_name", values.getAsString("data1"));
            }
        }
        table(uri).add(row);
        return ContentUris.withAppendedId(uri, next++);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            if (!matches(row, selection, args)) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int n = 0;
        for (Iterator<ContentValues> it = table(uri).iterator(); it.hasNext(); ) {
            if (matches(it.next(), selection, args)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
