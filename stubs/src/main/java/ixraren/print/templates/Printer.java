/*
 * Replacement written from this project's callers: the page sink that a Document prints onto.
 */
package ixraren.print.templates;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A Document draws each page as a list of drawing calls (text at a place with a font, lines,
 * rectangles, images) in points, 72 to the inch, origin top left. The base class keeps every page
 * it is given (with the Document it belongs to); the back ends turn them into their output when
 * a page ends or in save().
 */
public class Printer {

    /** One drawing call on a page. */
    public static abstract class Op {
        public abstract void paint(Graphics2D g);
    }

    /** Text whose box starts at (boxX, y); drawn from x with its top at y. */
    public static class TextOp extends Op {
        public String text;
        public double x, y, boxX, boxWidth, height;
        public Font font;
        public Color color;
        public int align; // 0 left, 1 center, 2 right
        public String link;

        public void paint(Graphics2D g) {
            g.setFont(font);
            g.setColor(color == null ? Color.black : color);
            FontMetrics fm = g.getFontMetrics();
            g.drawString(text, (float) x, (float) (y + fm.getAscent()));
        }
    }

    public static class LineOp extends Op {
        public double x1, y1, x2, y2, width;
        public Color color;

        public void paint(Graphics2D g) {
            g.setColor(color == null ? Color.black : color);
            g.setStroke(new BasicStroke((float) width));
            g.draw(new Line2D.Double(x1, y1, x2, y2));
        }
    }

    public static class RectOp extends Op {
        public double x, y, width, height, lineWidth;
        public Color color, fill;

        public void paint(Graphics2D g) {
            Rectangle2D r = new Rectangle2D.Double(x, y, width, height);
            if (fill != null) {
                g.setColor(fill);
                g.fill(r);
            }
            if (color != null && lineWidth > 0) {
                g.setColor(color);
                g.setStroke(new BasicStroke((float) lineWidth));
                g.draw(r);
            }
        }
    }

    public static class ImageOp extends Op {
        public BufferedImage image;
        public double x, y, width, height;

        public void paint(Graphics2D g) {
            g.drawImage(image, (int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height), null);
        }
    }

    /** One page: its size in points and its drawing calls in order. */
    public static class Page {
        public double width, height;
        public Document document;
        public int number; // 1-based within its document
        public List<Op> ops = new ArrayList<Op>();

