/*
 * Modal dialog that wraps a QuoteFindPanel with Ok and Cancel buttons and hands back the quotes
 * its search found. activate builds the dialog through newDialog, shows it, and blocks because the
 * dialog is modal. It then reads the result the Ok handler stored. Ok runs the panel's search and
 * stores the matched quotes and the query text before closing. Cancel closes without setting them,
 * so the caller gets null. A search error keeps the dialog open and shows a message.
 */
package ingen.oasis.quotes;

import ixraren.chs.quotes.CHSC_QUOTE;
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

public class QuoteFind extends JDialog
{

    /**
     * Both stay null unless Ok finishes a search without an exception.
     */
    String strQuery = null;
    CHSC_QUOTE quotes[] = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    QuoteFindPanel pnlFind = new QuoteFindPanel();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();

    /**
     * Returns null when cmp has no enclosing dialog or frame, and also when the user cancels or
     * closes the window without a successful Ok.
     */
    public static CHSC_QUOTE[] activate(Component cmp)
    {
        QuoteFind dlg = QuoteFind.newDialog(cmp);
        if (dlg != null)
        {
            // setVisible on a modal dialog does not return until the dialog is disposed, so
            // getQuotes reads the final outcome.
            dlg.setVisible(true);
            return dlg.getQuotes();
        }
        else
        {
            return null;
        }
    }

    public CHSC_QUOTE[] getQuotes()
    {
        return this.quotes;
    }

    public String getQuery()
    {
        return this.strQuery;
    }

    public static QuoteFind newDialog(Component cmp)
    {
        QuoteFind dlg = null;

        // An enclosing JDialog is chosen as owner before a JFrame. With neither, dlg stays null
        // and no dialog is shown.
        if (GUI.locateJDialog(cmp) != null)
        {
            dlg = new QuoteFind(GUI.locateJDialog(cmp));
        }
        else if (GUI.locateJFrame(cmp) != null)
        {
            dlg = new QuoteFind(GUI.locateJFrame(cmp));
        }
        if (dlg != null)
        {
            // Packed before centering, so the centering uses the dialog's final size.
            dlg.pack();
            GUI.centerWindowOnWindow(dlg, cmp);
        }
        return dlg;
    }

    public QuoteFind(JDialog dlg)
    {
        super(dlg);
        try
        {
            jbInit();
            // Enter anywhere in the dialog fires Ok.
            this.getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this, cmdCancel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public QuoteFind(JFrame dlg)
    {
        super(dlg);
        try
        {
            jbInit();
            this.getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this, cmdCancel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(borderLayout1);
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
        this.setModal(true);
        this.setTitle("Find Quotes");
        this.addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent e)
            {
                this_windowOpened(e);
            }
        });
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);

        this.getContentPane().add(pnlFind, BorderLayout.CENTER);
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e)
    {
        try
        {
            // If doFind throws, neither field is set and dispose is skipped, so the user can
            // correct the conditions and retry.
            this.quotes = (CHSC_QUOTE[]) pnlFind.doFind(pnlFind.getContext());
            this.strQuery = pnlFind.getQuery(pnlFind.getContext());
            this.dispose();
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error looking up quotes", ex);
        }
    }

    void this_windowOpened(WindowEvent e)
    {
        // Deferred with invokeLater, so the focus request runs after the window-opened event has
        // been handled.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                pnlFind.requestFocus();
            }
        });
    }
}
