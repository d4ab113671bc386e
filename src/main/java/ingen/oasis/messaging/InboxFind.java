/*
 * Shows a modal search dialog for inbox messages and returns what it finds. activate looks for an
 * owning dialog or frame, then builds, packs, centers and shows the dialog. Because the dialog is
 * modal, setVisible blocks until Ok or Cancel disposes it, and the msg field is read only after
 * that. Ok runs the embedded find panel's search and stores the result in msg. Cancel leaves msg
 * null.
 */
package ingen.oasis.messaging;

import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Modal dialog to search for inbox messages
 */

public class InboxFind extends JDialog
{
    /**
     * Holds the search result. It stays null on Cancel, on window close, or when the search
     * throws.
     */
    MSG_MESSAGE[] msg = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    InboxFindPanel pnlFind = new InboxFindPanel();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();

    public static MSG_MESSAGE[] activate(Component cmp)
    {
        InboxFind dlg = null;
        // A dialog owner is preferred over a frame owner. If neither is found, nothing is shown
        // and null is returned.
        if ( GUI.locateJDialog(cmp)!=null )
            dlg=new InboxFind(GUI.locateJDialog(cmp));
        else if ( GUI.locateJFrame(cmp)!=null )
            dlg=new InboxFind(GUI.locateJFrame(cmp));
        if ( dlg!=null )
        {
            dlg.pack();
            GUI.centerWindowOnWindow(dlg,cmp);
            // This call blocks because jbInit made the dialog modal, so the return below sees msg
            // as Ok left it.
            dlg.setVisible(true);
            return dlg.msg;
        }
        return null;
    }

    public InboxFind(JDialog dlg)
    {
        super(dlg);
        try
        {
            jbInit();
            // Enter triggers Ok, and the escape listener is tied to the Cancel button.
            this.getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this,cmdCancel);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public InboxFind(JFrame dlg)
    {
        super(dlg);
        try
        {
            jbInit();
            this.getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this,cmdCancel);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        getContentPane().setLayout(borderLayout1);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdCancel_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdOk_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        // Modality must be set before activate calls setVisible, or activate would return before a
        // search runs.
        setModal(true);
        setTitle("Find messages");
        addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent e)
            {
                this_windowOpened(e);
            }
        });
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        getContentPane().add(pnlFind, BorderLayout.CENTER);
    }
    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e)
    {
        try
        {
            // The search uses the panel's own context. The dialog closes only if the search
            // succeeds; on an exception the error is shown and the dialog stays open so the
            // criteria can be changed.
            msg =
                (MSG_MESSAGE[])pnlFind.doFind(pnlFind.getContext());
            dispose();
        }
        catch(Exception ex)
        {
            Message.msg(this,"Error looking up messages",ex);
        }
    }
    void this_windowOpened(WindowEvent e)
    {
        // Focus is requested later on the event thread, after the window-open handling has
        // finished.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                pnlFind.requestFocus();
            }
        });
    }
}
