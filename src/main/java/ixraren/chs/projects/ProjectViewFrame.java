/*
 * Defines a frame whose constructor does nothing and whose frame ID is always null.
 */
package ixraren.chs.projects;

import ixraren.chs.Frame;

public class ProjectViewFrame extends Frame
{

	public ProjectViewFrame() {}

	public String getFrameID() { return null; }
}
