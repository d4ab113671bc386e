/*
 * Replacement written from this project's callers: prints Documents into a plain HTML file.
 */
package ixraren.print.templates;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.FileOutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One HTML table per page: texts at the same height form a row, one column per distinct left
 * edge of a field (as ExcelPrinter lays them out). Lines, boxes and images are left out.
 */
public class HTMLSimplePrinter extends Printer {

    File file;

    public HTMLSimplePrinter(File file) {
        this.file = file;
    }

    public void drawWatermark(String str, double x, double y, double width, Font font, Color color) {
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void save() throws Exception {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write("<!DOCTYPE html>\n<html>\n<head><meta charset=\"UTF-8\"><title>OASIS</title></head>\n<body>\n");
            for (Page p : pages) {
                List<List<TextOp>> rows = textRows(java.util.Collections.singletonList(p));
                List<Double> cols = textColumns(rows);
                w.write("<table class=\"page\" data-page=\"" + p.number + "\" style=\"page-break-after:always\">\n");
                for (List<TextOp> texts : rows) {
                    String[] cells = new String[cols.size()];
                    boolean[] bold = new boolean[cols.size()];
                    int[] align = new int[cols.size()];
                    for (TextOp t : texts) {
                        int n = cols.indexOf((double) Math.round(t.boxX));
                        cells[n] = cells[n] == null ? t.text : cells[n] + " " + t.text;
                        bold[n] |= t.font.isBold();
                        align[n] = t.align;
                    }
                    w.write("<tr>");
                    for (int n = 0; n < cells.length; n++) {
                        String style = align[n] == 2 ? " style=\"text-align:right\"" : align[n] == 1 ? " style=\"text-align:center\"" : "";
                        String s = cells[n] == null ? "" : esc(cells[n]);
                        if (bold[n])
                            s = "<b>" + s + "</b>";
                        w.write("<td" + style + ">" + s + "</td>");
                    }
                    w.write("</tr>\n");
                }
                w.write("</table>\n");
            }
            w.write("</body>\n</html>\n");
        }
    }
}
