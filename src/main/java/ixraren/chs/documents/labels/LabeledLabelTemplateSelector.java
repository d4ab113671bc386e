/*
 * Offers a fixed list of label sheet templates in a captioned combo box and reports the layout of
 * the chosen one.
 */
package ixraren.chs.documents.labels;

import ixraren.swing.LabeledComboBox;

public class LabeledLabelTemplateSelector extends LabeledComboBox 
{
	
	/**
	 * The three arrays are parallel and indexed by the combo box selection; for 1x2.625 that gives
	 * 10 rows by 3 columns, 30 labels.
	 */
	public static final String[] astrTemplates = {
		"1x2.625","1x4","2x4","RawData"};
	public static final int[] anRows = {
		10,10,5,1000};
	public static final int[] anCols = {
		3,2,2,1};
	
	public LabeledLabelTemplateSelector()
	{
		for(int nIndex=0; nIndex<astrTemplates.length; nIndex ++)
			addItem(astrTemplates[nIndex]);
		setCaption("Template:  ");
	}
	
	public String getTemplate()
	{
		return (String)getSelectedItem();
	}
	
	public int getRows()
	{
		return anRows[getSelectedIndex()];
	}
	
	public int getColumns()
	{
		return anCols[getSelectedIndex()];
	}
	
	public int getLabelCount()
	{
		// With no selection the index is -1 and the array lookup throws.
		return anRows[getSelectedIndex()]*anCols[getSelectedIndex()];
	}

}
