/*
 * Shows a caption label followed by a combo box, packed to the left with no gaps, on a panel that
 * stays transparent until setShowActive(true) reveals its orange background. Callers append items
 * through addBlank and addItems and read the current choice straight from the combo's model.
 */
package ingen.oasis.core.taskbar;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Title: Combo Box</p>
 * A combo box, which is used in the task bar.
 */
public class ComboBox extends JPanel {
    JLabel lbl = new JLabel();
    JComboBox combo = new JComboBox();
    FlowLayout flowLayout1 = new FlowLayout();

    public void setCaption(String caption) {
        lbl.setText(caption);
    }

    public void addBlank() {
        combo.addItem("");
    }

    public void addItems(Object[] objs) {
        for (Object obj : objs) {
            combo.addItem(obj);
        }
    }

    public Object getSelectedItem() {
        return combo.getModel().getSelectedItem();
    }

    public String getCaption() {
        return lbl.getText();
    }

    /**
     * Opacity is the only highlight switch: the orange background set in jbInit is painted only
     * while the panel is opaque, and invalidate plus repaint make the change show at once.
     */
    public void setShowActive(boolean active) {
        if (active == true) {
            setOpaque(true);
        } else {
            setOpaque(false);
        }
        invalidate();
        repaint();
    }

    public ComboBox() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setBackground(Color.orange);
        setOpaque(false);
        setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        add(lbl, null);
        add(combo, null);
    }

}
