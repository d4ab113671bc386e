/*
 * Declares an empty table cell renderer that keeps the default rendering unchanged.
 */
package ixraren.chs.projects;

import javax.swing.table.DefaultTableCellRenderer;

public class ProjectCellRenderer extends DefaultTableCellRenderer
{
}
