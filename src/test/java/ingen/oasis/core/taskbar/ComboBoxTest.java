package ingen.oasis.core.taskbar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The task bar's combo box. */
class ComboBoxTest {

    /** Turning the active state on or off asks for the panel to be painted again. */
    @Test
    void showActiveRepaints() throws Exception {
        AtomicInteger nRepaints = new AtomicInteger();
        SwingUtilities.invokeAndWait(() -> {
            ComboBox cb = new ComboBox() {
                @Override
                public void repaint(long tm, int x, int y, int width, int height) {
                    nRepaints.incrementAndGet();
                    super.repaint(tm, x, y, width, height);
                }
            };
            cb.setSize(200, 30);
            nRepaints.set(0);
            cb.setShowActive(true);
        });
        assertTrue(nRepaints.get() > 0);
    }
}
