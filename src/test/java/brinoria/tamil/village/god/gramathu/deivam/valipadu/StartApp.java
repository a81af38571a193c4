/*
 * Starts AppServer before any activity is built, then makes the same two hops that the tests make:
 * from the splash to MainActivity through the recorded Intent, idling the main looper between
 * them. Each screen is drawn into a bitmap and written as a PNG, which is why the class runs in
 * Robolectric's native graphics mode.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import appserver.AppServer;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.MainActivity;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Opening_splash_screen;

/**
 * The README's start: launches the app's launcher activity under Robolectric, lets the splash's two
 * seconds pass, prints the titles that MainActivity then lists and saves a PNG of each screen under
 * target/screens. Not one of the tests: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer.start();
        Activity splash = Robolectric.buildActivity(Opening_splash_screen.class).setup().get();
        save(splash.getWindow().getDecorView(), "1-splash");
        // Advances the paused main looper's clock by two seconds and runs what became due, which
        // includes the splash starting its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("After 2 s the splash opened " + next.getComponent().getShortClassName());

        // Built from the splash's own Intent, so MainActivity gets the extras it was started with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        System.out.println("MainActivity lists " + list.getChildCount() + " titles:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.title_subtitles)).getText());
        }
        save(main.getWindow().getDecorView(), "2-main");
        // No agreement is stored in this run, so the latest dialog is MainActivity's privacy
        // dialog.
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3-privacy-dialog");
    }

    static void save(View view, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1-pixel side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath());
    }
}
