/*
 * A Format that only handles Strings. It right-aligns the string in a field whose width is the
 * float held in format, truncated to an int.
 */
package com.hs.gw.util;

import java.text.AttributedCharacterIterator;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class PrintfFormat extends Format {
	private Class type=null;
	private float format=0;
	
	public PrintfFormat(){}
	
	public PrintfFormat(Class type, float format) {
		this.type = type;
		this.format = format;
	}
	
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		if(String.class == type) {
			String s=(String)obj;
			// Pads with leading spaces and never truncates. A width of 5 with "ab" gives "   ab",
			// and a string longer than the width is appended unchanged.
			int diff=(int)format-s.length();
			if(diff > 0) for(int i=0;i != diff;i++) toAppendTo.append(' ');
			toAppendTo.append(s);
		}
		else throw new RuntimeException("Not implemented for other than String!");
		return toAppendTo;
	}
	
	public AttributedCharacterIterator formatToCharacterInterator(Object obj) {
		return null;
	}
	
	/**
	 * Drops leading whitespace and returns the rest. The position always advances by exactly one,
	 * however many characters were skipped.
	 */
	public Object parseObject(String source, ParsePosition pos) {
		int len=source.length();
		int i=0;
		for(;i != len && Character.isWhitespace(source.charAt(i));i++);
		String parsed=source.substring(i);
		pos.setIndex(pos.getIndex()+1);
		return parsed;
	}
}
