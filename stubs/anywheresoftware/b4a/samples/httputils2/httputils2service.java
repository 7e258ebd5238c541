// Stand-in for the app's runtime library (not the original): the starter only holds a field of this type.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
