/*
 * Replacement written from this project's callers: writes what Documents draw into an XML file.
 */
package ixraren.print.templates;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Every page with every drawing call: &lt;print&gt;&lt;page number width height&gt;&lt;text x y
 * font size style&gt;...&lt;/text&gt;&lt;line/&gt;&lt;rectangle/&gt;&lt;image/&gt;&lt;/page&gt;...
 */
public class XMLPrinter extends Printer {

    File file;

    public XMLPrinter(File file) {
        this.file = file;
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '&') sb.append("&amp;");
            else if (ch == '<') sb.append("&lt;");
            else if (ch == '>') sb.append("&gt;");
            else if (ch == '"') sb.append("&quot;");
            else if (ch < 0x20 && ch != '\t') sb.append(' ');
            else sb.append(ch);
        }
        return sb.toString();
    }

    static String n(double d) {
        return String.format(Locale.US, "%.1f", d);
    }

    public void save() throws Exception {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<print>\n");
            for (Page p : pages) {
                w.write(" <page number=\"" + p.number + "\" width=\"" + n(p.width) + "\" height=\"" + n(p.height) + "\">\n");
                for (Op op : p.ops) {
                    if (op instanceof TextOp) {
                        TextOp t = (TextOp) op;
                        String style = t.font.isBold() ? (t.font.isItalic() ? "bold italic" : "bold") : (t.font.isItalic() ? "italic" : "plain");
                        w.write("  <text x=\"" + n(t.x) + "\" y=\"" + n(t.y) + "\" font=\"" + esc(t.font.getFamily(Locale.US)) + "\" size=\""
                                + n(t.font.getSize2D()) + "\" style=\"" + style + "\"" + (t.link == null ? "" : " link=\"" + esc(t.link) + "\"")
                                + ">" + esc(t.text) + "</text>\n");
                    } else if (op instanceof LineOp) {
                        LineOp l = (LineOp) op;
                        w.write("  <line x1=\"" + n(l.x1) + "\" y1=\"" + n(l.y1) + "\" x2=\"" + n(l.x2) + "\" y2=\"" + n(l.y2) + "\" width=\"" + n(l.width) + "\"/>\n");
                    } else if (op instanceof RectOp) {
                        RectOp r = (RectOp) op;
                        w.write("  <rectangle x=\"" + n(r.x) + "\" y=\"" + n(r.y) + "\" width=\"" + n(r.width) + "\" height=\"" + n(r.height) + "\""
                                + (r.fill != null ? " fill=\"#" + String.format("%06x", r.fill.getRGB() & 0xffffff) + "\"" : "") + "/>\n");
                    } else if (op instanceof ImageOp) {
                        ImageOp i = (ImageOp) op;
                        w.write("  <image x=\"" + n(i.x) + "\" y=\"" + n(i.y) + "\" width=\"" + n(i.width) + "\" height=\"" + n(i.height) + "\"/>\n");
                    }
                }
                w.write(" </page>\n");
            }
            w.write("</print>\n");
        }
    }
}
