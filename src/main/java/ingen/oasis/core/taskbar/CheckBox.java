/*
 * Wraps a JCheckBox in a transparent, gapless, left-aligned panel. The caption and selection
 * methods pass straight through to the wrapped box, which getCheckBox exposes for listeners.
 */
package ingen.oasis.core.taskbar;

import ingen.oasis.core.MainFontAdjust;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * <p>Title: CheckBox</p>
 * A captioned check box which is used in the task bar. The check box itself is handed out by
 * getCheckBox so callers can listen to it and store its state in the preferences.
 */
public class CheckBox extends JPanel {
    JCheckBox cb = new JCheckBox();
    FlowLayout flowLayout1 = new FlowLayout();

    public void setCaption(String caption) {
        cb.setText(caption);
    }

    public String getCaption() {
        return cb.getText();
    }

    public JCheckBox getCheckBox() {
        return cb;
    }

    public void setSelected(boolean b) {
        cb.setSelected(b);
    }

    public boolean isSelected() {
        return cb.isSelected();
    }

    public CheckBox() {
        try {
            // Layout failures are printed and swallowed, so the panel is always built, though
            // possibly empty.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Both the panel and the box are non-opaque, so the task bar's own background shows
        // through.
        setOpaque(false);
        setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        // Zero gaps place the box flush with the panel's edges.
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        // Same size as the other task bar controls: 9 points plus the global adjustment.
        cb.setFont(new Font("Dialog", Font.PLAIN, 9 + MainFontAdjust.getMainFontAdjust()));
        cb.setOpaque(false);
        add(cb, null);
    }
}
