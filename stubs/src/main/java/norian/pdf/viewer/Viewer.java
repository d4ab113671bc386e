/*
 * Replacement written from this project's callers: a panel that shows the pages of a PDF file,
 * rendered through Apache PDFBox.
 */
package norian.pdf.viewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Shows every page of the file given to setValues one below the other. An Edit button, shown
 * while editing is allowed, calls CMDEdit (which subclasses override; here it opens the PDF
 * editor dialog and shows its result).
 */
public class Viewer extends JPanel {
    private static final long serialVersionUID = 1L;

    File file = null;
    boolean bAllowEdit = false;
    double dZoom = 1.25;
    JPanel pnlPages = new JPanel();
    JScrollPane scroll = new JScrollPane(pnlPages);
    JPanel pnlTools = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton cmdEdit = new JButton("Edit");

    public Viewer() {
        setLayout(new BorderLayout());
        pnlPages.setLayout(new BoxLayout(pnlPages, BoxLayout.Y_AXIS));
        pnlPages.setBackground(Color.gray);
        scroll.getVerticalScrollBar().setUnitIncrement(16);
        cmdEdit.addActionListener(e -> CMDEdit());
        cmdEdit.setVisible(false);
        pnlTools.add(cmdEdit);
        add(pnlTools, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
    }

    /** Loads and shows the PDF file. */
    public void setValues(File file) throws Exception {
        this.file = file;
        pnlPages.removeAll();
        if (file != null && file.exists()) {
            try (PDDocument doc = Loader.loadPDF(file)) {
                PDFRenderer r = new PDFRenderer(doc);
                for (int n = 0; n < doc.getNumberOfPages(); n++) {
                    BufferedImage img = r.renderImage(n, (float) dZoom);
                    JLabel lbl = new JLabel(new ImageIcon(img));
                    lbl.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
                    lbl.setAlignmentX(0.5f);
                    pnlPages.add(lbl);
                }
            }
        }
        pnlPages.revalidate();
        pnlPages.repaint();
    }

    public File getFile() {
        return file;
    }

    public void setAllowEdit(boolean b) {
        bAllowEdit = b;
        cmdEdit.setVisible(b);
    }

    public boolean getAllowEdit() {
        return bAllowEdit;
    }

    public void setZoom(double d) throws Exception {
        dZoom = d;
        setValues(file);
    }

    /** Opens the shown file in the PDF editor and shows the edited file. */
    public void CMDEdit() {
        try {
            File f = norian.pdf.editor.Editor_dialog.activate(this, getFile());
            if (f != null)
                setValues(f);
        } catch (Exception ex) {
            javax.swing.JOptionPane.showMessageDialog(this, String.valueOf(ex.getMessage()), "Error editing PDF",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }
}
