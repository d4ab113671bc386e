package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.IFeatureImplementation;

import ixraren.chs.specialization.WasSelected;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;


/**

 * The Class ComponentFactoryActionListener.
 */
public class ComponentFactoryActionListener implements ActionListener {
	
	/** The impl. */
	IFeatureImplementation impl;
	
	/** The cmp parent. */
	Component cmpParent;
	
	/** The ws. */
	WasSelected ws;
	
	/** The str feature. */
	String strFeature;
	
	/** The str parameters. */
	String strParameters;

	/**
	 * Instantiates a new component factory action listener.
	 *
	 * @param cmpParent the cmp parent
	 * @param impl the impl
	 * @param ws the ws
	 * @param strFeature the str feature
	 * @param strParameters the str parameters
	 */
	ComponentFactoryActionListener(Component cmpParent, IFeatureImplementation impl, WasSelected ws, String strFeature, String strParameters) {
		this.cmpParent = cmpParent;
		this.impl = impl;
		this.ws = ws;
		this.strFeature = strFeature;
		this.strParameters = strParameters;
	}

	/**
	 * Guards against re-entry: an action event arriving while impl.action is still running is
	 * ignored.
	 */
	boolean bInAction = false;
	
	/**
	 * Action performed.
	 *
	 * @param actionEvent the action event
	 */
	
	public void actionPerformed(ActionEvent actionEvent) {
		FeatureAction act;
		ImageIcon img;
		
		
		if (!this.bInAction) {
			this.bInAction = true;
			act = new FeatureAction(actionEvent, this.cmpParent, this.ws, this.strParameters);
			this.impl.action(act);
			img = this.impl.getImage(this.strParameters);
			// Only a JButton source gets its icon refreshed; menu items keep the icon set at
			// creation.
			if (img != null && actionEvent.getSource() instanceof JButton) {
				JButton btn;
				
				
				btn = (JButton)actionEvent.getSource();
				btn.setIcon(img);
			}
		}
		this.bInAction = false;
	}
}
