package ixraren.chs.plu.display;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;

import java.sql.SQLException;

/**
 * ComboEditorListener is a helper interface that a JTable's cell editor
 * can use to get all the data it needs to do its thing.
 */

public interface ComboEditorListener {

    /**
     * Get the automatic delay before the presentation of the popup
     *
     * @param nCol the model column to do this
     * @return the millis to put off presentation of the popup, or -1 to prevent the popup from ever appearing
     */
    int getPopupDelay(int nCol);

    /**
     * Get the manufacturer to get the part information for
     *
     * @param nRow the row to grab the information for
     * @return the manufacturer
     */
    CHSC_MANUFACTURERS getManufacturer(int nRow) throws SQLException;

    /**
     * Get a DBObject reference
     *
     * @return the dbo
     */

    DBObject getDBOReference() throws SQLException;

    /**
     * Is the model for quotes?
     *
     * @return true if so
     */

    boolean getForQuotes();

    /**
     * Get the context
     *
     * @return the user context
     */
    UserContext getContext();
}
