package ingen.oasis.core;

import ixraren.chs.specialization.WasSelected;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * This interface defines an implementation for a single application interface feature. For example, there is a common definition for Copy, Cut and Paste. Multiple implementations may exist.
 * 
 */
public interface IFeatureImplementation {

	/**
	 * Returns the text string to displayed for the menu item or button.
	 * @param sFeatureTextKey Key identifying which string is being requested (Copy, Cut, Paste)
	 * @return The text for the specified feature text key.
	 */
	public String getText(String sFeatureTextKey);

	/**
	 * Return a tooltip appropriate for the specified feature.
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 * @return The tooltip for the specified feature text key.
	 */
    public String getToolTip(String sFeatureTextKey);


	/**
	 * Returns a (probably small) image to be associated with this feature.
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 * @return The image for the specified feature and text key. May be returned NULL.
	 */
	public ImageIcon getImage(String sFeatureTextKey);

	/**
	 * Gets the menu item for this feature.
	 * @param cmpRequestor Instance requesting this menu item.
	 * @param wsFunction The function which will get called when the user selects this menu item. This is optional.
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 * @param sLocalTextKey Optional text to use as the item text instead of the standard one
	 * @return JMenuItem or NULL if the feature isn't supported
	 */
	public JMenuItem newCustomMenuItem(Component cmpRequestor, WasSelected wsFunction, String sFeatureTextKey, String sLocalTextKey);

	/**
	 * Returns the feature component.
	 * @param cmpRequestor Instance requesting this feature
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 * @param nSubType Sub type of the component to create, 0 by default
	 * @return The new feature component.
	 */
	public Component getComponent(final Component cmpRequestor, String sFeatureTextKey, int nSubType);

	/**
	 * Updates the given component for the specified feature.
	 * @param cmpWidget The widget to be adjusted.
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 */
	public void updateComponent(Component cmpWidget, String sFeatureTextKey);

	/**
	 * Performs the requested action
	 * @param faAction Feature action.
	 */
	public void action(FeatureAction faAction);

}
