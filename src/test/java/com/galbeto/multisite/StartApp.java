/*
 * Launches the app under Robolectric with native graphics and records each screen it reaches.
 * start() brings up TestEnv's server and opens the launcher activity. Given the signin property,
 * it then fills the login dialog and follows whichever activity starts. show() prints the visible
 * texts, including those of an open dialog, and saves a PNG per screen. printTexts walks the view
 * tree depth first.
 */
package com.galbeto.multisite;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, with the API stand-in running: the application, then the
 * launcher activity through its launch intent. Prints the screen's visible texts and writes a
 * picture of it to target/. With -Dsignin=email:password it logs in through the start screen and
 * goes on to the screen that opens. Not part of the test run: README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestEnv.server();
        final Intent launch = TestEnv.app().getPackageManager().getLaunchIntentForPackage(TestEnv.app().getPackageName());
        Activity activity = start(launch);
        show(activity, "start");

        final String signIn = System.getProperty("signin");
        if (signIn != null && !signIn.isEmpty()) {
            activity.findViewById(R.id.start_login).performClick();
            // The form opens as a dialog, which may appear after the click returns.
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            final Dialog form = ShadowDialog.getLatestDialog();
            ((EditText) form.findViewById(R.id.auth_email)).setText(signIn.substring(0, signIn.indexOf(':')));
            ((EditText) form.findViewById(R.id.auth_password)).setText(signIn.substring(signIn.indexOf(':') + 1));
            form.findViewById(R.id.auth_submit).performClick();
            final Activity auth = activity;
            // Stops waiting on either outcome: a started activity or a visible error.
            TestEnv.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null || form.findViewById(R.id.auth_error).isShown());
            // Takes the queued intent. Null means the error showed, so the screen is recorded as
            // signin and the run ends there.
            final Intent next = shadowOf(auth).getNextStartedActivity();
            if (next == null) {
                show(activity, "signin");
                return;
            }
            activity = start(next);
            show(activity, "main");
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; its class is loaded by name and must be an Activity.
        final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through its lifecycle until it is visible.
        final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestEnv.waitFor(() -> true);
        return activity;
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        final View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The latest dialog may already be dismissed, hence the isShowing check.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The decor view must have a nonzero size, since createBitmap rejects zero width or
        // height.
        final Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // For example target/screen-main.png; the target directory must already exist.
        final String file = "target/screen-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden parent skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents print.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
