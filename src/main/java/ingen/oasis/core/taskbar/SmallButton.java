/*
 * Shows a compact bold blue button with slim vertical margins, left-aligned with no gaps. Clicks
 * on the inner JButton are relayed to the panel's own listener list. Each listener gets a new
 * event with the panel as source and the displayed text, including any indent, as its command.
 * Captions can be indented by two spaces per level, while getCaption returns the plain text.
 */
package ingen.oasis.core.taskbar;

import ingen.oasis.core.MainFontAdjust;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <p>Title: SmallButton</p>
 * A small button which is used in the task bar.
 */
public class SmallButton extends JPanel {
    String strCaption = "";

    public void setCaption(String caption) {
        setCaption(caption, 0);
    }

    public void setCaption(String caption, int nIndent) {
        strCaption = caption;

        for (int nIndex = 0; nIndex < nIndent; nIndex++)
            caption = "  " + caption;

        jb.setText(caption);
    }

    public String getCaption() {
        return strCaption;
    }

    JButton jb = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();

    public SmallButton() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        jb.setFont(new Font("Dialog", Font.BOLD, 9 + MainFontAdjust.getMainFontAdjust()));
        jb.setForeground(Color.blue);
        // Zero top and bottom margins with 10 pixels on each side keep the button short while
        // leaving room around the caption.
        jb.setMargin(new Insets(0, 10, 0, 10));
        jb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jb_actionPerformed(e);
            }
        });
        setOpaque(false);
        setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        add(jb, null);
    }
    Vector v = new Vector();

    public void addActionListener(ActionListener l) {
        v.add(l);
    }

    public void removeActionListener(ActionListener l) {
        v.remove(l);
    }

    void jb_actionPerformed(ActionEvent e) {
        // Listeners are called in the order they were added; with none registered, a click changes
        // nothing beyond the button's own press feedback.
        for (int nIndex = 0; nIndex < v.size(); nIndex++) {
            ActionEvent e2 = new ActionEvent(this, 1,
                jb.getText());

            ActionListener l = (ActionListener) v.get(nIndex);

            l.actionPerformed(e2);
        }
    }

}
