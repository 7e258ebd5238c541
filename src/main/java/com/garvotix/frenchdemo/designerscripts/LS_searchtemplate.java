/*
 * Layout script for the general variant that sets LayoutBuilder's scale rate to 0.3 before passing
 * the anchors map to scaleAll, so scaling runs with that rate.
 */
package com.garvotix.frenchdemo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_searchtemplate {

	public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anchors, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(anchors);
		
		

	}

}
