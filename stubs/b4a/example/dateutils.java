// Stand-in for the app's runtime library (not the original): the starter only holds a field of this type.
package b4a.example;

public class dateutils {
}
