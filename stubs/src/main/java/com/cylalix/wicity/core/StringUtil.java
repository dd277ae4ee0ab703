// Stand-in for the host's string helper: tells null, empty and blank strings apart from real text.
package com.cylalix.wicity.core;

public final class StringUtil {
    public static boolean isWhitespaces(String text) {
        return text == null || text.trim().isEmpty();
    }
}
