/*
 * Replacement written from this project's callers: a small PDF editor window, through Apache
 * PDFBox.
 */
package norian.pdf.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Shows the pages of a PDF; a click on a page writes the text of the "Text" box at that spot.
 * Save writes the result to a new file next to the temporary files and returns it; Cancel (or
 * closing the window) returns null.
 */
public class Editor_dialog extends JDialog {
    private static final long serialVersionUID = 1L;

    static final float SCALE = 1.25f;

    PDDocument doc;
    PDFRenderer renderer;
    JPanel pnlPages = new JPanel();
    JTextField tfText = new JTextField(30);
    File fileResult = null;
    boolean bChanged = false;

    Editor_dialog(Window owner, File file) throws Exception {
        super(owner, "PDF Editor - " + file.getName(), Dialog.ModalityType.APPLICATION_MODAL);
        doc = Loader.loadPDF(file);
        renderer = new PDFRenderer(doc);
        pnlPages.setLayout(new BoxLayout(pnlPages, BoxLayout.Y_AXIS));
        pnlPages.setBackground(Color.gray);
        JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tools.add(new JLabel("Text:"));
        tools.add(tfText);
        JButton cmdSave = new JButton("Save");
        JButton cmdCancel = new JButton("Cancel");
        tools.add(cmdSave);
        tools.add(cmdCancel);
        cmdSave.addActionListener(e -> save());
        cmdCancel.addActionListener(e -> dispose());
        JScrollPane scroll = new JScrollPane(pnlPages);
        scroll.getVerticalScrollBar().setUnitIncrement(16);
        getContentPane().add(tools, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        render();
        setSize(900, 1000);
        setLocationRelativeTo(owner);
    }

    void render() throws Exception {
        pnlPages.removeAll();
        for (int n = 0; n < doc.getNumberOfPages(); n++) {
            final int nPage = n;
            JLabel lbl = new JLabel(new ImageIcon(renderer.renderImage(n, SCALE)));
            lbl.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            lbl.setAlignmentX(0.5f);
            lbl.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    stamp(nPage, (e.getX() - 8) / SCALE, (e.getY() - 8) / SCALE);
                }
            });
            pnlPages.add(lbl);
        }
        pnlPages.revalidate();
        pnlPages.repaint();
    }

    /** Writes the text box's text on the page at x, y (points from the top left). */
    void stamp(int nPage, float x, float y) {
        String str = tfText.getText();
        if (str == null || str.trim().length() == 0)
            return;
        try {
            PDPage page = doc.getPage(nPage);
            float h = page.getMediaBox().getHeight();
            try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                cs.beginText();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 10);
                cs.setNonStrokingColor(Color.black);
                cs.newLineAtOffset(x, h - y);
                cs.showText(str);
                cs.endText();
            }
            bChanged = true;
            render();
        } catch (Exception ex) {
            javax.swing.JOptionPane.showMessageDialog(this, String.valueOf(ex.getMessage()), "PDF Editor",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    void save() {
        try {
            File f = File.createTempFile("edited", ".pdf");
            doc.save(f);
            fileResult = f;
            dispose();
        } catch (Exception ex) {
            javax.swing.JOptionPane.showMessageDialog(this, String.valueOf(ex.getMessage()), "PDF Editor",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    public void dispose() {
        super.dispose();
        try {
            doc.close();
        } catch (Exception ex) {
        }
    }

    /** Edits the file; returns the saved new file, or null when cancelled or not a file. */
    public static File activate(Component cmp, File file) throws Exception {
        if (file == null || !file.exists())
            return null;
        Window owner = cmp == null ? null : (cmp instanceof Window ? (Window) cmp : SwingUtilities.getWindowAncestor(cmp));
        Editor_dialog dlg = new Editor_dialog(owner, file);
        dlg.setVisible(true);
        return dlg.fileResult;
    }
}
