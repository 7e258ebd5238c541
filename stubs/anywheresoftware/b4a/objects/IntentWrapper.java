// Stand-in for the app's runtime (not the original): the intent handed to Service_Start.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
	public final android.content.Intent intent;

	public IntentWrapper(android.content.Intent intent) {
		this.intent = intent;
	}
}
