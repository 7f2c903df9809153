package school.smartclass.TeacherApp.DocumentUpload;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Before;

import app.teacher.AppPreferences;
import school.smartclass.AppTestCase;

/** A school saved and a teacher logged in, as the school chooser and the teacher log-in store them. */
public abstract class Teacher2TestCase extends AppTestCase {

    @Before
    public void logInTeacher() {
        saveSchool("SCH001");
        AppPreferences teacher = new AppPreferences(app);
        teacher.saveSession("teacher_app_gallery,teacher_app_student_photo_document_upload", "Sunita Sharma",
                "sunita@baba.school", "Main Road", "9000000001", "Female", "01-01-1985", "PGT Maths", "M.Sc", "", "",
                "A_B|?|A", "5TH|?|11TH", "T1", "", "secret");
        teacher.editor.putString("group_stream_array",
                "[{\"streamName\":\"Science\",\"streamGroup\":\"2\"},{\"streamName\":\"Arts\",\"streamGroup\":\"1\"}]");
        teacher.editor.apply();
    }

    /** The row view at a position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger put down on the view (the pickers open on touch, not on click). */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Taps the entry of a list dialog that reads the given text. */
    public static void pick(androidx.appcompat.app.AlertDialog dialog, String entry) {
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no entry " + entry);
    }

    /** Clicks the view under the root whose text reads the given text (buttons that call android:onClick). */
    public static void clickText(View root, String label) {
        View view = find(root, label);
        assertNotNull("no view reads " + label, view);
        view.performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A real PNG picture of the given size, written to a file of the app's cache. */
    public File picture(String name, int width, int height) throws IOException {
        File file = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A camera app that takes ACTION_IMAGE_CAPTURE, as a phone has. */
    public void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** What the camera app does with the capture intent: writes a JPEG photo to its EXTRA_OUTPUT. */
    public void takePhoto(Intent capture, int width, int height) throws IOException {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream photo = app.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        }
    }

    /** The image that the server keeps for an upload, decoded. */
    public BufferedImage uploaded(String name) throws IOException {
        byte[] bytes = Base64.getDecoder().decode(server.data.getAsJsonObject("uploaded_images").get(name).getAsString());
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    public static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }
}
