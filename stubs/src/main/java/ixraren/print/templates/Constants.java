/*
 * Replacement written from this project's callers: names used by print templates.
 */
package ixraren.print.templates;

import java.awt.Font;

public class Constants {
    public static final String LEFT = "left";
    public static final String CENTER = "center";
    public static final String RIGHT = "right";

    /** "bold", "italic", "bold italic"/"bolditalic" to the AWT Font style; anything else is plain. */
    public static int getFontStyle(String strStyle) {
        if (strStyle == null)
            return Font.PLAIN;
        String s = strStyle.toLowerCase();
        int n = Font.PLAIN;
        if (s.contains("bold"))
            n |= Font.BOLD;
        if (s.contains("italic"))
            n |= Font.ITALIC;
        return n;
    }

    /** "center"/"right" to SwingConstants-like codes 0 left, 1 center, 2 right. */
    static int getAlignment(String strAlign) {
        if (strAlign == null)
            return 0;
        String s = strAlign.toLowerCase();
        if (s.startsWith("c"))
            return 1;
        if (s.startsWith("r"))
            return 2;
        return 0;
    }
}
