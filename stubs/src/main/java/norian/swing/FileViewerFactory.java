/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.BorderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Preview components for files, chosen by file type: PDF pages (rendered with PDFBox), images,
 * HTML and plain text. Other types have no viewer (null).
 */
public class FileViewerFactory
{
  static final int MAX_PDF_PAGES = 20;
  static final long MAX_TEXT = 2 * 1024 * 1024;

  static FileViewerFactory one = new FileViewerFactory();

  public static FileViewerFactory getInstance()
  {
    return one;
  }

  /**
   * @return a scrollable view of the file, or null when its type has no viewer
   */
  public Component getViewer(File file) throws Exception
  {
    if (file == null || !file.isFile())
      return null;
    String strName = file.getName().toLowerCase();
    if (strName.endsWith(".pdf"))
      return getPDFViewer(file);
    if (strName.endsWith(".png") || strName.endsWith(".jpg") || strName.endsWith(".jpeg")
      || strName.endsWith(".gif") || strName.endsWith(".bmp"))
    {
      BufferedImage img = ImageIO.read(file);
      if (img == null)
        return null;
      return new JScrollPane(new JLabel(new ImageIcon(img)));
    }
    if (file.length() > MAX_TEXT)
      return null;
    if (strName.endsWith(".htm") || strName.endsWith(".html"))
    {
      JEditorPane ep = new JEditorPane();
      ep.setEditable(false);
      ep.setContentType("text/html");
      ep.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      ep.setCaretPosition(0);
      return new JScrollPane(ep);
    }
    if (strName.endsWith(".txt") || strName.endsWith(".csv") || strName.endsWith(".xml")
      || strName.endsWith(".log") || strName.endsWith(".edi"))
    {
      JTextArea ta = new JTextArea(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      ta.setEditable(false);
      ta.setCaretPosition(0);
      return new JScrollPane(ta);
    }
    return null;
  }

  Component getPDFViewer(File file) throws Exception
  {
    JPanel pnl = new JPanel();
    pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));
    pnl.setBackground(Color.gray);
    PDDocument doc = Loader.loadPDF(file);
    try
    {
      PDFRenderer renderer = new PDFRenderer(doc);
      int nPages = Math.min(doc.getNumberOfPages(), MAX_PDF_PAGES);
      for (int nPage = 0; nPage < nPages; nPage++)
      {
        BufferedImage img = renderer.renderImageWithDPI(nPage, 96);
        JLabel lbl = new JLabel(new ImageIcon(img));
        lbl.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        lbl.setAlignmentX(Component.CENTER_ALIGNMENT);
        pnl.add(lbl);
      }
      if (doc.getNumberOfPages() > nPages)
      {
        JLabel lbl = new JLabel("... " + (doc.getNumberOfPages() - nPages) + " more page(s)");
        lbl.setForeground(Color.white);
        lbl.setAlignmentX(Component.CENTER_ALIGNMENT);
        pnl.add(lbl);
      }
    }
    finally
    {
      doc.close();
    }
    JScrollPane sp = new JScrollPane(pnl);
    sp.getVerticalScrollBar().setUnitIncrement(16);
    return sp;
  }
}
