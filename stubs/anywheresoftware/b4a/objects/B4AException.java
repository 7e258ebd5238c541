// Stand-in for the app's runtime (not the original): the error handed to Application_Error.
package anywheresoftware.b4a.objects;

public class B4AException extends Exception {
	public B4AException(Throwable cause) {
		super(cause);
	}
}
