// Stand-in for Android's media store (authority "media"), which Robolectric does not provide.
// Register it in a test or run with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Makes the file entry relative_path/_display_name under the external storage root. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path"));
        dir.mkdirs();
        files.add(new File(dir, values.getAsString("_display_name")));
        return ContentUris.withAppendedId(uri, files.size());
    }

    private synchronized File file(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > files.size()) throw new FileNotFoundException(uri.toString());
        return files.get((int) id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** Answers the "_data" column (the file path) of the entry the URI names. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
        try {
            cursor.addRow(new Object[] {file(uri).getAbsolutePath()});
        } catch (FileNotFoundException e) {
            // no such entry: an empty result
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
