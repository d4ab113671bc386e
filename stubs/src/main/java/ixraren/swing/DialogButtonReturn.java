// Replacement written from this project's callers: the answer codes a dialog leaves in its
// nReturn (1 = Ok, 8 = Cancel), the same flags Question uses.
package ixraren.swing;

public interface DialogButtonReturn
{
	public static final int OK = 1;
	public static final int YES = 2;
	public static final int NO = 4;
	public static final int CANCEL = 8;
}
