/*
 * Signs in and launches LaunchActivity, which must hand over to the AppHelper tour. The test taps
 * through every TapTargetView overlay on the decor view until none is left, expecting exactly 12
 * steps. Afterwards help must be marked seen, and the tour must start HomeActivity and finish.
 */
package com.cydarel.ajancy.passenger.presentation.view.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;
import com.cydarel.ajancy.passenger.presentation.view.launcher.LaunchActivity;

import org.junit.Test;

import java.lang.reflect.Field;

public class AppHelperTest extends PassengerTestCase {

    @Test
    public void firstLaunchTourEndsInHome() throws Exception {
        signIn("09126100003", "Nima", "Rad");
        Activity tour = launch(LaunchActivity.class);
        assertEquals(AppHelper.class, tour.getClass());

        int steps = 0;
        View overlay;
        // Each tap must advance the tour; if a step did not leave the top of the decor view, this
        // loop would not end.
        while ((overlay = tourStep(tour)) != null) {
            tapTarget(overlay);
            pump(1);
            steps++;
        }
        // Twelve is the number of tour targets, so adding or removing one changes this count.
        assertEquals(12, steps);
        assertTrue(BaseApplication.getComponent().appSettings().isHelpSeen());
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tour.isFinishing());
        assertEquals(HomeActivity.class, follow(tour, next).getClass());
    }

    /** The tour's overlay on top of the screen, or null once the tour is over. */
    private static View tourStep(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        // Matched by simple class name, so the overlay's class need not be imported.
        return top.getClass().getSimpleName().equals("TapTargetView") ? top : null;
    }

    /** Taps the middle of the view the overlay points at, as a person would. */
    private static void tapTarget(View overlay) throws Exception {
        // The overlay keeps its target in a private field named target, and the highlighted view
        // is that object's view field. Both are read by reflection, so renaming either field makes
        // this throw NoSuchFieldException.
        Field targetField = overlay.getClass().getDeclaredField("target");
        targetField.setAccessible(true);
        Object target = targetField.get(overlay);
        Field viewField = target.getClass().getDeclaredField("view");
        viewField.setAccessible(true);
        View view = (View) viewField.get(target);
        int[] at = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(at);
        overlay.getLocationInWindow(own);
        // The target's window position minus the overlay's origin, plus half the size, gives the
        // centre in overlay coordinates. For a 200x80 target at (100,400) and an overlay at
        // (0,50), the tap lands at (200,390).
        float x = at[0] - own[0] + view.getWidth() / 2f;
        float y = at[1] - own[1] + view.getHeight() / 2f;
        // A down followed by an up at the same point forms one tap; both events use time 0 and no
        // meta state.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
