// Stand-in for the app's runtime (not the original): starts the starter service and holds the work that waits for it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ServiceHelper {
	public ServiceHelper(android.app.Service service) {
	}
	public static void init() {
		// nothing to set up: no notification is shown for the service
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waiting = new ArrayList<>();

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			context.startService(intent);
		}
		// Runs the work at once when the starter's BA exists, that is once the starter has been created.
		public static boolean onStartCommand(BA starterBA, Runnable work) {
			if (starterBA == null) return false;
			work.run();
			return true;
		}
		public static void addWaitForLayout(Runnable work) {
			waiting.add(work);
		}
		public static void runWaitForLayouts() {
			while (!waiting.isEmpty()) waiting.get(0).run();
		}
		public static void removeWaitForLayout() {
			waiting.remove(0);
		}
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			Intent original = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			return new IntentWrapper(original != null ? original : intent);
		}
	}
}
