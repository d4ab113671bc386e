/*
 * Declares an empty dialog type with no members or behaviour of its own.
 */
package ixraren.chs.plu;

import javax.swing.JDialog;

public class PickOptions extends JDialog {
}
