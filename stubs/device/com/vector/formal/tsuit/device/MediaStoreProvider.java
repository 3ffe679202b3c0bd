package com.vector.formal.tsuit.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import static org.robolectric.Shadows.shadowOf;

// Stand-in for the device's media store (MediaStore.Images): rows in an in-memory SQLite
// table, files on Robolectric's external storage. Install with MediaStoreProvider.install().
public class MediaStoreProvider extends ContentProvider {
    public static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private SQLiteDatabase db;

    // Registers a fresh, empty media store under the "media" authority (once per test).
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    // Adds an image file as a row, as the media scanner would; the folder is its bucket.
    public static Uri addImage(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        return context.getContentResolver().insert(IMAGES, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, title TEXT, description TEXT, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER,"
                + " date_taken INTEGER, _size INTEGER, width INTEGER, height INTEGER, orientation INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // A row URI replaces the caller's selection and args with the id alone, whereas
        // MediaProvider adds the id to the caller's selection.
        if (isRow(uri)) return db.query("images", projection, "_id=?", rowArgs(uri), null, null, sort);
        return db.query("images", projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        long now = System.currentTimeMillis() / 1000;
        String mime = v.getAsString("mime_type");
        if (v.getAsString("_data") == null) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String name = v.getAsString("_display_name");
            if (name == null) name = "IMG_" + System.nanoTime() + ("image/png".equals(mime) ? ".png" : ".jpg");
            v.put("_data", new File(dir, name).getAbsolutePath());
        }
        File file = new File(v.getAsString("_data"));
        String name = file.getName();
        putIfAbsent(v, "_display_name", name);
        putIfAbsent(v, "title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        putIfAbsent(v, "mime_type", name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        putIfAbsent(v, "bucket_display_name", file.getParentFile().getName());
        putIfAbsent(v, "bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
        if (!v.containsKey("date_added")) v.put("date_added", now);
        if (!v.containsKey("date_modified")) v.put("date_modified", now);
        // width, height, orientation and date_taken stay null, and _size is read only once here (0
        // for a file not yet written); on a device the media scanner fills these in from the
        // image.
        if (!v.containsKey("_size")) v.put("_size", file.length());
        Uri row = ContentUris.withAppendedId(IMAGES, db.insert("images", null, v));
        // Streams on the row go straight to its file: the ParcelFileDescriptor path of
        // openFile cannot close its streams on this JVM.
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(row, () -> {
            try {
                return file.isFile() ? new FileInputStream(file) : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                file.getParentFile().mkdirs();
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // This removes only the row, whereas MediaProvider also deletes the media file behind it.
        if (isRow(uri)) return db.delete("images", "_id=?", rowArgs(uri));
        return db.delete("images", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // As in query, a row URI drops the caller's selection here.
        if (isRow(uri)) return db.update("images", values, "_id=?", rowArgs(uri));
        return db.update("images", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return isRow(uri) ? column(uri, "mime_type") : "vnd.android.cursor.dir/image";
    }

    // Opens the row's file ("r" to read, "w"/"rw" to write, creating its folder).
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = isRow(uri) ? column(uri, "_data") : null;
        if (path == null) throw new FileNotFoundException(uri.toString());
        File file = new File(path);
        if (mode.contains("w")) file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private static void putIfAbsent(ContentValues v, String key, String value) {
        if (v.getAsString(key) == null) v.put(key, value);
    }

    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }

    private static String[] rowArgs(Uri uri) {
        return new String[]{uri.getLastPathSegment()};
    }

    private String column(Uri uri, String name) {
        try (Cursor c = db.query("images", new String[]{name}, "_id=?", rowArgs(uri), null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
