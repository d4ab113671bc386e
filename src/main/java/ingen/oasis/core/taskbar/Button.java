package ingen.oasis.core.taskbar;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <p>Title: Task Bar Button</p>
 * A button (like a command button) which is used in the task bar.  Note, this does
 * not model a tool bar button, which is typically seen as just a tiny icon, with no
 * text.  In this case, the button has a caption string which is used.  So, in the context
 * of a task bar, this button is substantially different from a typical JToolBar button,
 * as this button will be larger and have wording.
 */
public class Button extends JPanel {
    /**
     * Zero margins and gaps keep the button as tight as its caption; the panel itself is
     * transparent, so only the JButton paints.
     */
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmd = new JButton();

    public void setCaption(String caption) {
        cmd.setText(caption);
    }

    public String getCaption() {
        return cmd.getText();
    }

    public Button() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        cmd.setMargin(new Insets(0,0,0,0));
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        setOpaque(false);
        setLayout(flowLayout1);
        add(cmd, null);
    }

    /**
     * Listeners are attached to the inner JButton, so the event source they see is that JButton,
     * not this panel.
     */
    public void addActionListener(ActionListener l) {
        cmd.addActionListener(l);
    }

    public void removeActionListener(ActionListener l) {
        cmd.removeActionListener(l);
    }

}
