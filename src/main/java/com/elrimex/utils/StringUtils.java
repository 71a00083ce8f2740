package com.elrimex.utils;

public class StringUtils {

    /** True for null, "" and the text "null". */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /** True for null or text that is only white space. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The text between the first start marker and the following end marker; an empty start means
     * from the beginning, a missing end means to the end.
     */
    public static String substring(String src, String start, String end) {
        int from = start.length() == 0 ? 0 : src.indexOf(start);
        from = from < 0 ? 0 : from + start.length();
        int to = src.indexOf(end, from);
        return src.substring(from, to < 0 ? src.length() : to);
    }
}
