/*
 * Replacement written from this project's callers: a parsed print template plus its named data,
 * laid out into pages on any Printer.
 */
package ixraren.print.templates;

import ixraren.print.Styles;
import ixraren.swing.WaitForMeMonitor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The template vocabulary (positions and sizes in points, 72 to the inch):
 * <ul>
 * <li>&lt;document width height margin orientation="landscape"&gt; holds one or more &lt;page&gt;;
 * each page element starts a new sheet and may override width, height, margin.</li>
 * <li>&lt;pageheader height&gt; / &lt;pagefooter height&gt; inside a page: drawn on every sheet
 * of that page, at the top / bottom of the printable area.</li>
 * <li>&lt;field x y width height text data halign fontsize font fontstyle color format wrap
 * link linkdata/&gt;: text, a data value, or (when the data is an image or image bytes) a picture. x is
 * measured from the left margin, y from the top of the enclosing band (or of the printable area
 * when the field stands directly in a page).</li>
 * <li>&lt;rectangle x y width height fill color linewidth/&gt;: a box; with no x/width it spans
 * the printable width, so &lt;rectangle height="1"/&gt; is a rule.</li>
 * <li>&lt;vline x width/&gt;: a vertical line through the enclosing band.</li>
 * <li>&lt;line name height&gt;: a band of fields that flows down the page; a band that no longer
 * fits starts a new sheet.</li>
 * <li>&lt;content data name pagebreak repeat&gt;: repeats its body once per item of its data: the
 * rows of a DynamicTable, the elements of a Vector or array. data="ELEMENT" takes the current item
 * of the enclosing content; a content inside another reads its data from the current item, e.g. a
 * column of the row that holds a table. Bands named "header" print before the items (and again at
 * the top of each new sheet), bands named "footer" after them; neither prints when there is no
 * data, and a table with no rows prints its header bands only. columns="n" (with columnwidth,
 * default the printable width / n) lays the items across the sheet n to a row, as on label sheets
 * and calendar grids.</li>
 * <li>&lt;newpage/&gt;: starts a new sheet.</li>
 * </ul>
 * A field's link (text with {...}) or linkdata (a data name) makes it a link in the on-screen
 * preview. Data names are looked up in the current row (by column header), the named values of the tables
 * being walked (innermost first), then this document's data. "a.b" reads b from a: a getter getB()
 * or isB(), IGet.get("b"), a map key or a table value. Text may embed {name} and
 * {(CASE name 'v1' r1 'v2' r2 default)}. Built in: PageNumber, PageCount. A table's column titles
 * are "table.Header.n" (n from 0), its size "table.RowCount" / "table.ColumnCount". Data names
 * set on the document are found in any case.
 */
public class Document {

    Element template;
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    WaitForMeMonitor monitor = null;
    String strWatermark = null;
    Object statusCallback = null;
    int nLastPageCount = -1;

    public Document() {
    }

    public Document(Element template) {
        this.template = template;
    }

    // ------------------------------------------------------------------ data

    public void setData(String strName, Object value) {
        if (strName == null)
            return;
        if (value == null)
            data.remove(strName);
        else
            data.put(strName, value);
    }

    /** The value set under this name. */
    public Object getData(String strName) {
        if (strName == null)
            return null;
        return data.get(strName);
    }

    public void setMonitor(WaitForMeMonitor mon) {
        monitor = mon;
    }

    /** A progress callback of its own; templates here set none, so printing reports through the monitor. */
    public Object getStatusCallback() {
        return statusCallback;
    }

    /** Text drawn large and light across every page, e.g. "DRAFT ONLY". */
    public void setWatermark(String str) {
        strWatermark = str;
    }

    // ------------------------------------------------------------------ printing

    /** Lays the document out onto the printer. */
    public void print(Printer printer) throws Exception {
        if (template == null)
            throw new Exception("Document has no template");
        int nCount = -1;
        if (usesPageCount())
            nCount = countPages();
        printer.startDocument(this);
        Layout layout = new Layout(printer, nCount);
        try {
            layout.run();
        } catch (StopException ex) {
            // the printer's page limit was reached
        }
        printer.endDocument(this);
        nLastPageCount = layout.nPage;
    }

    /** Pages this document makes with its current data. */
    public int getNumberOfPages() {
        try {
            return countPages();
        } catch (Exception ex) {
            return 0;
        }
    }

    /** Pages of the last print, or the pages it would make when not printed yet. */
    public int getPageCount() {
        if (nLastPageCount >= 0)
            return nLastPageCount;
        return getNumberOfPages();
    }

