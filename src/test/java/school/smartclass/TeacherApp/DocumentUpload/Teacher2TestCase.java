package school.smartclass.TeacherApp.DocumentUpload;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Before;

import app.teacher.AppPreferences;
import school.smartclass.TeacherApp.TeacherTestCase;

/** A school saved and a teacher logged in, as the school chooser and the teacher log-in store them. */
public abstract class Teacher2TestCase extends TeacherTestCase {

    @Before
    public void logInTeacher() {
        AppPreferences teacher = new AppPreferences(app);
        teacher.saveSession("teacher_app_gallery,teacher_app_student_photo_document_upload", "Sunita Sharma",
                "sunita@baba.school", "Main Road", "9000000001", "Female", "01-01-1985", "PGT Maths", "M.Sc", "", "",
                "A_B|?|A", "5TH|?|11TH", "T1", "", "secret");
        teacher.editor.putString("group_stream_array",
                "[{\"streamName\":\"Science\",\"streamGroup\":\"2\"},{\"streamName\":\"Arts\",\"streamGroup\":\"1\"}]");
        teacher.editor.apply();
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

    /** The image that the server keeps for an upload, decoded. */
    public BufferedImage uploaded(String name) throws IOException {
        byte[] bytes = Base64.getDecoder().decode(server.data.getAsJsonObject("uploaded_images").get(name).getAsString());
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }
}
