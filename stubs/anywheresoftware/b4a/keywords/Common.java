// Stand-in for the app's runtime (not the original): the keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.widget.Toast;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true, False = false;
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;
	private static final java.util.Random random = new java.util.Random();

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}
	// The BA of a module: the static processBA of the class that its getObject() returns.
	private static BA moduleBA(Object component) throws Exception {
		return (BA) ((Class<?>) component).getField("processBA").get(null);
	}
	public static boolean IsPaused(BA ba, Object component) throws Exception {
		BA target = moduleBA(component);
		return target == null || target.isActivityPaused();
	}
	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		BA target = moduleBA(component);
		return target == null ? null : target.raiseEvent(component, sub);
	}
	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	// A random integer from min (included) to max (excluded).
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}
}