        public void paint(Graphics2D g) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            for (Op op : ops)
                op.paint(g);
        }
    }

    protected Vector documents = new Vector();
    protected List<Page> pages = new ArrayList<Page>();
    protected Page page = null;
    protected boolean bFrontAndBack = false;
    protected int nMaxPages = 0;

    static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    public Printer() {
    }

    // ------------------------------------------------------------------ called by callers

    /** Documents printed onto this printer, in order. */
    public Vector getDocuments() {
        return documents;
    }

    /** True once at least one page was printed. */
    public boolean isActive() {
        return pages.size() > 0;
    }

    public int getPagesPrinted() {
        return pages.size();
    }

    public void setFrontAndBack(boolean b) {
        bFrontAndBack = b;
    }

    public boolean getFrontAndBack() {
        return bFrontAndBack;
    }

    /** Pages beyond this many are left out (0: no limit). */
    public void setMaxPages(int n) {
        nMaxPages = n;
    }

    /** Writes the output; the base and the screen printers have nothing to write. */
    public void save() throws Exception {
    }

    // ------------------------------------------------------------------ called by Document

    public void startDocument(Document doc) {
        if (!documents.contains(doc))
            documents.add(doc);
    }

    public void endDocument(Document doc) {
    }

    /** False once the page limit is reached; the document then stops. */
    public boolean canPrintPage() {
        return nMaxPages <= 0 || pages.size() < nMaxPages;
    }

    public void startPage(Document doc, int nNumber, double width, double height) {
        page = new Page();
        page.document = doc;
        page.number = nNumber;
        page.width = width;
        page.height = height;
        pages.add(page);
    }

    public void endPage() {
        if (page != null)
            pageDone(page);
        page = null;
    }

    /** Called when a page is complete. */
    protected void pageDone(Page p) {
    }

    /** Width of the text in points as this printer will draw it. */
    public double getTextWidth(String str, Font font) {
        if (str == null || str.length() == 0)
            return 0;
        synchronized (MEASURE) {
            return MEASURE.getFontMetrics(font).getStringBounds(str, MEASURE).getWidth();
        }
    }

    /** Line height of the font in points. */
    public double getLineHeight(Font font) {
        return font.getSize2D() * 1.2;
    }

    public void drawText(String str, double x, double y, double boxX, double boxWidth, double height, Font font, Color color, int align, String link) {
        if (page == null || str == null || str.length() == 0)
            return;
        TextOp op = new TextOp();
        op.text = str;
        op.x = x;
        op.y = y;
        op.boxX = boxX;
        op.boxWidth = boxWidth;
        op.height = height;
        op.font = font;
        op.color = color;
        op.align = align;
        op.link = link;
        page.ops.add(op);
    }

    /** Light text across the page (e.g. "DRAFT ONLY"); back ends that hold only data skip it. */
    public void drawWatermark(String str, double x, double y, double width, Font font, Color color) {
        drawText(str, x, y, x, width, font.getSize2D(), font, color, 0, null);
    }

    /**
     * The text of the pages of one document as rows: texts whose tops are within two points of
     * each other form a row, ordered left to right; rows run down each page, page after page.
     */
    public static List<List<TextOp>> textRows(List<Page> list) {
        List<List<TextOp>> rows = new ArrayList<List<TextOp>>();
        for (Page p : list) {
            List<TextOp> texts = new ArrayList<TextOp>();
            for (Op op : p.ops)
                if (op instanceof TextOp)
                    texts.add((TextOp) op);
            texts.sort((a, b) -> Double.compare(a.y, b.y));
            List<TextOp> row = null;
            double rowY = -1000;
            for (TextOp t : texts) {
                if (row == null || t.y - rowY > 2) {
                    row = new ArrayList<TextOp>();
                    rows.add(row);
                    rowY = t.y;
                }
                row.add(t);
            }
        }
        for (List<TextOp> row : rows)
            row.sort((a, b) -> Double.compare(a.boxX, b.boxX));
        return rows;
    }

    /** The distinct left edges of the text boxes, in order, for laying rows out as columns. */
    public static List<Double> textColumns(List<List<TextOp>> rows) {
        java.util.TreeSet<Double> xs = new java.util.TreeSet<Double>();
        for (List<TextOp> row : rows)
            for (TextOp t : row)
                xs.add((double) Math.round(t.boxX));
        return new ArrayList<Double>(xs);
    }

    /** Pages of one document, in order. */
    public List<Page> pagesOf(Document doc) {
        List<Page> list = new ArrayList<Page>();
        for (Page p : pages)
            if (p.document == doc)
                list.add(p);
        return list;
    }

    public void drawLine(double x1, double y1, double x2, double y2, double width, Color color) {
        if (page == null)
            return;
        LineOp op = new LineOp();
        op.x1 = x1;
        op.y1 = y1;
        op.x2 = x2;
        op.y2 = y2;
        op.width = width;
        op.color = color;
        page.ops.add(op);
    }

    public void drawRect(double x, double y, double width, double height, double lineWidth, Color color, Color fill) {
        if (page == null)
            return;
        RectOp op = new RectOp();
        op.x = x;
        op.y = y;
        op.width = width;
        op.height = height;
        op.lineWidth = lineWidth;
        op.color = color;
        op.fill = fill;
        page.ops.add(op);
    }

    public void drawImage(BufferedImage img, double x, double y, double width, double height) {
        if (page == null || img == null)
            return;
        ImageOp op = new ImageOp();
        op.image = img;
        op.x = x;
        op.y = y;
        op.width = width;
        op.height = height;
        page.ops.add(op);
    }
}
