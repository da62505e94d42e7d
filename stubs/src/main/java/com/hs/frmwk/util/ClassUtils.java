// Stand-in for the absent framework's com.hs.frmwk.util.ClassUtils: the named fields of a class
// (declared there or in a superclass), in the order of the names, made accessible for reflective set.
package com.hs.frmwk.util;

import java.lang.reflect.Field;

public class ClassUtils {

	public static Field[] getFields(Class cls, String[] names) throws NoSuchFieldException {
		Field[] fields = new Field[names.length];
		for (int i = 0; i < names.length; i++) {
			Class c = cls;
			while (fields[i] == null) {
				try {
					fields[i] = c.getDeclaredField(names[i]);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null) throw e;
				}
			}
			fields[i].setAccessible(true);
		}
		return fields;
	}
}
