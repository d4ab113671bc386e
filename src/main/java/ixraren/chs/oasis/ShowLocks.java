/*
 * Dialog for database connections and locks that initComponents sets to dispose on close, titles
 * and packs.
 */
package ixraren.chs.oasis;

import javax.swing.JDialog;

public class ShowLocks extends JDialog
{
	private void initComponents()
	{
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Database connections and locks");
		
		this.pack();
	}
}
