/*
 * Replacement written from this project's callers: prints Documents into a PDF file, through
 * Apache PDFBox.
 */
package ixraren.print.templates;

import java.awt.Font;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Every page printed onto it becomes a page of the PDF file given to the constructor; save()
 * writes the file. Text uses the standard PDF fonts (Helvetica, Times, Courier and their bold and
 * italic forms).
 */
public class JPDFPrinter extends Printer {

    File file;

    public JPDFPrinter(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    static final Map<String, PDType1Font> FONTS = new HashMap<String, PDType1Font>();

    static PDType1Font pdfFont(Font font) {
        String family = font.getFamily(java.util.Locale.US).toLowerCase();
        String name = font.getName().toLowerCase();
        boolean bold = font.isBold(), italic = font.isItalic();
        Standard14Fonts.FontName fn;
        if (name.contains("serif") && !name.contains("sans") || family.contains("times") || name.equals("serif")) {
            fn = bold ? (italic ? Standard14Fonts.FontName.TIMES_BOLD_ITALIC : Standard14Fonts.FontName.TIMES_BOLD)
                    : (italic ? Standard14Fonts.FontName.TIMES_ITALIC : Standard14Fonts.FontName.TIMES_ROMAN);
        } else if (name.contains("mono") || family.contains("courier")) {
            fn = bold ? (italic ? Standard14Fonts.FontName.COURIER_BOLD_OBLIQUE : Standard14Fonts.FontName.COURIER_BOLD)
                    : (italic ? Standard14Fonts.FontName.COURIER_OBLIQUE : Standard14Fonts.FontName.COURIER);
        } else {
            fn = bold ? (italic ? Standard14Fonts.FontName.HELVETICA_BOLD_OBLIQUE : Standard14Fonts.FontName.HELVETICA_BOLD)
                    : (italic ? Standard14Fonts.FontName.HELVETICA_OBLIQUE : Standard14Fonts.FontName.HELVETICA);
        }
        synchronized (FONTS) {
            PDType1Font f = FONTS.get(fn.name());
            if (f == null) {
                f = new PDType1Font(fn);
                FONTS.put(fn.name(), f);
            }
            return f;
        }
    }

    /** Characters the standard fonts cannot encode become '?'. */
    static String encodable(PDType1Font f, String str) {
        StringBuilder sb = new StringBuilder(str.length());
        for (int n = 0; n < str.length(); n++) {
            char ch = str.charAt(n);
            if (ch == '\t')
                ch = ' ';
            try {
                f.encode(String.valueOf(ch));
                sb.append(ch);
            } catch (Exception ex) {
                sb.append('?');
            }
        }
        return sb.toString();
    }

    public double getTextWidth(String str, Font font) {
        if (str == null || str.length() == 0)
            return 0;
        try {
            PDType1Font f = pdfFont(font);
            return f.getStringWidth(encodable(f, str)) / 1000.0 * font.getSize2D();
        } catch (Exception ex) {
            return super.getTextWidth(str, font);
        }
    }

    /** Writes every page printed so far into the file. */
    public void save() throws Exception {
        PDFPrinter.write(this, file);
    }
}
