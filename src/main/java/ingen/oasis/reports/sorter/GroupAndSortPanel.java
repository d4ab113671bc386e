/*
 * Lets a user pick a page-break field, a group-by field and up to three sort fields for a report,
 * and saves and restores those picks as XML. Call setValues first: it fills all five combo boxes
 * from the same set of non-totalable fields, then applies any saved picks. getXML reads the five
 * current values back out under the same key names that setValues reads. The constructor only
 * builds the layout: five indented rows, each holding one combo box inside an etched border.
 */
package ingen.oasis.reports.sorter;

import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboTextBox;
import ixraren.util.PreferencesXML;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GroupAndSortPanel extends JPanel
{
    /**
     * Outer container; jbInit gives it a six-row grid and puts one row panel per combo box in it.
     */
    JPanel jPanel1 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * The five combo boxes are the only state that setValues and getXML touch; all the other
     * fields are layout.
     */
    LabeledComboTextBox cmbPage = new LabeledComboTextBox();
    JLabel jLabel2 = new JLabel();
    FlowLayout flowLayout2 = new FlowLayout();
    JLabel jLabel3 = new JLabel();
    FlowLayout flowLayout3 = new FlowLayout();
    LabeledComboTextBox cmbGroup = new LabeledComboTextBox();
    JPanel jPanel4 = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout();
    JPanel jPanel5 = new JPanel();
    FlowLayout flowLayout5 = new FlowLayout();
    LabeledComboTextBox cmbSort1 = new LabeledComboTextBox();
    JPanel jPanel6 = new JPanel();
    FlowLayout flowLayout6 = new FlowLayout();
    JLabel jLabel6 = new JLabel();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    FlowLayout flowLayout7 = new FlowLayout();
    JLabel jLabel7 = new JLabel();
    LabeledComboTextBox cmbSort2 = new LabeledComboTextBox();
    FlowLayout flowLayout8 = new FlowLayout();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel10 = new JPanel();
    FlowLayout flowLayout9 = new FlowLayout();
    JLabel jLabel9 = new JLabel();
    LabeledComboTextBox cmbSort3 = new LabeledComboTextBox();
    FlowLayout flowLayout10 = new FlowLayout();
    JPanel jPanel11 = new JPanel();

    public void setValues(Field[] fields, String strXML)
    {
	// only non-totalable fields are offered for page break, grouping and sorting
	Vector v = new Vector();
	// The Vector is copied back into a new array so that every model gets a Field[] holding only
	// the kept entries, in their original order.
	for (int n = 0 ; n < fields.length ; n++)
	    if (!fields[n].isTotalable())
		v.add(fields[n]);
	fields = new Field[v.size()];
	for (int n = 0 ; n < v.size() ; n++)
	    fields[n] = (Field) v.get(n);

	// Each box gets its own model over the same filtered array, so choosing a value in one box
	// does not change the others.
	cmbPage.setModel(new JComboBoxArrayModel("", fields));
	cmbGroup.setModel(new JComboBoxArrayModel("", fields));
	cmbSort1.setModel(new JComboBoxArrayModel("", fields));
	cmbSort2.setModel(new JComboBoxArrayModel("", fields));
	cmbSort3.setModel(new JComboBoxArrayModel("", fields));

	// The models must be in place before the values are set, so that a saved value can be matched
	// against the choices. With a null strXML the boxes are left as their new models start.
	if (strXML != null)
	{
	    // The keys here must match the ones getXML writes, or saved picks are not restored.
	    PreferencesXML xmlp = new PreferencesXML(strXML);
	    cmbPage.setValue(xmlp.get("cmbPage"));
	    cmbGroup.setValue(xmlp.get("cmbGroup"));
	    cmbSort1.setValue(xmlp.get("cmbSort1"));
	    cmbSort2.setValue(xmlp.get("cmbSort2"));
	    cmbSort3.setValue(xmlp.get("cmbSort3"));
	}
    }

    /**
     * Builds a fresh XML document holding the five current combo values, under the keys that
     * setValues reads back.
     */
    public String getXML()
    {
	PreferencesXML xmlp = new PreferencesXML();
	xmlp.set("cmbPage", cmbPage.getValue());
	xmlp.set("cmbGroup", cmbGroup.getValue());
	xmlp.set("cmbSort1", cmbSort1.getValue());
	xmlp.set("cmbSort2", cmbSort2.getValue());
	xmlp.set("cmbSort3", cmbSort3.getValue());
	return xmlp.getXML();
    }

    public GroupAndSortPanel()
    {
	try
	{
	    // Any exception from layout setup is printed and swallowed, so the panel can end up only
	    // partly built instead of failing to construct.
	    jbInit();
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }
    private void jbInit() throws Exception
    {
	jPanel1.setLayout(gridLayout1);
	// Only the columns are left to the layout, so five row panels fill one column with the sixth
	// row empty.
	gridLayout1.setRows(6);
	jPanel2.setLayout(flowLayout1);
	jPanel3.setBorder(BorderFactory.createEtchedBorder());
	jPanel3.setDebugGraphicsOptions(0);
	jPanel3.setLayout(flowLayout2);
	// Labels made of spaces indent each row: 2 spaces for page break, 10 for group, and 20 for
	// each sort row, which suggests a nesting level.
	jLabel2.setText("  ");
	flowLayout2.setVgap(2);
	flowLayout1.setVgap(2);
	jLabel3.setText("          ");
	flowLayout3.setVgap(2);
	jPanel4.setLayout(flowLayout3);
	flowLayout4.setVgap(2);
	jPanel5.setBorder(BorderFactory.createEtchedBorder());
	jPanel5.setDebugGraphicsOptions(0);
	jPanel5.setLayout(flowLayout4);
	flowLayout5.setVgap(2);
	jPanel6.setLayout(flowLayout5);
	flowLayout6.setVgap(2);
	jLabel6.setText("                    ");
	jPanel7.setBorder(BorderFactory.createEtchedBorder());
	jPanel7.setDebugGraphicsOptions(0);
	jPanel7.setLayout(flowLayout6);
	jPanel8.setLayout(flowLayout7);
	flowLayout7.setVgap(2);
	jLabel7.setText("                    ");
	flowLayout8.setVgap(2);
	jPanel9.setBorder(BorderFactory.createEtchedBorder());
	jPanel9.setDebugGraphicsOptions(0);
	jPanel9.setLayout(flowLayout8);
	jPanel10.setLayout(flowLayout9);
	flowLayout9.setVgap(2);
	jLabel9.setText("                    ");
	flowLayout10.setVgap(2);
	jPanel11.setBorder(BorderFactory.createEtchedBorder());
	jPanel11.setDebugGraphicsOptions(0);
	jPanel11.setLayout(flowLayout10);
	cmbPage.setCaption("Page Break  ");
	cmbGroup.setCaption("Group By  ");
	cmbSort3.setCaption("Sort On  ");
	cmbSort2.setCaption("Sort On  ");
	cmbSort1.setCaption("Sort On  ");
	// The order of these adds to jPanel1 sets the top-to-bottom order: page, group, sort1, sort2,
	// sort3.
	add(jPanel1, null);
	jPanel1.add(jPanel2, null);
	jPanel1.add(jPanel4, null);
	jPanel1.add(jPanel6, null);
	jPanel1.add(jPanel8, null);
	jPanel1.add(jPanel10, null);
	jPanel2.add(jLabel2, null);
	jPanel2.add(jPanel3, null);
	jPanel3.add(cmbPage, null);
	jPanel10.add(jLabel9, null);
	jPanel10.add(jPanel11, null);
	jPanel11.add(cmbSort3, null);
	jPanel8.add(jLabel7, null);
	jPanel8.add(jPanel9, null);
	jPanel9.add(cmbSort2, null);
	jPanel6.add(jLabel6, null);
	jPanel6.add(jPanel7, null);
	jPanel7.add(cmbSort1, null);
	jPanel4.add(jLabel3, null);
	jPanel4.add(jPanel5, null);
	jPanel5.add(cmbGroup, null);
    }
}
