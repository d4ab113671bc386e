/*
 * Shows a clickable caption as a bold blue label with a hand cursor. A click notifies each
 * registered listener with an event carrying the label's displayed text, then starts a thread that
 * flashes the label purple and blue. Further clicks are ignored while that thread is alive or
 * until it has begun running. The caption can be indented by two spaces per level, and getCaption
 * returns the unindented text.
 */
package ingen.oasis.core.taskbar;

import ingen.oasis.core.MainFontAdjust;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Link extends JPanel implements Runnable {
    static Color colorDefault = Color.blue;
    static Color colorFlash = new Color(153, 0, 153);

    /**
     * One flash is five cycles of 200 ms purple then 200 ms blue, so it lasts about two seconds.
     */
    static int FLASH_TIMES = 5;
    static int FLASH_SLEEP = 200;
    Thread th = null;
    boolean bFiringListeners = false;

    String strCaption = "";

    public void setCaption(String caption) {
        setCaption(caption, 0);
    }

    /**
     * For example, setCaption("Save", 2) stores "Save" but displays it with four leading spaces; a
     * zero or negative indent leaves the caption unchanged.
     */
    public void setCaption(String caption, int nIndent) {
        strCaption = caption;

        for (int nIndex = 0; nIndex < nIndent; nIndex++)
            caption = "  " + caption;

        lbl.setText(caption);
    }

    public String getCaption() {
        return strCaption;
    }

    static Cursor csrHand = new Cursor(Cursor.HAND_CURSOR);
    JLabel lbl = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();

    public Link() {
        try {
            jbInit();
            lbl.setCursor(csrHand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        lbl.setFont(new Font("Dialog", Font.BOLD, 11 + MainFontAdjust.getMainFontAdjust()));
        lbl.setForeground(colorDefault);
        lbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                lbl_mouseClicked(e);
            }
        });
        setOpaque(false);
        setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        add(lbl, null);
    }

    Vector v = new Vector();

    public void addActionListener(ActionListener l) {
        v.add(l);
    }

    public void removeActionListener(ActionListener l) {
        v.remove(l);
    }

    void lbl_mouseClicked(MouseEvent e) {
        if (isFlashing() == false && bFiringListeners == false) {
            // The flag is raised before the listeners run and is cleared only at the start of
            // run() on the new thread.
            bFiringListeners = true;

            for (int nIndex = 0; nIndex < v.size(); nIndex++) {
                ActionEvent e2 = new ActionEvent(this, 1,
                                                 lbl.getText());

                ActionListener l = (ActionListener) v.get(nIndex);

                l.actionPerformed(e2);
            }

            th = new Thread(this);
            th.start();
        }
    }

    /**
     * Returns false before the first click, because th is still null, and again once run() has
     * finished.
     */
    public boolean isFlashing() {
        boolean bAlive = false;

        // Is the flashing thread still running?
        if (th != null)
            bAlive = th.isAlive();
        return bAlive;
    }

    public void run() {
        bFiringListeners = false;

        int nIndex = 0;

        try {
            for (; nIndex < FLASH_TIMES; nIndex++) {
                lbl.setForeground(Link.colorFlash);
                Thread.sleep(FLASH_SLEEP);
                lbl.setForeground(Link.colorDefault);
                Thread.sleep(FLASH_SLEEP);
            }
        } catch (Exception ex) {
            setForeground(colorDefault);
        }
    }
}
