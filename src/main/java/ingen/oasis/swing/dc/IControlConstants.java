/*
 * Editability states that ControlFactory and callers pass to IControl.setEditable.
 */
package ingen.oasis.swing.dc;

public interface IControlConstants {
    int EDITABLE = 0;
    int NEVER_EDITABLE = -1;
    int NOT_EDITABLE = 1;
    int ALWAYS_EDITABLE = 2;
    int FORCE_EDITABLE = 3;
}
