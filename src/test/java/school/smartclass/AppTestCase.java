package school.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import app.school.AppConfig;
import net.rentarex.VolleySingleton;
import prefs.PreferenceHelper;
import school1.babaschool.R;
import stubserver.StubServer;
import studentui.StudentPrefs;

/** Runs the app's screens under Robolectric against a fresh stub server of the school's web API. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The school's api_url: the stub server. */
    protected static final String API = "http://127.0.0.1:18080/api/";
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        app = ApplicationProvider.getApplicationContext();
    }

    /**
     * As a fresh start of the app on a device: the app's singletons and FileProvider's cache of
     * folders hold the Application of the test that made them, so each test starts them anew; the
     * manifest's PicassoProvider is set up as the app's start does; the public folders (Pictures,
     * Downloads) lie in the external storage.
     */
    @Before
    public void startAfresh() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[] {VolleySingleton.class, PreferenceHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Saves the stub server's school as the school chooser does with its school_info. */
    protected void saveSchool(String code) {
        JsonObject s = server.school(code);
        new AppConfig(app).saveSchoolInfo(s.get("database_name").getAsString(), s.get("school_name").getAsString(),
                code, "software/", API, "", "2026-2027", "Yes", "Yes", "Yes", "Yes", "Yes",
                "Yes", "No", "Yes", "1.0", "1.0", s.get("student_login_with_otp").getAsString(), "No");
    }

    /** Stores a student as logged in, as the student log-in does. */
    protected void saveStudent() {
        new StudentPrefs(app).saveStudent("7", "Asha", "5", "A", "", "", "English", "English", "CBSE", "", "F", "M",
                "1", "2", "Street", "pw", "", "42", "01-01-2015", "student_app", "no", "", "no", "");
    }

    /** The demo build (a test's @Config(shadows = DemoBuild.class)): its resource demosoftware is "Yes". */
    @Implements(Resources.class)
    public static class DemoBuild extends ShadowResources {
        @RealObject
        Resources real;

        @Implementation
        protected CharSequence getText(int id) {
            return id == R.string.demosoftware ? "Yes" : reflector(Texts.class, real).getText(id);
        }

        @ForType(Resources.class)
        interface Texts {
            @Direct
            CharSequence getText(int id);
        }
    }

    /** Lets the main looper run (and Volley's answers come back) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** waitFor, the clock going on too (for the libraries that deliver their results after a delay). */
    public static void waitWithClock(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen that the app started (from any context), once it has been started. */
    public Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("a screen to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Asserts that the next started screen is of the given class, and hands back its intent. */
    public Intent assertStarted(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Asserts that the next started screen is of the given class, and runs it. */
    public <T extends Activity> T follow(Class<T> screen) {
        return launch(screen, assertStarted(screen));
    }

    /** The texts of the views that are shown, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps the one view of the screen whose text is the given one (a button of the layout). */
    public static void tap(Activity screen, String text) {
        List<View> found = new ArrayList<>();
        withText(screen.getWindow().getDecorView(), text, found);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    private static void withText(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withText(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Lays the list out on a 480x20000 screen, so that each of its rows has a view. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** The view of a row of the list, laid out. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The number of rows of the list (none before it has an adapter). */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The shown texts of each row of the list, once it has the given number of rows. */
    public static List<List<String>> rowTexts(RecyclerView list, int count) {
        waitFor(count + " rows", () -> rows(list) == count);
        return IntStream.range(0, count).mapToObj(i -> visibleTexts(row(list, i))).collect(Collectors.toList());
    }

    /** The shown dialog of the given type that was shown last (the progress HUD may be the latest one). */
    public static <T extends Dialog> T shownDialog(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** No dialog shows (the "Please wait" spinner is gone). */
    public static boolean noDialogShows() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** Clicks the positive button of the alert dialog that shows (the app's question). */
    public static void confirm() {
        shownDialog(android.app.AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Touches the picker field (they open on touch, not on click) and chooses the item of the list that opens. */
    public static void pick(View field, String item) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView items = shownDialog(AlertDialog.class).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        fail("no item " + item);
    }

    /** Clicks the date field and sets the date (month from 0) in the picker that opens. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the picked date", () -> !picker.isShowing());
    }

    /** What the stub server answers for a URL (a page that a WebView would show). */
    public static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Hands the web page's file chooser a picked file, as the phone's chooser does; what the page gets. */
    public static Uri[] chooseFile(Activity screen, WebView page, Uri file) {
        Uri[][] chosen = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, null);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        return chosen[0];
    }

    /**
     * With a camera app on the phone, the web page's file chooser offers it; its photo (the camera
     * writes where the app asks, which must be a content: Uri) is handed to the page.
     */
    public void photoFromCamera(Activity screen, WebView page) throws IOException {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Uri[][] chosen = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, null);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        takePhoto(capture, 80, 60);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(1, chosen[0].length);
        assertTrue(new File(chosen[0][0].getPath()).length() > 0);
    }

    /** The receivers that wait for the DownloadManager's finished downloads. */
    public int downloadReceivers() {
        return shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size();
    }

    /** The URLs that the app handed to the DownloadManager, in order. */
    public List<String> downloads() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Activity.DOWNLOAD_SERVICE);
        return IntStream.range(0, shadowOf(manager).getRequestCount())
                .mapToObj(i -> shadowOf(shadowOf(manager).getRequest(i)).getUri().toString()).collect(Collectors.toList());
    }

    /** What the camera app does with the capture intent: writes a JPEG photo to its EXTRA_OUTPUT. */
    public void takePhoto(Intent capture, int width, int height) throws IOException {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream photo = app.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        }
    }

    /** The first item of the server's data list whose field has that value. */
    public JsonObject stored(String list, String field, String value) {
        for (JsonElement item : server.data.getAsJsonArray(list)) {
            if (value.equals(item.getAsJsonObject().get(field).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
