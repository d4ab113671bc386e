/*
 * Collects every internal note for one project bid package and shows it as a read-only HTML page
 * in a modal-less dialog that can be printed. The static show method finds the owner window,
 * builds the dialog, then calls setValues, which reads the project, its quotes, their lines and
 * distributors, and writes the page into the text pane. A "Price Change!" section is added per
 * quote when a manufacturer's quote parts list starts after the quote was last updated. The dialog
 * is only made visible when setValues reports that some note was found.
 */
package ixraren.chs.projects;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.print.Styles;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.PrintableTextPane;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class InternalNotes extends JDialog {
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel1 = new JPanel();
    JButton cmdClose = new JButton();
    JButton cmdPrint = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * HTML view written by setValues and printed by the Print button; it shows "Loading ..." until
     * setValues replaces its content.
     */
    PrintableTextPane ed = new PrintableTextPane();

    /**
     * Builds the notes first and only shows the dialog when something was found. Otherwise the
     * dialog is disposed unseen. Errors go to a message box.
     */
    public static void show(Component cmp, CHSC_PROJECT proj, CHSC_PROJECTBIDPACKAGE bid) {
        InternalNotes dlg = null;

        // An owning dialog is preferred over an owning frame; if neither is found no dialog is
        // built and nothing is shown or reported.
        if(GUI.locateJDialog(cmp) != null) {
            dlg = new InternalNotes(GUI.locateJDialog(cmp));
        } else if(GUI.locateJFrame(cmp) != null) {
            dlg = new InternalNotes(GUI.locateJFrame(cmp));
        }

        if(dlg != null) {
            try {
                dlg.setSize(600, 500);
                GUI.centerWindowOnWindow(dlg, cmp);
                // The page is built before the dialog appears, so the user never sees the "Loading
                // ..." placeholder; on an exception the dialog is neither shown nor disposed here.
                boolean bFound = dlg.setValues(UserLogin.getContext(), proj, bid);
                if(bFound)
                    dlg.setVisible(true);
                else
                    dlg.dispose();
            }
            catch(Exception ex) {
                Message.msg(cmp, "Error", ex);
            }
        }

    }

    /**
     * Adds "<BR>" before each newline and keeps the newline, for example "a\nb" becomes
     * "a<BR>\nb". Null gives "". No other characters are escaped.
     */
    public String condition(String text) {
        if(text == null)
            return "";

        StringBuffer sb = new StringBuffer();
        for(int nIndex = 0;nIndex < text.length();nIndex++) {
            char ch = text.charAt(nIndex);
            // Only '\n' is checked, so "a\r\nb" becomes "a\r<BR>\nb", and "x\n\ny" gives
            // "x<BR>\n<BR>\ny".
            if(ch == '\n') {
                sb.append("<BR>");
            }
            sb.append(ch);
        }

        return sb.toString();
    }

    /**
     * Returns true if any note was written: project notes, line notes, distributor notes or quote
     * internal notes. A price-change line alone does not set the flag.
     */
    public boolean setValues(UserContext context, CHSC_PROJECT proj, CHSC_PROJECTBIDPACKAGE bid) throws SQLException {
        boolean bFoundNotes = false;

        StringBuffer sb = new StringBuffer();
        sb.append("<HTML>\n");
        sb.append("<HEAD></HEAD>\n");
        // The page header is written unconditionally, so the returned flag, not the HTML length,
        // tells whether anything was found.
        sb.append("<BODY bgcolor=\"#E3DBE3\">\n");

        if(!StringExtras.isBlankNULL(proj.getNotes())) {
            sb.append("<H1>Project Notes</H1>\n");
            sb.append("<P>" + proj.getNotes() + "</P>");
            bFoundNotes = true;
        }

        // The title is set from the package name even when no notes are found and the dialog is
        // then disposed.
        setTitle("Phase: " + bid.getPackageName());
        // With zero matching quotes the loop is skipped and only the project notes can set the
        // flag.
        CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context, CHSC_PROJECT.PARENT_TYPE, bid.getDBID(), bid.getProjectID(), bid.getPackageID());
        for(int nIndex = 0;nIndex < quotes.length;nIndex++) {
            // This set is refilled for each quote. It only gets entries when the quote has
            // internal notes.
            HashSet hs = new HashSet();
            if(quotes[nIndex].hasInternalNotes()) {
                bFoundNotes = true;
                sb.append("<H1>Bid: " + quotes[nIndex].getBidName() + "</H1>\n");
                // The table is opened and later closed for every quote with internal notes, so it
                // stays empty when no line qualifies.
                sb.append("<table border=1>\n");
                for(int nRow = 0;nRow < quotes[nIndex].getRowCount();nRow++) {
                    CHSC_QUOTELINE line = quotes[nIndex].getLine(nRow);
                    // A line is listed if it has note text or is itself a note line. Otherwise, if
                    // it is a part, accessory or lamp with a manufacturer, that manufacturer is
                    // collected for the price check below.
                    if((!StringExtras.isBlankNULL(line.getLineINote())) || (line.isINote())) {
                        sb.append("<tr>\n");
                        // Cells are type, part number and the note with newlines converted; raw
                        // values are appended without escaping.
                        sb.append("<td>");sb.append(quotes[nIndex].getLine(nRow).getType());sb.append("</td>");
                        sb.append("<td>");sb.append(quotes[nIndex].getLine(nRow).getPartNumber());sb.append("</td>");
                        sb.append("<td>");sb.append(condition(quotes[nIndex].getLine(nRow).getLineINote()));sb.append("</td>");
                        sb.append("</tr>\n");
                        bFoundNotes = true;
                    } else {
                        if((line.isPart()) || (line.isAcc()) || (line.isLamp(true))) {
                            if(!StringExtras.isBlankNULL(line.getManufacturerID()))
                                hs.add(line.getManufacturerID());
                        }
                    }
                }
                sb.append("</table>\n");

                // Distributor notes are printed per quote, each under the distributor's looked-up
                // name, and only when that distributor's quote note is not blank.
                CHSC_QUOTEDISTRIBUTOR[] qds = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quotes[nIndex]);
                for(int nQDS = 0;nQDS < qds.length;nQDS++) {
                    if(!StringExtras.isBlankNULL(qds[nQDS].getQuoteINotes())) {
                        sb.append("<P><B>Notes for ");
                        sb.append(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, qds[nQDS].getDistributorID()));
                        sb.append("</B></P>");
                        sb.append("<P>" + condition(qds[nQDS].getQuoteINotes()) + "</P>");
                        bFoundNotes = true;
                    }
                }

                if(!StringExtras.isBlankNULL(quotes[nIndex].getInternalNotes())) {
                    sb.append("<P><B>Internal Notes</B></P>");
                    sb.append("<P>" + condition(quotes[nIndex].getInternalNotes()) + "</P>");
                    bFoundNotes = true;
                }
            }

            // Reports each collected manufacturer whose quote parts list takes effect after the
            // quote was last updated. The list is skipped if either date is null, and the heading
            // is written once per quote.
            if(hs.size() > 0) {
                boolean bFirst = true;
                for (Iterator i = hs.iterator(); i.hasNext();) {
                    String strManufacturerID = (String)i.next();
                    CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
                    if(mfg != null) {
                        // Only manufacturers whose quotes parts list number is positive are looked
                        // up.
                        if(mfg.getQuotesPartsListIDN(context) > 0) {
                            CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context, mfg.getQuotesPartsListDBID(context), mfg.getQuotesPartsListIDN(context));
                            if(list != null) {
                                // The comparison is strict: a list starting one day after the
                                // quote's update date is reported, while one starting at the same
                                // instant or earlier is not.
                                if((list.getEffectiveStart() != null)
                                        && (quotes[nIndex].getUpdateDate() != null)
                                        && (list.getEffectiveStart().after(quotes[nIndex].getUpdateDate()))) {
                                    if(bFirst) {
                                        bFirst = false;
                                        sb.append("<P><B>Price Change!</B></P>");
                                    }
                                    // The date is formatted through the shared Styles formatter so
                                    // it matches the date format used elsewhere.
                                    sb.append("<P>" + mfg.getManufacturerName()
                                            + " price change on " + Styles.getInstance().DFormat(list.getEffectiveStart()) + "</P>");
                                }
                            }
                        }
                    }
                }
            }
        }

        sb.append("</BODY>\n");
        sb.append("</HTML>\n");

        // Ends the work done on the context by the lookups above before the page is displayed.
        context.commit();
        // Setting the HTML replaces the "Loading ..." text placed by jbInit.
        ed.setHTML(sb.toString());
        return bFoundNotes;
    }

    /**
     * Builds the dialog owned by another dialog; an exception in jbInit is only printed, so the
     * dialog may be returned partly built.
     */
    public InternalNotes(JDialog dlg) {
        super(dlg);
        try {
            jbInit();
            // Making Close the default button lets Enter dismiss the dialog.
            getRootPane().setDefaultButton(cmdClose);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the dialog-owned constructor but owned by a frame.
     */
    public InternalNotes(JFrame dlg) {
        super(dlg);
        try {
            jbInit();
            getRootPane().setDefaultButton(cmdClose);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the label at the top, the scrolling note pane in the centre and left-aligned Close
     * and Print buttons at the bottom, and wires the buttons and the window-opened event.
     */
    private void jbInit() throws Exception {
        jLabel1.setText("All internal notes ...");
        cmdClose.setText("Close");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdClose_actionPerformed(e);
            }
        });
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdPrint_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        // Closing the window with its frame control disposes it, the same as the Close button.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            // Brings the dialog in front of its owner once it first opens.
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        // The pane is read-only so the notes can be viewed and printed but not edited.
        ed.setEditable(false);
        ed.setText("Loading ...");
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jLabel1, BorderLayout.NORTH);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdClose, null);
        jPanel1.add(cmdPrint, null);
        jScrollPane1.getViewport().add(ed, null);
    }

    void cmdClose_actionPerformed(ActionEvent e) {
        dispose();
    }

    void cmdPrint_actionPerformed(ActionEvent e) {
        // Prints whatever HTML setValues last placed in the pane.
        ed.printToPrinter();
    }

    void this_windowOpened(WindowEvent e) {
        toFront();
    }
}
