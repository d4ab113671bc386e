/*
 * Lays out a caption, a text field and a clickable blue " X " label that empties the field,
 * right-aligned with no gaps. The panel keeps its own list of ActionListeners. Pressing Enter in
 * the field sends each listener a new ActionEvent whose command is the caption, not the typed
 * value, so listeners read the value back with getValue. Gaining focus selects all of the field's
 * text so that typing replaces it, and clearing with " X " fires no event.
 */
package ingen.oasis.core.taskbar;

import ingen.oasis.core.MainFontAdjust;

import ixraren.swing.GUI;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Title: LabeledField</p>
 * An LabeledTextField which is used in the task bar.
 * ExactLY like LabeledFieldAndButton.java but with a text Label instead of a Button!
 */
public class LabeledField extends JPanel  {
    JTextField tf = new JTextField();
    JLabel lbl = new JLabel();
    JLabel lblClr = new JLabel(" X ");

    static Cursor csrHand = new Cursor(Cursor.HAND_CURSOR);

    public void setCaption(String caption) {
        lbl.setText(caption);
    }

    public String getCaption() {
        return lbl.getText();
    }

    public void setValue(String value) {
        tf.setText(value);
    }
    public String getValue() {
        return tf.getText();
    }

    public LabeledField() {
        try {
            jbInit();
            // The copy and paste menu is added only if jbInit returns without throwing.
            GUI.addCopyPasteMenu ( tf );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Font size follows the shared adjustment: with an adjustment of 2, the field uses
        // 11-point Dialog.
        tf.setFont(new Font("Dialog", Font.PLAIN, 9+MainFontAdjust.getMainFontAdjust()));
        tf.setColumns(14);

            lblClr.setForeground(Color.blue);
            lblClr.setCursor(csrHand);

            // Clicking the " X " label clears the field
            lblClr.addMouseListener(new MouseAdapter() {

                public void mouseClicked(MouseEvent e) {
                    tf.setText("");
                }
            });


            tf.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    tf_keyPressed(e);
                }
            });
            tf.addFocusListener(new FocusAdapter() {
                     public void focusGained(FocusEvent e) {
                        tf_focusGained(e);
                     }
 
             });
 
        setOpaque(false);
        setLayout(flowLayout1);
        // Placeholder caption, shown until setCaption replaces it.
        lbl.setText("jLabel1");
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        add(lbl, null);
        add(tf, null);
        add(lblClr, null);
       
    }

    void tf_focusGained(FocusEvent e) {
         tf.selectAll();
     }

    Vector v = new Vector();
    /**
     * Field initializers run before the constructor body, so jbInit can use this layout even
     * though it is declared further down.
     */
    FlowLayout flowLayout1 = new FlowLayout();

    /**
     * This list is separate from the text field's own action listeners. A listener added twice is
     * notified twice, and each removal drops one matching entry.
     */
    public void addActionListener ( ActionListener l ){
        v.add ( l );
    }
    public void removeActionListener ( ActionListener l ){
        v.remove ( l );
    }


    void tf_keyPressed(KeyEvent e) {

        if ( e.getKeyCode () == KeyEvent.VK_ENTER ){

            for ( int nIndex = 0; nIndex < v.size () ; nIndex++ ) {

                // A fresh event with id 1 and the caption as its command is built for each
                // listener. With no listeners registered, Enter does nothing.
                ActionEvent e2 = new ActionEvent ( this, 1, lbl.getText() );

                ActionListener l = ( ActionListener ) v.get ( nIndex );

                l.actionPerformed ( e2 );
            }
        }
    }

}
