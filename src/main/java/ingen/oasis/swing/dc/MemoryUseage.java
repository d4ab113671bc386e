/*
 * Heap gauge. setValues samples Runtime, stores used and maximum bytes, updates the tooltip and
 * repaints. paintComponent draws the used share as a filled bar. The component never samples on
 * its own; a caller must call setValues again for a fresh reading.
 */
package ingen.oasis.swing.dc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A small bar showing how much of the Java heap is in use; setValues takes a new reading. The
 * bar turns red above 85 % of the maximum heap.
 */
public class MemoryUseage extends JComponent
{
    long nUsed = 0;
    /**
     * Starting at 1 keeps the divisions in paintComponent from dividing by zero before the first
     * sample.
     */
    long nMax = 1;

    public MemoryUseage()
    {
        setPreferredSize(new Dimension(60, 16));
        setMaximumSize(new Dimension(60, 16));
        setValues();
    }

    public void setValues()
    {
        Runtime rt = Runtime.getRuntime();
        // Math.max keeps the divisor at least 1.
        nMax = Math.max(1, rt.maxMemory());
        // Used memory is allocated minus free. Heap the JVM has not yet reserved counts toward
        // neither.
        nUsed = rt.totalMemory() - rt.freeMemory();
        // Integer division truncates, so 1.9 MB shows as 1 MB.
        setToolTipText("Memory: " + (nUsed / (1024 * 1024)) + " MB of " + (nMax / (1024 * 1024)) + " MB");
        repaint();
    }

    protected void paintComponent(Graphics g)
    {
        int nW = getWidth() - 1;
        int nH = getHeight() - 1;
        // The multiplication is done in long before the cast. Example: width 59 with 512 MB used
        // of 1024 MB fills 29 pixels.
        int nFill = (int) (nW * nUsed / nMax);
        g.setColor(Color.white);
        g.fillRect(0, 0, nW, nH);
        // The percentage is truncated, so 85.9 % gives 85 and stays blue; red starts at 86 %.
        g.setColor(nUsed * 100 / nMax > 85 ? Color.red : new Color(90, 150, 220));
        g.fillRect(0, 0, nFill, nH);
        g.setColor(Color.gray);
        g.drawRect(0, 0, nW, nH);
    }
}
