/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Cell for long, multi-line text (notes, descriptions): the cell shows the text on one line
 * with the whole text as tooltip; editing opens a text area in a dialog. Headless, the text is
 * edited on one line in the cell.
 */
public class LargeTextEditor extends TextEditor
{
  /** the text from the dialog (the one-line field cannot hold line breaks) */
  String strEdited = null;

  protected Object parse(String strText, Object oOriginal)
  {
    if (strEdited != null)
      return strEdited;
    return strText;
  }

  protected String format(Object value)
  {
    if (value == null)
      return "";
    return value.toString().replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
  }

  protected String formatForEdit(Object value)
  {
    return (value == null) ? "" : value.toString();
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    Object o = TableCellRendererCF.getValue(value);
    if (lbl.getToolTipText() == null && o != null && o.toString().length() > 0)
    {
      String str = o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
      lbl.setToolTipText("<html>" + str + "</html>");
    }
    return lbl;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    Component cmp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    strEdited = null;
    if (!GraphicsEnvironment.isHeadless())
    {
      final String strStart = formatForEdit(oOriginal);
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          edit(strStart);
        }
      });
    }
    return cmp;
  }

  void edit(String strStart)
  {
    if (!bEditing || table == null)
      return;
    Window w = SwingUtilities.getWindowAncestor(table);
    final JDialog dlg = new JDialog(w, table.getColumnName(nCol), JDialog.ModalityType.APPLICATION_MODAL);
    final JTextArea ta = new JTextArea(strStart);
    ta.setLineWrap(true);
    ta.setWrapStyleWord(true);
    ta.setFont(getFont());
    JScrollPane sp = new JScrollPane(ta);
    sp.setPreferredSize(new Dimension(420, 220));
    final boolean[] bOk = { false };
    JButton cmdOk = new JButton("Ok");
    JButton cmdCancel = new JButton("Cancel");
    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bOk[0] = true;
        dlg.dispose();
      }
    });
    cmdCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dlg.dispose();
      }
    });
    JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    pnlButtons.add(cmdOk);
    pnlButtons.add(cmdCancel);
    dlg.getContentPane().setLayout(new BorderLayout());
    dlg.getContentPane().add(sp, BorderLayout.CENTER);
    dlg.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    dlg.pack();
    dlg.setLocationRelativeTo(table);
    bEditing = false; // the dialog takes the focus; that must not end the edit
    dlg.setVisible(true);
    bEditing = true;
    if (bOk[0])
    {
      strEdited = ta.getText();
      setText(strEdited);
      stopCellEditing();
    }
    else
    {
      cancelCellEditing();
    }
  }
}
