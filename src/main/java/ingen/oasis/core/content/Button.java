/*
 * A JButton driven by one feature implementation and a parameter string: the implementation
 * supplies its tooltip and icon or text, runs on each press through a FeatureAction holding the
 * event, parent component, selection object and parameters, and refreshes the button on mouse
 * entry.
 */
package ingen.oasis.core.content;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.IFeatureImplementation;

import ixraren.chs.specialization.WasSelected;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;


/**

 * The Class Button.
 */
public class Button extends JButton implements ActionListener, MouseListener {
	
	/** The impl. */
	IFeatureImplementation impl;
	
	/** The cmp parent. */
	Component cmpParent;
	
	/** The ws. */
	WasSelected ws;
	
	/** The str parameters. */
	String strParameters;

	/**
	 * Instantiates a new button.
	 *
	 * @param cmpParent the cmp parent
	 * @param ws the ws
	 * @param strParameters the str parameters
	 * @param impl the impl
	 */
	public Button(Component cmpParent, WasSelected ws, String strParameters, IFeatureImplementation impl) {
		String strName;
		String strTT;
		ImageIcon img;
		
		
		this.cmpParent = cmpParent;
		this.ws = ws;
		this.strParameters = strParameters;
		this.impl = impl;
		this.setMargin(new Insets(0, 0, 0, 0));
		strTT = impl.getToolTip(strParameters);
		// The tooltip is left unset when StringExtras.isBlankNULL accepts the string.
		if (!StringExtras.isBlankNULL(strTT)) this.setToolTipText(strTT);
		img = impl.getImage(strParameters);
		// An icon takes priority; the text is fetched only when there is no image.
		if(img != null){
			// Both sides use the icon width plus 2, so a 16-pixel-wide icon fixes an 18 by 18
			// size.
			this.setMaximumSize(new Dimension(img.getIconWidth() + 2, img.getIconWidth() + 2));
			this.setMinimumSize(new Dimension(img.getIconWidth() + 2, img.getIconWidth() + 2));
			this.setIcon(img);
		}else{
			strName = impl.getText(strParameters);
			this.setText(strName);
		}
		this.addActionListener(this);
		this.addMouseListener(this);		
	}

	/**
	 * Action performed.
	 *
	 * @param actionEvent the action event
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		FeatureAction act;
		ImageIcon img;
		
		
		act = new FeatureAction(actionEvent, this.cmpParent, this.ws, this.strParameters);
		this.impl.action(act);
		// The image is fetched again after the action so an implementation can show a changed
		// icon; a null image leaves the current icon.
		img = this.impl.getImage(this.strParameters);
		if (img != null && actionEvent.getSource() instanceof JButton) {
			JButton btn;
			
			
			btn = (JButton)actionEvent.getSource();
			btn.setIcon(img);
		}
	}
	public void mouseClicked(MouseEvent e) {
    }
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) {  }
	public void mouseEntered(MouseEvent e) {
		// Lets the implementation update this button each time the pointer enters it.
		this.impl.updateComponent(this, this.strParameters);
	}
	public void mouseExited(MouseEvent e) {  }
	public void focusGained(FocusEvent e) {
		this.impl.updateComponent(this, this.strParameters);
	}
	public void focusLost(FocusEvent e) {  }
}
