/*
 * Lets a component expose the ControlFactory that holds its controls.
 */
package ingen.oasis.swing.dc;

public interface IHaveControlFactory {
    ControlFactory getControls();
}
