/*
 * Provides the base panel for one optimizer check, laid out in three columns: title and
 * description, a status icon with short and long status text, and the Help and Fix links.
 * Subclasses set title and description and call clearSuggestion in their constructors. They
 * override run to pick one of the four status setters plus setSuggestion, and may override fix.
 * The strURL field links setSuggestion to showHelp, and the Fix label's text doubles as the key
 * that fix implementations read back through getFix.
 */
package ingen.oasis.core.optimizer;

import ixraren.swing.Message;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Cursor;

import javax.swing.ImageIcon;

public class OptimizeIT extends javax.swing.JPanel {
    public OptimizeIT() {
        initComponents();

        lblHelp.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        lblFix.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void setTitle(String title) {
        lblTitle.setText(title);
    }

    public void setDescription(String description) {
        taDescription.setText(description);
    }

    /**
     * Each status setter loads its icon relative to the runtime class, which resolves inside this
     * package for the checks here. It replaces both the short label and the longer status text, so
     * the last setter called decides what is shown.
     */
    public void setGood(String strShort, String strStatus) {
        lblStatus.setIcon(new ImageIcon(getClass().getResource("Good.jpg")));
        lblStatus.setText(strShort);
        taStatus.setText(strStatus);
    }

    public void setFail(String strShort, String strStatus) {
        lblStatus.setIcon(new ImageIcon(getClass().getResource("Fail.jpg")));
        lblStatus.setText(strShort);
        taStatus.setText(strStatus);
    }

    public void setAction(String strShort, String strStatus) {
        lblStatus.setIcon(new ImageIcon(getClass().getResource("Action.jpg")));
        lblStatus.setText(strShort);
        taStatus.setText(strStatus);
    }

    public void setUnknown(String strShort, String strStatus) {
        lblStatus.setIcon(new ImageIcon(getClass().getResource("Unknown.jpg")));
        lblStatus.setText(strShort);
        taStatus.setText(strStatus);
    }

    /**
     * Help target written by setSuggestion; when it is blank, showHelp shows a message instead of
     * opening a browser.
     */
    String strURL = "";

    public String getURL() {
        return strURL;
    }

    public void showHelp() {
        String url = getURL();

        if (StringExtras.isBlankNULL(url)) {
            Message.msg(this, "No help available.");
        } else {
            Internet.surfURL(url);
        }
    }

    public String getFix() {
        return lblFix.getText();
    }

    /**
     * Called from each check's constructor so the Help link has no target and the Fix label loses
     * its default "Fix..." text until run sets a suggestion.
     */
    public void clearSuggestion() {
        setSuggestion("", "");
    }

    /**
     * Does nothing by default; subclasses override it, and clicking the Fix label calls it.
     */
    public void fix() {
    }

    /**
     * Any help key starting with "W" is replaced by the same single support address, so the rest
     * of the key is never used. Other values, including the empty string from clearSuggestion, are
     * stored as given. strFix becomes the Fix label text, so an empty value leaves a Fix label
     * with no text to click.
     */
    public void setSuggestion(String strHelp, String strFix) {
    	
    	if (strHelp.startsWith("W")) {
    		strHelp = "https://support.vendor.example/hc/en-us/categories/360001652432-OASIS";
        }
    	
        strURL = strHelp;
        lblFix.setText(strFix);
    }

    /**
     * Does nothing by default; the dialog's background thread calls each check's override once.
     */
    public void run() {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel4 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        lblTitle = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        taDescription = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        lblStatus = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        taStatus = new javax.swing.JTextArea();
        jPanel3 = new javax.swing.JPanel();
        lblHelp = new javax.swing.JLabel();
        lblFix = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setMaximumSize(new java.awt.Dimension(800, 32767));
        // Each check panel has a preferred height of 130, and its maximum width of 800 keeps the
        // dialog's vertical BoxLayout from stretching panels wider.
        setPreferredSize(new java.awt.Dimension(800, 130));
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // One row of three equal cells: title and description, status, then the Help and Fix
        // links.
        jPanel4.setLayout(new java.awt.GridLayout(1, 3));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setMaximumSize(new java.awt.Dimension(150, 32784));
        jPanel1.setPreferredSize(new java.awt.Dimension(150, 111));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        lblTitle.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        lblTitle.setText("Title");
        jPanel1.add(lblTitle);

        jScrollPane3.setBorder(null);

        taDescription.setColumns(20);
        taDescription.setEditable(false);
        taDescription.setLineWrap(true);
        taDescription.setRows(5);
        taDescription.setWrapStyleWord(true);
        jScrollPane3.setViewportView(taDescription);

        jPanel1.add(jScrollPane3);

        jPanel4.add(jPanel1);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setMaximumSize(new java.awt.Dimension(250, 32791));
        jPanel2.setPreferredSize(new java.awt.Dimension(250, 118));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.Y_AXIS));

        // Every panel starts in this working state and keeps it until its run sets a status, or
        // for good if run ends before setting one.
        lblStatus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ingen/oasis/core/optimizer/Working.jpg"))); // NOI18N
        lblStatus.setText("Working ...");
        jPanel2.add(lblStatus);

        jScrollPane2.setBorder(null);

        taStatus.setColumns(20);
        taStatus.setEditable(false);
        taStatus.setLineWrap(true);
        taStatus.setRows(5);
        taStatus.setWrapStyleWord(true);
        jScrollPane2.setViewportView(taStatus);

        jPanel2.add(jScrollPane2);

        jPanel4.add(jPanel2);

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setMaximumSize(new java.awt.Dimension(150, 30));
        jPanel3.setPreferredSize(new java.awt.Dimension(150, 30));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.Y_AXIS));

        lblHelp.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        lblHelp.setForeground(new java.awt.Color(0, 51, 153));
        lblHelp.setText("Help!");
        lblHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblHelpMouseClicked(evt);
            }
        });
        jPanel3.add(lblHelp);

        lblFix.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        lblFix.setForeground(new java.awt.Color(0, 51, 153));
        lblFix.setText("Fix...");
        lblFix.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblFixMouseClicked(evt);
            }
        });
        jPanel3.add(lblFix);

        jPanel4.add(jPanel3);

        add(jPanel4);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clicking Help opens the URL from the last setSuggestion call or shows a no-help message.
     */
    private void lblHelpMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblHelpMouseClicked
        showHelp();
    }// GEN-LAST:event_lblHelpMouseClicked

    private void lblFixMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_lblFixMouseClicked
        fix();
    }// GEN-LAST:event_lblFixMouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JLabel lblFix;
    private javax.swing.JLabel lblHelp;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JTextArea taDescription;
    private javax.swing.JTextArea taStatus;
    // End of variables declaration//GEN-END:variables
}
