/*
 * Helpers shared by the Robolectric tests. launch() starts Main and then the starter from a
 * cleared state, and idle() advances the main looper's clock. clip() and screen() read back what
 * plays and what shows.
 */
package com.garvotix.frenchdemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// Starts the app as its host does: Main launched, then the starter service that Main asked for. Every clip lasts 1 s.
class App {
	static ShadowMediaPlayer player;

	static ActivityController<main> launch() {
		starter.processBA = null; // a new process
		// Each asset clip's data source becomes its start offset as text; clip() rebuilds that
		// text from openFd to tell the six clips apart.
		DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
		// Main is set up while starter.processBA is null, so its activity_create waits. The
		// starter is then created and started with the intent Main queued.
		ActivityController<main> main = Robolectric.buildActivity(main.class).setup();
		Robolectric.buildService(starter.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
		return main;
	}
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	// The clip that plays, or "-".
	static String clip() throws Exception {
		for (int i = 1; i <= 6; i++)
			try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(i + ".mp3")) {
				if (player.getState() == ShadowMediaPlayer.State.STARTED && player.getDataSource().equals(DataSource.toDataSource("" + fd.getStartOffset())))
					return i + ".mp3";
			}
		return "-";
	}
	static String screen() {
		main m = main.mostCurrent;
		return m._line.getText() + (m._answer.isShown() ? " [answer]" : "") + (m._tips.isShown() ? " [tips]" : "");
	}
}
