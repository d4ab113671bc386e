/*
 * Modal dialog that asks for a manufacturer quote number when a price is below the authorized low
 * price, and returns the answer. The static activate method picks an owner window, fills the field
 * with the given quote, shows the dialog and blocks until it closes. Ok copies the field into
 * strQuote before closing, and Cancel closes without touching it, so activate returns either the
 * typed value or the quote passed in.
 */
package ixraren.chs.specialization;

import ixraren.chs.Frame;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class POInferQuestion extends JDialog
{
   String strQuote;
   public static String activate(Component cmp, String quote)
   {
      POInferQuestion dlg;
      // The owner is the nearest enclosing dialog, else the nearest frame, else the frame from
      // Frame.getAFrame, so a parent always exists.
      if(GUI.locateJDialog(cmp) != null)
         dlg = new POInferQuestion(GUI.locateJDialog(cmp));
      else if(GUI.locateJFrame(cmp) != null)
         dlg = new POInferQuestion(GUI.locateJFrame(cmp));
      else
         dlg = new POInferQuestion(Frame.getAFrame());
      // This is preset so that closing without Ok hands the caller's own quote back unchanged.
      dlg.strQuote = quote;

      dlg.tfQuote.setValue(quote);

      dlg.getRootPane().setDefaultButton(dlg.cmdOk);

      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);

      // jbInit set the dialog modal, so this call blocks until dispose, and only then does the
      // next line read the result.
      dlg.setVisible(true);
      return dlg.strQuote;
   }

   public POInferQuestion(JDialog dlg)
   {
      super(dlg);
      // A layout failure is only printed, so activate still gets a dialog, possibly incomplete.
      try
      {
         jbInit();
         GUI.addESCListener(this);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   public POInferQuestion(JFrame dlg)
   {
      super(dlg);
      try
      {
         jbInit();
         GUI.addESCListener(this);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   JLabel jLabel1 = new JLabel();
   JPanel jPanel1 = new JPanel();
   JPanel jPanel2 = new JPanel();
   JButton cmdOk = new JButton();
   JButton cmdCancel = new JButton();
   FlowLayout flowLayout1 = new FlowLayout();
   LabeledField tfQuote = new LabeledField();

   private void jbInit() throws Exception
   {
      jLabel1.setText("Price is below authorized low price. Please enter MFG quote number.");
      cmdOk.setText("Ok");
      cmdOk.addActionListener(new ActionListener()
      {

         public void actionPerformed(ActionEvent e)
         {
            cmdOk_actionPerformed(e);
         }
      });
      cmdCancel.setText("Cancel");
      cmdCancel.addActionListener(new ActionListener()
      {

         public void actionPerformed(ActionEvent e)
         {
            cmdCancel_actionPerformed(e);
         }
      });
      jPanel1.setLayout(flowLayout1);
      flowLayout1.setAlignment(FlowLayout.LEFT);
      tfQuote.setCaption("ManufacturerQuote #  ");
      this.setModal(true);
      getContentPane().add(jLabel1, BorderLayout.NORTH);
      getContentPane().add(jPanel1, BorderLayout.SOUTH);
      jPanel1.add(cmdOk, null);
      jPanel1.add(cmdCancel, null);
      getContentPane().add(jPanel2, BorderLayout.CENTER);
      jPanel2.add(tfQuote, null);
   }

   /**
    * The value is stored before dispose because activate reads strQuote once setVisible returns.
    */
   void cmdOk_actionPerformed(ActionEvent e)
   {
      strQuote = tfQuote.getValue();
      dispose();
   }

   void cmdCancel_actionPerformed(ActionEvent e)
   {
      dispose();
   }
}
