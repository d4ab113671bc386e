/*
 * Shows a dialog that previews a set of Documents rendered by a Swing-based printer, and lets the
 * user zoom, step between tabs and send the documents to a printer chosen in a selector. The
 * static activate method builds the dialog under the nearest owning window, attaches the rendering
 * printer's panel and tabs, and copies options from an optional PrinterJob before showing it.
 * Zooming builds a fresh rendering printer at the new scale, prints every stored document into it
 * again and swaps its panel into the dialog. print() either hands off to the job's production
 * object or runs a new PrinterJob over the same documents, keeping the result of closing that job
 * in bPrinted, which activate returns. The zoom in effect when the window closes is saved to
 * Preferences.
 */
package ixraren.chs.swing;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.print.templates.Document;
import ixraren.print.templates.Printer;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import norian.swing.images.Icon;

/**
 * Allows previewing, viewing & printing a collection of Documents
 */

public class SwingPrinter extends JDialog {

    /**
     * Rendering printer whose panel is currently shown; setZoom replaces it with a new instance at
     * each zoom change.
     */
    Printer printer;
    /**
     * Documents taken from the printer in activate; setZoom re-renders them and print() sends them
     * to the chosen printer.
     */
    Vector vDocuments = null;
    /**
     * Optional job supplying preview options, production handling and settings copied into each
     * new PrinterJob; may be null.
     */
    PrinterJob job = null;
    /**
     * Tab pane of the current rendering printer, used by the Next/Prev Tab menu items; null until
     * activate sets it.
     */
    JTabbedPane tabs = null;
    /**
     * Result of the last closePrinter() call in print(); false if nothing was printed or sent.
     */
    boolean bPrinted = false;

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JToolBar jToolBar1 = new JToolBar();
    JButton cmdClose = new JButton();
    PrinterSelector cmbPrinter = new PrinterSelector();
    JButton cmdPrint = new JButton();
    FlowLayout flowLayout2 = new FlowLayout();
    JButton cmdZoomIn = new JButton();
    JButton cmdZoomOut = new JButton();
    JPanel jPanel1 = new JPanel();
    /**
     * Current zoom factor, changed in quarter steps by zoomIn and zoomOut.
     */
    double nZoom;

    JMenuBar mbar = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenuItem miPrint = new JMenuItem();
    JMenuItem miClose = new JMenuItem();
    JMenu jMenu2 = new JMenu();
    JMenuItem miZoomIn = new JMenuItem();
    JMenuItem miZoomOut = new JMenuItem();
    JMenu jMenu3 = new JMenu();
    JMenuItem miNext = new JMenuItem();
    JMenuItem miPrev = new JMenuItem();

    /**
     * set the zoom of the preview
     * @param n Double
     */
    public void setZoom(double n) {

        // Cleared so that tab navigation does nothing until the rebuilt viewer's tabs are attached
        // below.
        tabs = null;

        // The cast holds because activate only builds a viewer when the printer is an
        // ixraren.print.templates.SwingPrinter, and this method only ever stores that type.
        panel1.remove(((ixraren.print.templates.SwingPrinter) printer).
                getPanel());

        // The new printer replaces the field, so the next call removes this instance's panel.
        ixraren.print.templates.SwingPrinter sw = new ixraren.print.templates.
                SwingPrinter();
        printer = sw;
        sw.setZoom(n);

        // Each document is printed into the new printer; one that throws is skipped and the rest
        // still render.
        for (int nIndex = 0; nIndex < vDocuments.size(); nIndex++) {
            Document doc = (Document) vDocuments.get(nIndex);
            try {
                doc.print(sw);
            }
            catch (Exception e) {
            }
        }

        // The new panel takes the CENTER slot left empty by the removal above.
        panel1.add(sw.getPanel(), BorderLayout.CENTER);

        tabs = sw.getTabs();

        // Needed so the layout picks up the replaced child; without it the old size and layout can
        // persist on screen.
        panel1.revalidate();

        // Stored only after the rebuild, so zoomIn and zoomOut step from the scale actually shown.
        nZoom = n;
    }

