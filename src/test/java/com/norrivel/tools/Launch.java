/*
 * Starts the activity named by the launch system property under Robolectric on a 360x640dp xhdpi
 * screen. It runs the main looper's queued work, prints the decor view tree as indented lines and
 * draws that tree into a PNG file. The test method holds the whole flow, and dump walks the tree
 * recursively, using safeName for ids. main lets it run outside Maven: it sets the property from
 * its first argument and turns the JUnit result into an exit code.
 */
package com.norrivel.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.io.FileOutputStream;
import java.io.File;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs an activity as a program, not as a check: starts it under Robolectric, prints its view tree
 * and writes a PNG. Skipped in ordinary test runs.
 *   mvn -q test -Dtest=Launch -Dlaunch=true   (SignIn, the launcher; or a class name)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch");
        Assume.assumeTrue("set -Dlaunch=<activity class> to run", name != null && !name.isEmpty());
        // "true" picks the default activity; any other value must be a fully qualified class name.
        // The cast below is unchecked, so a class that is not an Activity gets past it.
        if (name.equals("true")) name = "com.norrivel.ui.signin.SignIn";
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls).setup().get();
        // Runs the tasks that were posted during setup, so that the printed tree and the picture
        // reflect them.
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        dump(root, 0);
        File png = new File(System.getProperty("launch.png", "target/launch.png"));
        // The size comes from the layout done in setup, and createBitmap throws if either side is
        // 0.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // getParentFile is null for a bare name such as "out.png", which is then written to the
        // working directory.
        if (png.getParentFile() != null) png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void dump(View v, int depth) {
        // A view with no id (NO_ID) or with id 0 prints no #name, and safeName also gives "" when
        // the id has no resource entry.
        String id = v.getId() != View.NO_ID && v.getId() != 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Only this view's own visibility is checked, so the children of a GONE parent are still
        // visited and printed.
        if (v.getVisibility() == View.VISIBLE)
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return ""; }
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("launch", args[0]);
        // A run with no argument skips the test through the assumption, and a skipped run still
        // counts as successful, giving exit code 0.
        System.exit(JUnitCore.runClasses(Launch.class).wasSuccessful() ? 0 : 1);
    }
}
