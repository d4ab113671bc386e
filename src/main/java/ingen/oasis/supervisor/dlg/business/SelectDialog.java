/*
 * Modal pick list used by Select and the feature screens. select builds the dialog over the window
 * that holds cmp and sets the selection mode. It fills the list either from the search, run at
 * once with an empty pattern, or from the rows given. It then blocks until Ok, a double-click or
 * Cancel disposes the dialog, and returns objSelected. Find and the pattern field rerun the search
 * and replace the list.
 */
package ingen.oasis.supervisor.dlg.business;

import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Modal search-and-pick dialog behind Select and the contact selection: a name pattern, the rows it finds, Ok and Cancel.
 * Without a search the rows given are listed as they are.
 */
public class SelectDialog extends JDialog
{
   /** Finds the rows for a name pattern; a blank pattern lists every row the filters keep. */
   public interface Search
   {
      List<?> find(String strPattern) throws SQLException;
   }

   /**
    * Null when the caller supplied rows instead, and then the find controls are disabled so find
    * is never called.
    */
   Search search;
   /**
    * Set only by ok, so Cancel or closing the window leaves it null.
    */
   Object[] objSelected = null;

   JTextField tfPattern = new JTextField(20);
   JButton cmdFind = new JButton("Find");
   DefaultListModel<Object> model = new DefaultListModel<Object>();
   JList<Object> list = new JList<Object>(model);
   JButton cmdOk = new JButton("Ok");
   JButton cmdCancel = new JButton("Cancel");

   /**
    * Shows the dialog over the window holding cmp and waits for it to close. Returns the rows
    * picked, or null on Cancel, with nothing picked, or when cmp has no window.
    */
   public static Object[] select(Component cmp, String strTitle, boolean bAllowMultiple, Search search, List<?> rows)
   {
      SelectDialog dlg = null;
      // A dialog owner is preferred over a frame, so the pick dialog stays above an already open
      // dialog.
      if (GUI.locateJDialog(cmp) != null)
         dlg = new SelectDialog(GUI.locateJDialog(cmp));
      else if (GUI.locateJFrame(cmp) != null)
         dlg = new SelectDialog(GUI.locateJFrame(cmp));
      if (dlg == null)
         return null;
      dlg.setTitle(strTitle);
      dlg.search = search;
      // Single selection guarantees that callers reading only the first element see the whole
      // pick.
      dlg.list.setSelectionMode(bAllowMultiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
            : ListSelectionModel.SINGLE_SELECTION);
      // With no search the caller's rows are shown once and cannot be refined.
      if (search == null)
      {
         dlg.tfPattern.setEnabled(false);
         dlg.cmdFind.setEnabled(false);
         dlg.show(rows);
      }
      else
         dlg.find();
      // The size is set after the list is filled and before the dialog is centred on cmp, so
      // centring uses the final size.
      dlg.setSize(400, 450);
      GUI.centerWindowOnWindow(dlg, cmp);
      // setVisible blocks here because the dialog is modal. Execution resumes only after ok or
      // Cancel disposes it.
      dlg.setVisible(true);
      // Read after the dialog closes: null, or the rows picked in list order.
      return dlg.objSelected;
   }

   SelectDialog(JFrame frm)
   {
      // True makes the dialog modal, which select relies on to wait for the user's choice.
      super(frm, true);
      jbInit();
   }

   SelectDialog(JDialog dlg)
   {
      super(dlg, true);
      jbInit();
   }

   void jbInit()
   {
      tfPattern.setName("Pattern");
      list.setName("Rows");
      JPanel pnlFind = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlFind.add(new JLabel("Name"));
      pnlFind.add(tfPattern);
      pnlFind.add(cmdFind);
      JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      pnlButtons.add(cmdOk);
      pnlButtons.add(cmdCancel);
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(pnlFind, BorderLayout.NORTH);
      getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
      getContentPane().add(pnlButtons, BorderLayout.SOUTH);
      // Enter runs Find rather than Ok, so typing a pattern and pressing Enter refreshes the list.
      getRootPane().setDefaultButton(cmdFind);
      tfPattern.addActionListener(e -> find());
      cmdFind.addActionListener(e -> find());
      cmdOk.addActionListener(e -> ok());
      cmdCancel.addActionListener(e -> dispose());
      list.addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            // A double-click picks the rows selected after the click, just as Ok does.
            if (e.getClickCount() == 2)
               ok();
         }
      });
   }

   void find()
   {
      try
      {
         // The pattern is trimmed, so "  ab" searches for "ab". Database errors are shown and
         // leave the old list in place; other exceptions are not caught here.
         show(search.find(tfPattern.getText().trim()));
      }
      catch (SQLException ex)
      {
         Message.msg(this, "Error accessing database", ex);
      }
   }

   void show(List<?> rows)
   {
      // Clearing first means a search that finds nothing shows an empty list.
      model.clear();
      if (rows != null)
         for (Object o : rows)
            model.addElement(o);
      // The first row is preselected, so Ok right away picks it.
      if (model.getSize() > 0)
         list.setSelectedIndex(0);
   }

   void ok()
   {
      List<Object> sel = list.getSelectedValuesList();
      // Ok with nothing selected returns null, exactly like Cancel.
      objSelected = sel.isEmpty() ? null : sel.toArray();
      dispose();
   }
}
