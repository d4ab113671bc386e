/*
 * A contract for combo entries. Callers ask for the count, then for the shown text and stored
 * value at each index, after bind or setModelData has filled the list.
 */
package ingen.oasis.core.awi;

/**
 * The list behind a combo control of the O4 interface: its entries, what each shows, and the value
 * each stands for. bind (re)loads the entries for the control's data and row.
 */
public interface IComboModel
{
    /**
     * Fixed entries given with the control's definition (their form is the model's own).
     */
    public void setModelData(String strData);

    public int getItemCount();

    /**
     * The value stored when the entry is chosen.
     */
    public Object getNativeValue(int nIndex);

    /**
     * The text the entry shows.
     */
    public String getItemStringValue(int nIndex);

    public void bind(IControlData cd, int nRow) throws Exception;
}