    /**
     * Displays the preview window
     * @param cmp Component to use for centering over
     * @param strTitle title for the window
     * @param printer printer containing the docs and pages to preview
     */
    static public void activate(java.awt.Component cmp, String strTitle,
                                Printer printer) {
        // Not maximized and with no job, so the dialog stays modal as set in jbInit; the printed
        // flag is discarded.
        activate(cmp, strTitle, printer, false, null);
    }

    /**
     * Displays the preview window
     * @param cmp Component to use for centering over
     * @param strTitle title for the window
     * @param printer printer containing the docs and pages to preview
     * @param job PrinterJob from which to obtain print options
     */
    static public boolean activate(java.awt.Component cmp, String strTitle,
                                   Printer printer,
                                   boolean bMax,
                                   PrinterJob job) {

        // Stays false when the printer is not a Swing rendering printer, in which case no window
        // is shown.
        boolean bPrinted = false;

        if (strTitle == null || strTitle.trim().length() == 0)
            strTitle = "OASIS Document Viewer";

        if (printer instanceof ixraren.print.templates.SwingPrinter) {

            ixraren.print.templates.SwingPrinter sw = (ixraren.print.templates.
                    SwingPrinter)
                    printer;

            SwingPrinter preview = null;

            // A dialog owner is preferred over a frame owner; with neither, a frame from
            // Frame.getAFrame() is used.
            if (GUI.locateJDialog(cmp) != null) {
                preview = new SwingPrinter(GUI.locateJDialog(cmp));
            }
            else if (GUI.locateJFrame(cmp) != null) {
                preview = new SwingPrinter(GUI.locateJFrame(cmp));
            }
            else {
                preview = new SwingPrinter(ixraren.chs.Frame.getAFrame());
            }

            preview.printer = printer;

            // The preview starts at whatever zoom the rendering printer already has, so zoom steps
            // continue from that value.
            preview.nZoom = sw.getZoom();
            preview.panel1.add(sw.getPanel(), BorderLayout.CENTER);
            preview.tabs = sw.getTabs();
            // Initial size, overridden by maximizing or by the help-window positioning below.
            preview.setSize(500, 400);
            preview.setTitle(strTitle);
            preview.vDocuments = printer.getDocuments();
            preview.job = job;

            if (bMax) GUI.maxWindowOnScreen(preview);
            else GUI.positionHelpWindow(preview, 600);

            // Limits the selector to hard-copy choices when the job asks for it.
            if (job != null && job.isHardCopyOnlyOnPreview()) { //don't show the viewer button
                preview.cmbPrinter.setHardcopyOnly();
            }

            //create a window specific tag for the preview's printer choice
            preview.cmbPrinter.setTag("PreviewLastPrinter");

            // Without a job the dialog keeps the modal setting made in jbInit.
            if (job != null) {
                preview.setModal(job.getModalPreview());
            }
            // For a modal dialog this call blocks until the window is closed, so bPrinted below
            // reflects what the user did; a non-modal dialog returns at once, before any printing.
            preview.setVisible(true);
            preview.toFront();

            bPrinted = preview.bPrinted;
        }

        return bPrinted;
    }

