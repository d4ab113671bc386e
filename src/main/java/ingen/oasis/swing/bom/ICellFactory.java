package ingen.oasis.swing.bom;

/**
 * The names from getCellNames are the ones getCell accepts. Each call to getCell returns a new
 * cell.
 */
public interface ICellFactory
    {
    /**
     * Returns the names of all the cells this can create.
     * @return An array of each cell name.
     */
    public String[] getCellNames();

    /**
     * Returns a new instance of an ICell
     *
     * @param strName String
     * @return ICell
     */
    public ICell getCell(String strName);
    }
