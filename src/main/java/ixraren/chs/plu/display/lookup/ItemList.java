/*
 * A bordered lookup panel that puts a "Catalog / Part" text field above a PLUList and lets keys
 * typed in the field steer the list. The panel hands itself to the list as its Loopback. setValues
 * gives the list a DefaultConfiguredListModel built from the user context and a reference object;
 * until that call the list keeps whatever model PLUList starts with.
 */
package ixraren.chs.plu.display.lookup;

import ixraren.chs.UserContext;
import ixraren.chs.plu.display.DefaultConfiguredListModel;
import ixraren.chs.plu.display.Loopback;
import ixraren.chs.plu.display.PLUList;
import ixraren.sql.DBObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ItemList extends JPanel implements Loopback {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JLabel jLabel1 = new JLabel();
    GridLayout gridLayout2 = new GridLayout();
    JTextField tf = new JTextField();
    /**
     * The list is built with this panel as its Loopback argument, so it exists before the
     * constructor body runs jbInit.
     */
    PLUList list = new PLUList(this);

    public ItemList() {
        // A layout failure is only printed, so the panel can end up partly built instead of
        // failing to construct.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setValues(UserContext context, DBObject dboReference, boolean bForQuotes) throws SQLException {
        list.setModel(new DefaultConfiguredListModel(context, dboReference, bForQuotes));
    }

    private void jbInit() throws Exception {
        jPanel6.setLayout(gridLayout2);
        setBorder(BorderFactory.createLineBorder(Color.black));
        setLayout(borderLayout1);
        jLabel1.setText("Catalog / Part");
        gridLayout2.setRows(2);
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                tf_keyPressed(e);
            }
        });
        jPanel6.add(jLabel1, null);
        jPanel6.add(tf, null);
        add(list, BorderLayout.CENTER);
        add(jPanel6, BorderLayout.NORTH);
    }

    /**
     * Enter accepts the list selection and reaches later handling as Tab. Down, Up and Right move
     * or expand the selection, and Space does nothing to the list. Those four have their key code
     * set to VK_UNDEFINED, so later handling of the event no longer sees the original key. Escape
     * only hides the list and keeps its key code.
     */
    void tf_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            list.acceptSelected();
            e.setKeyCode(KeyEvent.VK_TAB);
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            list.selectNext();
            e.setKeyCode(KeyEvent.VK_UNDEFINED); // consume!
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
            list.selectPrev();
            e.setKeyCode(KeyEvent.VK_UNDEFINED); // consume!
        } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            list.expandSelected();
            e.setKeyCode(KeyEvent.VK_UNDEFINED); // consume!
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            list.setVisible(false);
        } else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            e.setKeyCode(KeyEvent.VK_UNDEFINED); // consume!
        }
    }
}
