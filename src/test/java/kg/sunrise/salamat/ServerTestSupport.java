package kg.sunrise.salamat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server replacement, started once on a free loopback
 * port; each test signs in with a phone of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestSupport {

    /**
     * One server for the whole JVM, shared by all tests; each test keeps its data apart by signing
     * in with a fresh phone.
     */
    protected static final StubServer server;
    /**
     * Static, so phone numbers never repeat within a run.
     */
    private static final AtomicInteger phones = new AtomicInteger();

    static {
        try {
            // Port 0 lets the system pick a free port; baseUrl() and clinicUrl() report the one
            // chosen.
            server = new StubServer(Paths.get("stubs/server/content.json"), Constants.CSM_TOKEN, 0);
        } catch (IOException e) {
            // An error here fails class initialisation, so every subclass errors before any of its
            // tests run.
            throw new IllegalStateException(e);
        }
        // Set before App.onCreate reads them again in startApp.
        System.setProperty("salamat.base_url", server.baseUrl());
        System.setProperty("salamat.base_url2", server.clinicUrl());
    }

    protected App app;

    @Before
    public void startApp() {
        // Otherwise a user signed in by an earlier test would still be the current user.
        FirebaseAuth.getInstance().signOut();
        // App.onCreate ran before this class was loaded in the first test: build its clients again
        // with the server's addresses.
        app = (App) RuntimeEnvironment.getApplication();
        // Set again on every test, since unreachable() overwrites these properties.
        System.setProperty("salamat.base_url", server.baseUrl());
        System.setProperty("salamat.base_url2", server.clinicUrl());
        // Clients are rebuilt only when the addresses differ, which happens in the first test or
        // after unreachable().
        if (!App.BASE_URL.equals(server.baseUrl()) || !App.BASE_URL2.equals(server.clinicUrl())) {
            app.onCreate();
        }
    }

    /** Points both clients at a loopback port where nothing listens, as when the servers can't be reached. */
    protected void unreachable() throws IOException {
        int port;
        // A socket is opened on port 0 only to learn a free port; once it is closed nothing
        // listens there, so connections are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("salamat.base_url", "http://127.0.0.1:" + port + "/");
        // Both clients use the same dead port; the second keeps its /api/v1/ path.
        System.setProperty("salamat.base_url2", "http://127.0.0.1:" + port + "/api/v1/");
        // The next startApp sees the changed BASE_URL and rebuilds the clients against the server.
        app.onCreate();
    }

    protected static String newPhone() {
        // Seven zero-padded digits after "+99655": the first call gives "+996550000001".
        return String.format("+99655%07d", phones.incrementAndGet());
    }

    /** Runs the main looper until the condition holds, letting network and worker threads work. */
    protected static void idleUntil(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep each, so the wait ends after about 10 s plus looper time.
        for (int i = 0; i < 500; i++) {
            // Idle first, so callbacks already posted run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // idle() only runs the main looper; the sleep gives network and worker threads
                // time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last check after the loop, so a timeout fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static void idle() {
        // A fixed ten rounds, about 200 ms, for work with no condition to wait on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever the last sleep let arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last code the sign-in stand-in sent by SMS to this phone. */
    protected static String smsCode(String phone) {
        // Codes are logged under this tag as "<phone>: <code>".
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(PhoneAuthProvider.SMS_TAG);
        // Search from the end, so the newest code wins when a phone got several.
        for (int i = logs.size() - 1; i >= 0; i--) {
            // The ": " in the match keeps a longer phone with the same prefix from matching.
            if (logs.get(i).msg.startsWith(phone + ": ")) {
                // Adding 2 skips the ": " separator.
                return logs.get(i).msg.substring(phone.length() + 2);
            }
        }
        throw new AssertionError("no SMS to " + phone);
    }

    /** Signs in by phone through the stand-in and registers the user on the server, as the start screens do. */
    protected String signInAndRegister(String language) throws IOException {
        String phone = signIn(language);
        // Needs the uid of the user signIn just signed in, so it must run after signIn.
        assertTrue(App.getApi().getRegion(FirebaseAuth.getInstance().getCurrentUser().getUid(), "bishkek").execute().isSuccessful());
        return phone;
    }

    /** Signs in by phone through the stand-in and keeps the token, phone and language as the start screens do. */
    protected String signIn(String language) {
        // The language is stored before any screen reads it.
        LanguageSettings.setLanguage(app, language);
        String phone = newPhone();
        // One-element arrays let the callbacks write a result that the waiting loop can read.
        String[] verification = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 30, java.util.concurrent.TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        verification[0] = verificationId;
                    }
                });
        idleUntil(() -> verification[0] != null);
        // The sign-in task is not awaited; idle() lets it finish before getCurrentUser is called.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verification[0], smsCode(phone)));
        idle();
        String[] token = new String[1];
        // false accepts a cached token instead of forcing a refresh.
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnSuccessListener(result -> token[0] = result.getToken());
        idleUntil(() -> token[0] != null);
        // Stored the way the start screens store it, so the app's clients send this token.
        ProfileSettings.setAccessToken(app, token[0]);
        ProfileSettings.setAccessPhone(app, phone);
        return phone;
    }

    /** Adds a child for the signed-in user on the server, as add_child does, and gives its slug. */
    protected static String addChild(String name, String birthDate) throws Exception {
        MediaType text = MediaType.parse("text/plain");
        App.getApi().childAddNoImage(RequestBody.create(text, name), RequestBody.create(text, "female"),
                RequestBody.create(text, birthDate)).execute();
        List<ChildList> children = App.getApi().childList().execute().body();
        // With no children on the server, this throws IndexOutOfBoundsException.
        return children.get(children.size() - 1).getSlug();
    }

    /** Starts the launcher and waits for the download chain to open MainActivity. */
    protected MainActivity downloadAndOpenMain() {
        // setup() runs create, start and resume, which begins the download chain.
        Activity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        return start(MainActivity.class, nextStarted(download, MainActivity.class));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The next activity the given one started, checked to be of the given class. */
    protected static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that was found.
        idleUntil(() -> (next[0] = startedActivity(from)) != null);
        assertTrue(next[0].toString(), next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    /** The next started activity of the app, past the permission requests, which open no screen of its own. */
    private static Intent startedActivity(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick() returns false when no listener is set, so a view without one fails here.
        assertTrue("view not clickable: " + id, view.performClick());
        idle();
    }

    /** The row's view at this position, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        // The width is exactly 1080 and the height at most 4000; without a layout pass no view
        // holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Null for a position outside the laid-out rows, so this throws NullPointerException for
        // rows past the 4000 px limit.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        assertTrue(row(list, position).performClick());
        idle();
    }

    /** Clicks the view showing this text, for views the code binds by android:onClick alone. */
    protected static void clickText(Activity activity, String text) {
        // Searching from the decor view covers the whole window, not just the content view.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no view with text " + text, view != null && view.performClick());
        idle();
    }

    /** The view gets all the height it asks for: a page longer than the screen scrolls instead of squeezing it. */
    protected static void assertWhole(View view) {
        // The height is read before measure() replaces the measured size.
        int height = view.getHeight();
        // An UNSPECIFIED height asks for the view's natural height; equality means nothing was
        // squeezed.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A view never laid out has height 0 and would tell nothing.
        assertTrue("no height", height > 0);
        assertEquals(view.getMeasuredHeight(), height);
    }

    /** The view as drawn (with @GraphicsMode NATIVE), pixel by pixel. */
    protected static Bitmap drawn(View view) {
        // createBitmap throws IllegalArgumentException for a zero width or height, so the view
        // must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    protected static View findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, styled text included.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Depth-first in child order; the first match is returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
