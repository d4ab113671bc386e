/*
 * Replacement written from this project's callers: prints Documents into a PDF file, through
 * Apache PDFBox.
 */
package ixraren.print.templates;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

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

    public void save() throws Exception {
        try (PDDocument pdf = new PDDocument()) {
            PDDocumentInformation info = pdf.getDocumentInformation();
            if (documents.size() > 0) {
                Object title = ((Document) documents.get(0)).getData("Title");
                if (title instanceof String)
                    info.setTitle((String) title);
            }
            info.setCreator("OASIS");
            for (Page p : pages) {
                PDPage pdPage = new PDPage(new PDRectangle((float) p.width, (float) p.height));
                pdf.addPage(pdPage);
                float h = (float) p.height;
                try (PDPageContentStream cs = new PDPageContentStream(pdf, pdPage)) {
                    for (Op op : p.ops) {
                        if (op instanceof TextOp) {
                            TextOp t = (TextOp) op;
                            PDType1Font f = pdfFont(t.font);
                            float size = t.font.getSize2D();
                            float ascent = f.getFontDescriptor() != null ? f.getFontDescriptor().getAscent() / 1000f * size : size * 0.75f;
                            cs.beginText();
                            cs.setNonStrokingColor(t.color == null ? Color.black : t.color);
                            cs.setFont(f, size);
                            cs.newLineAtOffset((float) t.x, h - (float) t.y - ascent);
                            cs.showText(encodable(f, t.text));
                            cs.endText();
                        } else if (op instanceof LineOp) {
                            LineOp l = (LineOp) op;
                            cs.setStrokingColor(l.color == null ? Color.black : l.color);
                            cs.setLineWidth((float) l.width);
                            cs.moveTo((float) l.x1, h - (float) l.y1);
                            cs.lineTo((float) l.x2, h - (float) l.y2);
                            cs.stroke();
                        } else if (op instanceof RectOp) {
                            RectOp r = (RectOp) op;
                            float ry = h - (float) (r.y + r.height);
                            if (r.fill != null) {
                                cs.setNonStrokingColor(r.fill);
                                cs.addRect((float) r.x, ry, (float) r.width, (float) r.height);
                                cs.fill();
                            }
                            if (r.color != null && r.lineWidth > 0) {
                                cs.setStrokingColor(r.color);
                                cs.setLineWidth((float) r.lineWidth);
                                cs.addRect((float) r.x, ry, (float) r.width, (float) r.height);
                                cs.stroke();
                            }
                        } else if (op instanceof ImageOp) {
                            ImageOp i = (ImageOp) op;
                            PDImageXObject img = LosslessFactory.createFromImage(pdf, i.image);
                            cs.drawImage(img, (float) i.x, h - (float) (i.y + i.height), (float) i.width, (float) i.height);
                        }
                    }
                }
            }
            if (pdf.getNumberOfPages() == 0)
                pdf.addPage(new PDPage(PDRectangle.LETTER));
            pdf.save(file);
        }
    }
}
