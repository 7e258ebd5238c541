/*
 * Prints a scripted session to standard output instead of asserting. It shows the screen after
 * launch, a tap and the end of its clip, and six seconds of an automatic run. It then reports
 * every 2 s for 12 s after Main goes to the background.
 */
package com.garvotix.frenchdemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The start command (mvn -q test -Dtest=Launch): launch, tap, long press, Home; prints each step.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		ActivityController<main> activity = App.launch();
		System.out.println("launched: " + App.screen());
		main.mostCurrent._activity.performClick();
		System.out.println("tap: plays " + App.clip());
		App.idle(1100);
		System.out.println("clip ended: " + App.screen());
		main.mostCurrent._activity.performLongClick();
		// Each line is printed before the 1 s idle, so s counts whole seconds since the long
		// press.
		for (int s = 0; s < 6; s++, App.idle(1000))
			System.out.println("long press, " + s + " s: " + App.screen() + ", plays " + App.clip());
		activity.pause().stop();
		for (int s = 2; s <= 12; s += 2) {
			App.idle(2000);
			System.out.println("Home, " + s + " s: exercise " + main._currentindex + ", plays " + App.clip() + ", tickCount " + main._tickcount);
		}
	}
}
