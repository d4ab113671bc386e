/*
 * Interface for a report column: its name, whether it can be totalled, and its value in a row.
 */
package ingen.oasis.reports.sorter;

public interface Field {

    public String toString(); // identify field

    public String getName();
    public boolean isTotalable();
    public Object getValue(Object[] columns);
    
};
