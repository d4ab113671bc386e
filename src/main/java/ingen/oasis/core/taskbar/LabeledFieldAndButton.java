/*
 * Lays out a caption, a text field and a "go" button, right-aligned with no gaps. The panel holds
 * its own listener list, and both Enter in the field and a click on the button send every listener
 * a new ActionEvent whose command is the caption, so listeners fetch the typed text with getValue.
 * Focus selects all of the field's text, and setColumns can change the field's width from its
 * default of 14 columns.
 */
package ingen.oasis.core.taskbar;

import ingen.oasis.core.MainFontAdjust;

import ixraren.swing.GUI;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Title: LabeledFieldAndButton</p>
 * An LabeledTextField and a GO button which is used in the task bar.
 * ExactLY like LabeledField.java but with a GO button instead of a text Label!
 */
public class LabeledFieldAndButton extends JPanel {
    JTextField tf = new JTextField();
    JLabel lbl = new JLabel();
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

    public LabeledFieldAndButton() {
        try {
            jbInit();
            GUI.addCopyPasteMenu ( tf );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setColumns(int columns){
        tf.setColumns(columns);
    }

    private void jbInit() throws Exception {
        // With a shared font adjustment of 2, the field uses 11-point Dialog.
        tf.setFont(new Font("Dialog", Font.PLAIN, 9+MainFontAdjust.getMainFontAdjust()));
        tf.setColumns(14);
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
        lbl.setText("jLabel1");
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        // Zero margins leave the button only as large as its "go" text plus its border.
        cmdGO.setMargin(new Insets(0,0,0,0));
        cmdGO.setText("go");
        cmdGO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdGO_actionPerformed(e);
            }
        });
        add(lbl, null);
        add(tf, null);
        add(cmdGO, null);
 
    }

    void tf_focusGained(FocusEvent e) {
         tf.selectAll();
     }

    Vector v = new Vector();
    /**
     * This layout and cmdGO are initialized before the constructor body runs, so jbInit can use
     * them despite being declared below it.
     */
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdGO = new JButton();

    public void addActionListener ( ActionListener l ){
        v.add ( l );
    }
    public void removeActionListener ( ActionListener l ){
        v.remove ( l );
    }


    void tf_keyPressed(KeyEvent e) {

        if ( e.getKeyCode () == KeyEvent.VK_ENTER ){

            // Enter and the go button notify the same list in the same order with identical events
            // (id 1, caption as command), so a listener cannot tell which one triggered it.
            for ( int nIndex = 0; nIndex < v.size () ; nIndex++ ) {

                ActionEvent e2 = new ActionEvent ( this, 1, lbl.getText() );

                ActionListener l = ( ActionListener ) v.get ( nIndex );

                l.actionPerformed ( e2 );
            }
        }
    }

    /**
     * The incoming button event is ignored and rebuilt with this panel as the source, so listeners
     * see the panel rather than the inner JButton.
     */
    void cmdGO_actionPerformed(ActionEvent e) {
        for ( int nIndex = 0; nIndex < v.size () ; nIndex++ ) {

            ActionEvent e2 = new ActionEvent ( this, 1, lbl.getText() );

            ActionListener l = ( ActionListener ) v.get ( nIndex );

            l.actionPerformed ( e2 );
        }
    }

}
