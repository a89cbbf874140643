/*
 * Walks the app from its launcher activity to MainActivity as a user would, then prints what the
 * home screen shows. The launcher is found by asking the package manager for the MAIN/LAUNCHER
 * intent. Each screen's next started intent is then started in turn until a MainActivity comes up,
 * and the guide button is tapped whenever a GuideActivity is shown. print walks the view tree
 * depth-first and prints texts, list rows, the ticker's current view and the slider's current
 * image URL.
 */
package com.branotra.lmx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.ScrollTextView;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test): starts the manifest's launcher activity under
 * Robolectric, follows it to MainActivity and prints what the home screen shows.
 */
public class AppStart extends AppTest {

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match; with no launcher activity, get(0) throws.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        System.out.println("launcher: " + type.getName());
        Activity activity = start(type);
        // Each step waits up to 10 s for the current screen to start another; a screen that never
        // does ends the run with "timed out".
        while (!(activity instanceof MainActivity)) {
            final Activity current = activity;
            if (current instanceof GuideActivity) {
                current.findViewById(R.id.guide_start).performClick();
            }
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = next(current);
            System.out.println("-> " + next.getComponent().getClassName());
            activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        final View home = activity.findViewById(R.id.main_content);
        final ListView experts = (ListView) home.findViewById(R.id.listView_zjlb);
        final ListView articles = (ListView) home.findViewById(R.id.listView_zxwz);
        // Lists and slider fill from the backend off the main thread, so printing waits until both
        // adapters and a current slide exist.
        waitFor(() -> experts.getAdapter() != null && articles.getAdapter() != null
                && ((SliderLayout) home.findViewById(R.id.slider)).getCurrentSlider() != null);
        // The real sleep lets background work run on; waitFor(() -> true) then idles the main
        // looper once, so their posted results reach the views.
        Thread.sleep(2500);
        waitFor(() -> true);
        System.out.println("== home screen ==");
        print(home, "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "row " + (i + 1) + ":");
                // Rows are built fresh from the adapter rather than read from the screen, so rows
                // that are not laid out are printed too.
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ScrollTextView) {
            print(((ScrollTextView) view).getCurrentView(), indent + "ticker: ");
        } else if (view instanceof SliderLayout) {
            // Only the slide shown now is printed, by its image URL.
            System.out.println(indent + "slide: " + ((SliderLayout) view).getCurrentSlider().getUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
