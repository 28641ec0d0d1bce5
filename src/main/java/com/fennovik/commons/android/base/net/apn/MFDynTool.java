/*
 * Wraps Java reflection so callers can probe for, and call, APIs that may be missing on a device
 * without referencing them directly. All method lookups go through getMethod(Class, ...). Every
 * failure, including errors such as linkage failures, is caught as Throwable and turned into a
 * return value instead of an exception.
 */
package com.fennovik.commons.android.base.net.apn;

import java.lang.reflect.Method;

/**
 * 反射工具：按名字查找类和方法、调用方法，用来访问 OMS 系统才有的接口。
 * 查找或调用失败都不抛异常，而是返回 null / false / 0、-1。
 */
public class MFDynTool {

	private MFDynTool() {
	}

	/**
	 * 类是否存在。
	 */
	public static boolean checkClass(String className) {
		try {
			// Class.forName(String) also initialises the class, so its static initialisers run
			// during this check.
			Class.forName(className);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * 1：类中有该公共方法；0：类存在但没有该方法；-1：类不存在。
	 */
	public static int checkMethod(String className, String methodName, Class<?>... paramTypes) {
		Class<?> cls;
		try {
			cls = Class.forName(className);
		} catch (Throwable e) {
			return -1;
		}
		// The class was found, so the answer is 1 if the method exists and 0 if not; -1 is only
		// for a missing class.
		return getMethod(cls, methodName, paramTypes) != null ? 1 : 0;
	}

	/**
	 * 按类名取公共方法（含继承的），找不到返回 null。
	 */
	public static Method getMethod(String className, String methodName, Class<?>... paramTypes) {
		try {
			return getMethod(Class.forName(className), methodName, paramTypes);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 取类的公共方法（含继承的），找不到返回 null。
	 */
	public static Method getMethod(Class<?> cls, String methodName, Class<?>... paramTypes) {
		if (cls == null)
			return null;
		try {
			// Class.getMethod matches only public methods with exactly these parameter types;
			// primitive parameters must be given as, for example, int.class.
			return cls.getMethod(methodName, paramTypes);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 取对象所属类的公共方法，对象为 null 或找不到时返回 null。
	 */
	public static Method getMethod(Object obj, String methodName, Class<?>... paramTypes) {
		// Looks the method up on the object's runtime class, not on a declared type.
		return obj == null ? null : getMethod(obj.getClass(), methodName, paramTypes);
	}

	/**
	 * 调用方法（静态方法 receiver 传 null），返回其结果；方法为 null 或调用失败时返回 null。
	 */
	public static Object invoke(Method method, Object receiver, Object... args) {
		if (method == null)
			return null;
		try {
			// An exception thrown by the called method is also swallowed, so null here cannot be
			// told apart from a method that returned null or is void.
			return method.invoke(receiver, args);
		} catch (Throwable e) {
			return null;
		}
	}
}
