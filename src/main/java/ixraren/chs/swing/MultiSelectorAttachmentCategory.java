package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.util.Internet;

import java.sql.SQLException;

/**
  <CODE>MultiSelectorAttachmentCategory</CODE> displays a chosen list of
  <CODE>CHSC_ATTACHMENT_CATEGORY</CODE>s.
*/
public class MultiSelectorAttachmentCategory extends MultiSelector {
	/**
	 * Two categories count as the same item when their names are equal; any other type passed in
	 * throws ClassCastException.
	 */
	public boolean isEqual(Object dbo1, Object dbo2) {
	   CHSC_ATTACHMENT_CATEGORY cat1 = (CHSC_ATTACHMENT_CATEGORY)dbo1;
	   CHSC_ATTACHMENT_CATEGORY cat2 = (CHSC_ATTACHMENT_CATEGORY)dbo2;
		return(cat1.getCategoryName().equals(cat2.getCategoryName()));
	}
	/**
	 * Matches a plain name against a list item with String.equals, so case and spacing must agree
	 * exactly.
	 */
	public boolean isEqual(String categoryName, Object dbo2) {
	   CHSC_ATTACHMENT_CATEGORY cat2 = (CHSC_ATTACHMENT_CATEGORY)dbo2;
		return(categoryName.equals(cat2.getCategoryName()));
	}

	/**
		Returns the CHSC_ATTACHMENT_CATEGORY that is selected.
		@param index index of the <CODE>CHSC_ATTACHMENT_CATEGORY</CODE> to
						 return.
		@return	        selected <CODE>CHSC_ATTACHMENT_CATEGORY</CODE>
	*/
	public CHSC_ATTACHMENT_CATEGORY getCategory(int index) {
		return((CHSC_ATTACHMENT_CATEGORY)getItem(index));
	}

	/**
		Adds a <CODE>CHSC_ATTACHMENT_CATEGORY</CODE> to the chosen list.
		@param num  the CHSC_ATTACHMENT_CATEGORY number.
	*/
	public void addCategory(int num) {
		try {
			// The commit runs only after both the lookup and addItem succeed; an SQLException
			// skips both and is ignored, so nothing is added.
			addItem(CHSC_ATTACHMENT_CATEGORY.getCategory(context.getAnyConnection(), num));
			context.commit();
		}
		catch(SQLException e) {;}
	}

	/**
		Launches a dialog so that the user may select a <CODE>CHSC_ATTACHMENT_CATEGORY</CODE> to add to the chosen list.
	*/
	public void addItem() {
		try {
			Object objs[] = MultiSelectorAdd.select(this, "Add Color(s)", CHSC_ATTACHMENT_CATEGORY.getAllRows(context.getAnyConnection()));
			context.commit();
			// A null result from the dialog adds nothing, but the commit above has already run.
			if (objs != null) {
				addItems(objs);
			}
		}
		catch(SQLException e) {;}
	}
	/**
		Adds a <CODE>CHSC_ATTACHMENT_CATEGORY</CODE> item to the chosen list.
	 	@param categoryName Name of the  <CODE>CHSC_ATTACHMENT_CATEGORY</CODE> to add.
	*/
	public void addItem(String categoryName) {
		// Unlike addCategory, this path does not commit; a failed lookup is ignored and adds
		// nothing.
		try {
			CHSC_ATTACHMENT_CATEGORY category =
				CHSC_ATTACHMENT_CATEGORY.getCategoryByName(context.getAnyConnection(), categoryName);
			addItem(category);
		}
		catch(SQLException e) {;}
	}

	/**
		Returns the preference string for the MultiSelectorAttachmentCategory.
		Each selected <CODE>CHSC_ATTACHMENT_CATEGORY</CODE> is surrounded in ITEM tags.
		@return         this string representation of preferences for the MultiSelectorAttachmentCategory.
	*/
	public String getPreferences() {
		String preferences = "";
		CHSC_ATTACHMENT_CATEGORY category;

		// Null entries are skipped and an empty list yields "". Two categories A and B give
		// "<ITEM>A</ITEM><ITEM>B</ITEM>" when normalize leaves the names unchanged.
		for(int nIndex=0; nIndex < list.getModel().getSize(); nIndex++) {
			category = (CHSC_ATTACHMENT_CATEGORY)(list.getModel().getElementAt(nIndex));
			if(category != null) {
				preferences += "<ITEM>" + Internet.normalize(category.getCategoryName()) + "</ITEM>";
			}
		}
		return(preferences);
	}

	/**
	 	Returns the selected <CODE>CHSC_ATTACHMENT_CATEGORY</CODE>s in the CHOSEN list.
	 	@return An array of <CODE>CHSC_ATTACHMENT_CATEGORY</CODE>s in the
	 	       <CODE>MultiSelectorAttachmentCategory</CODE> chosen list.
	*/
	public CHSC_ATTACHMENT_CATEGORY[] getCategorys() {
		// Typed copy in list order; an empty list gives a zero-length array, and a non-category
		// item throws ClassCastException.
		Object objs[] = getItems();
		CHSC_ATTACHMENT_CATEGORY categorys[] = new CHSC_ATTACHMENT_CATEGORY[objs.length];

		for(int nIndex = 0; nIndex < categorys.length; nIndex++) {
			categorys[nIndex] = (CHSC_ATTACHMENT_CATEGORY)objs[nIndex];
		}
		return(categorys);
	}
}
