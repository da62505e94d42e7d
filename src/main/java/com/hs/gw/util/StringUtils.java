/*
 * Static helpers for joining, splitting, replacing literal text, expanding ${name} placeholders
 * and concatenating non-blank strings. Every match uses plain indexOf, never regular expressions.
 */
package com.hs.gw.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * General string utilities for common string manipulation.
 */
public class StringUtils {

    /**
     * Joins element toString values, so a null element throws. An empty list gives "".
     */
    public static String join(List list, String delim) {
        StringBuffer sb = new StringBuffer();
        Iterator it = list.iterator();
        boolean isFirst = true;
        while (it.hasNext()) {
            if (!isFirst) sb.append(delim);
            else isFirst = false;
            sb.append(it.next().toString());
        }
        return sb.toString();
    }

    /**
     * Appends each entry directly, so a null entry appears as the text "null".
     */
    public static String join(String[] arr, String delim) {
        StringBuffer sb = new StringBuffer();
        int len = arr.length;
        for (int i = 0; i != len; ++i) {
            if (0 != i) sb.append(delim);
            sb.append(arr[i]);
        }
        return sb.toString();
    }

    public static String[] split(String str, String delim) {
        String[] tokens = null;
        ArrayList list = new ArrayList();
        split(str, delim, list);
        int count = list.size();
        tokens = new String[count];
        for (int i = 0; i != count; ++i) {
            tokens[i] = (String) list.get(i);
        }
        return tokens;
    }

    /**
     * Splits on a literal delimiter and always adds the remaining tail. So "a,,b" with "," gives
     * "a", "" and "b", "a," gives "a" and "", and "" gives a single empty token.
     */
    public static void split(String str, String delim, List list) {
        int delimLen = delim.length();
        int offset = str.indexOf(delim);
        while (-1 != offset) {
            list.add(str.substring(0, offset));
            str = str.substring(offset + delimLen);
            offset = str.indexOf(delim);
        }
        list.add(str);
    }

    /**
     * Finds positions in the unchanged source and edits a copy in place. The original instance is
     * returned when nothing matches.
     */
    public static String replace(String source, char find, char replace) {
        int offset = source.indexOf(find);
        if (-1 != offset) {
            int start = 0;
            StringBuffer sb = new StringBuffer(source);
            while (-1 != offset) {
                sb.setCharAt(offset, replace);
                start = offset + 1;
                offset = source.indexOf(find, start);
            }
            return sb.toString(); // replace all finds with replacement
        } else {
            return source; // didn't find any - no change
        }
    }

    /**
     * Builds a new buffer from the segments between matches, with the replacement between them,
     * then appends the tail after the last match.
     */
    public static String replace(String source, char find, String replace) {
        int offset = source.indexOf(find);
        if (-1 != offset) {
            int start = 0;
            StringBuffer sb = new StringBuffer();
            while (offset != -1) {
                sb.append(source.substring(start, offset));
                sb.append(replace);
                start = offset + 1;
                offset = source.indexOf(find, start);
            }
            sb.append(source.substring(start));
            return sb.toString();
        } else {
            return source;
        }
    }

    /**
     * Matches do not overlap and the scan resumes after each match. So "aaa" with "aa" replaced by
     * "b" becomes "ba".
     */
    public static String replace(String source, String find, String replace) {
        int offset = source.indexOf(find);
        if (-1 != offset) {
            int findLen = find.length();
            int start = 0;
            StringBuffer sb = new StringBuffer();
            while (offset != -1) {
                sb.append(source.substring(start, offset));
                sb.append(replace);
                start = offset + findLen;
                offset = source.indexOf(find, start);
            }
            sb.append(source.substring(start));
            return sb.toString();
        } else {
            return source;
        }
    }

    /**
     * Pairs are applied in order, so later pairs see earlier output. Finds {a,b} with replaces
     * {b,c} turns "a" into "c". replaces needs at least as many entries as finds.
     */
    public static String replace(String source, char[] finds, char[] replaces) {
        int findLen = finds.length;
        for (int i = 0; i != findLen; ++i) {
            source = replace(source, finds[i], replaces[i]);
        }
        return source;
    }

    public static String replace(String source, char[] finds, String[] replaces) {
        int findLen = finds.length;
        for (int i = 0; i != findLen; ++i) {
            source = replace(source, finds[i], replaces[i]);
        }
        return source;
    }

    public static String replace(String source, String[] finds, String[] replaces) {
        int findLen = finds.length;
        for (int i = 0; i != findLen; ++i) {
            source = replace(source, finds[i], replaces[i]);
        }
        return source;
    }

    /**
     * Expands ${name} from system properties. With a=1 and b unset, "${a}-${b}" becomes "1-${b}".
     * The next search starts after the inserted value, so placeholders inside values are not
     * expanded. An unset name is left as is and the scan moves past its '}'. An unclosed "${"
     * stops the scan.
     */
    public static String replaceByProperties(String source) {
        int start = source.indexOf("${");
        while (-1 != start) {
            int end = source.indexOf("}", start + 2);
            // The '}' search starts at start+2, so -1 is the only non-positive result this test
            // rejects.
            if (end > 0) {
                String propName = source.substring(start + 2, end);
                String propValue = System.getProperty(propName);
                if (null != propValue) {
                    int propValueLen = propValue.length();
                    source = new StringBuffer(source.length()).append(source.substring(0, start)).append(propValue).append(source.substring(end + 1)).toString();
                    start = source.indexOf("${", start + propValueLen);
                } else {
                    start = source.indexOf("${", end + 1);
                }
            } else break;
        }
        return source;
    }

    /**
     * Same algorithm as the version above, but names are looked up in the given Properties, which
     * also consults its defaults.
     */
    public static String replaceByProperties(String source, Properties props) {
        int start = source.indexOf("${");
        while (-1 != start) {
            int end = source.indexOf("}", start + 2);
            if (end > 0) {
                String propName = source.substring(start + 2, end);
                String propValue = props.getProperty(propName);
                if (null != propValue) {
                    int propValueLen = propValue.length();
                    source = new StringBuffer(source.length()).append(source.substring(0, start)).append(propValue).append(source.substring(end + 1)).toString();
                    start = source.indexOf("${", start + propValueLen);
                } else {
                    start = source.indexOf("${", end + 1);
                }
            } else break;
        }
        return source;
    }

    /**
     * Skips null and whitespace-only entries, and uses "," when the delimiter is itself null or
     * blank. A null array gives "". So {"a"," ",null,"b"} with a null delimiter gives "a,b".
     */
    public static String concatenateNonNulls(String[] arr, String delim) {
        StringBuffer sb = new StringBuffer();
        String szDelim = isNull(delim) ? "," : delim;
        boolean isFirst = true;
        if (null != arr) for (int i = 0; i < arr.length; ++i) {
            if (!isNull(arr[i])) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(szDelim);
                }
                sb.append(arr[i]);
            }
        }
        return sb.toString();
    }

    /**
     * A string counts as null when it is null or trims to empty.
     */
    protected static boolean isNull(String str) {
        return null == str || str.trim().length() == 0;
    }

}