    /**
     * This constructor used when the viewer is going to be opened from a
     * dialog (as opposed to a frame)
     * @param frame dialog where you want the viewer to appear
     */
    public SwingPrinter(JDialog frame) {
        // All three constructors share the same setup; a failure in jbInit or pack is only printed
        // to the error stream and the dialog is still created.
        super(frame);
        try {
            jbInit();
            pack();
            GUI.addESCListener(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This constructor used when the viewer is going to be top level
     */
    public SwingPrinter() {
        try {
            jbInit();
            pack();
            GUI.addESCListener(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This constructor used when the viewer is going to be opened from a
     * frame (as opposed to a dialog)
     * @param frame frame where you want the viewer to appear
     */
    public SwingPrinter(JFrame frame) {
        super(frame);
        try {
            jbInit();
            pack();
            GUI.addESCListener(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);

        // Closing disposes the dialog, which fires windowClosed and so saves the zoom.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        setJMenuBar(mbar);

        // Default modality; activate may override it from the job.
        setModal(true);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }

            public void windowClosed(WindowEvent e) {
                this_windowClosed(e);
            }
        });

        cmdClose.setMargin(new Insets(0, 0, 0, 0));
        cmdClose.setText("Close");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdClose_actionPerformed(e);
            }
        });

        cmdPrint.setMargin(new Insets(0, 0, 0, 0));
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdPrint_actionPerformed(e);
            }
        });

        flowLayout2.setAlignment(FlowLayout.LEFT);
        cmdZoomIn.setMaximumSize(new Dimension(23, 23));
        cmdZoomIn.setMinimumSize(new Dimension(23, 23));
        cmdZoomIn.setPreferredSize(new Dimension(23, 23));
        cmdZoomIn.setToolTipText("Zoom in");
        cmdZoomIn.setIcon(Icon.getIcon(24, "o5:zoom_in"));
        cmdZoomIn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdZoomIn_actionPerformed(e);
            }
        });

        cmdZoomOut.setMaximumSize(new Dimension(23, 23));
        cmdZoomOut.setMinimumSize(new Dimension(23, 23));
        cmdZoomOut.setPreferredSize(new Dimension(23, 23));
        cmdZoomOut.setToolTipText("Zoom out");
        cmdZoomOut.setIcon(Icon.getIcon(24, "o5:zoom_out"));
        cmdZoomOut.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdZoomOut_actionPerformed(e);
            }
        });

        jMenu1.setText("File");
        miPrint.setText("Print");
        miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
                KeyEvent.CTRL_MASK, false));
        miPrint.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                miPrint_actionPerformed(e);
            }
        });
        miClose.setText("Close");
        miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
                KeyEvent.CTRL_MASK, false));
        miClose.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                miClose_actionPerformed(e);
            }
        });
        jMenu2.setText("Tools");
        miZoomIn.setText("Zoom In");
        miZoomIn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,
                KeyEvent.SHIFT_MASK, false));
        miZoomIn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                miZoomIn_actionPerformed(e);
            }
        });
        miZoomOut.setText("Zoom Out");
        miZoomOut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                KeyEvent.SHIFT_MASK, false));
        miZoomOut.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                miZoomOut_actionPerformed(e);
            }
        });
        jMenu3.setText("Edit");
        miNext.setText("Next Tab");
        miNext.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                miNext_actionPerformed(e);
            }
        });
        miNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false));
        miPrev.setText("Prev Tab");
        miPrev.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                miPrev_actionPerformed(e);
            }
        });
        miPrev.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, false));
        getContentPane().add(panel1);
        panel1.add(jToolBar1, BorderLayout.NORTH);
        jToolBar1.add(cmdClose, null);
        jToolBar1.add(cmdZoomIn, null);
        jToolBar1.add(cmdZoomOut, null);
        // The empty panel jPanel1 sits between the zoom buttons and the printer selector.
        jToolBar1.add(jPanel1, null);
        jToolBar1.add(cmbPrinter, null);
        jToolBar1.add(cmdPrint, null);
        mbar.add(jMenu1);
        mbar.add(jMenu3);
        mbar.add(jMenu2);
        jMenu1.add(miPrint);
        jMenu1.add(miClose);
        jMenu2.add(miZoomIn);
        jMenu2.add(miZoomOut);
        jMenu3.add(miNext);
        jMenu3.add(miPrev);
    }

    void cmdClose_actionPerformed(ActionEvent e) {
        dispose();
    }


    void cmdPrint_actionPerformed(ActionEvent e) {
        print();
    }

    /**
     * prompts, as needed, and issue the print
     */
    void print() {

        // The selector receives this dialog so it can prompt over it; a null result means no
        // choice was made and nothing happens.
        String strPrinter = cmbPrinter.getPrinter(this);

        if (strPrinter != null) {

            // Message destinations never reach the draft/produce question below.
            if (PrinterJob.isSendMessage(strPrinter)) {

                // With a production object the job handles producing itself and no PrinterJob is
                // built here.
                if (job != null && job.getProduction() != null) { //user-defined production page type, send to produce method

                    job.getProduction().produce(strPrinter);
                }

                else { //built-in email-page mechanism
                    try {
                        // This local job shadows the field; this.job refers to the options passed
                        // to activate.
                        PrinterJob job = new PrinterJob(UserLogin.
                                getContext(), this, strPrinter);
                        if (this.job != null) {
                            job.setFrontAndBack(this.job.getFrontAndBack());
                            job.set(this.job);
                        }
                        job.print(vDocuments);
                        // bPrinted is set here and when a plain copy is sent to a true printer,
                        // and activate reports it.
                        bPrinted = job.closePrinter();
                    }
                    catch (Exception ex) {
                        Message.msg(this, "Error", ex);
                    }
                }
            }

            else if (!PrinterJob.isPreview(strPrinter)) { //true printer

                //default to draft
                int nRC = Question.NO;

                //if an explicit production class was set
                if (job != null && job.getProduction() != null) { //user-defined production page type

                    // Only with a production object is the user asked; otherwise nRC stays NO and
                    // a draft copy prints. Choosing a preview destination does nothing.
                    nRC = Question.question(this, "Produce?",
                                            "Producing a non-draft version of this document will update records in OASIS.\n\nYes - Produce document\nNo - Print draft copy\nCancel - do nothing",
                                            Question.YES | Question.NO | Question.CANCEL);
                }

                // YES can occur only after the question above, so job and its production object
                // are non-null there.
                switch (nRC) {

                    case Question.YES:
                        job.getProduction().produce(strPrinter);
                        break;

                    // Draft path: a new PrinterJob to the chosen printer, copying front-and-back
                    // and other settings from this.job when present.
                    case Question.NO:
                        try {
                            PrinterJob job = new PrinterJob(UserLogin.
                                    getContext(), this,
                                    strPrinter);
                            if (this.job != null) {
                                job.setFrontAndBack(this.job.getFrontAndBack());
                                job.set(this.job);
                            }
                            job.print(vDocuments);
                            bPrinted = job.closePrinter();
                        }
                        catch (Exception ex) {
                            Message.msg(this, "Error", ex);
                        }
                        break;

                    // Cancel or any other answer leaves everything as is.
                    default:
                        break;
                }

            }
        }
    }

    void this_windowOpened(WindowEvent e) {
        // Queued so toFront runs after the open event has been fully handled, bringing the dialog
        // above other windows.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                toFront();
            }
        });
    }

    void cmdZoomIn_actionPerformed(ActionEvent e) {
        zoomIn();
    }

    void zoomIn() {
        // Steps of 0.25 stop once the zoom reaches 10.0; for example 9.75 goes to 10.0 and further
        // zoom-in does nothing.
        if (nZoom < 10.0) {
            setZoom(nZoom + .25);
        }
    }

    void cmdZoomOut_actionPerformed(ActionEvent e) {
        zoomOut();
    }

    void zoomOut() {
        // The lower bound mirrors zoomIn: 0.5 goes to 0.25, then zoom-out stops.
        if (nZoom > .25) {
            setZoom(nZoom - .25);
        }
    }

    void this_windowClosed(WindowEvent e) {
        // Runs after dispose, so the zoom saved is the last one set.
        Preferences.set("ixraren.chs.swing.SwingPrinter.zoom", nZoom);
    }

    void miClose_actionPerformed(ActionEvent e) {
        dispose();
    }

    void miPrint_actionPerformed(ActionEvent e) {
        print();
    }

    void miZoomIn_actionPerformed(ActionEvent e) {
        zoomIn();
    }

    void miZoomOut_actionPerformed(ActionEvent e) {
        zoomOut();
    }

    void miNext_actionPerformed(ActionEvent e) {
        if (tabs != null) {
            // Wraps around: with 3 tabs and the last one (index 2) selected, 3 is not less than 3
            // and selection returns to 0.
            int n = tabs.getSelectedIndex() + 1;
            if (n >= tabs.getTabCount()) n = 0;
            tabs.setSelectedIndex(n);
        }
    }

    void miPrev_actionPerformed(ActionEvent e) {
        if (tabs != null) {
            // Wraps the other way: from index 0, -1 becomes getTabCount() - 1, e.g. 2 with 3 tabs.
            int n = tabs.getSelectedIndex() - 1;
            if (n < 0) n = tabs.getTabCount() - 1;
            tabs.setSelectedIndex(n);
        }
    }
}
