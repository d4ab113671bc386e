/*
 * Search panel with a query field and Find button across the top and a scrollable, vertically
 * stacked result area below. Pressing Enter or Find hands this panel to the shared SearchThread,
 * which reads the trimmed query back, locks the inputs while it works and fills the result area
 * through the panel's content methods. Each method that changes the result area revalidates it so
 * the scroll pane picks up the new size.
 */
package ingen.oasis.core.search;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import norian.util.NString;

public class GlobalSearch extends JPanel {

    public GlobalSearch() {
        initComponents();
        // Each wheel notch or arrow click scrolls 200 pixels instead of the scroll pane's small
        // default step.
        sp.getVerticalScrollBar().setUnitIncrement(200);
    }

    /**
     * Focusing the field fires its focus listener, which selects the existing text so that typing
     * a new query replaces the old one.
     */
    public void justShown() {
        tfSearch.requestFocus();
    }

    /**
     * Delegates to the single SearchThread. If a search is already running, no new one starts, but
     * this panel becomes the one it reports to.
     */
    public void doSearch() {
        SearchThread.getInstance().doSearch(this);
    }

    public void clearContentArea() {
        // This also removes the initial hint label, which is never added back.
        pnlContent.removeAll();
        pnlContent.revalidate();
        pnlContent.validate();
    }

    /**
     * Replaces all results with one plain label and is used for status and error messages.
     */
    public void showText(String text) {
        pnlContent.removeAll();
        pnlContent.add(new JLabel(text));
        pnlContent.revalidate();
        pnlContent.validate();
    }

    /**
     * Appends without clearing, so the caller must clear first. The Y-axis BoxLayout stacks each
     * card under the previous one.
     */
    public void addContent(SearchMatch sm) {
        pnlContent.add(sm);
        pnlContent.revalidate();
        pnlContent.validate();
    }

    public String getSearchText() {
        // The caller treats a zero-length result as no query.
        return NString.trim(tfSearch.getText());
    }

    /**
     * Passing true disables the field and button so no second query can be entered while one runs;
     * passing false re-enables both.
     */
    public void setSearchRuning(boolean running) {
        tfSearch.setEnabled(!running);
        cmdSearch.setEnabled(!running);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // The top row holds the field plus a blue wrapper panel around the button. The centre
        // scroll pane shows jPanel2, whose left-aligned FlowLayout keeps pnlContent at its
        // preferred size in the top-left corner instead of stretching it.
        jPanel1 = new JPanel();
        tfSearch = new JTextField();
        jPanel3 = new JPanel();
        cmdSearch = new JButton();
        sp = new JScrollPane();
        jPanel2 = new JPanel();
        pnlContent = new JPanel();
        jLabel1 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        setLayout(new BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        tfSearch.setColumns(30);
        tfSearch.setBorder(new LineBorder(new Color(17, 109, 175), 1, true));
        tfSearch.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                tfSearchFocusGained(evt);
            }
        });

        tfSearch.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                tfSearchKeyPressed(evt);
            }
        });

        jPanel1.add(tfSearch);

        jPanel3.setBackground(new Color(17, 109, 175));
        jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        cmdSearch.setBackground(new Color(17, 109, 175));
        cmdSearch.setForeground(new Color(255, 255, 255));
        cmdSearch.setText("Find");
        cmdSearch.setBorder(BorderFactory.createEtchedBorder());
        cmdSearch.setPreferredSize(new Dimension(55, 24));
        cmdSearch.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmdSearchActionPerformed(evt);
            }
        });

        jPanel3.add(cmdSearch);

        jPanel1.add(jPanel3);

        add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        pnlContent.setOpaque(false);
        pnlContent.setLayout(new BoxLayout(pnlContent, BoxLayout.Y_AXIS));

        // This hint stays visible until the first search clears the content area.
        jLabel1.setText("Enter / refine search");
        pnlContent.add(jLabel1);

        jPanel2.add(pnlContent);

        sp.setViewportView(jPanel2);

        add(sp, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void cmdSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdSearchActionPerformed
        doSearch();
    }//GEN-LAST:event_cmdSearchActionPerformed

    private void tfSearchFocusGained(FocusEvent evt) {//GEN-FIRST:event_tfSearchFocusGained
        tfSearch.selectAll();
    }//GEN-LAST:event_tfSearchFocusGained

    private void tfSearchKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tfSearchKeyPressed
        // Enter is routed through the button's click so that both paths run the same action
        // listener.
        if (evt.getExtendedKeyCode() == KeyEvent.VK_ENTER) {
            cmdSearch.doClick();
        }
    }//GEN-LAST:event_tfSearchKeyPressed
// Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cmdSearch;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel pnlContent;
    private JScrollPane sp;
    private JTextField tfSearch;
    // End of variables declaration//GEN-END:variables
}
