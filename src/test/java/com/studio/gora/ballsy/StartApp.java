/*
 * Runs the app interactively instead of asserting anything. It starts a BackendServer on a fixed
 * port, launches MainActivity, and then polls the decor view until the deadline. Each pass
 * advances the main looper's clock by 50 ms and sleeps the same 50 ms of wall time, so that
 * network threads can answer. It then flattens the visible texts into one string and prints it,
 * and saves a PNG, whenever that string differs from the last one. NATIVE graphics and the size
 * qualifier make the drawing real, at 360 by 640 dp.
 */
package com.studio.gora.ballsy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test (surefire leaves it out unless -Dtest=StartApp names
 * it): starts the backend stand-in on localhost at the port of App's default base URL, launches
 * MainActivity under Robolectric with the main looper running for start.seconds seconds (30 by
 * default), and prints the visible texts whenever they change, writing the screen to
 * target/screen.png each time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // No base-URL system property is set here, unlike TestBackend.start, so the app uses its
        // own default; the port must match it.
        BackendServer.start(Integer.getInteger("start.port", 8080));
        View screen = AppHost.launch(new Intent()).get().getWindow().getDecorView();
        // The 1000L makes the product a long; with the default of 30 the loop runs for 30,000 ms.
        long end = System.currentTimeMillis() + Integer.getInteger("start.seconds", 30) * 1000L;
        String shown = null;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock forward, so delayed posts such as the splash
            // timer fire as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            List<String> texts = new ArrayList<>();
            collectTexts(screen, texts);
            if (ShadowToast.getTextOfLatestToast() != null) {
                texts.add("toast: " + ShadowToast.getTextOfLatestToast());
            }
            String now = String.join(" | ", texts);
            // shown starts as null, so the first pass always prints and writes.
            if (!now.equals(shown)) {
                shown = now;
                System.out.println("screen: " + now);
                writePng(screen, new File("target/screen.png"));
            }
        }
    }

    /**
     * Walks the visible tree depth first. A ProgressBar adds a marker, a TextView (buttons
     * included) adds its text, and only ViewGroups are descended into.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ProgressBar) {
            texts.add("[progress]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // For example, an empty EditText with the hint Email adds "[Email]"; an empty view
            // without a hint adds nothing.
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
