package ingen.oasis.core;

import ixraren.chs.specialization.WasSelected;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * Keeps features by key. The convenience getters below work only for features currently registered
 * here; each takes an optional local text that replaces the standard item or button text.
 */
public interface IFeatureRegistry {

	/**
	 * The feature is looked up later by the key its getKey returns, so that key must be fixed
	 * before registering.
	 */
	public void addFeature(IFeature oFeature);

	public void removeFeature(String sId);
	
	/**
	 * Takes the key as returned by IFeature.getKey; only features added earlier can be found.
	 */
	public IFeature getFeature(String sFeatureKey);

	/**
	 * This is a convenience method that retrieves the specified menu item from a currently registered featured object.
	 * @param cmpRequestor The component which is requesting this feature.
	 * @param wsFunction The action to perform when the selection action is performed.
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 * @param sLocalTextKey Optional text to use as the item text instead of the standard one
	 * @return The menu item specified.
	 */
	public JMenuItem getFeatureMenuItem(final Component cmpRequestor, WasSelected wsFunction, String sFeatureTextKey, String sLocalTextKey);

	/**
	 * This is a convenience method that retrieves the specified button item from a currently registered featured object.
	 * @param cmpRequestor The component which is requesting this feature.
	 * @param wsFunction The action to perform when the selection action is performed.
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 * @param sLocalTextKey Optional text to use as the button text instead of the standard one
	 * @return The button specified.
	 */
	public JButton getFeatureButton(final Component cmpRequestor, WasSelected wsFunction, String sFeatureTextKey, String sLocalTextKey);

	/**
	 * Retrieves the component for the specified feature.
	 * @param cmpRequestor The component which is requesting this feature
	 * @param wsFunction The action to perform when the selection action is performed.
	 * @param sFeatureTextKey Key identifying which feature is being requested (Copy, Cut, Paste)
	 * @param sLocalTextKey Optional text to use as the component text instead of the standard one
	 * @param nSubType Sub type of the component to create, 0 by default
	 * @return The feature component.
	 */	
	public Component getFeatureComponent(final Component cmpRequestor, WasSelected wsFunction, String sFeatureTextKey, String sLocalTextKey, int nSubType);
	
	public void dump();

}
