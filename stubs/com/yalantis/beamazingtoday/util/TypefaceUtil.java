// Stand-in for the library that holds TypefaceUtil, which no registry serves. The font in the
// assets is a copy of DejaVu Sans under the Avenir name.
package com.yalantis.beamazingtoday.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtil {

	public static Typeface getAvenirTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttf");
	}
}
