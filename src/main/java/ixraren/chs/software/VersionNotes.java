/*
 * Shows an HTML announcement with a single Close button in a dialog owned by the window that
 * contains a given component; the JDialog(Window) constructor makes that dialog modeless.
 */
package ixraren.chs.software;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLEditorKit;

import norian.html.viewer.HTMLViewerPanel;
import norian.swing.Locate;
import norian.swing.Position;

public class VersionNotes extends JDialog
{
    HTMLViewerPanel ep;

    /**
     * The explicit 640 by 480 size replaces the packed size, and the HTML is loaded before
     * showing. Because the dialog is modeless, setVisible returns at once.
     */
    public static void activate(Component cmp,String html)
    {
        VersionNotes dlg = new VersionNotes(Locate.locateWindow(cmp));
        dlg.setSize(640,480);
        Position.centerWindowOnWindow(dlg, cmp);
        HTMLEditorKit html2 = new HTMLEditorKit();
        dlg.ep.setHTML(html);
        dlg.setVisible(true);
    }

    public VersionNotes(Window parent)
    {
        super(parent);
        initComponents();
        // The viewer fills the centre; it is added after initComponents has placed the button row
        // at the bottom.
        ep = new HTMLViewerPanel();
        getContentPane().add(ep, BorderLayout.CENTER);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()
    {

        jPanel1 = new JPanel();
        cmdClose = new JButton();

        // Closing from the title bar disposes the dialog, the same as the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("OASIS Announcement");
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });
        jPanel1.add(cmdClose);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>

    private void cmdCloseActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdCloseActionPerformed
    {//GEN-HEADEREND:event_cmdCloseActionPerformed
      dispose();
    }//GEN-LAST:event_cmdCloseActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cmdClose;
    private JPanel jPanel1;
    // End of variables declaration//GEN-END:variables

}
