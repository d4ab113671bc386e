/*
 * Lists a quote's auto-save backup files by last-modified date and offers to delete them.
 * `activate` picks an owner window and calls `setValues`, which stores the quote and the file
 * array, sets the title, installs the table model and sorts by date. The dialog is then shown at a
 * fixed size. The inner `AutoSaveModel` reads the outer `files` array on every call, with row n
 * mapped to `files[n]`. The single button asks whether to clear the backups; answering "Clear"
 * deletes every listed file, and the dialog closes whatever the answer.
 */
package ixraren.chs.quotes;

import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Question;
import ixraren.swing.jtable.ButtonEditor;
import ixraren.swing.jtable.DateTimeEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class AutoSave_dialog extends JDialog
{
  File[] files;
  CHSC_QUOTE quote;
  private JButton cmdCancel;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private IntegratedTable table;

  /**
   * Activate the Auto Save dialog
   *
   * @param cmp parent component
   * @param quote quote in auto save
   */

  public static void activate(Component cmp,CHSC_QUOTE quote,File[] files)
  {
    // An enclosing dialog is tried as owner before a frame. If neither is found, nothing is shown.
    AutoSave_dialog dlg=null;
    if (GUI.locateJDialog(cmp)!=null)
      dlg=new AutoSave_dialog(GUI.locateJDialog(cmp));
    else if(GUI.locateJFrame(cmp)!=null)
      dlg=new AutoSave_dialog(GUI.locateJFrame(cmp));

    if (dlg!=null)
    {
      // The dialog is shown whatever `setValues` returns.
      dlg.setValues(quote,files);
      dlg.pack();
      // `setSize` after `pack` replaces the packed size with a fixed 200 by 300 pixels.
      dlg.setSize(200,300);
      GUI.centerWindowOnWindow(dlg,cmp);
      dlg.setVisible(true);
    }
  }

  public boolean setValues(final CHSC_QUOTE quote,final File[] files)
  {
    this.quote=quote;
    this.files=files;
    // The title calls `quote.getFullQuoteNumber`, so `quote` must not be null here.
    setTitle("Auto Save for quote "+quote.getFullQuoteNumber());
    // The model must be installed after `files` is assigned, because it reads that field directly.
    table.setModel(new AutoSaveModel());
    table.rightSize();
    table.sortOnColumn(AutoSaveModel.COL_DATE);
    // The result is true only when at least one file exists; for example, an empty array gives
    // false.
    return files!=null && files.length>0;
  }

  public AutoSave_dialog(JFrame frm)
  {
    super(frm);
    try
    {
      initComponents();
      GUI.addESCListener(this,cmdCancel);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public AutoSave_dialog(JDialog dlg)
  {
    super(dlg);
    try
    {
      initComponents();
      GUI.addESCListener(this,cmdCancel);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The listener methods are empty and `setValueAt` does nothing, so the model never fires change
   * events and behaves as static data.
   */
  public class AutoSaveModel implements TableModel
  {
    public static final int COL_BUTTON=0;
    public static final int COL_DATE=1;
    public static final int COLS=2;

    public void addTableModelListener(TableModelListener l)
    {
    }

    /**
     * Editor classes are returned rather than value classes, although the date column's values are
     * `Date` objects.
     */
    public Class<?> getColumnClass(int nCol)
    {
      switch (nCol)
      {
        case COL_BUTTON:
          return ButtonEditor.class;
        case COL_DATE:
          return DateTimeEditor.class;
        default:
          return null;
      }
    }

    public int getColumnCount()
    {
      return COLS;
    }

    public String getColumnName(int nCol)
    {
      switch (nCol)
      {
        case COL_BUTTON:
          return "";
        case COL_DATE:
          return "Date";
        default:
          return null;
      }
    }

    public int getRowCount()
    {
      // There is one row per file, so `files` must be non-null once the model is in use.
      return files.length;
    }

    public Object getValueAt(int nRow,int nCol)
    {
      switch (nCol)
      {
        case COL_BUTTON:
          return "view";
        case COL_DATE:
          // `File.lastModified` gives milliseconds since the epoch, or 0 when the file no longer
          // exists.
          return new Date(files[nRow].lastModified());
        default:
          return null;
      }
    }

    /**
     * Only the button column is editable.
     */
    public boolean isCellEditable(int nRow,int nCol)
    {
      switch (nCol)
      {
        case COL_BUTTON:
          return true;
        case COL_DATE:
          return false;
        default:
          return false;
      }
    }

    public void removeTableModelListener(TableModelListener l)
    {
    }

    public void setValueAt(Object aValue,int nRow,int nCol)
    {
    }
  }

  private void initComponents()
  {//GEN-BEGIN:initComponents
    jPanel1=new JPanel();
    cmdCancel=new JButton();
    jLabel1=new JLabel();
    table=new IntegratedTable();

    // Closing the window disposes it without asking, so the files are kept.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

    // The field named `cmdCancel` is labelled "Accept Visible Quote", and its handler offers to
    // clear the backups.
    cmdCancel.setText("Accept Visible Quote");
    cmdCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        cmdCancelActionPerformed(evt);
      }
    });

    jPanel1.add(cmdCancel);

    getContentPane().add(jPanel1,BorderLayout.PAGE_END);

    jLabel1.setText("Available auto backups:");
    getContentPane().add(jLabel1,BorderLayout.PAGE_START);

    getContentPane().add(table,BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents

  private void cmdCancelActionPerformed(ActionEvent evt)
  {//GEN-FIRST:event_cmdCancelActionPerformed
    String answer=Question.question(this,"Clear cache?",
      "If you see the bill of material you require on screen now, just press 'Clear'. New versions of the quote will be stored in case of a system failure.",
      "Clear","No");
    // Only the exact answer "Clear" deletes; "No" or a null answer keeps the files. `File.delete`
    // returns false on failure, and the loop moves on to the next file.
    if (answer!=null && answer.equals("Clear"))
      for (File file:files)
        file.delete();
    // The dialog is disposed in both cases.
    dispose();
  }//GEN-LAST:event_cmdCancelActionPerformed
}
