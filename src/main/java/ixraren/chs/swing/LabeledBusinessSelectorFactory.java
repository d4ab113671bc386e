/*
 * Declares one method that supplies a Vector of businesses for a selector.
 */
package ixraren.chs.swing;

import java.util.Vector;

public interface LabeledBusinessSelectorFactory
{
	Vector getBusinessList();
}
