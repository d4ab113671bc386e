/*
 * Provides an abstract panel that holds a list of chosen items, with a caption label and add and
 * remove buttons. Items live in the shared DefaultListModel model, which the JList displays.
 * addItem(Object) rejects duplicates by their toString text, while the getItem lookups rely on the
 * subclass's isEqual overloads. The add button calls the no-argument addItem, which subclasses
 * override to let the user pick values. The items can be saved with getPreferences as a string of
 * ITEM XML fragments and restored with setPreferences, which clears the model first; context is
 * filled at construction only when a database login is connected.
 */
package ixraren.chs.swing;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import norian.util.Debug;
import norian.xml.doc.DocReader;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;
import norian.xml.doc.XMLNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class MultiSelector extends JPanel {
    protected DefaultListModel model = new DefaultListModel();
    protected UserContext context = null;
    JScrollPane jScrollPane1 = new JScrollPane();
    JList list = new JList();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel lbl = new JLabel();
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel0 = new JPanel();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JButton cmdAdd = new JButton();
    JButton cmdRemove = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout3 = new FlowLayout();

    public void setCaption(String caption) {
        lbl.setText(caption);
    }

    public String getCaption() {
        return lbl.getText();
    }

    /**
     * Subclasses decide when two stored items count as the same. getItem(Object) uses this
     * two-object form, and getItem(String) uses the key form below.
     */
    public abstract boolean isEqual(Object dbo1, Object dbo2);

    public abstract boolean isEqual(String s, Object dbo2);

    /**
     * Also toggles the child buttons and the list, since disabling the panel alone leaves its
     * children usable.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        cmdAdd.setEnabled(enabled);
        cmdRemove.setEnabled(enabled);
        list.setEnabled(enabled);
    }

    /**
     * Attempts to locate the matching item in the selection list.
     * Based on isEqual.
     */
    public Object getItem(Object dbo) {
        // Returns the first stored item, in list order, that isEqual matches to dbo, or null if
        // none match.
        for (int nIndex = 0; nIndex < model.getSize(); nIndex++) {
            Object dboThis = model.get(nIndex);
            if (isEqual(dboThis, dbo)) {
                return dboThis;
            }
        }
        return null;
    }

    /**
     * The duplicate check compares toString text, not isEqual, so two distinct objects with the
     * same display text cannot both be added. Null is ignored.
     */
    public void addItem(Object dbo) {
        if (dbo == null) return;
        String strThis = dbo.toString();
        Enumeration e = model.elements();
        while (e.hasMoreElements()) {
            String strOther = e.nextElement().toString();
            if (strThis.equals(strOther)) return;
        }
        model.addElement(dbo);
    }

    /**
     * Skips the duplicate check, so equal-looking items can repeat. Only null is rejected.
     */
    public void addItemForce(Object dbo) {
        if (dbo == null) return;
        model.addElement(dbo);
    }

    /**
     * Out-of-range indexes, including -1, return null instead of throwing.
     */
    public Object getItem(int index) {
        Object item;
        if (index >= 0 && index < model.getSize()) {
            item = model.get(index);
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Key lookup: isEqual(String, Object) decides the match, and the first hit in list order wins.
     */
    public Object getItem(String key) {
        for (int nIndex = 0; nIndex < model.getSize(); nIndex++) {
            Object dboThis = model.get(nIndex);
            if (isEqual(key, dboThis)) {
                return dboThis;
            }
        }
        return null;
    }

    /**
     * Turns each list element's toString into an ITEM node and appends DocWriter's text for it.
     * The pieces are concatenated with no root element, which is why setPreferences wraps them in
     * R before parsing. An element that fails to serialize is logged and skipped.
     */
    public String getPreferences() {
        String prefs = "";

        for (int nIndex = 0; nIndex < list.getModel().getSize(); nIndex++) {
            try {
                String strValue = list.getModel().getElementAt(nIndex).toString();
                IXMLNode n = new XMLNode();
                n.setNodeName("ITEM");
                n.setNodeValue(strValue);
                prefs += DocWriter.getInstance().getString(n);
            }
            catch (Exception ex) {
                Debug.getInstance().log(ex);
            }
        }

        return prefs;
    }

    /**
     * Returns the corresponding node value from xml tag
     *
     * @param node    leading node to retrieve value from, ie &lt;NODE&gt;*&lt;/NODE&gt;
     * @param strName name of node, ie &lt;NAME&gt;Value&lt;/NAME&gt;
     * @return value from node, ie "Value"
     */
    static String getNodeValue(Node node, String strName) {
        NodeList list;
        Node nodeChild;
        String strValue = null;

        // Takes the first child whose name equals strName. If that child is a text node its value
        // is returned; otherwise the method recurses to find that child's #text node. For example,
        // a NAME element holding Value yields Value, and the result is null when no child matches.
        list = node.getChildNodes();
        for (int nIndex = 0; nIndex < list.getLength(); nIndex++) {
            nodeChild = list.item(nIndex);
            String nodeName = nodeChild.getNodeName();
            if (nodeName != null && nodeName.equals(strName)) {
                if (nodeName.equals("#text")) {
                    strValue = nodeChild.getNodeValue();
                } else {
                    strValue = getNodeValue(nodeChild, "#text");
                }
                break;
            }
        }
        return strValue;
    }

    public void setPreferences(String preferences) {
        // Wraps the root-less ITEM fragments in a single R element so they parse as one document.
        String strProfile = "<R>" + preferences + "</R>";

        // Clears the model before parsing, so a parse failure leaves the selector empty rather
        // than still holding the old items.
        reset();

        try {
            IXMLNode nRoot = DocReader.getInstance().parse(strProfile, true);
            if (nRoot != null && nRoot.getChildren() != null) {
                for (IXMLNode node : nRoot.getChildren()) {
                    // Each child's text goes through addItem, so repeated values are not added
                    // twice.
                    addItem(node.getNodeValue());
                }
            }
        }
        catch (Exception e) {
            ixraren.util.Debug.log(e);
        }
    }

    /**
     * Copies the items into a new array in list order; changing the array does not change the
     * model.
     */
    public Object[] getItems() {
        Object[] objs = new Object[model.getSize()];
        for (int nIndex = 0; nIndex < model.getSize(); nIndex++) {
            objs[nIndex] = model.get(nIndex);
        }
        return objs;
    }

    public int getItemCount() {
        return model.getSize();
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int getCount() {
        return model.getSize();
    }

    /**
     * The components are built before the model is attached to the list. context is set only if
     * DBLogin reports a connection at construction time; otherwise it stays null.
     */
    public MultiSelector() {
        try {
            jbInit();
            list.setModel(model);
            if (DBLogin.isConnected())
                context = UserLogin.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        // Places the caption on the left, the list in a 200x36 scroll pane showing two rows in the
        // centre, and a two-row grid on the right with remove above add.
        jPanel0.setLayout(borderLayout1);
        list.setVisibleRowCount(2);
        lbl.setText("jLabel1");
        lbl.setVerticalAlignment(SwingConstants.TOP);
        jPanel2.setLayout(gridLayout1);
        gridLayout1.setRows(2);
        cmdAdd.setMargin(new Insets(0, 0, 0, 0));
        cmdAdd.setText("add ...");
        cmdAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdAdd_actionPerformed(e);
            }
        });
        cmdRemove.setMargin(new Insets(0, 0, 0, 0));
        cmdRemove.setText("remove");
        cmdRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdRemove_actionPerformed(e);
            }
        });
        jPanel3.setLayout(flowLayout1);
        jPanel1.setLayout(flowLayout2);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new Dimension(200, 36));
        this.setLayout(flowLayout3);
        flowLayout3.setAlignment(FlowLayout.RIGHT);
        flowLayout3.setHgap(0);
        flowLayout3.setVgap(0);
        jPanel0.add(jScrollPane1, BorderLayout.CENTER);
        jPanel0.add(lbl, BorderLayout.WEST);
        jPanel0.add(jPanel2, BorderLayout.EAST);
        jPanel2.add(jPanel3, null);
        jPanel3.add(cmdRemove, null);
        jPanel2.add(jPanel1, null);
        jPanel1.add(cmdAdd, null);
        jScrollPane1.getViewport().add(list, null);
        this.add(jPanel0);
        lbl.setOpaque(false);
        jPanel0.setOpaque(false);
        jPanel3.setOpaque(false);
        jPanel2.setOpaque(false);
        jPanel1.setOpaque(false);
    }

    /**
     * With nothing selected the index is -1 and nothing is removed. With several rows selected,
     * only the lowest selected index goes.
     */
    void cmdRemove_actionPerformed(ActionEvent e) {
        if (list.getSelectedIndex() >= 0)
            model.remove(list.getSelectedIndex());
    }

    /**
     * Each element goes through the duplicate-checking addItem; a null array adds nothing.
     */
    public void addItems(Object[] dists) {
        if (dists != null) {
            for (int nIndex = 0; nIndex < dists.length; nIndex++)
                this.addItem(dists[nIndex]);
        }
    }

    /**
     * Delegates to the no-argument addItem, which does nothing here unless a subclass overrides
     * it.
     */
    void cmdAdd_actionPerformed(ActionEvent e) {
        this.addItem();
    }

    /**
     * Subclasses build an item from its key string and add it.
     */
    public abstract void addItem(String accountID);

    public void addItem() {}

    public void reset() {
        model.removeAllElements();
    }
}
