/*
 * Defines a highlight drawn on an image view. It has a position and size, fill, border and font
 * colours given both as separate components and as Color objects, and text with font, style and
 * justification. It also carries a sequence number and an object ID. The constants give
 * justification values and drawing-kind codes.
 */
package ixraren.chs.submittals;

import java.awt.Color;
import java.awt.Font;

public interface IDVHighlight
{
	/**
	 * Justification codes: -1 for left or top, 0 for center, 1 for right or bottom.
	 */
	int		HLEFT			= -1;
	int		HCENTER		= 0;
	int		HRIGHT			= 1;
	int		VTOP			= -1;
	int		VCENTER		= 0;
	int		VBOTTOM		= 1;

	/**
	 * Drawing-kind codes 0 to 4.
	 */
	int		HIGHLIGHT		= 0;
	int		LINE			= 1;
	int		ARROW			= 2;
	int		HIGHLIGHT_OVAL	= 3;
	int		HIGHLIGHT_RRECT	= 4;
	
	/**
	 * Frozen variants 5 to 7 parallel HIGHLIGHT, HIGHLIGHT_OVAL and HIGHLIGHT_RRECT.
	 */
	int		FROZEN_HIGHLIGHT		= 5;
	int		FROZEN_HIGHLIGHT_OVAL	= 6;
	int		FROZEN_HIGHLIGHT_RRECT	= 7;

	int					getFontSize();
	int					getHJustification();
	int					getVJustification();
	int					getFontStyle();
	String				getTextValue();
	int					getHeight();
	int					getFontColorR();
	int					getPosY();
	int					getPosX();
	int					getHighlightSequence();
	int					getFontColorG();
	String				getFont();
	int					getFontColorB();
	int					getWidth();
	int					getColorR();
	int					getColorG();
	int					getColorB();
	int					getColorA();
	int					getBorderColorR();
	int					getBorderColorG();
	int					getBorderColorB();
	int					getBorder();
	int					getObjectID();

	void setFontSize(int p0);
	void setHJustification(int p0);
	void setVJustification(int p0);
	void setFontStyle(int p0);
	void setTextValue(String p0);
	void setHeight(int p0);
	void setFontColorR(int p0);
	void setPosY(int p0);
	void setPosX(int p0);
	void setHighlightSequence(int p0);
	void setFontColorG(int p0);
	void setFont(String p0);
	void setFontColorB(int p0);
	void setWidth(int p0);
	void setColorR(int p0);
	void setColorG(int p0);
	void setColorB(int p0);
	void setColorA(int p0);
	void setBorderColorR(int p0);
	void setBorderColorG(int p0);
	void setBorderColorB(int p0);
	void setBorder(int p0);
	void setObjectID(int p0);

	Color getColor();
	Color getBorderColor();
	
	void setColor(Color p0);
	void setBorderColor(Color p0);

	Color getFontColor();
	void setFontColor(Color p0);

	/**
	 * Font object built for the given drawing scale.
	 */
	public Font getFontObject(double dScale);
	void setFontObject(Font f);
}
