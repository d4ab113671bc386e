package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.util.Internet;

import java.sql.SQLException;

/**
  <CODE>MultiSelectorAttachmentColor</CODE> displays a chosen list of
  <CODE>CHSC_ATTACHMENT_COLORS</CODE>.
*/
public class MultiSelectorAttachmentColor extends MultiSelector {
	/**
	 * Two colors count as the same item when their color names are equal; any other type throws
	 * ClassCastException.
	 */
	public boolean isEqual(Object dbo1, Object dbo2) {
	   CHSC_ATTACHMENT_COLORS cat1 = (CHSC_ATTACHMENT_COLORS)dbo1;
	   CHSC_ATTACHMENT_COLORS cat2 = (CHSC_ATTACHMENT_COLORS)dbo2;
		return(cat1.getColorName().equals(cat2.getColorName()));
	}
	/**
	 * Exact, case-sensitive match of a plain name against a list item's color name.
	 */
	public boolean isEqual(String colorName, Object dbo2) {
	   CHSC_ATTACHMENT_COLORS cat2 = (CHSC_ATTACHMENT_COLORS)dbo2;
		return(colorName.equals(cat2.getColorName()));
	}

	/**
		Returns the CHSC_ATTACHMENT_COLORS that is selected.
		@param index index of the <CODE>CHSC_ATTACHMENT_COLORS</CODE> to
						 return.
		@return	        selected <CODE>CHSC_ATTACHMENT_COLORS</CODE>
	*/
	public CHSC_ATTACHMENT_COLORS getColor(int index) {
		return((CHSC_ATTACHMENT_COLORS)getItem(index));
	}

	/**
		Adds a <CODE>CHSC_ATTACHMENT_COLORS</CODE> to the chosen list.
		@param num  the CHSC_ATTACHMENT_COLORS number.
	*/
	public void addColor(int num) {
		try {
			// The commit runs only if the lookup and add succeed; an SQLException skips both and
			// is ignored.
			addItem(CHSC_ATTACHMENT_COLORS.getColor(context.getAnyConnection(), num));
			context.commit();
		}
		catch(SQLException e) {;}
	}

	/**
		Launches a dialog so that the user may select a <CODE>CHSC_ATTACHMENT_COLORS</CODE> to add to the chosen list.
	*/
	public void addItem() {
		try {
			Object objs[] = MultiSelectorAdd.select(this, "Add Color(s)", CHSC_ATTACHMENT_COLORS.getAllRows(context.getAnyConnection()));
			context.commit();
			// A cancelled dialog returns null and adds nothing; the commit has already run either
			// way.
			if (objs != null) {
				addItems(objs);
			}
		}
		catch(SQLException e) {;}
	}
	/**
		Adds a <CODE>CHSC_ATTACHMENT_COLORS</CODE> item to the chosen list.
	 	@param colorName Name of the  <CODE>CHSC_ATTACHMENT_COLORS</CODE> to add.
	*/
	public void addItem(String colorName) {
		// No commit on this path, unlike addColor; lookup failures are ignored.
		try {
			CHSC_ATTACHMENT_COLORS color =
				CHSC_ATTACHMENT_COLORS.getColorByName(context.getAnyConnection(), colorName);
			addItem(color);
		}
		catch(SQLException e) {;}
	}

	/**
		Returns the preference string for the MultiSelectorAttachmentColor.
		Each selected <CODE>CHSC_ATTACHMENT_COLORS</CODE> is surrounded in ITEM tags.
		@return         this string representation of preferences for the MultiSelectorAttachmentColor.
	*/
	public String getPreferences() {
		String preferences = "";
		CHSC_ATTACHMENT_COLORS color;

		// Null entries are skipped and an empty list gives "". Colors Red and Blue yield
		// "<ITEM>Red</ITEM><ITEM>Blue</ITEM>" if normalize leaves them unchanged.
		for(int nIndex=0; nIndex < list.getModel().getSize(); nIndex++) {
			color = (CHSC_ATTACHMENT_COLORS)(list.getModel().getElementAt(nIndex));
			if(color != null) {
				preferences += "<ITEM>" + Internet.normalize(color.getColorName()) + "</ITEM>";
			}
		}
		return(preferences);
	}

	/**
	 	Returns the selected <CODE>CHSC_ATTACHMENT_COLORS</CODE>s in the CHOSEN list.
	 	@return An array of <CODE>CHSC_ATTACHMENT_COLORS</CODE>s in the
	 	       <CODE>MultiSelectorAttachmentColor</CODE> chosen list.
	*/
	public CHSC_ATTACHMENT_COLORS[] getColors() {
		// Copies the list in order into a typed array; a non-color item throws ClassCastException.
		Object objs[] = getItems();
		CHSC_ATTACHMENT_COLORS colors[] = new CHSC_ATTACHMENT_COLORS[objs.length];

		for(int nIndex = 0; nIndex < colors.length; nIndex++) {
			colors[nIndex] = (CHSC_ATTACHMENT_COLORS)objs[nIndex];
		}
		return(colors);
	}
}
