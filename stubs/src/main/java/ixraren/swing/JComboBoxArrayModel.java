// Replacement written from this project's callers: a combo box model over an array or list of
// objects, optionally headed by one extra entry (such as "" or "All").
package ixraren.swing;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

public class JComboBoxArrayModel extends DefaultComboBoxModel
{
	public JComboBoxArrayModel()
	{
		super();
	}

	public JComboBoxArrayModel(Object[] ao)
	{
		super();
		addAll(ao);
	}

	public JComboBoxArrayModel(Object oFirst, Object[] ao)
	{
		super();
		addElement(oFirst);
		addAll(ao);
	}

	public JComboBoxArrayModel(Collection c)
	{
		super();
		if(c != null)
			addAll(c.toArray());
	}

	public JComboBoxArrayModel(Object oFirst, Collection c)
	{
		super();
		addElement(oFirst);
		if(c != null)
			addAll(c.toArray());
	}

	void addAll(Object[] ao)
	{
		if(ao == null)
			return;
		for(Object o : ao)
			addElement(o);
	}

	/** Position of the first entry equal to o (or showing the same text), -1 when none. */
	public int indexOf(Object o)
	{
		int n = getIndexOf(o);
		if(n >= 0 || o == null)
			return n;
		String str = o.toString();
		for(int nIndex = 0; nIndex < getSize(); nIndex++)
		{
			Object e = getElementAt(nIndex);
			if(e != null && str.equals(e.toString()))
				return nIndex;
		}
		return -1;
	}
}
