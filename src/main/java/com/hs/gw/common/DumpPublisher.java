package com.hs.gw.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 객체의 필드를 reflection 으로 읽어 "클래스명{필드=값, ...}" 형태로 덤프한다 (로그용).
 */
public class DumpPublisher {

	public static StringBuffer dumpToStringBuffer(Object obj) {
		StringBuffer buf = new StringBuffer();
		getDumpToBuf(buf, obj);
		return buf;
	}

	/** 상위 클래스(java.* 제외)의 필드까지 static 이 아닌 것을 모두 덧붙인다. */
	public static void getDumpToBuf(StringBuffer buf, Object obj) {
		if (obj == null) {
			buf.append("null");
			return;
		}
		buf.append(obj.getClass().getName()).append('{');
		String sep = "";
		// The walk stops at java.* classes, so the fields of Object, or of Date for HDDate, are
		// never dumped.
		for (Class c = obj.getClass(); c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				// Static fields and fields that cannot be made accessible are left out entirely,
				// separator included.
				if (Modifier.isStatic(fields[i].getModifiers()) || !fields[i].trySetAccessible()) {
					continue;
				}
				buf.append(sep).append(fields[i].getName()).append('=');
				try {
					Object value = fields[i].get(obj);
					// A field that refers to obj itself prints "(this)" instead of its value.
					buf.append(value == obj ? "(this)" : String.valueOf(value));
				} catch (Exception e) {
					// A value that cannot be read prints '?' and the dump goes on.
					buf.append('?');
				}
				sep = ", ";
			}
		}
		buf.append('}');
	}
}
