// Stand-in for the app's runtime (not the original): the screen values handed to a designer script.
package anywheresoftware.b4a.keywords;

/**
 * No fields here, unlike B4A's LayoutValues, which holds the screen's width, height and scale.
 */
public class LayoutValues {
}
