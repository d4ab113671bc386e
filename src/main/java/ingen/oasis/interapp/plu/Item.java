/*
 * A node in a tree of selectable items. The type flags classify the node, getNextLevel gives its
 * children, and getPart resolves it to a Part, which may throw.
 */
package ingen.oasis.interapp.plu;

public interface Item {
	public boolean isPart();
	public boolean isEndItem();
	public boolean isKit();
	public boolean isSeries();
	public boolean isAdderSeries();
	public String getPartNumberNORMALIZED();
	public String getPartNumber();
	public String getNotes();
	public String getSubstitutionNotes();
	public int getLogicLevel();
	public String getDisplayable();
	public String getSelected();
	public Item[] getNextLevel();
	public Part getPart() throws Exception;
}
