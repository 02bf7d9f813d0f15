/*
 * Returns the text of the app's string resource with that name; an unknown name gives id 0, which
 * getString rejects with Resources.NotFoundException.
 */
package com.valroza.support;

import android.content.Context;

/**
 * Reads resources by name.
 */
public class ResourseUtils {

	public static String getString(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return context.getString(id);
	}
}
