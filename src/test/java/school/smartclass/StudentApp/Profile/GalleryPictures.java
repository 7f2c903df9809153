/*
 * Stands in for the phone's gallery as a content provider. Each picture is a real JPEG on disk,
 * and its content URI carries the file's absolute path. Because of that, query and openFile need
 * no table of their own: both read the path back from the URI. Registration happens inside add, so
 * a test only needs to call add before handing the URI to the app.
 */
package school.smartclass.StudentApp.Profile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/** The phone's gallery, as the app reads it: a picture's file path (MediaStore DATA) and its bytes. */
public class GalleryPictures extends ContentProvider {
    public static final String AUTHORITY = "test.gallery";

    /** Saves a picture of that size as a JPEG file and hands back its gallery URI. */
    public static Uri add(File file, int width, int height) throws IOException {
        // Registers this provider under the authority so content URIs beginning with it resolve
        // here; add runs it on every call.
        Robolectric.setupContentProvider(GalleryPictures.class, AUTHORITY);
        file.getParentFile().mkdirs();
        // A solid-colour bitmap of the requested size gives the app a decodable picture with known
        // dimensions.
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.parse("content://" + AUTHORITY + file.getAbsolutePath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Answers any query with one DATA column and one row, the file path, whatever projection
        // or selection is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[] {uri.getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the file read-only, whatever mode the caller passes.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Returning true reports the provider as loaded.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert gives null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
