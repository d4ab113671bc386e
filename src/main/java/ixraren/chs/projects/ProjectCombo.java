/*
 * Declares an empty panel subclass that adds nothing to JPanel's behaviour.
 */
package ixraren.chs.projects;

import javax.swing.JPanel;

public class ProjectCombo extends JPanel
{
}
