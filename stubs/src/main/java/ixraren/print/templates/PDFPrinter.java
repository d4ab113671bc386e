/*
 * Replacement written from this project's callers: writes the pages of a JPDFPrinter into a PDF
 * file, through Apache PDFBox.
 */
package ixraren.print.templates;

import java.awt.Color;
import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * The PDF writer behind JPDFPrinter. (The program's error handler recognises a file that cannot be
 * written, e.g. one held open by a viewer, by this class in the exception's stack.)
 */
class PDFPrinter {

    static void write(JPDFPrinter printer, File file) throws Exception {
        java.util.Vector documents = printer.documents;
        java.util.List<Printer.Page> pages = printer.pages;
        try (PDDocument pdf = new PDDocument()) {
            PDDocumentInformation info = pdf.getDocumentInformation();
            if (documents.size() > 0) {
                Object title = ((Document) documents.get(0)).getData("Title");
                if (title instanceof String)
                    info.setTitle((String) title);
            }
            info.setCreator("OASIS");
            for (Printer.Page p : pages) {
                PDPage pdPage = new PDPage(new PDRectangle((float) p.width, (float) p.height));
                pdf.addPage(pdPage);
                float h = (float) p.height;
                try (PDPageContentStream cs = new PDPageContentStream(pdf, pdPage)) {
                    for (Printer.Op op : p.ops) {
                        if (op instanceof Printer.TextOp) {
                            Printer.TextOp t = (Printer.TextOp) op;
                            PDType1Font f = JPDFPrinter.pdfFont(t.font);
                            float size = t.font.getSize2D();
                            float ascent = f.getFontDescriptor() != null ? f.getFontDescriptor().getAscent() / 1000f * size : size * 0.75f;
                            cs.beginText();
                            cs.setNonStrokingColor(t.color == null ? Color.black : t.color);
                            cs.setFont(f, size);
                            cs.newLineAtOffset((float) t.x, h - (float) t.y - ascent);
                            cs.showText(JPDFPrinter.encodable(f, t.text));
                            cs.endText();
                        } else if (op instanceof Printer.LineOp) {
                            Printer.LineOp l = (Printer.LineOp) op;
                            cs.setStrokingColor(l.color == null ? Color.black : l.color);
                            cs.setLineWidth((float) l.width);
                            cs.moveTo((float) l.x1, h - (float) l.y1);
                            cs.lineTo((float) l.x2, h - (float) l.y2);
                            cs.stroke();
                        } else if (op instanceof Printer.RectOp) {
                            Printer.RectOp r = (Printer.RectOp) op;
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
                        } else if (op instanceof Printer.ImageOp) {
                            Printer.ImageOp i = (Printer.ImageOp) op;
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
