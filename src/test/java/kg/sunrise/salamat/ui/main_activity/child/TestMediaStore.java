/*
 * A content provider that serves as the device media store in tests. insert maps a new numeric id
 * to a JPEG file name in the app's cache directory and returns the content URI with that id
 * appended. openFile, query and delete then look the file up by the id parsed from the URI, so
 * these calls work only on URIs that insert returned.
 */
package kg.sunrise.salamat.ui.main_activity.child;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's media store, which Robolectric's host lacks: images saved through insertImage become
 * files whose path the _data column gives back.
 */
public class TestMediaStore extends ContentProvider {

    /**
     * Maps each id handed out by insert to its file. The first insert gets id 1 and the second
     * gets id 2, because the id is the map size plus one.
     */
    private final Map<Long, File> files = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = files.size() + 1;
        // Only the File object is recorded here, and nothing is written to disk at this point.
        files.put(id, new File(getContext().getCacheDir(), "media-" + id + ".jpg"));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string, such as "w" or "r", is turned into open flags. The file behind the id
        // is then opened.
        return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // The cursor has exactly one value per row, so the projection must name exactly one
        // column, such as _data. Otherwise MatrixCursor.addRow rejects the row.
        cursor.addRow(new Object[]{files.get(ContentUris.parseId(uri)).getPath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Reports one row changed but stores nothing.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Returns 1 when the id was mapped and 0 when it was not.
        return files.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
