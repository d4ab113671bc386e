/*
 * Edits one named field of a LineRecord through a captioned text field. bind stores the row and
 * record and loads the field's text. Gaining focus selects the row, reloads the text and selects
 * all of it. Losing focus writes the text back into the record, updates the row and deselects it.
 * setField must be called before bind, because every read and write uses strField.
 */
package ingen.oasis.swing.bom;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.dba.LineRecord;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LongCell extends JPanel implements ICell
    {
    Row row;
    LineRecord dbo;
    String strField;
    //--------------------
    public void setField(String str)
    //--------------------
        {
        strField=str;
        }
    JLabel lbl=new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    JTextField tf = new JTextField();
    //--------------------
    public void setCaption(String str)
    //--------------------
        {
        lbl.setText(str);
        }
    public LongCell()
        {
        try
            {
            jbInit();
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }
        }
    //--------------------
    public JComponent getComponent()
    //--------------------
        {
        return this;
        }
    //--------------------
    public void bind(Row row, LineRecord atom)
    //--------------------
        {
        this.row=row;
        dbo=atom;
        dataUpdate();
        }
    //--------------------
    public void dataUpdate()
    //--------------------
        {
        tf.setText(dbo.get(strField));
        }

    private void jbInit() throws Exception
        {
        // Caption and field fonts are 9 points plus the application's font adjustment.
        lbl.setFont(new Font("Dialog", Font.PLAIN, 9+MainFontAdjust.getMainFontAdjust()));
        lbl.setPreferredSize(new Dimension(70, 15));
        this.setLayout(borderLayout1);
        tf.addFocusListener(new FocusAdapter()
            {
            public void focusGained(FocusEvent e)
                {
                tf_focusGained(e);
                }
            public void focusLost(FocusEvent e)
                {
                tf_focusLost(e);
                }
            });
        tf.setFont(new Font("Dialog", Font.PLAIN, 9+MainFontAdjust.getMainFontAdjust()));
        // Height is capped at 18 pixels, while width may stretch.
        this.setMaximumSize(new Dimension(32767, 18));
        this.setOpaque(false);
        this.setPreferredSize(new Dimension(76, 18));
        this.add(lbl, BorderLayout.WEST);
        this.add(tf, BorderLayout.CENTER);
        }

    void tf_focusGained(FocusEvent e)
        {
        row.setSelected(true);
        // Reloading on focus shows the record's current value even if it changed after the last
        // dataUpdate.
        tf.setText(dbo.get(strField));
        tf.selectAll();
        }

    void tf_focusLost(FocusEvent e)
        {
        // The typed text goes through blankNULL before setByName; the row then refreshes its cells
        // and drops its selection.
        String strNew=StringExtras.blankNULL(tf.getText());
        dbo.setByName(strField, strNew);
        row.dataUpdate();
        row.setSelected(false);
        }
    }
