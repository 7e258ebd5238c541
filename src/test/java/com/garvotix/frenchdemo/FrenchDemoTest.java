/*
 * Robolectric checks of the screen and the playback flow, each starting from App.launch(). The
 * tests drive Main with taps, long presses and pause, or call starter subs directly. They then
 * read the label, the shown views, the playing clip and the shared static fields.
 */
package com.garvotix.frenchdemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrenchDemoTest {
	@Test
	public void launchShowsTheFirstExercise() {
		App.launch();
		assertEquals("1/3", App.screen());
		assertEquals(200, main.mostCurrent._line.getLayoutParams().width, 2);
	}

	@Test
	@Config(qualifiers = "w640dp-h960dp")
	public void theLayoutScriptScalesEveryViewAtRate03() {
		App.launch();
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) main.mostCurrent._tips.getLayoutParams();
		// At 640x960 dp, scaleAll gives 1 + 0.3 * ((640 + 960) / 800 - 1) = 1.3, so each value is
		// 1.3 times its unscaled size; for example, the line's 200 becomes 260.
		assertArrayEquals(new int[] {260, 364, 26, 208, 130}, new int[] {main.mostCurrent._line.getLayoutParams().width, lp.width, lp.leftMargin, lp.topMargin, lp.height});
		assertEquals(20.8, main.mostCurrent._tips.getTextSize(), 0.01);
	}

	@Test
	public void aTapPlaysTheClipAndTheTipsShowAfterIt() throws Exception {
		App.launch();
		main.mostCurrent._activity.performClick();
		// With audio disabled, exercise 1 plays 2.mp3 in mode 1 and 1.mp3 in mode 2, and the tips
		// appear once the 1 s clip ends.
		assertEquals("2.mp3", App.clip());
		App.idle(1100);
		assertEquals("1/3 [tips]", App.screen());
		main._playmode = 2;
		main.mostCurrent._activity.performClick();
		assertEquals("1.mp3", App.clip());
		assertEquals(1, main._playcount);
		assertEquals(1, main._evenplaycount);
	}

	@Test
	public void anAutomaticRunStepsThroughThePairsWithMainVisible() throws Exception {
		App.launch();
		main.mostCurrent._activity.performLongClick();
		// 3.1 s after the long press the answer shows while 1.mp3 plays. 2 s later the run is at
		// exercise 2, whose clip is 4.mp3.
		App.idle(3100);
		assertEquals("1/3 [answer]", App.screen());
		assertEquals("1.mp3", App.clip());
		App.idle(2000);
		assertEquals("2/3", App.screen());
		assertEquals("4.mp3", App.clip());
		main.mostCurrent._activity.performLongClick();
		App.idle(1100);
		assertEquals("2/3 [tips]", App.screen());
		assertEquals(0, main._playcount);
	}

	@Test
	public void anAutomaticRunGoesOnWithMainPaused() throws Exception {
		ActivityController<main> activity = App.launch();
		main.mostCurrent._activity.performLongClick();
		activity.pause().stop();
		// At 5.1 s the paused run is where the visible run was after 3100 + 2000 ms, so pausing
		// Main does not hold it back.
		App.idle(5100);
		assertEquals(2, main._currentindex);
		assertEquals("4.mp3", App.clip());
		App.idle(7000);
		assertEquals(3, main._tickcount);
	}

	@Test
	public void aBroadcastStartsTheServiceWithItsIntent() {
		App.launch();
		Intent broadcast = new Intent("test");
		new starter.starter_BR().onReceive(RuntimeEnvironment.getApplication(), broadcast);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(broadcast, start.getParcelableExtra("b4a_internal_intent"));
	}

	@Test
	public void anUncaughtErrorPassesApplicationErrorToTheDefaultHandler() {
		Throwable[] seen = {null};
		Thread.UncaughtExceptionHandler fallback = (thread, e) -> seen[0] = e;
		Thread.setDefaultUncaughtExceptionHandler(fallback);
		App.launch();
		RuntimeException error = new RuntimeException();
		assertNotSame(fallback, Thread.getDefaultUncaughtExceptionHandler());
		// The handler installed at launch replaced the fallback yet still passes the error on.
		// BA.loadHtSubs does this only when Application_Error returns True.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
		assertSame(error, seen[0]);
	}

	@Test
	public void advanceSelectionFollowsRandomMarkedOrSequentialOrder() throws Exception {
		App.launch();
		main._randommode = true;
		main._random_data = new List();
		main._random_data.Initialize();
		for (int i : new int[] {0, 3, 1, 2}) main._random_data.Add(i);
		main._random_index = 3;
		// random_index 3 equals random_max 3, so the step wraps it to 1, and _currentindex becomes
		// 3, the value in slot 1.
		starter._advanceselection();
		assertEquals(1, main._random_index);
		assertEquals(3, main._currentindex);
		main._randommode = false;
		main._answervisible = true;
		main._exercises[1].bk = true;
		// With the answer visible, only marked exercises count: from 3 the step wraps to marked
		// exercise 1. Once none is marked, it stays put, hides the answer and shows _nonextmessage
		// as a toast.
		starter._advanceselection();
		assertEquals(1, main._currentindex);
		main._exercises[1].bk = false;
		starter._advanceselection();
		assertEquals(1, main._currentindex);
		assertFalse(main._answervisible);
		assertEquals(main._nonextmessage, ShadowToast.getTextOfLatestToast());
		main._currentindex = 3;
		starter._advanceselection();
		assertEquals(3, main._currentindex);
	}

	@Test
	public void restoreSelectionClampsIntoTheExercises() throws Exception {
		App.launch();
		main._currentindex = 0;
		starter._restoreselection();
		assertEquals(1, main._currentindex);
		main._currentindex = 7;
		starter._restoreselection();
		assertEquals(3, main._currentindex);
	}

	@Test
	public void audioEnabledSwapsTheClipsOfAnExercise() throws Exception {
		App.launch();
		main._audioenabled = true;
		main._currentindex = 3;
		// Enabling audio swaps the pair: exercise 3 plays 5.mp3 in mode 1 and 6.mp3 in mode 2, the
		// reverse of exercise 1's disabled order.
		starter._play();
		assertEquals("5.mp3", App.clip());
		main._playmode = 2;
		starter._play();
		assertEquals("6.mp3", App.clip());
	}
}
