/*
 * Starts the API server replacement, opens whatever activity the manifest names as launcher, and
 * prints the screen's title and visible texts. It then draws the window into a bitmap and writes
 * it as a PNG under target/. The screen is sized by the 360 by 640 dp xhdpi qualifiers and drawn
 * with native graphics, so the picture has real pixels.
 */
package org.galnotia.picearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the API server replacement, launches the manifest's launcher
 * activity, prints the texts on its screen and saves a picture of it to target/start-screen.png.
 * Run by name only: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The default port 8765 matches RetrofitClient's default BASE_URL. Changing
        // picearn.api.port needs a matching picearn.api.url.
        apiserver.ApiServer.start(Integer.getInteger("picearn.api.port", 8765));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.galnotia.picearn");
        // Looked up from the manifest, so a changed launcher activity is still the one started.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Runs the work already queued on the main looper before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + launcher.getSimpleName() + ": " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView());
        View screen = activity.getWindow().getDecorView();
        // At xhdpi's factor of 2, the 360 by 640 dp screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }

    /**
     * Walks the view tree depth first. isShown also requires every ancestor to be visible, so text
     * in hidden groups is skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "";
            // An EditText's hint is appended in brackets. For example, an empty email field prints
            // its class name, an empty text and " [Email]".
            String hint = textView instanceof EditText && textView.getHint() != null ? " [" + textView.getHint() + "]" : "";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text + hint);
        } else if (view instanceof ViewGroup) {
            // Non-text groups are searched child by child in layout order, so the printed lines
            // follow the tree's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
