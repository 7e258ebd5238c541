// Stand-in for the app's runtime (not the original): an event target that reaches a module's "_name" subs by name.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.Log;
import anywheresoftware.b4a.objects.B4AException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public final HashMap<String, Method> htSubs = new HashMap<>();
	public android.app.Service service;
	private boolean paused = true;

	public BA(Context context, Object layout, Object sharedProcessBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
	}
	public static void LogInfo(String text) {
		Log.i("BA", text);
	}
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public boolean runHook(String name, Object target, Object[] args) {
		return false; // no library registers a hook
	}
	public void setActivityPaused(boolean paused) {
		this.paused = paused;
	}
	public boolean isActivityPaused() {
		return paused;
	}
	// Maps each "_name" method to "name"; a module with Application_Error gets the uncaught errors first.
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
		if (htSubs.containsKey("application_error")) {
			Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
				if (Boolean.TRUE.equals(raiseEvent2(null, true, "application_error", false, new B4AException(e), Log.getStackTraceString(e))) && previous != null)
					previous.uncaughtException(thread, e);
			});
		}
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method sub = htSubs.get(event.toLowerCase());
		if (sub == null && throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
		if (sub == null || (paused && !allowDuringPause)) return null;
		try {
			return sub.invoke(null, params);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
		}
	}
	public static String NumberToString(int value) {
		return String.valueOf(value);
	}
	public static double ObjectToNumber(Object value) {
		// Only a Number is accepted here, so a numeric String fails with ClassCastException; B4A's
		// ObjectToNumber also parses strings.
		return ((Number) value).doubleValue();
	}
	public static CharSequence ObjectToCharSequence(Object value) {
		return String.valueOf(value);
	}
}
