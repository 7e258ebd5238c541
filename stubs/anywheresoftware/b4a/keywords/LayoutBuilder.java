// Stand-in for the app's runtime (not the original): loads a layout and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.HashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final View view;

		public ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}
	// Inflates the layout into parent, keys its views by tag, and runs designerscripts.LS_<name> when there is one.
	public static void LoadLayout(BA ba, String name, ViewGroup parent) throws Exception {
		String pkg = parent.getContext().getPackageName();
		// Inflates an Android XML layout resource of that name, whereas B4A's LoadLayout reads the
		// designer's .bal file from the assets.
		ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(parent.getResources().getIdentifier(name, "layout", pkg), parent, false);
		parent.addView(layout);
		Map<String, ViewWrapperAndAnchor> anchors = new HashMap<>();
		for (int i = 0; i < layout.getChildCount(); i++)
			anchors.put((String) layout.getChildAt(i).getTag(), new ViewWrapperAndAnchor(layout.getChildAt(i)));
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		try {
			Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
					.invoke(null, ba, parent, new LayoutValues(), new HashMap<>(), anchors, dm.widthPixels, dm.heightPixels, dm.density);
		} catch (ClassNotFoundException e) {
			// no designer script
		}
	}
	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}
	// scale = 1 + rate * ((width + height) / density / (320 + 480) - 1)
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> anchors) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		float scale = (float) (1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1));
		for (ViewWrapperAndAnchor anchor : anchors.values()) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) anchor.view.getLayoutParams();
			lp.leftMargin = Math.round(lp.leftMargin * scale);
			lp.topMargin = Math.round(lp.topMargin * scale);
			lp.width = Math.round(lp.width * scale);
			lp.height = Math.round(lp.height * scale);
			if (anchor.view instanceof TextView)
				((TextView) anchor.view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) anchor.view).getTextSize() * scale);
		}
	}
}
