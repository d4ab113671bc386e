/*
 * Lets the user choose attachments from a record's attachment panel, or files from disk, and
 * returns them as a list of local files. selectAttachment builds the modal dialog, restores its
 * stored preferences and points the panel at the record. It then blocks until the dialog closes
 * and returns the list that the button handlers filled. Stored attachments are written into the
 * temp directory, each path is checked to stay directly inside that directory, and the dialog's
 * preferences are saved again when the window closes.
 */
package ingen.oasis.swing.sm;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.exceptions.HardStop;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import norian.io.FileName;
import norian.io.RWFile;
import norian.io.TempFile;
import norian.util.NString;

public class SelectAttachment extends JDialog {

    /**
     * The result list returned to the caller. It stays empty if the dialog is cancelled.
     */
    ArrayList<File> al = new ArrayList<File>();
    JPanel jPanel1 = new JPanel();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    JButton cmdSelectFile = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JTabbedPane tabs = new JTabbedPane();
    IAttachmentPanel pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();

    public static ArrayList<File> selectAttachment(Component cmp, UserContext context,
            IAttachmentFactory fact) {
        SelectAttachment sa = null;
        if (GUI.locateJDialog(cmp) != null) {
            sa = new SelectAttachment(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            sa = new SelectAttachment(GUI.locateJFrame(cmp));
        }
        sa.setSize(600, 400);
        Preferences.get("ixraren.chs.swing.mail.SelectAttachment", sa);
        GUI.centerWindowOnWindow(sa, cmp);

        // A quote transaction set is replaced by its quote. A quote whose parent is a project is
        // then swapped for its project bid package, when one is found, so the panel lists that
        // package's attachments.
        if (fact instanceof IQuoteTransactionSet) {
            IQuoteTransactionSet qts = (IQuoteTransactionSet) fact;
            fact = (IAttachmentFactory) qts.getQuote();
        }
        try {
            if (fact instanceof _CHSC_QUOTE) {
                _CHSC_QUOTE quote = (_CHSC_QUOTE) fact;
                // a project parent: the quote belongs to a project bid package
                if (quote.getParentType() == CHSC_PROJECT.PARENT_TYPE) {
                    CHSC_PROJECTBIDPACKAGE pkg = CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(),
                            quote.getParentDBID(), quote.getParentID(), quote.getParentSubID());
                    if (pkg != null) {
                        fact = pkg;
                    }
                }
            }
            // A database error here is reported, but the dialog is still shown afterwards.
            sa.pnlAttachments.setup(context, sa.tabs, fact, false);
            if (sa.pnlAttachments instanceof AttachmentsPanel) {
                AttachmentsPanel pnl = (AttachmentsPanel) sa.pnlAttachments;
                pnl.load(false);
            }
        } catch (SQLException ex) {
            Message.msg(cmp, "Error starting editor", ex);
        }

        // The dialog is made modal in jbInit, so this call blocks until it is disposed and the
        // list is complete.
        sa.setVisible(true);
        return sa.al;
    }

    public SelectAttachment(JDialog dlg) {
        super(dlg);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SelectAttachment(JFrame dlg) {
        super(dlg);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        cmdSelectFile.setMargin(new Insets(0, 0, 0, 0));
        cmdSelectFile.setText("Select File");
        cmdSelectFile.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                cmdSelectFile_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        this.setModal(true);
        this.setTitle("Select Attachment");
        this.addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent e) {
                this_windowClosed(e);
            }
        });
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        jPanel1.add(cmdSelectFile, null);
        this.getContentPane().add(tabs, BorderLayout.CENTER);
        tabs.add((Component) pnlAttachments, "Attachments");

    }

    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Writes each selected attachment to a temp file and collects it. With no selection the dialog
     * stays open. On any error the message is shown and the dialog stays open, while files already
     * added by this call remain in the list.
     */
    void cmdOk_actionPerformed(ActionEvent e) {
        try {
            IAttachment atts[] = pnlAttachments.getSelected();
            if (atts == null || atts.length <= 0) {
                return;
            }
            for (IAttachment att : atts) {
                AttachmentAttributes aa = new AttachmentAttributes(att);
                if (aa.isDamaged()) {
                    throw new HardStop("Attachemnt is damaged");
                }
                if (aa.isFile() && att.getAttachment() != null) {
                    String strFileName = att.getFileName();
                    // Drops ':', '(' and ')' and keeps only the last name part, so
                    // "reports/q1.pdf" becomes "q1.pdf".
                    strFileName = NString.removeChars(strFileName, ":()");
                    strFileName = new File(strFileName).getName();
                    String strPath = TempFile.getTempDirectory() + System.getProperty("file.separator") + strFileName;
                    File f = new File(strPath);
                    if (!isInTempDirectory(f)) {
                        throw new HardStop("Invalid attachment file name");
                    }
                    RWFile.writeBytes(f, att.getAttachment());
                    al.add(f);
                } else if (aa.isNote()) {
                    // Notes are named from their trimmed, cleaned description. A result shorter
                    // than four characters, such as "ab", becomes "NOTE", giving "NOTE.txt".
                    String strFileName = NString.trim(att.getDescription());
                    strFileName = FileName.zapBadCharacters(strFileName);
                    if (strFileName.length() < 4) {
                        strFileName = "NOTE";
                    }
                    String strPath = TempFile.getTempDirectory() + System.getProperty("file.separator") + strFileName + ".txt";
                    File f = new File(strPath);
                    if (!isInTempDirectory(f)) {
                        throw new HardStop("Invalid attachment file name");
                    }
                    RWFile.writeString(f, att.getNote());
                    al.add(f);
                }
            }
        } catch (Exception ex) {
            Message.msg(this, "Error selecting attachments", ex);
            return;
        }

        this.dispose();
    }

    /**
     * Compares canonical paths, so names that resolve elsewhere are rejected. For example, a name
     * of ".." resolves to the temp directory's parent, whose own parent is not the temp directory,
     * so the check returns false.
     */
    private static boolean isInTempDirectory(File f) throws IOException {
        File dir = new File("" + TempFile.getTempDirectory()).getCanonicalFile();
        File parent = f.getCanonicalFile().getParentFile();
        return parent != null && parent.equals(dir);
    }

    /**
     * Adds the chosen files as they are, without copying them. The dialog closes whether or not
     * the user approved a selection.
     */
    void cmdSelectFile_actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle("Select file to attach");
        fc.setMultiSelectionEnabled(true);
        for (File f : fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFiles() : new File[0]) {
            al.add(f);
        }

        this.dispose();
    }

    /**
     * Runs after any dispose, so the dialog's preferences are saved on OK, Cancel and Select File
     * alike.
     */
    void this_windowClosed(WindowEvent e) {
        Preferences.set("ixraren.chs.swing.mail.SelectAttachment", this);
    }
}
