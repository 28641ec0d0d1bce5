/*
 * Resolves app resources by name at runtime, using the package of the context from
 * CA.getApplication(). Each lookup builds a "package:type/name" string for
 * Resources.getIdentifier, which returns 0 when nothing matches. That case is logged, and then
 * each method handles it in its own way. Styleable entries are read by reflection from the app's
 * generated R$styleable class.
 */
package com.fennovik.commons.android.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.fennovik.commons.log.Logger;

import java.io.InputStream;
import java.lang.reflect.Field;

public class Res {

	private static final String RES_STRING = "string";
	private static final String RES_ID = "id";
	private static final String RES_LAYOUT = "layout";
	private static final String RES_DRAWABLE = "drawable";
	private static final String RES_ARRAY = "array";
	private static final String RES_STYLE = "style";
	private static final String RES_DIMEN = "dimen";
	private static final String RES_COLOR = "color";
	private static final String RES_RAW = "raw";

	/**
	 * Loads the R$styleable class by name on first use and reads its public static fields.
	 */
	private static final class StyleableReflect {
		private static Class<?> cls = null;

		private static final Class<?> getRClass() {
			// A failed load leaves cls null, so the load is tried again on the next call.
			if (cls == null) {
				Context context = CA.getApplication();
				String packageName = context.getPackageName();
				try {
					cls = Class.forName(packageName + ".R$styleable");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			return cls;
		}

		private static final Field getField(String fieldName) {
			Class<?> cls = getRClass();
			Field f = null;
			// A missing class or field yields null; the exceptions are swallowed here and the null
			// is logged below.
			if (cls != null) {
				try {
					f = cls.getField(fieldName);
				} catch (SecurityException e) {
				} catch (NoSuchFieldException e) {
				}
			}

			if (f == null) {
				Logger.getLogger().i(
						"Res",
						String.format("getField:[%s][%s]is null",
								(cls != null ? cls.getName() : ""), fieldName));
			}
			return f;
		}

		private static final int getInt(String fieldName) {
			Field f = getField(fieldName);
			// Integer.MIN_VALUE is returned when the field is missing or cannot be read, and
			// callers must test for it.
			int value = Integer.MIN_VALUE;
			if (f != null) {
				try {
					value = f.getInt(null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			return value;
		}

		private static final int[] getIntArray(String fieldName) {
			Field f = getField(fieldName);
			int[] result = null;
			if (f != null) {
				try {
					result = (int[]) f.get(null);
					return result;
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	private static final int getResIdentifier(String idName, String typeName) {
		Context context = CA.getApplication();
		String packageName = context.getPackageName();
		// Example: idName "txt_tips" with type "id" in package p gives "p:id/txt_tips"; because
		// the name is fully qualified, the package argument is null.
		String name = String.format("%s:%s/%s", packageName, typeName, idName);
		int i = context.getResources().getIdentifier(name, typeName, null);
		if (i == 0) {
			Logger.getLogger().i(
					"Res",
					String.format("ResIdentifier:[%s][%s][%s]is zero",
							packageName, typeName, idName));
		}

		return i;
	}

	private static final Resources getResources() {
		Context context = CA.getApplication();
		return context.getResources();
	}

	/**
	 * 在values/strings.xml中查找string_id对应的实际值<br>
	 * 如果没有找到，返回空字符串。<br>
	 * 
	 * @param string_id
	 */
	public static final String getString(String string_id) {
		int id_res = getResIdentifier(string_id, RES_STRING);
		// An unknown name gives an empty string instead of an exception.
		return (id_res == 0) ? "" : getResources().getString(id_res);
	}

	public static final int getID(String id) {
		return getResIdentifier(id, RES_ID);
	}

	public static final int getLayoutID(String layout_id) {
		return getResIdentifier(layout_id, RES_LAYOUT);
	}

	public static final int getDrawableID(String drawable_id) {
		return getResIdentifier(drawable_id, RES_DRAWABLE);
	}

	public static final Drawable getDrawable(String drawable_id) {
		// Unlike getString, this passes an id of 0 straight to Resources, which throws
		// Resources.NotFoundException; the array, dimen and color getters below do the same.
		return getResources().getDrawable(getDrawableID(drawable_id));
	}

	public static final String[] getStringArray(String array_id) {
		int id_res = getResIdentifier(array_id, RES_ARRAY);
		return getResources().getStringArray(id_res);
	}

	public static final int[] getIntArray(String array_id) {
		int id_res = getResIdentifier(array_id, RES_ARRAY);
		return getResources().getIntArray(id_res);
	}

	public static final int getStyle(String style_id) {
		return getResIdentifier(style_id, RES_STYLE);
	}

	public static final int getDimen(String array_id) {
		int id_res = getResIdentifier(array_id, RES_DIMEN);
		return getResources().getInteger(id_res);
	}

	public static final int getColor(String name_id){
		int id_res = getResIdentifier(name_id, RES_COLOR);
		return getResources().getInteger(id_res);
	}

	public static final InputStream getRaw(String name) {
		int id_res = getResIdentifier(name, RES_RAW);
		// An unknown raw name returns null; otherwise the caller owns the returned stream and must
		// close it.
		return (id_res == 0) ? null : getResources().openRawResource(id_res);
	}

	public static final int[] getStyleableIntArray(String name) {
		return StyleableReflect.getIntArray(name);
	}

	public static final int getStyleableInt(String name) {
		return StyleableReflect.getInt(name);
	}
}
