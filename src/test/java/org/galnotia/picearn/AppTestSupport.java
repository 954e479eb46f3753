/*
 * Base for Robolectric tests that run the app's screens against one MockWebServer held in static
 * fields. The static block starts the server, stores its root URL in the "picearn.api.url" system
 * property and installs a dispatcher that answers each request from the shared replies map. Before
 * each test, resetServer clears that map, drops leftover semaphore permits, seeds default replies
 * and drains recorded requests. Tests then set replies with reply, drive views with click and
 * type, and pump the main looper with idle, settle or idleUntil. They read what the app sent with
 * request, whose result is the Content-Type header and the decoded body. A "later" reply blocks
 * the server thread on held until the test calls release, so a test can leave a screen while its
 * reply is still on the way.
 */
package org.galnotia.picearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.galnotia.picearn.models.User;
import org.galnotia.picearn.ui.activities.DashBoardActivity;
import org.galnotia.picearn.utils.LoginPreferences;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against a MockWebServer that gives each test's own replies: a
 * reply is keyed by the path, or by the path and a piece of the request body ("path piece"). A
 * reply of three digits is that HTTP status with no body, and "drop" closes the connection.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * Started in the static block below, so its port and URL stay the same for every test that
     * uses this class.
     */
    static final MockWebServer server = new MockWebServer();
    /**
     * A ConcurrentHashMap, because the dispatcher reads it on the server's threads while the test
     * thread writes it. A key is either a bare path or a path, one space and a piece of the body.
     */
    static final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Holds back each reply written "later json" until the test releases it. */
    static final Semaphore held = new Semaphore(0);

    static {
        // Lowers MockWebServer's logger to WARNING, which hides its INFO lines.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        try {
            server.start();
        } catch (Exception e) {
            // A server that cannot start stops class loading, so no test runs against a dead URL.
            throw new AssertionError(e);
        }
        // Set inside the static block, so the property exists before any test builds an activity.
        // The value is the server root and ends in "/".
        System.setProperty("picearn.api.url", server.url("/").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the leading "/", so keys are written as "like_post.php" rather than
                // "/like_post.php". Any query string stays part of the key.
                String path = request.getPath().substring(1);
                // Reads a clone of the body, so request() can still read the recorded body in full
                // later.
                String body = request.getBody().clone().readUtf8();
                // An exact path key wins at first. Without one, the reply is a generic errorCode
                // 200 JSON.
                String reply = replies.getOrDefault(path, "{\"errorCode\":\"200\",\"message\":\"OK\"}");
                for (Map.Entry<String, String> entry : replies.entrySet()) {
                    String[] key = entry.getKey().split(" ", 2);
                    // Only keys of the form "path piece" match here. For example,
                    // "get_my_payment_request.php reqType=new" matches a body containing
                    // "reqType=new". A bare key splits into one part and is skipped. If several
                    // pieces match, the one iterated last wins.
                    if (key[0].equals(path) && key.length == 2 && body.contains(key[1])) {
                        reply = entry.getValue();
                    }
                }
                if (reply.startsWith("later ")) {
                    // Each held reply takes one permit and blocks this server thread until the
                    // test calls held.release().
                    held.acquireUninterruptibly();
                    // Strips the six characters of "later ", leaving the real reply.
                    reply = reply.substring(6);
                }
                if (reply.equals("drop")) {
                    // Closes the socket before any response, so the app's call fails with an I/O
                    // error rather than an HTTP status.
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                }
                // Exactly three digits, such as "500", becomes that status with an empty body.
                // Anything else becomes the body with MockResponse's default 200.
                return reply.matches("\\d{3}") ? new MockResponse().setResponseCode(Integer.parseInt(reply))
                        : new MockResponse().setBody(reply);
            }
        });
    }

    @Before
    public void resetServer() throws Exception {
        // Android creates the manifest's content providers at start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
        replies.clear();
        // Discards permits a previous test released but never used, so the next "later" reply
        // waits again.
        held.drainPermits();
        // Defaults give the screens that request these paths an empty or known answer unless a
        // test overrides them. The get_user user matches the one signIn stores.
        reply("get_photo_feed.php", "{\"post\":[]}");
        reply("get_my_posts.php", "[]");
        reply("get_my_payment_request.php", "[]");
        reply("get_user.php", "{\"user\":{\"userId\":\"7\",\"fullName\":\"Ann Lee\",\"email\":\"ann@example.org\",\"mobile\":\"0171\","
                + "\"password\":\"secret\",\"bio\":\"Loves cats\",\"referalCode\":\"PE1007\"},\"errorResponse\":{\"isError\":false}}");
        // A zero timeout makes takeRequest return null once the queue is empty. The loop therefore
        // removes only requests that are already queued.
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // drops what earlier tests left
        }
    }

    @After
    public void finish() throws Exception {
        // Lets replies still in flight reach the main looper before the next test clears the map.
        settle();
    }

    /** Lets the replies on their way arrive. */
    static void settle() throws Exception {
        // Twenty rounds of idle plus a 10 ms sleep give background calls about 200 ms to post
        // their results.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    static void reply(String key, String json) {
        // A later call with the same key replaces the earlier reply.
        replies.put(key, json);
    }

    /** The next request to path, with its body read. */
    static String request(String path) throws Exception {
        RecordedRequest request;
        // Waits up to 5 s for each request. Requests to other paths are taken off the queue and
        // lost to later calls.
        while ((request = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            if (request.getPath().equals("/" + path)) {
                // A request without a Content-Type header, such as a GET, starts with "null\n".
                // The body is URL-decoded, so form values read as typed, for example "value=Loves
                // dogs".
                return request.getHeader("Content-Type") + "\n" + Uri.decode(request.getBody().readUtf8());
            }
        }
        throw new AssertionError("no request to " + path);
    }

    static void assertNoRequest(String path) throws Exception {
        // Idles first so that work queued by a click sends its request before the check.
        idle();
        RecordedRequest request;
        // Keeps taking requests until 300 ms pass with none. Each one is consumed and must be to a
        // different path.
        while ((request = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            assertNotEquals("/" + path, request.getPath());
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleUntil(BooleanSupplier condition) throws Exception {
        // Gives up 5 s after the start. The looper is pumped before each check, so a condition met
        // by posted work is seen at once.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before returning.
        idle();
    }

    static String text(Activity activity, int id) {
        // The cast also accepts EditText, which extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits until the progress dialog that the last request showed is gone. */
    static void awaitNoDialog() throws Exception {
        // Looks only at the latest dialog, so it waits for the one most recently shown.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static void awaitToast(String text) throws Exception {
        // Compares against the latest toast only, so an earlier toast with the same text does not
        // count.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the next activity start recorded for from and requires one to exist.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the target with that same intent, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Stores a signed-in user, as sign-in does. */
    static void signIn() {
        User user = new User();
        user.setUserId("7");
        user.setFullName("Ann Lee");
        user.setEmail("ann@example.org");
        user.setMobile("0171");
        user.setPassword("secret");
        user.setBio("Loves cats");
        user.setReferalCode("PE1007");
        // The values match the default get_user reply, so screens showing either source agree.
        LoginPreferences.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    static DashBoardActivity dashboard(int tab) throws Exception {
        signIn();
        // Builds the dashboard only after signIn has stored the user.
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Lets start-up requests answer before any tab switch.
        settle();
        // The feed tab is left as the activity starts. Other tabs are selected explicitly.
        if (tab != R.id.navigation_feed) {
            ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        }
        idle();
        return activity;
    }

    static Fragment shown(FragmentActivity activity) {
        // Idles first so pending fragment transactions have committed before the container is
        // read.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Answers the gallery pick that the screen started with a 400 x 200 image, runs the crop screen
     * on it and hands its result back, as the phone does.
     */
    static void pickAndCrop(Activity activity) throws Exception {
        File image = File.createTempFile("picked", ".png");
        // Writes a 400 x 200 all-black PNG to a temp file to stand in for the gallery photo.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", image);
        ShadowActivity screen = shadowOf(activity);
        // The first started-for-result intent is the pick. Its result carries a file URI to the
        // image.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Answering the pick makes the screen start the cropper, which is then run for real on
        // that intent.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Passes the cropper's own result code and intent back, as the system would on finish.
        screen.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // Waits for at least position plus one laid-out children, since rows appear only after the
        // adapter's data arrives and layout runs.
        idleUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }
}
