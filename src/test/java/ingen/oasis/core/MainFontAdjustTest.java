package ingen.oasis.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** Scaling of a component by the main font adjustment. */
class MainFontAdjustTest {

    /** With adjustment 2, a 12 point font becomes 14 points and a set size of 100 x 50 becomes 116 x 58. */
    @Test
    void adjustFontAndSizeScalesOnce() {
        int nOld = MainFontAdjust.nMainFontAdjust;
        MainFontAdjust.nMainFontAdjust = 2;
        try {
            JLabel lbl = new JLabel("Text");
            lbl.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
            lbl.setPreferredSize(new Dimension(100, 50));
            MainFontAdjust.adjustFontAndSize(lbl);
            assertEquals(14f, lbl.getFont().getSize2D(), 0.01f);
            assertEquals(new Dimension(116, 58), lbl.getPreferredSize());
        } finally {
            MainFontAdjust.nMainFontAdjust = nOld;
        }
    }
}
