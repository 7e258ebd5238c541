// Stand-in for the app's runtime (not the original): an android.media.MediaPlayer that raises <event>_complete.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
	private final MediaPlayer player = new MediaPlayer();

	public void Initialize2(BA ba, String event) {
		player.setOnCompletionListener(mp -> ba.raiseEvent(this, event.toLowerCase() + "_complete"));
	}
	public void Load(String dir, String file) throws java.io.IOException {
		player.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			player.setDataSource(new java.io.File(dir, file).getPath());
		player.prepare();
	}
	public void SetVolume(float left, float right) {
		player.setVolume(left, right);
	}
	public void Play() {
		player.start();
	}
	public void Stop() {
		player.stop();
	}
}
