/*
 * Renders a quote's print data to a temporary PDF, previews it in a modal dialog, lets the user
 * add attachments or print a hard copy, and then sends the data to a manufacturer through that
 * manufacturer's Specialization. activate creates the dialog under an owner found from a
 * component, and it must call setValues before showing the dialog. setValues fills the context,
 * mfg, quote, data, spec and adder fields that send, attach and hardcopy all read. send starts two
 * threads that share the bSending flag and the progress bar: Sender calls the Specialization, and
 * Flasher blinks the bar while bSending stays true.
 */
package ingen.oasis.quotes.editor;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.sm.AddAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.Specialization;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.printrenderer.Document;
import ixraren.chs.quotes.printrenderer.FormFactory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

import norian.email.IAddAttachment;
import norian.email.IMessageItem;
import norian.io.RWFile;
import norian.io.TempFile;
import norian.swing.FileViewerFactory;

public class SendDirect_dialog extends JDialog
{
    UserContext context;
    CHSC_MANUFACTURERS mfg;
    Specialization spec;
    CHSC_QUOTE quote;
    Data data;
    /**
     * Set true only in send and cleared at the end of Sender.run; closeWindow refuses to dispose
     * while it is true, and Flasher keeps blinking while it is true.
     */
    boolean bSending=false;
    /**
     * Holds only the buttons created with bSend true, in the order they were added; Sender builds
     * the File array it sends from this list in that same order.
     */
    ArrayList<FileButton> al=new ArrayList<FileButton>();
    /**
     * Assigned in setValues; attach asks it for the item the user picks.
     */
    IAddAttachment adder;
    /**This inner class represents a single file to send.
     */
    public class FileButton extends JButton implements ActionListener
    {
        File file;
        /**
         * True when the file goes out with the send; false means the button only previews the
         * file.
         */
        boolean bSend;
        public boolean isSend(){ return bSend; }
        /**
         * Clicking any file button swaps the preview panel to that file through the dialog's
         * show(File) overload.
         */
        public void actionPerformed(ActionEvent event) { SendDirect_dialog.this.show( file ); }
        /**Constructs a new instance of FileButton ...
         * @param f File
         * @param bSend boolean if true then this file is attached to the send.
         */
        public FileButton( File f, boolean bSend )
        {
            this.bSend = bSend;
            // The label is the bare file name without its path, so two files with the same name
            // show identical buttons.
            this.setText( f.getName() );
            file = f;
            addActionListener( this );
        }
        public File getFile(){ return file; }
    }
    /**Sending runnable ...
     */
    public class Sender implements Runnable
    {
        public void run()
        {
            try
            {
                // Copies the sendable buttons' files into an array; the rendered PDF is added
                // view-only, so it is not part of this array.
                File[] files = new File[ al.size() ];
                for( int nIndex = 0; nIndex < files.length; nIndex++ )
                    files[nIndex] = al.get( nIndex ).getFile();
                // Runs on the Sender thread, not the Swing event thread, and updates the bar's
                // text from there.
                pb.setString( "Sending ...." );
                boolean bSent=false;
                // Uses the same branch as the form choice in setValues and hardcopy: a price
                // request goes to send, and any other print type goes to
                // sendSpecificationRegistration.
                if( data.getPrintType() == Data.TYPE_MFG_PRICE_REQUEST )
                    bSent = spec.send( SendDirect_dialog.this, quote, data, files );
                else
                    bSent = spec.sendSpecificationRegistration( SendDirect_dialog.this, quote, data, files );
                // A false return only changes the bar text, while an exception below also opens an
                // error message.
                if( bSent ) { pb.setString( "Successfully sent transaction to factory." ); }
                else { pb.setString( "FAILED!" ); }
            }
            catch( Exception ex )
            {
                pb.setString( "DIRECT SEND FAILED! Error sending transaction to factory." );
                Message.msg( SendDirect_dialog.this, "Send Direct error", ex );
            }
            // Reached after success, a false return or an exception. It relabels Cancel as Close
            // and clears bSending, which lets closeWindow dispose and ends Flasher's loop. Send
            // Now and add stay disabled, so the dialog cannot start a second send.
            cmdCancel.setText( "Close" );
            bSending = false;
        }
    }
    /**Flashing progress bar ...
     */
    public class Flasher implements Runnable
    {
        public void run()
        {
            try
            {
                // The condition is checked once per four-second cycle (two seconds full, then two
                // seconds empty), so blinking can continue up to about four seconds after the send
                // finishes. An interruption is logged and ends the loop.
                while( (SendDirect_dialog.this).isVisible() && bSending )
                {
                    pb.setValue( 100 );
                    Thread.sleep( 2000 );
                    pb.setValue( 0 );
                    Thread.sleep( 2000 );
                }
            }catch( Exception ex ) { Debug.log( ex ); }
        }
    }
    /**Activate this dialog, center on window/dialog and show it.
     * @param cmp Component that is the owner of this window.
     * @param context UserContext the cursor to work with
     * @param mfg CHSC_MANUFACTURERS who we are attempting to send data to.
     * @param quote CHSC_QUOTE the quote being sent.
     * @param data Data the print data that will be rendered.
     */
    public static void activate( Component cmp, UserContext context, CHSC_MANUFACTURERS mfg, CHSC_QUOTE quote, Data data )
    {
        // Prefers an enclosing JDialog as owner, then a JFrame, and otherwise creates an ownerless
        // dialog.
        SendDirect_dialog dlg = null;
        if( GUI.locateJDialog(cmp) != null  )
            dlg = new SendDirect_dialog( GUI.locateJDialog(cmp) );
        else if( GUI.locateJFrame(cmp) != null )
            dlg = new SendDirect_dialog( GUI.locateJFrame(cmp) );
        else
            dlg = new SendDirect_dialog();
        if( dlg != null )
        {
            try
            {
                // Renders the PDF before the dialog appears; if setValues throws, the dialog is
                // never shown and the error is reported against cmp.
                dlg.setValues( context, mfg, quote, data );
                // Overrides the size that pack chose in initComponents.
                dlg.setSize( 800, 600 );
                GUI.centerWindowOnWindow( dlg, cmp );
                // The dialog is modal, so this call blocks until closeWindow disposes it.
                dlg.setVisible(true);
            } catch (Exception ex) { Message.msg( cmp, "Error preparing for Direct Send", ex ); }
        }
    }
    /**This method is responsible for setting up everything ...
     * @param context UserContext cursor to use.
     * @param mfg CHSC_MANUFACTURERS who we are sending the data to.
     * @param quote CHSC_QUOTE the quote this data is related to.
     * @param data Data the data to render.
     * @throws Exception on error.
     */
    public void setValues( UserContext context, CHSC_MANUFACTURERS mfg, CHSC_QUOTE quote, Data data ) throws Exception
    {
        this.context = context;
        this.mfg = mfg;
        this.quote = quote;
        this.data = data;
        // Built before anything can fail below, so attach has an adder whenever the dialog is
        // shown.
        adder = new AddAttachment( context, quote );
        lblHDR.setText( "Sending RFQ to " + mfg.getManufacturerName() );
        String strManufacturerID = mfg.getManufacturerID();
        // Looks up the Specialization by manufacturer ID; both acceptsAttachments and the send in
        // Sender go through it.
        spec = Specialization.getManufacturerSpecialization( context, strManufacturerID );
        // Hides the whole attachment bar, including the add button and every file button, when the
        // specialization refuses attachments. The rendered PDF's button sits in that bar too, so
        // it is hidden as well.
        pnlAttachmentPallet.setVisible( spec.acceptsAttachments( mfg, quote ) );
        // render the PDF into a file ...
        String strFileName = quote.getQuoteNumber();
        // filter the quote name ...
        strFileName = StringExtras.removeChars( strFileName, " `~!@#$%^&*()_-=+[]\\{}|;':\"/?,.<>" );
        // The fixed "PO " prefix meets File.createTempFile's three-character minimum even when
        // filtering leaves the quote number empty. For example, an empty filtered number still
        // yields a name such as "PO " plus random digits plus ".pdf".
        File file = File.createTempFile("PO " + strFileName, ".pdf");
        // The destination string points this job at the temp file's absolute path with a
        // "file:pdf:" prefix, rather than at a named printer as hardcopy does.
        PrinterJob job = new PrinterJob( context, this, "file:pdf:" + file.getAbsoluteFile() );
        // Filled by the FormFactory call below and then handed to job.print.
        Vector vDocuments = new Vector();
        // TYPE_MFG_PRICE_REQUEST builds the form from getRFQ; any other type uses
        // getSpecRegistration. This pairs with the branch in Sender.
        if( data.getPrintType() == Data.TYPE_MFG_PRICE_REQUEST )
        {
            // Both arms of the conditional pass the same job, so the print type here only decides
            // which form FormFactory builds.
            Document qprm = FormFactory.getInstance().getRFQ( vDocuments, data );
            qprm.buildDocuments( (Data.TYPE_MFG_PRICE_REQUEST==data.getPrintType() )
                    ? job : job );
        }
        else
        {
            Document qprm = FormFactory.getInstance().getSpecRegistration( vDocuments, data );
            qprm.buildDocuments( (Data.TYPE_MFG_PRICE_REQUEST==data.getPrintType() )
                    ? job : job );
        }
        // The job is closed before show runs, so the preview opens the file only after printing
        // has finished.
        job.setLaunch( false );
        job.setFrontAndBack( false );
        job.print( vDocuments );
        job.closePrinter();
        // Added with bSend false, so the PDF appears as a preview button but stays out of al.
        addFile( file, false );
        show( file );
        // Commits the context only when rendering and the preview succeeded; an exception above
        // skips the commit and is reported by activate.
        context.commit();
    }
    /**Print hard copy to a printer of your choice.
     */
    void hardcopy()
    {
        // A null printer name skips printing entirely.
        String strPrinter = cmbPrinter.getPrinter( this );
        if( strPrinter != null )
        {
            try
            {
                PrinterJob job = new PrinterJob( context, this, strPrinter );
                Vector vDocuments = new Vector();
                // Picks the form by the same print-type rule as setValues, but prints on the
                // chosen printer instead of to a file.
                Document qprm = ( data.getPrintType() == Data.TYPE_MFG_PRICE_REQUEST )
                        ? FormFactory.getInstance().getRFQ( vDocuments, data )
                        : FormFactory.getInstance().getSpecRegistration( vDocuments, data );
                qprm.buildDocuments( job );
                job.setLaunch( false );
                job.setFrontAndBack( false );
                job.print( vDocuments );
                job.closePrinter();
            } catch (Exception ex) {
                Message.msg( this, "Error printing quote", ex );
            }
        }
    }
    /**Add a button for a file ...
     * @param file File to attach or view.
     * @param bSend if true this file is attached to the send, false is view only.
     */
    public void addFile( File file, boolean bSend )
    {
        // Every file gets a visible button, but only sendable ones are also recorded in al.
        FileButton fb = new FileButton( file, bSend );
        pnlAttachments.add( fb );
        if( bSend ) { al.add( fb ); }
        // Revalidates the flow panel so the new button is laid out.
        pnlAttachments.validate();
        pnlAttachments.invalidate();
    }
    /**Show a file ...
     * @param file File to show.
     */
    public void show( File file )
    {
        try
        {
            // When the factory has no viewer for the file, the current preview stays unchanged.
            Component cmp = FileViewerFactory.getInstance().getViewer( file );
            if( cmp != null )
            {
                // Only one preview is shown at a time; the previous viewer is removed first.
                pnlView.removeAll();
                pnlView.add( cmp, BorderLayout.CENTER );
                pnlView.validate();
                pnlView.invalidate();
            }
        } catch (Exception ex) { Message.msg( this, "Preview error", ex ); }
    }
    /**Attach something ...
     */
    public void attach()
    {
        // Handles four result types: File, File[], IAttachment and IMessageItem. Any other object,
        // including null, adds nothing.
        Object o = adder.getAttachment( this );
        if( o instanceof File )
            addFile( (File) o, true );
        else if( o instanceof File[] )
        {
            for( File f : (File[]) o )
                addFile( f, true );
        }
        else if( o instanceof IAttachment )
        {
            try {
                IAttachment att = (IAttachment) o;
                // This local data hides the Data field inside the block; null bytes add nothing.
                byte[] data = att.getAttachment();
                if( data != null )
                {
                    // Writes the attachment's bytes to a temp file named from the attachment, then
                    // adds that file as sendable.
                    File f = TempFile.createTempFile( att.getFileName() );
                    RWFile.writeBytes( f, data );
                    addFile( f, true );
                }
            } catch (Exception ex) { Message.msg( this, "Error attaching item", ex ); }
        }
        else if( o instanceof IMessageItem )
        {
            try {
                IMessageItem mi = (IMessageItem) o;
                Object oF = mi.getContent( true );
                // Message content that is not a File is ignored without a message.
                if( oF instanceof File )
                {
                    File f = (File) oF;
                    addFile( f, true );
                }
            } catch (Exception ex) { Message.msg( this, "Error attaching item", ex ); }
        }
    }
    /**Creates new form SendDirect_dialog */
    public SendDirect_dialog( JFrame frm )
    {
        // All three constructors differ only in owner; an initialization error is printed to the
        // console rather than thrown, so the dialog may be built incomplete.
        super( frm );
        try
        {
            initComponents();
            // Makes Enter trigger Send Now and registers Cancel with the escape handling.
            getRootPane().setDefaultButton( cmdOk );
            GUI.addESCListener( this, cmdCancel );
        } catch (Exception e) { e.printStackTrace(); }
    }
    /**Creates new form SendDirect_dialog */
    public SendDirect_dialog()
    {
        try
        {
            initComponents();
            getRootPane().setDefaultButton( cmdOk );
            GUI.addESCListener( this, cmdCancel );
        } catch (Exception e) { e.printStackTrace(); }
    }
    /**Creates new form SendDirect_dialog */
    public SendDirect_dialog( JDialog dlg )
    {
        super( dlg );
        try
        {
            initComponents();
            getRootPane().setDefaultButton( cmdOk );
            GUI.addESCListener( this, cmdCancel );
        } catch (Exception e) { e.printStackTrace(); }
    }
    /**Perform the Actual Send ...
     */
    void send()
    {
        // Ignores repeat calls while a send is running.
        if( bSending == false )
        {
            bSending = true;
            // These buttons are never re-enabled afterwards.
            cmdOk.setEnabled( false );
            cmdAdd.setEnabled( false );
            // Flasher starts first; both threads read bSending, which send has already set.
            Thread thFlasher = new Thread( new Flasher(), "Flasher" );
            thFlasher.start();
            Thread thSender = new Thread( new Sender(), "Sender" );
            thSender.start();
        }
    }
    /**Shutdown the viewer, cancel the dialog.
     */
    void closeWindow()
    {
        // Both Cancel and the title-bar close route here, so the window stays open until Sender
        // clears bSending.
        if( !bSending )
            dispose();
    }
    /**This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        cmdCancel = new javax.swing.JButton();
        cmdPrint = new javax.swing.JButton();
        cmbPrinter = new PrinterSelector();
        jPanel2 = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        lblHDR = new javax.swing.JLabel();
        pb = new javax.swing.JProgressBar();
        pnlMessage = new javax.swing.JPanel();
        pnlAttachmentPallet = new javax.swing.JPanel();
        pnlAttachments = new javax.swing.JPanel();
        cmdAdd = new javax.swing.JButton();
        pnlView = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();

        // Stops Swing from closing the window on its own; the windowClosing listener below sends
        // the request to closeWindow instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Sending data direct to manufacturer ...");
        // Modal, which makes setVisible in activate block.
        setModal(true);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmdPrintActionPerformed(evt);
            }
        });

        jPanel1.add(cmdPrint);

        jPanel1.add(cmbPrinter);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Keeps the current style, adds bold and italic, and enlarges the font by 13 points.
        cmdOk.setFont(cmdOk.getFont().deriveFont(cmdOk.getFont().getStyle() | java.awt.Font.ITALIC | java.awt.Font.BOLD, cmdOk.getFont().getSize()+13));
        cmdOk.setText("Send Now");
        cmdOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmdOkActionPerformed(evt);
            }
        });

        jPanel2.add(cmdOk, java.awt.BorderLayout.EAST);

        lblHDR.setFont(new java.awt.Font("Tahoma", 0, 24));
        // Placeholder text that setValues replaces with the manufacturer's name.
        lblHDR.setText("Sending RFQ to ....");
        jPanel2.add(lblHDR, java.awt.BorderLayout.CENTER);

        // Shown until Sender writes its progress and result text into the bar.
        pb.setString("Ready");
        pb.setStringPainted(true);
        jPanel2.add(pb, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pnlMessage.setLayout(new java.awt.BorderLayout());

        pnlAttachmentPallet.setLayout(new java.awt.BorderLayout());

        // Lays out the file buttons left to right with a 5-pixel horizontal gap and no vertical
        // gap.
        pnlAttachments.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

        pnlAttachmentPallet.add(pnlAttachments, java.awt.BorderLayout.CENTER);

        cmdAdd.setText("add ...");
        cmdAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmdAddActionPerformed(evt);
            }
        });

        pnlAttachmentPallet.add(cmdAdd, java.awt.BorderLayout.EAST);

        pnlMessage.add(pnlAttachmentPallet, java.awt.BorderLayout.PAGE_START);

        pnlView.setLayout(new java.awt.BorderLayout());

        pnlMessage.add(pnlView, java.awt.BorderLayout.CENTER);

        jLabel2.setText("NOTE: Data received by the manufacturer may not look exactly as shown above.");
        pnlMessage.add(jLabel2, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlMessage, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its contents; activate then resizes it to 800 by 600.
        pack();
    }//GEN-END:initComponents
    
    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
    {//GEN-HEADEREND:event_cmdCancelActionPerformed
        // Goes through closeWindow, so pressing Cancel or Close does nothing while a send is
        // running.
        closeWindow();
    }//GEN-LAST:event_cmdCancelActionPerformed
    
    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdOkActionPerformed
    {//GEN-HEADEREND:event_cmdOkActionPerformed
        // Starts the send threads.
        send();
    }//GEN-LAST:event_cmdOkActionPerformed
    
    private void cmdAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdAddActionPerformed
    {//GEN-HEADEREND:event_cmdAddActionPerformed
        // Opens the adder's picker.
        attach();
    }//GEN-LAST:event_cmdAddActionPerformed
    
    private void cmdPrintActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdPrintActionPerformed
    {//GEN-HEADEREND:event_cmdPrintActionPerformed
        // Prints to the printer chosen in cmbPrinter.
        hardcopy();
    }//GEN-LAST:event_cmdPrintActionPerformed
    
    private void formWindowClosing(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosing
    {//GEN-HEADEREND:event_formWindowClosing
        // Applies the same running-send guard as the Cancel button.
        closeWindow();
    }//GEN-LAST:event_formWindowClosing
    
    
    // Variables declaration//GEN-BEGIN:variables
    private ixraren.chs.swing.PrinterSelector cmbPrinter;
    private javax.swing.JButton cmdAdd;
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdOk;
    private javax.swing.JButton cmdPrint;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblHDR;
    /**
     * Written by the Sender and Flasher threads as well as during setup.
     */
    private javax.swing.JProgressBar pb;
    private javax.swing.JPanel pnlAttachmentPallet;
    private javax.swing.JPanel pnlAttachments;
    private javax.swing.JPanel pnlMessage;
    private javax.swing.JPanel pnlView;
    // End of variables declaration//GEN-END:variables
    
}
