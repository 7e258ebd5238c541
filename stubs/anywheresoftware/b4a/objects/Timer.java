// Stand-in for the app's runtime (not the original): while enabled, raises <event>_tick on the main looper each interval.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;

	public void Initialize(BA ba, String event, long interval) {
		this.ba = ba;
		this.event = event.toLowerCase() + "_tick";
		this.interval = interval;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		handler.removeCallbacks(this);
		if (enabled) handler.postDelayed(this, interval);
	}
	public void setInterval(long interval) {
		this.interval = interval;
		if (enabled) setEnabled(true);
	}
	public long getInterval() {
		return interval;
	}
	@Override
	public void run() {
		handler.postDelayed(this, interval);
		ba.raiseEvent(this, event);
	}
}