    int countPages() throws Exception {
        if (template == null)
            return 0;
        DummyPrinter p = new DummyPrinter();
        Layout layout = new Layout(p, -1);
        try {
            layout.run();
        } catch (StopException ex) {
        }
        return layout.nPage;
    }

    boolean usesPageCount() {
        String s = nodeText(template);
        return s.contains("PageCount") || s.contains("PAGECOUNT");
    }

    static String nodeText(Node node) {
        StringBuilder sb = new StringBuilder();
        if (node instanceof Element) {
            NamedNodeMap nm = node.getAttributes();
            for (int n = 0; n < nm.getLength(); n++)
                sb.append(nm.item(n).getNodeValue()).append(' ');
        }
        NodeList nl = node.getChildNodes();
        for (int n = 0; n < nl.getLength(); n++)
            sb.append(nodeText(nl.item(n)));
        return sb.toString();
    }

    // ------------------------------------------------------------------ data lookup

    /** One level of what is being walked: a table row, a table, or another item. */
    static class Frame {
        Frame parent;
        Object item; // the current item (row values for a row)
        DynamicTable table; // set for a table, or the table of a row
        int nRow = -1;

        Frame(Frame parent, Object item, DynamicTable table, int nRow) {
            this.parent = parent;
            this.item = item;
            this.table = table;
            this.nRow = nRow;
        }
    }

    static final Object NOTFOUND = new Object();

    Object lookup(Frame frame, String strName, Layout layout) {
        if (strName == null)
            return null;
        strName = strName.trim();
        if (strName.length() == 0)
            return null;
        Object o = lookupPlain(frame, strName, layout);
        if (o != NOTFOUND)
            return o;
        int nDot = strName.indexOf('.');
        if (nDot > 0) {
            Object base = lookupPlain(frame, strName.substring(0, nDot), layout);
            if (base == NOTFOUND)
                return null;
            String[] parts = strName.substring(nDot + 1).split("\\.");
            for (String part : parts) {
                if (base == null)
                    return null;
                base = property(base, part);
            }
            return base;
        }
        return null;
    }

    Object lookupPlain(Frame frame, String strName, Layout layout) {
        if (strName.equals("ELEMENT"))
            return frame == null ? null : (frame.nRow >= 0 ? frame.item : (frame.table != null ? frame.table : frame.item));
        for (Frame f = frame; f != null; f = f.parent) {
            if (f.table != null) {
                if (f.nRow >= 0) {
                    int nCol = f.table.getColumnByName(strName);
                    if (nCol >= 0)
                        return f.table.getValueAt(f.nRow, nCol);
                }
                Object o = f.table.getData(strName);
                if (o != null)
                    return o;
            } else if (f.item != null && !(f.item instanceof String) && !(f.item instanceof Number)
                    && !(f.item instanceof Collection) && !f.item.getClass().isArray()) {
                // an item that is a map, an IGet or a bean: its named part
                Object o = property(f.item, strName);
                if (o != null)
                    return o;
            }
        }
        if (layout != null) {
            if (strName.equals("PageNumber") || strName.equals("PAGE"))
                return Integer.valueOf(layout.nPage);
            if (strName.equals("PageCount") || strName.equals("PAGECOUNT"))
                return layout.nPageCount >= 0 ? Integer.valueOf(layout.nPageCount) : Integer.valueOf(layout.nPage);
        }
        if (data.containsKey(strName))
            return data.get(strName);
        Object o = getData(strName);
        if (o != null)
            return o;
        return NOTFOUND;
    }

