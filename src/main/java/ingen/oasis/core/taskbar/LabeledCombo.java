/*
 * Pairs a caption label with a combo box, right-aligned with no gaps. Callers can fill it item by
 * item, swap in a whole model, or work on the JComboBox directly through getComboBox, while the
 * selection calls pass straight through to it. setShowActive toggles opacity so that the orange
 * background from jbInit shows as a highlight.
 */
package ingen.oasis.core.taskbar;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Title: LabeledCombo</p>
 * A labeled combo box which is used in the task bar.
 */
public class LabeledCombo extends JPanel {
    JLabel lbl = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    JComboBox cmb = new JComboBox();

    public JComboBox getComboBox() {
        return cmb;
    }

    public void setCaption(String caption) {
        lbl.setText(caption);
    }
    public String getCaption() {
        return lbl.getText();
    }

    public void addItem(String item){
        cmb.addItem(item);
    }

    public void setSelectedItem(Object item){
        cmb.setSelectedItem(item);
    }

    public Object getSelectedItem(){
        return cmb.getSelectedItem();
    }
    /**
     * Replacing the model drops any items added earlier with addItem, because those items live in
     * the old model.
     */
    public void setModel(ComboBoxModel model){
        cmb.setModel(model);
    }

    public void setShowActive(boolean active) {
        if (active == true) {
            setOpaque(true);
        } else {
            setOpaque(false);
        }
        invalidate();
        repaint();
    }

    public LabeledCombo() {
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
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        add(lbl, null);
        add(cmb, null);
    }

}
