/*
 * Extends the image view with a page ID and number, the position and scale of a placed image, and
 * the image's ID and DBID. It adds descriptive fields and ways to create and delete highlights.
 */
package ixraren.chs.submittals;

import java.math.BigDecimal;
import java.util.List;

public interface IDVPage extends ImageDataView 
{
	String getPageID();
	void setPageID(String p0);
	int getPageNumber();
	void setPageNumber(int p0);

	int getImageY();
	int getImageX();
	String getType();
	String getPartNumber();
	String getDescription();
	String getNotes();
	int getImageID();
	String getImageDBID();
	BigDecimal getImageScale();

	void setImageY(int p0);
	void setImageX(int p0);
	void setType(String p0);
	void setPartNumber(String p0);
	void setDescription(String p0);
	void setNotes(String p0);
	void setImageID(int p0);
	void setImageDBID(String p0);
	void setImageScale(BigDecimal p0);

	List<IDVHighlight> getHighlights();
	
	/**
	 * Creates a highlight based on an existing one, or at a given point.
	 */
	IDVHighlight getNewHighlight(
		IDVHighlight 		h);
	IDVHighlight getNewHighlight(int nX, int nY);
	void deleteHighlight(IDVHighlight h);
	void deleteHighlights();

}
