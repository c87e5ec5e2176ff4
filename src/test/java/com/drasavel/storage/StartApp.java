/*
 * Runs StartupActivity under Robolectric as a single JUnit test. It waits until a fragment is
 * shown and then one more second, prints the visible texts of the window depth-first, and draws
 * the whole decor view into a PNG.
 */
package com.drasavel.storage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasavel.storage.activities.StartupActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: the stand-in API server, then App and StartupActivity under Robolectric pointed at it.
 * Prints the texts of the first screen and writes its picture to target/start-screen.png.
 * Run with: mvn -q test-compile exec:exec@start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        // JUnitCore honours the runner and setup declared on this class or on AppTestBase, which a
        // plain call to start() would skip.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when the test passed, so the calling build sees a failure.
        // System.exit also ends the JVM while non-daemon threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        waitUntil(() -> shownFragment(activity) != null);
        // The deadline is fixed once, outside the lambda, so the condition turns true one second
        // after the first fragment appeared.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);

        View root = activity.getWindow().getDecorView();
        System.out.println("First screen (" + shownFragment(activity).getClass().getSimpleName() + "):");
        printTexts(root);
        // The size comes from the laid-out decor view, and setup() has laid it out. A zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target folder is missing, opening
        // the file throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible or the view is detached,
        // so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // getText never returns null on a TextView. An empty text falls back to the hint in
            // brackets, and a view with neither prints nothing.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
