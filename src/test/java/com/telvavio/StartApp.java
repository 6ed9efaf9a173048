/*
 * Starts the app as a launcher would: it resolves the manifest's launcher activity, sets it up
 * under Robolectric and lets the main looper run for three seconds. The decor view is then drawn
 * into a bitmap and saved as screen.png. texts.txt gets the activity's class name, then every
 * shown non-empty text in depth-first view order.
 */
package com.telvavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start (README): with the backend stand-in running (TestMyApp), launches the manifest's
 * launcher activity under Robolectric and writes what the screen shows to target/start/: a PNG of
 * the window and its visible texts. Run with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MyApp.myApplication.getPackageName());
        // resolveActivity returns null when nothing matches, and the next line then fails on
        // launcher.activityInfo.
        ResolveInfo launcher = MyApp.myApplication.getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Waits on wall-clock time rather than looper time: idling every 50 ms lets replies posted
        // from other threads reach the main thread.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Written as UTF-8 so texts in any script are kept intact.
        try (PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            texts.println(launcher.activityInfo.name);
            write(root, texts);
        }
        System.out.println("Wrote " + dir.getAbsolutePath() + "/screen.png and texts.txt");
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
     * whole. Buttons and EditTexts are TextViews, so their text is listed too.
     */
    private static void write(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                write(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