    /** Reads one named part of an object: IGet, map, table, array index or bean getter. */
    static Object property(Object base, String strName) {
        try {
            if (base instanceof IGet)
                return ((IGet) base).get(strName);
            if (base instanceof Map)
                return ((Map) base).get(strName);
            if (base instanceof DynamicTable) {
                DynamicTable dt = (DynamicTable) base;
                Object o = dt.getData(strName);
                if (o != null)
                    return o;
                if (strName.equalsIgnoreCase("RowCount"))
                    return dt.getRowCount();
                if (strName.equalsIgnoreCase("ColumnCount"))
                    return dt.getColumnCount();
                if (strName.equalsIgnoreCase("Header") || strName.equalsIgnoreCase("Headers"))
                    return dt.headers.clone();
                return null;
            }
            if (base.getClass().isArray() || base instanceof List) {
                int n = Integer.parseInt(strName);
                if (base instanceof List)
                    return n < ((List) base).size() ? ((List) base).get(n) : null;
                return n < Array.getLength(base) ? Array.get(base, n) : null;
            }
            Method[] ms = base.getClass().getMethods();
            for (String prefix : new String[] { "get", "is" }) {
                for (Method m : ms) {
                    if (m.getParameterCount() == 0 && m.getName().equalsIgnoreCase(prefix + strName)
                            && m.getReturnType() != void.class) {
                        try {
                            m.setAccessible(true);
                        } catch (Exception ex) {
                        }
                        return m.invoke(base);
                    }
                }
            }
            for (Field fld : base.getClass().getFields()) {
                if (fld.getName().equalsIgnoreCase(strName))
                    return fld.get(base);
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /** A value as printed text. */
    static String text(Object o) {
        if (o == null)
            return "";
        if (o instanceof String)
            return (String) o;
        if (o instanceof Date)
            return Styles.getInstance().DFormat((Date) o);
        if (o instanceof BigDecimal)
            return ((BigDecimal) o).toPlainString();
        if (o instanceof Boolean)
            return ((Boolean) o).booleanValue() ? "Y" : "N";
        if (o instanceof byte[] || o instanceof Image || o instanceof DynamicTable || o instanceof Collection
                || o.getClass().isArray())
            return "";
        return o.toString();
    }

    /**
     * Resolves a data attribute: "{...}" expressions are evaluated (a lone one keeps its value's
     * type, so images pass through), anything else is a data name.
     */
    Object resolve(Frame frame, String strExpr, Layout layout) {
        if (strExpr == null)
            return null;
        if (strExpr.indexOf('{') < 0)
            return lookup(frame, strExpr, layout);
        return expand(frame, strExpr, layout);
    }

    /** Replaces each {...} in text with its value. */
    Object expand(Frame frame, String str, Layout layout) {
        if (str == null || str.indexOf('{') < 0)
            return str;
        String t = str.trim();
        if (t.startsWith("{") && t.endsWith("}") && t.indexOf('{', 1) < 0)
            return evaluate(frame, t.substring(1, t.length() - 1), layout);
        StringBuilder sb = new StringBuilder();
        int n = 0;
        while (n < str.length()) {
            int nOpen = str.indexOf('{', n);
            if (nOpen < 0) {
                sb.append(str.substring(n));
                break;
            }
            int nClose = str.indexOf('}', nOpen);
            if (nClose < 0) {
                sb.append(str.substring(n));
                break;
            }
            sb.append(str, n, nOpen);
            sb.append(text(evaluate(frame, str.substring(nOpen + 1, nClose), layout)));
            n = nClose + 1;
        }
        return sb.toString();
    }

    /** A name, a 'literal' or (CASE subject match result ... default). */
    Object evaluate(Frame frame, String strExpr, Layout layout) {
        String s = strExpr.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            List<String> tokens = tokens(s.substring(1, s.length() - 1));
            if (tokens.isEmpty())
                return "";
            String op = tokens.get(0).toUpperCase();
            if (op.equals("CASE") && tokens.size() >= 2) {
                String subject = text(term(frame, tokens.get(1), layout));
                int n = 2;
                while (n + 1 < tokens.size()) {
                    if (subject.equals(text(term(frame, tokens.get(n), layout))))
                        return term(frame, tokens.get(n + 1), layout);
                    n += 2;
                }
                if (n < tokens.size())
                    return term(frame, tokens.get(n), layout);
                return "";
            }
            if (op.equals("CONCAT")) {
                StringBuilder sb = new StringBuilder();
                for (int n = 1; n < tokens.size(); n++)
                    sb.append(text(term(frame, tokens.get(n), layout)));
                return sb.toString();
            }
            return "";
        }
        return term(frame, s, layout);
    }

    Object term(Frame frame, String token, Layout layout) {
        if (token.length() >= 2 && token.startsWith("'") && token.endsWith("'"))
            return token.substring(1, token.length() - 1);
        if (token.startsWith("("))
            return evaluate(frame, token, layout);
        return lookup(frame, token, layout);
    }

    static List<String> tokens(String s) {
        List<String> list = new ArrayList<String>();
        int n = 0;
        while (n < s.length()) {
            char ch = s.charAt(n);
            if (Character.isWhitespace(ch)) {
                n++;
            } else if (ch == '\'') {
                int nEnd = s.indexOf('\'', n + 1);
                if (nEnd < 0)
                    nEnd = s.length() - 1;
                list.add(s.substring(n, nEnd + 1));
                n = nEnd + 1;
            } else if (ch == '(') {
                int depth = 0, m = n;
                for (; m < s.length(); m++) {
                    if (s.charAt(m) == '(')
                        depth++;
                    else if (s.charAt(m) == ')' && --depth == 0)
                        break;
                }
                list.add(s.substring(n, Math.min(m + 1, s.length())));
                n = m + 1;
            } else {
                int m = n;
                while (m < s.length() && !Character.isWhitespace(s.charAt(m)))
                    m++;
                list.add(s.substring(n, m));
                n = m;
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ attributes

    static String attr(Element el, String strName) {
        if (el == null || !el.hasAttribute(strName))
            return null;
        return el.getAttribute(strName);
    }

    static double num(Element el, String strName, double dDefault) {
        String s = attr(el, strName);
        if (s == null || s.trim().length() == 0)
            return dDefault;
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception ex) {
            return dDefault;
        }
    }

    static boolean yes(Element el, String strName) {
        String s = attr(el, strName);
        return s != null && (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("true"));
    }

    static List<Element> children(Element el) {
        List<Element> list = new ArrayList<Element>();
        NodeList nl = el.getChildNodes();
        for (int n = 0; n < nl.getLength(); n++)
            if (nl.item(n) instanceof Element)
                list.add((Element) nl.item(n));
        return list;
    }

    static String tag(Element el) {
        return el.getTagName().toLowerCase();
    }

    static Font font(Element el, boolean bBold) {
        String strFamily = attr(el, "font");
        if (strFamily == null)
            strFamily = attr(el, "fontname");
        String family = Font.SANS_SERIF;
        if (strFamily != null) {
            String f = strFamily.toLowerCase();
            if (f.contains("times") || f.contains("serif") && !f.contains("sans"))
                family = Font.SERIF;
            else if (f.contains("courier") || f.contains("mono"))
                family = Font.MONOSPACED;
        }
        int nStyle = Constants.getFontStyle(attr(el, "fontstyle"));
        if (bBold)
            nStyle |= Font.BOLD;
        float size = (float) num(el, "fontsize", 10);
        return new Font(family, nStyle, 10).deriveFont(size);
    }

    static Color color(String s, Color cDefault) {
        if (s == null || s.trim().length() == 0)
            return cDefault;
        s = s.trim();
        try {
            if (s.startsWith("#"))
                return new Color(Integer.parseInt(s.substring(1), 16));
            Field f = Color.class.getField(s.toLowerCase());
            return (Color) f.get(null);
        } catch (Exception ex) {
            return cDefault;
        }
    }

    static BufferedImage image(Object o) {
        try {
            if (o instanceof BufferedImage)
                return (BufferedImage) o;
            if (o instanceof Image) {
                Image img = (Image) o;
                int w = img.getWidth(null), h = img.getHeight(null);
                if (w <= 0 || h <= 0)
                    return null;
                BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                bi.getGraphics().drawImage(img, 0, 0, null);
                return bi;
            }
            if (o instanceof byte[] && ((byte[]) o).length > 0)
                return ImageIO.read(new ByteArrayInputStream((byte[]) o));
        } catch (Exception ex) {
        }
        return null;
    }

    // ------------------------------------------------------------------ layout

    /** One run of the template onto a printer. */
    class Layout {
        Printer printer;
        int nPage = 0;
        int nPageCount;
        double pageW, pageH, mLeft, mTop, mRight, mBottom;
        double cursor, top, bottom;
        Element pageHeader, pageFooter;
        Frame pageFrame;
        boolean bStopped = false;
        /** Set while an item is laid beside others (columns="n"): its bands do not break the page. */
        boolean bNoBreak = false;
        /** Contents being walked, outermost first, for header reprint. */
        List<Object[]> active = new ArrayList<Object[]>();
        DataMarker marker;

        Layout(Printer printer, int nPageCount) {
            this.printer = printer;
            this.nPageCount = nPageCount;
            Object o = data.get("FieldMarker");
            if (o instanceof DataMarker)
                marker = (DataMarker) o;
        }

        void run() throws Exception {
            List<Element> pages = new ArrayList<Element>();
            if (tag(template).equals("page")) {
                pages.add(template);
            } else {
                for (Element el : children(template))
                    if (tag(el).equals("page"))
                        pages.add(el);
                if (pages.isEmpty())
                    pages.add(template);
            }
            for (Element pageEl : pages) {
                if (bStopped)
                    break;
                setupPage(pageEl);
                newPage();
                body(pageEl, null, true);
                endPage();
            }
        }

        void setupPage(Element pageEl) {
            Element doc = template;
            pageW = num(pageEl, "width", num(doc, "width", 612));
            pageH = num(pageEl, "height", num(doc, "height", 792));
            String orient = attr(pageEl, "orientation");
            if (orient == null)
                orient = attr(doc, "orientation");
            if (orient != null && orient.toLowerCase().startsWith("land") && pageW < pageH) {
                double t = pageW;
                pageW = pageH;
                pageH = t;
            }
            double m = num(pageEl, "margin", num(doc, "margin", 36));
            mLeft = num(pageEl, "leftmargin", num(doc, "leftmargin", m));
            mRight = num(pageEl, "rightmargin", num(doc, "rightmargin", m));
            mTop = num(pageEl, "topmargin", num(doc, "topmargin", m));
            mBottom = num(pageEl, "bottommargin", num(doc, "bottommargin", m));
            pageHeader = null;
            pageFooter = null;
            for (Element el : children(pageEl)) {
                if (tag(el).equals("pageheader"))
                    pageHeader = el;
                else if (tag(el).equals("pagefooter"))
                    pageFooter = el;
            }
            active.clear();
        }

        double width() {
            return pageW - mLeft - mRight;
        }

        void newPage() throws Exception {
            if (!printer.canPrintPage()) {
                bStopped = true;
                throw new StopException();
            }
            nPage++;
            if (monitor != null && !(printer instanceof DummyPrinter))
                monitor.setStatus(nPageCount > 0 ? Math.min(99, (nPage - 1) * 100 / nPageCount) : 0, "Page " + nPage);
            printer.startPage(Document.this, nPage, pageW, pageH);
            if (strWatermark != null && strWatermark.length() > 0) {
                Font f = new Font(Font.SANS_SERIF, Font.BOLD, 10).deriveFont(60f);
                double w = printer.getTextWidth(strWatermark, f);
                printer.drawWatermark(strWatermark, (pageW - w) / 2, pageH / 2 - 30, w, f, new Color(220, 220, 220));
            }
            top = mTop;
            bottom = pageH - mBottom;
            if (pageHeader != null) {
                double h = band(pageHeader, null, top, true);
                top += Math.max(num(pageHeader, "height", 0), h);
            }
            if (pageFooter != null) {
                double h = Math.max(num(pageFooter, "height", 0), extent(pageFooter, null));
                bottom -= h;
                band(pageFooter, null, bottom, true);
            }
            cursor = top;
            // headers of the sections in progress, outermost first
            List<Object[]> copy = new ArrayList<Object[]>(active);
            for (Object[] a : copy) {
                Element content = (Element) a[0];
                if (attr(content, "repeat") != null && !yes(content, "repeat"))
                    continue;
                for (Element el : children(content))
                    if (tag(el).equals("line") && "header".equalsIgnoreCase(attr(el, "name"))) {
                        double h = bandHeight(el, (Frame) a[1]);
                        band(el, (Frame) a[1], cursor, true);
                        cursor += h;
                    }
            }
        }

        void endPage() {
            printer.endPage();
        }

        void breakPage() throws Exception {
            endPage();
            newPage();
        }

        /** Lays out the children of a page or of a content item. */
        void body(Element parent, Frame frame, boolean bPageLevel) throws Exception {
            for (Element el : children(parent)) {
                String t = tag(el);
                if (t.equals("pageheader") || t.equals("pagefooter"))
                    continue;
                if (t.equals("line")) {
                    flowBand(el, frame);
                } else if (t.equals("content")) {
                    content(el, frame);
                } else if (t.equals("newpage") || t.equals("pagebreak")) {
                    breakPage();
                } else if (t.equals("field") || t.equals("rectangle") || t.equals("image") || t.equals("vline")
                        || t.equals("hline")) {
                    if (el.hasAttribute("y")) {
                        // placed on the sheet; later flow starts below it
                        double h = item(el, frame, top, 0, true);
                        cursor = Math.max(cursor, top + num(el, "y", 0) + h);
                    } else {
                        double h = item(el, frame, cursor, 0, false);
                        if (cursor + h > bottom && cursor > top) {
                            breakPage();
                            h = item(el, frame, cursor, 0, false);
                        }
                        item(el, frame, cursor, 0, true);
                        cursor += h;
                    }
                }
            }
        }

        /** A band that flows: starts a new sheet when it does not fit. */
        void flowBand(Element line, Frame frame) throws Exception {
            double h = bandHeight(line, frame);
            if (h <= 0)
                return;
            if (!bNoBreak && cursor + h > bottom && cursor > top + 0.01)
                breakPage();
            band(line, frame, cursor, true);
            cursor += h;
        }

        double bandHeight(Element line, Frame frame) {
            return Math.max(num(line, "height", 0), extent(line, frame));
        }

        /** Lowest point reached by the band's non-empty items, from the band top. */
        double extent(Element line, Frame frame) {
            try {
                return band(line, frame, 0, false);
            } catch (Exception ex) {
                return 0;
            }
        }

        /** Draws (or measures) a band whose top is at y; returns its extent. */
        double band(Element line, Frame frame, double y, boolean bDraw) throws Exception {
            double flow = 0;
            double max = 0;
            double bandH = num(line, "height", 0);
            for (Element el : children(line)) {
                String t = tag(el);
                if (t.equals("vline")) {
                    if (bDraw) {
                        double x = mLeft + num(el, "x", 0);
                        double h = Math.max(bandH, max);
                        printer.drawLine(x, y + num(el, "y", 0), x, y + num(el, "y", 0) + num(el, "height", h),
                                num(el, "linewidth", num(el, "width", 0.5)), color(attr(el, "color"), Color.black));
                    }
                    continue;
                }
                if (!(t.equals("field") || t.equals("rectangle") || t.equals("image") || t.equals("hline")))
                    continue;
                double ey = el.hasAttribute("y") ? num(el, "y", 0) : flow;
                double h = item(el, frame, y, flow, bDraw);
                if (h > 0)
                    max = Math.max(max, ey + h);
                if (!el.hasAttribute("y") && (t.equals("rectangle") || t.equals("hline")))
                    flow += h;
            }
            return max;
        }

        /**
         * Draws (or measures) one field, rectangle or image. Its y is its own y attribute, or
         * flowY when it has none, measured from top. Returns the height it takes (0 when empty).
         */
        double item(Element el, Frame frame, double top, double flowY, boolean bDraw) throws Exception {
            String t = tag(el);
            double x = mLeft + num(el, "x", 0);
            double y = top + (el.hasAttribute("y") ? num(el, "y", 0) : flowY);
            if (t.equals("rectangle") || t.equals("hline")) {
                double w = el.hasAttribute("width") ? num(el, "width", 0) : (pageW - mRight) - x;
                double h = num(el, "height", t.equals("hline") ? 1 : 0);
                if (bDraw) {
                    Color fill = color(attr(el, "fill"), null);
                    double lw = num(el, "linewidth", fill == null && h <= 1.5 ? 0 : 0.5);
                    if (h <= 1.5 && fill == null && lw == 0)
                        fill = color(attr(el, "color"), Color.black);
                    printer.drawRect(x, y, w, h, lw, color(attr(el, "color"), Color.black), fill);
                }
                return h;
            }
            String strData = attr(el, "data");
            Object value;
            if (strData != null)
                value = resolve(frame, strData, this);
            else
                value = expand(frame, attr(el, "text"), this);
            BufferedImage img = (value instanceof String) ? null : image(value);
            double w = num(el, "width", 0);
            double hAttr = num(el, "height", 0);
            if (img != null) {
                double iw = w, ih = hAttr;
                if (iw <= 0 && ih <= 0) {
                    iw = img.getWidth() * 0.75;
                    ih = img.getHeight() * 0.75;
                } else if (iw <= 0) {
                    iw = ih * img.getWidth() / img.getHeight();
                } else if (ih <= 0) {
                    ih = iw * img.getHeight() / img.getWidth();
                } else if (!yes(el, "stretch")) {
                    double s = Math.min(iw / img.getWidth(), ih / img.getHeight());
                    iw = img.getWidth() * s;
                    ih = img.getHeight() * s;
                }
                if (bDraw)
                    printer.drawImage(img, x, y, iw, ih);
                return Math.max(ih, hAttr);
            }
            String str = format(text(value), attr(el, "format"));
            if (str.length() == 0)
                return 0;
            boolean bBold = false;
            if (strData != null && frame != null && frame.nRow >= 0 && frame.table != null) {
                int nCol = frame.table.getColumnByName(strData.trim());
                if (nCol >= 0)
                    bBold = frame.table.isBold(frame.nRow, nCol);
            }
            Font f = font(el, bBold);
            double lh = printer.getLineHeight(f);
            List<String> lines = lines(str, f, w, el);
            double h = Math.max(hAttr, lines.size() * lh);
            if (bDraw) {
                int align = Constants.getAlignment(attr(el, "halign"));
                if (attr(el, "halign") == null)
                    align = Constants.getAlignment(attr(el, "align"));
                Color c = color(attr(el, "color"), Color.black);
                Object link = attr(el, "link") == null ? null : expand(frame, attr(el, "link"), this);
                if (attr(el, "linkdata") != null)
                    link = resolve(frame, attr(el, "linkdata"), this);
                double ly = y;
                for (String s : lines) {
                    double tw = printer.getTextWidth(s, f);
                    double tx = x;
                    if (align == 1)
                        tx = w > 0 ? x + (w - tw) / 2 : x - tw / 2;
                    else if (align == 2)
                        tx = w > 0 ? x + w - tw : x - tw;
                    printer.drawText(s, tx, ly, x, w, lh, f, c, align, link == null ? null : text(link));
                    ly += lh;
                }
                if (yes(el, "border"))
                    printer.drawRect(x, y, w > 0 ? w : printer.getTextWidth(str, f), h, 0.5, Color.black, null);
                if (marker != null)
                    marker.mark(strData != null ? strData : attr(el, "text"), str, nPage, x, y, w, h);
            }
            return h;
        }

        List<String> lines(String str, Font f, double w, Element el) {
            List<String> out = new ArrayList<String>();
            boolean bWrap = w > 0 && !"N".equalsIgnoreCase(attr(el, "wrap"));
            for (String para : str.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
                if (!bWrap || printer.getTextWidth(para, f) <= w) {
                    out.add(para);
                    continue;
                }
                StringBuilder cur = new StringBuilder();
                for (String word : para.split(" ")) {
                    String tryS = cur.length() == 0 ? word : cur + " " + word;
                    if (printer.getTextWidth(tryS, f) <= w || cur.length() == 0) {
                        cur.setLength(0);
                        cur.append(tryS);
                    } else {
                        out.add(cur.toString());
                        cur.setLength(0);
                        cur.append(word);
                    }
                }
                out.add(cur.toString());
            }
            while (out.size() > 1 && out.get(out.size() - 1).length() == 0)
                out.remove(out.size() - 1);
            return out;
        }

        /** Repeats the content's body for each item of its data. */
        void content(Element el, Frame frame) throws Exception {
            String strData = attr(el, "data");
            Object source;
            if (strData == null || strData.length() == 0)
                source = null;
            else
                source = resolve(frame, strData, this);
            content(el, frame, strData, source);
        }

        void content(Element el, Frame frame, String strData, Object source) throws Exception {
            if (el.hasAttribute("y"))
                cursor = Math.max(cursor, top + num(el, "y", 0));
            boolean bNested = false;
            for (Element c : children(el))
                if (tag(c).equals("content"))
                    bNested = true;
            if (!bNested && source != null && !(source instanceof DynamicTable)
                    && (source instanceof Collection || source.getClass().isArray())) {
                // tables grouped deeper than this template nests: each table (or group of
                // tables) is walked by this same section in turn
                List<Object> list = new ArrayList<Object>();
                if (source instanceof Collection)
                    list.addAll((Collection) source);
                else
                    for (int n = 0; n < Array.getLength(source); n++)
                        list.add(Array.get(source, n));
                boolean bGroups = false;
                for (Object o : list)
                    if (o instanceof DynamicTable || o instanceof Collection)
                        bGroups = true;
                if (bGroups) {
                    for (Object o : list)
                        content(el, frame, strData, o);
                    return;
                }
            }

            List<Frame> items = new ArrayList<Frame>();
            Frame own = frame;
            if (source instanceof DynamicTable) {
                // one item per row; a content inside reads its data (e.g. a column holding a
                // table) from the row
                DynamicTable dt = (DynamicTable) source;
                own = new Frame(frame, dt, dt, -1);
                for (int nRow = 0; nRow < dt.getRowCount(); nRow++)
                    items.add(new Frame(own, dt.getRow(nRow), dt, nRow));
            } else if (source instanceof Collection || (source != null && source.getClass().isArray())) {
                Collection col;
                if (source instanceof Collection) {
                    col = (Collection) source;
                } else {
                    col = new ArrayList();
                    for (int n = 0; n < Array.getLength(source); n++)
                        col.add(Array.get(source, n));
                }
                for (Object o : col) {
                    if (o instanceof DynamicTable)
                        items.add(new Frame(frame, o, (DynamicTable) o, -1));
                    else
                        items.add(new Frame(frame, o, null, -1));
                }
            } else if (source instanceof Enumeration) {
                Enumeration e = (Enumeration) source;
                while (e.hasMoreElements())
                    items.add(new Frame(frame, e.nextElement(), null, -1));
            } else if (source != null || strData == null || strData.length() == 0) {
                items.add(new Frame(frame, source, null, -1));
            }
            // no data: neither the header nor the footer bands print; a table with no rows
            // prints its header bands only (e.g. a company with no contacts)
            if (items.isEmpty() && !(source instanceof DynamicTable))
                return;

            for (Element c : children(el))
                if (tag(c).equals("line") && "header".equalsIgnoreCase(attr(c, "name")))
                    flowBand(c, own);
            if (items.isEmpty())
                return;
            Object[] entry = new Object[] { el, own };
            active.add(entry);
            boolean bBreak = yes(el, "pagebreak") || yes(el, "newpage");
            // columns="n": items are laid across the page n to a row, columnwidth apart
            int nAcross = Math.max(1, (int) num(el, "columns", 1));
            double colW = num(el, "columnwidth", width() / nAcross);
            double baseLeft = mLeft;
            double rowTop = cursor, rowBottom = cursor;
            int nCol = 0;
            int nItem = 0;
            for (Frame item : items) {
                if (bBreak && nItem > 0) {
                    if (nAcross > 1)
                        cursor = rowBottom;
                    breakPage();
                    nCol = 0;
                }
                nItem++;
                if (nAcross <= 1) {
                    itemBody(el, item);
                    continue;
                }
                if (nCol == 0) {
                    double h = itemHeight(el, item);
                    if (cursor + h > bottom && cursor > top + 0.01)
                        breakPage();
                    rowTop = cursor;
                    rowBottom = cursor;
                }
                cursor = rowTop;
                mLeft = baseLeft + nCol * colW;
                bNoBreak = true;
                try {
                    itemBody(el, item);
                } finally {
                    mLeft = baseLeft;
                    bNoBreak = false;
                }
                rowBottom = Math.max(rowBottom, cursor);
                cursor = rowBottom;
                if (++nCol == nAcross)
                    nCol = 0;
            }
            if (nAcross > 1)
                cursor = rowBottom;
            active.remove(entry);
            for (Element c : children(el))
                if (tag(c).equals("line") && "footer".equalsIgnoreCase(attr(c, "name")))
                    flowBand(c, own);
        }

        /** Lays out the body of a content (all but its header and footer bands) for one item. */
        void itemBody(Element el, Frame item) throws Exception {
            for (Element c : children(el)) {
                String t = tag(c);
                if (t.equals("line")) {
                    String name = attr(c, "name");
                    if ("header".equalsIgnoreCase(name) || "footer".equalsIgnoreCase(name))
                        continue;
                    flowBand(c, item);
                } else if (t.equals("content")) {
                    content(c, item);
                } else if (t.equals("newpage") || t.equals("pagebreak")) {
                    breakPage();
                } else if (t.equals("field") || t.equals("rectangle") || t.equals("image")) {
                    double h = Math.max(0, item(c, item, 0, 0, false) + (c.hasAttribute("y") ? num(c, "y", 0) : 0));
                    if (h <= 0)
                        continue;
                    if (!bNoBreak && cursor + h > bottom && cursor > top + 0.01)
                        breakPage();
                    item(c, item, cursor, 0, true);
                    cursor += h;
                }
            }
        }

        /** Height the body of a content takes for one item (its bands and loose fields). */
        double itemHeight(Element el, Frame item) throws Exception {
            double h = 0;
            for (Element c : children(el)) {
                String t = tag(c);
                if (t.equals("line")) {
                    String name = attr(c, "name");
                    if (!"header".equalsIgnoreCase(name) && !"footer".equalsIgnoreCase(name))
                        h += bandHeight(c, item);
                } else if (t.equals("field") || t.equals("rectangle") || t.equals("image")) {
                    h += Math.max(0, item(c, item, 0, 0, false) + (c.hasAttribute("y") ? num(c, "y", 0) : 0));
                }
            }
            return h;
        }
    }

    static String format(String str, String strFormat) {
        if (strFormat == null || str.length() == 0)
            return str;
        Styles s = Styles.getInstance();
        String f = strFormat.toLowerCase();
        if (f.startsWith("currency") || f.equals("c"))
            return s.CFormat((Object) str);
        if (f.startsWith("number") || f.equals("n"))
            return s.NFormat((Object) str);
        if (f.startsWith("percent") || f.equals("p"))
            return s.PFormat100((Object) str);
        if (f.startsWith("upper"))
            return str.toUpperCase();
        return str;
    }

    /** Thrown to end a run when the printer takes no more pages. */
    static class StopException extends Exception {
        private static final long serialVersionUID = 1L;
    }
}
