/*
 * A small two-row cell that shows a "now" and a "total" text field, each with a label to its left,
 * and implements ICell so a Row can place it among its column cells. bind stores the owning Row
 * and the record. When either field gains focus, it marks that Row as selected, calls dataUpdate
 * and selects all of the field's text. dataUpdate is empty in this class, so nothing here copies
 * record values into the fields.
 */
package ingen.oasis.swing.bom;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.dba.LineRecord;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ReleaseCell extends JPanel implements ICell
{
  Row row;
  LineRecord dbo;

  String strField;

  public void setField(String strField)
  {
    this.strField = strField;
  }

  public JComponent getComponent()
  {
    return this;
  }

  public void bind(Row row, LineRecord dbo)
  {
    this.row = row;
    this.dbo = dbo;
  }

  public void dataUpdate()
  {
  }

  /**
   * The grid is set to one column and two rows in jbInit, so jPanel1 (now) sits above jPanel2
   * (total).
   */
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField tfNow = new JTextField();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  JTextField tfTotal = new JTextField();
  BorderLayout borderLayout2 = new BorderLayout();
  
  public ReleaseCell()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Each row panel uses a BorderLayout with the label at WEST, 25 px preferred width, and the
   * field in CENTER taking the remaining width set by the Row for this column.
   */
  private void jbInit() throws Exception
  {
    gridLayout1.setColumns(1);
    gridLayout1.setRows(2);
    this.setLayout(gridLayout1);
    jPanel1.setLayout(borderLayout1);
    jPanel2.setLayout(borderLayout2);
    // The font size is the base size 9 plus the application-wide adjustment, so all four
    // components follow the user's font scaling.
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 9 + MainFontAdjust.getMainFontAdjust()));
    jLabel1.setOpaque(false);
    jLabel1.setPreferredSize(new Dimension(25, 15));
    jLabel1.setHorizontalAlignment( SwingConstants.CENTER );
    jLabel1.setText("now");
    tfNow.setFont(new java.awt.Font("Dialog", 0, 9 + MainFontAdjust.getMainFontAdjust()));
    // Zero margins and right alignment let the text use the full width of a narrow column cell.
    tfNow.setMargin( new Insets(0,0,0,0) );
    tfNow.setHorizontalAlignment( JTextField.RIGHT );
    tfNow.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfNow_focusGained(e);
      }
      public void focusLost(FocusEvent e)
      {
        tfNow_focusLost(e);
      }
    });
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 9 + MainFontAdjust.getMainFontAdjust()));
    jLabel2.setPreferredSize(new Dimension(25, 15));
    jLabel2.setHorizontalAlignment( SwingConstants.CENTER );
    jLabel2.setText("total");
    tfTotal.setFont(new java.awt.Font("Dialog", 0, 9 + MainFontAdjust.getMainFontAdjust()));
    tfTotal.setMargin( new Insets(0,0,0,0) );
    tfTotal.setHorizontalAlignment( JTextField.RIGHT );
    tfTotal.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfTotal_focusGained(e);
      }
      public void focusLost(FocusEvent e)
      {
        tfTotal_focusLost(e);
      }
    });
    jPanel1.setOpaque(false);
    jPanel2.setOpaque(false);
    // The panels are transparent so the owning Row's background, which changes with selection,
    // shows through around the fields.
    this.setOpaque(false);
    this.add(jPanel1, null);
    jPanel1.add(jLabel1, BorderLayout.WEST);
    jPanel1.add(tfNow, BorderLayout.CENTER);
    this.add(jPanel2, null);
    jPanel2.add(jLabel2, BorderLayout.WEST);
    jPanel2.add(tfTotal, BorderLayout.CENTER);
  }

  /**
   * Requires bind to have been called first, since row is dereferenced; focusing an unbound cell
   * would throw a NullPointerException.
   */
  void tfNow_focusGained(FocusEvent e)
  {
    row.setSelected(true);
    dataUpdate();
    tfNow.selectAll();
  }

  void tfNow_focusLost(FocusEvent e)
  {
  }

  void tfTotal_focusGained(FocusEvent e)
  {
    row.setSelected(true);
    dataUpdate();
    tfTotal.selectAll();
  }

  void tfTotal_focusLost(FocusEvent e)
  {
  }
}
