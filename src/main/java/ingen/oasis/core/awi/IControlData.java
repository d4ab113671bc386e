package ingen.oasis.core.awi;

/**
 * The data a control of the O4 interface is bound to (the record, or the rows of a table, it
 * shows and edits). Combo models receive it when bound.
 */
public interface IControlData
{
}
