/*
 * Common view of an image record that can draw itself, render as an AWT image or raw bytes, and
 * report size, position and orientation flags. It can also list its highlights and save through a
 * JDBC connection.
 */
package ixraren.chs.submittals;

import ixraren.chs.UserContext;

import java.awt.Graphics;
import java.awt.Image;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public interface ImageDataView
{
	void 	drawImage(Graphics g, boolean bBlackWhite, int nScaleX, int nScaleY);
	Image 	getAWTImage(double dScale) throws Exception;
	byte[] 	getFullImage(UserContext context);

	int 	getImageX();
	int 	getImageY();	
	int		getImageHeight();
	int		getImageWidth();
	public void dispose();
	boolean isFront();	
	boolean isLandscape();	
	boolean isOption();	

	String	getType();
	String	getPartNumber();
	String	getDescription();
	String	getNotes();
	
	List<IDVHighlight> getHighlights();

	String getDBID();
	void save(Connection conn) throws SQLException;
}
