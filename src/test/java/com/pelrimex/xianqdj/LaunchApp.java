/*
 * Drives the app through its start as a user would, inside one Robolectric test. launch resolves
 * the launcher from the package manager and then builds each started activity in turn. After
 * letting the main looper run, it prints the screen and its shown dialogs, taps the privacy agree
 * button when one shows, and asks waitForNextScreen for the next intent. The loop stops when no
 * screen starts within the wait, or after MAX_SCREENS screens. print, dialogName, printTexts and
 * collect only read view trees, and idle is the one place that advances simulated time.
 */
package com.pelrimex.xianqdj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The start command (not a test of a job): starts the backend stand-in, launches the app's
 * launcher as the manifest names it, agrees to the privacy dialog the way the user does, follows
 * every screen the app starts, and prints each screen reached with its visible texts.
 * Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * Bounds the screens followed, so an app that keeps starting screens, for example one bouncing
     * between two activities, still ends the run after ten.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void launch() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when the package has no launcher activity, and the next
        // line would then throw a NullPointerException.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // The class name is set on the intent so that each loop pass reads the class from
        // getComponent, the same way as for intents the app starts itself.
        launch.setClassName(app, launcher.activityInfo.name);

        Intent next = launch;
        for (int screen = 0; next != null && screen < MAX_SCREENS; screen++) {
            // Class.forName and asSubclass build whatever activity the intent names; setup drives
            // it through create, start and resume before it is printed.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // the person looks at the screen for a moment
            idle(1000);
            print(activity);
            // Only a shown view on a showing dialog counts, so a privacy dialog that has already
            // been dismissed is not tapped again; the cast below expects that view to be a
            // TextView.
            View agree = findShownDialogView(R.id.privacy_agree);
            if (agree != null) {
                System.out.println("  -> tap \"" + ((TextView) agree).getText() + "\"");
                agree.performClick();
            }
            // The agree tap may start the next screen, so the wait comes after it; an intent
            // already queued is returned on the first poll.
            next = waitForNextScreen(app);
        }
        System.out.println("== start command done");
    }

    /** Waits (bounded) until the app starts the next screen; null when it stays on this one. */
    private static Intent waitForNextScreen(Application app) {
        // Polls at most ten times with half a second of looper time between polls, about five
        // seconds of simulated time in all, before taking the screen as final.
        for (int i = 0; i < 10; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle(500);
        }
        return null;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View findShownDialogView(int id) {
        // The list holds the dialogs that were shown, so the dialog is checked to be showing and
        // to have a window before its tree is searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View view = dialog.getWindow().getDecorView().findViewById(id);
                if (view != null && view.isShown()) {
                    return view;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("  [dialog " + dialogName(activity, dialog) + "]");
                printTexts(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    /** The dialog's class, or the DialogFragment's that shows it. */
    private static String dialogName(Activity activity, Dialog dialog) {
        // Only a FragmentActivity has a support fragment manager to search; for any other
        // activity, or when no DialogFragment owns the dialog, the dialog's own class name is
        // used.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() == dialog) {
                    return fragment.getClass().getSimpleName();
                }
            }
        }
        return dialog.getClass().getSimpleName();
    }

    private static void printTexts(View root, String indent) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            System.out.println(indent + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view cuts off its whole subtree, since none of its children can be shown
        // either.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are blank after trimming are skipped, and a text such as "  OK " is
            // printed as "OK".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Recursion goes depth-first in child order, so texts print in the order the layout
        // declares them.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
