/*
 * Checks that a cell editor whose listener reports a popup delay of -1 never asks that listener
 * for a manufacturer while the typed text changes. The listener counts its getManufacturer calls.
 * The editor is built and driven on the event thread, and the count is read only after that work
 * has finished.
 */
package ixraren.chs.plu.display;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The part number cell editor's automatic popup. */
class ComboTextEditorTest {

    /** A column whose popup delay is -1 never looks the typed part up for the popup. */
    @Test
    void delayMinusOneNeverPopsUp() throws Exception {
        // Counts getManufacturer calls; the assertion treats any call at all as a lookup for the
        // popup.
        AtomicInteger nLookups = new AtomicInteger();
        ComboEditorListener l = new ComboEditorListener() {
            public int getPopupDelay(int nCol) { return -1; }
            public CHSC_MANUFACTURERS getManufacturer(int nRow) { nLookups.incrementAndGet(); return null; }
            public DBObject getDBOReference() { return null; }
            public boolean getForQuotes() { return false; }
            public UserContext getContext() { return null; }
        };
        // invokeAndWait returns only after the block has run on the event thread, so the count
        // read below is final.
        SwingUtilities.invokeAndWait(() -> {
            JTable table = new JTable(1, 1);
            ComboTextEditor ed = new ComboTextEditor(l);
            // Opens the editor on cell (0,0) holding "AB-12"; adjustPopup then simulates typing
            // one more character, giving "AB-123".
            ed.getTableCellEditorComponent(table, "AB-12", true, 0, 0);
            ed.adjustPopup("AB-123");
        });
        assertEquals(0, nLookups.get());
    }
}
