/*
 * Read-only dialog that shows a purchase order's internal notes as HTML and can print them. The
 * static show method finds the owning dialog or frame, builds the window, sizes and centres it,
 * then calls setValues to render the notes. The window is made visible only when setValues reports
 * non-blank notes; otherwise it is disposed without being seen. jbInit lays out the text pane, a
 * heading label and the Close and Print buttons.
 */
package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class InternalNotes extends JDialog
{

   JScrollPane jScrollPane1 = new JScrollPane();
   JLabel jLabel1 = new JLabel();
   JPanel jPanel1 = new JPanel();
   JButton cmdClose = new JButton();
   JButton cmdPrint = new JButton();
   FlowLayout flowLayout1 = new FlowLayout();
   PrintableTextPane ed = new PrintableTextPane();

   /**
    * If cmp sits in neither a dialog nor a frame, no window is built and the call does nothing.
    * Errors while filling the window, including SQLException from setValues, are reported with
    * Message.msg against cmp instead of being thrown.
    */
   public static void show(Component cmp, CHSC_PO proj)
   {
      InternalNotes dlg = null;
      // An enclosing dialog is preferred over a frame as owner, so the notes window belongs to the
      // nearest window that opened it.
      if ( GUI.locateJDialog(cmp) != null )
         dlg = new InternalNotes(GUI.locateJDialog(cmp));
      else if ( GUI.locateJFrame(cmp) != null )
         dlg = new InternalNotes(GUI.locateJFrame(cmp));
      if ( dlg != null )
      {
         try
         {
            dlg.setSize(600, 500);
            GUI.centerWindowOnWindow(dlg, cmp);
            boolean bFound = dlg.setValues(UserLogin.getContext(), proj);   // fills the screen
            if ( bFound )
               dlg.setVisible(true);
            else 
               dlg.dispose();  // none to view
         }
         catch (Exception ex)
         {
            Message.msg(cmp, "Error", ex);
         }
      }
   }
   /**
    * Inserts <BR> before each newline while keeping the newline, so HTML rendering shows the line
    * breaks: 'a', newline, 'b' becomes 'a<BR>', newline, 'b'. Null yields an empty string, and
    * every other character passes through unchanged.
    */
   public String condition(String text)
   {
     if ( text == null ) return "";
     StringBuffer sb = new StringBuffer();
     for( int nIndex = 0; nIndex < text.length(); nIndex++ )
     {
        char ch = text.charAt(nIndex);
        if ( ch == '\n' )
           sb.append("<BR>");
        sb.append(ch);
     }
     return sb.toString();
   }
   /**
    * Returns true only when po is non-null and its internal notes are not blank. When the notes
    * are blank, the page is still replaced and shows just the tinted empty body. A null po leaves
    * the pane showing the Loading text set in jbInit.
    */
   public boolean setValues(UserContext context, CHSC_PO po) throws SQLException
   {
      boolean bFoundNotes = false;
      if ( po != null )
      {
         StringBuffer sb = new StringBuffer();
         sb.append("<HTML>\n");
         sb.append("<HEAD></HEAD>\n");
         sb.append("<BODY bgcolor=\"#E3DBE3\">\n");
         if ( ! StringExtras.isBlankNULL(po.getInternalNotes()) )
         {
            sb.append("<H1>Project Notes</H1>\n");
            sb.append("<P>" + condition(po.getInternalNotes()) + "</P>");
            bFoundNotes = true;
         }
         sb.append("</BODY>\n");
         sb.append("</HTML>\n");
         ed.setHTML(sb.toString());
      }
      return bFoundNotes;
   }
   /**
    * The two constructors differ only in owner type. Layout errors are printed rather than thrown,
    * so a partly built dialog can still be returned. Close is the default button, so Enter closes
    * the window.
    */
   public InternalNotes(JDialog dlg)
   {
      super(dlg);
      try
      {
         jbInit();
         this.getRootPane().setDefaultButton(cmdClose);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   public InternalNotes(JFrame dlg)
   {
      super(dlg);
      try
      {
         jbInit();
         this.getRootPane().setDefaultButton(cmdClose);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }


  private void jbInit() throws Exception
  {
     jLabel1.setText("All internal notes ...");
     cmdClose.setText("Close");
     cmdClose.addActionListener(
        new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
              cmdClose_actionPerformed(e);
           }
        }
     );
     cmdPrint.setText("Print");
     cmdPrint.addActionListener(
        new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
              cmdPrint_actionPerformed(e);
           }
        }
     );
     jPanel1.setLayout(flowLayout1);
     flowLayout1.setAlignment(FlowLayout.LEFT);
     // Closing from the title bar disposes the window, the same as the Close button does.
     this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
     this.addWindowListener(
        new WindowAdapter()
        {
           public void windowOpened(WindowEvent e)
           {
              this_windowOpened(e);
           }
        }
     );
     ed.setEditable(false);
     ed.setText("Loading ...");
     this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
     this.getContentPane().add(jLabel1, BorderLayout.NORTH);
     this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
     jPanel1.add(cmdClose, null);
     jPanel1.add(cmdPrint, null);
     jScrollPane1.getViewport().add(ed, null);
  }

   void cmdClose_actionPerformed(ActionEvent e)
   {
      this.dispose();
   }

   void cmdPrint_actionPerformed(ActionEvent e)
   {
      ed.printToPrinter();
   }
   /**
    * Brings the window to the front once it first opens.
    */
   void this_windowOpened(WindowEvent e)
   {
      this.toFront();
   }
}
