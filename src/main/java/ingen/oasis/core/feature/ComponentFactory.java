package ingen.oasis.core.feature;

import ingen.oasis.core.IFeature;
import ingen.oasis.core.IFeatureImplementation;
import ingen.oasis.core.content.Button;

import ixraren.chs.specialization.WasSelected;
import ixraren.util.StringExtras;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;


/**

 * The Class ComponentFactory.
 */
public class ComponentFactory {
	
	

	/** The fact. */
	static ComponentFactory fact;

	/**
	 * Sets the factory.
	 *
	 * @param factory the factory
	 */
	static public void setFactory(ComponentFactory factory) {
		// Replaces the shared factory; every later getInstance returns this one.
		fact = factory;
	}

	/**
	 * Gets the single instance of ComponentFactory.
	 *
	 * @return single instance of ComponentFactory
	 */
	static public ComponentFactory getInstance() {
		// Lazily creates a default factory when none was set.
		if (fact == null) fact = new ComponentFactory();
		return fact;
	}

	/**
	 * New menu item.
	 *
	 * @param cmpParent the cmp parent
	 * @param feature the feature
	 * @param ws the ws
	 * @param strFeature the str feature
	 * @param strParameters the str parameters
	 * @return the j menu item
	 */
	public JMenuItem newMenuItem(Component cmpParent, IFeature feature, WasSelected ws, String strFeature, String strParameters) {
		IFeatureImplementation impl;
		JMenuItem cmp;


		cmp = null;
		// A feature with no implementation for these parameters yields null, so callers must
		// handle a null item.
		impl = feature.getImplementation(strParameters);
		if (impl != null) {
			// A custom item from impl is returned as is, with no tooltip, icon or listener added
			// here.
			cmp = impl.newCustomMenuItem(cmpParent, ws, strFeature, strParameters);
			if (cmp == null) {
				String strName;
				String strTT;
				ImageIcon img;


				strName = impl.getText(strParameters);
				cmp = new JMenuItem(strName);
				strTT = impl.getToolTip(strParameters);
				if (!StringExtras.isBlankNULL(strTT)) cmp.setToolTipText(strTT);
				img = impl.getImage(strParameters);
				// Unlike Button, the menu item keeps its text and adds the icon.
				if(img != null) cmp.setIcon(img);
				cmp.addActionListener(new ComponentFactoryActionListener(cmpParent, impl, ws, strFeature, strParameters));
			}
		}
		return cmp;
	}

	/**
	 * New button.
	 *
	 * @param cmpParent the cmp parent
	 * @param feature the feature
	 * @param ws the ws
	 * @param strFeature the str feature
	 * @param strParameters the str parameters
	 * @return the j button
	 */
	public JButton newButton(Component cmpParent, IFeature feature, WasSelected ws, String strFeature, String strParameters) {
		IFeatureImplementation impl;
		JButton cmp;


		cmp = null;
		// Returns null when the feature has no implementation for these parameters.
		impl = feature.getImplementation(strParameters);
		if (impl != null) {
			cmp = new Button(cmpParent, ws, strParameters, impl);
		}
		return cmp;
	}
}
