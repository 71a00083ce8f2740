/*
 * Resolves the launcher activity through the package manager rather than naming it, starts it with
 * Robolectric, and gives it two seconds of wall-clock time through StandInTest's waitUntil. The
 * decor view is drawn to a PNG by screenshot() and walked by collectTexts() for the printed list,
 * so both read the same view tree. The tab checks and the switch come only after that, so the
 * screenshot always shows the first screen.
 */
package com.elrimex.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.fragment.HomePageFragment;
import com.elrimex.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as its launcher does, against the stand-in server, lets the first screen load,
 * saves a screenshot to target/launcher.png and prints the texts it shows; then switches tabs.
 * README names this as the command that starts the app here.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest extends StandInTest {

    @Test
    public void appStartsFromItsLauncherAndSwitchesTabs() throws Exception {
        // Gives the intent a home-screen launcher would fire; it is null when the package declares
        // no launcher activity, and then getComponent() below throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elrimex");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible; the
        // FragmentActivity cast is needed for getSupportFragmentManager().
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(main, launch).setup().get();
        // The deadline is fixed once, so the condition below turns true 2000 ms after this line,
        // whatever waitUntil does in between.
        long settle = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > settle);

        View root = activity.getWindow().getDecorView();
        screenshot(root, new File("target/launcher.png"));
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println("First screen of " + main.getName() + " shows: " + texts);

        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        // A null from findFragmentByTag fails the instanceof check, so a missing tag fails this
        // assertion rather than throwing a NullPointerException.
        assertTrue(home instanceof HomePageFragment && home.isVisible());
        assertTrue(((RadioButton) activity.findViewById(R.id.btn_home)).isChecked());

        ((RadioButton) activity.findViewById(R.id.btn_my)).setChecked(true);
        waitUntil(() -> true);
        assertFalse(home.isVisible());
        boolean myShown = false;
        // MyFragment is found by type among all added fragments because its tag is not known here;
        // |= keeps the result true once any one matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            myShown |= f instanceof MyFragment && f.isVisible();
        }
        assertTrue(myShown);
    }

    private static void screenshot(View root, File file) throws IOException {
        // Math.max keeps the bitmap at least 1x1 because createBitmap rejects a zero width or
        // height, which a view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ under the working directory when it is missing; PNG is lossless, so the
        // quality of 100 below has no effect.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot saved to " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree, so none of its children are read.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses are counted too; empty texts are dropped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
