/*
 * A transparent 8 by 8 pixel spacer; setting the minimum size too keeps layouts that honour it
 * from shrinking the gap.
 */
package ingen.oasis.core.taskbar;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * <p>Title: Blank</p>
 * An empty gap between the items of the task bar (the Blank element of a task bar configuration).
 */
public class Blank extends JPanel {

    public Blank() {
        setOpaque(false);
        setPreferredSize(new Dimension(8, 8));
        setMinimumSize(new Dimension(8, 8));
    }
}
