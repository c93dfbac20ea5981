/*
 * Prints a text snapshot of a screen: the activity class, marked when finishing, and each
 * fragment, marked when hidden. It then prints every non-empty text in the visible view tree,
 * depth-first. If Robolectric's most recent dialog is still showing, its texts follow under a
 * separate heading.
 */
package launch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.PrintStream;

/** Prints what a screen shows: the activity and fragments on top, the visible texts and buttons. */
final class ScreenPrinter {
    private ScreenPrinter() {
    }

    static void print(Activity activity, PrintStream out) {
        out.println("Activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.println("Fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        out.println("Shows:");
        walk(activity.getWindow().getDecorView(), out);
        // ShadowDialog.getLatestDialog returns the last dialog created in the sandbox, which may
        // already be dismissed; hence the isShowing check.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.println("Dialog on top:");
            walk(dialog.getWindow().getDecorView(), out);
        }
    }

    private static void walk(View view, PrintStream out) {
        // Returning here skips the whole subtree of an INVISIBLE or GONE view, so texts inside a
        // hidden container are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Button extends TextView, so buttons reach this branch and get the prefix;
                // newlines become spaces to keep each text on one line.
                out.println("  " + (view instanceof Button ? "[button] " : "") + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), out);
            }
        }
    }
}
