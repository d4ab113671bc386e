/*
 * A transparent BorderLayout panel that places components into regions named by a hint string and
 * passes focus requests to its first child.
 */
package ingen.oasis.core.content;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;


/**

 * The Class Border.
 */
public class Border extends JPanel {
	public Border(){
		BorderLayout l = new java.awt.BorderLayout();
		setLayout(l);
		setOpaque(false);
	}
	public void requestFocus(){
		int nIndex;
		
		
		nIndex = 0;
		// Only index 0 is focused; an empty panel ignores the request.
		if (nIndex < getComponentCount()) {
			Component cmp;
			
			
			cmp = getComponent(nIndex);
			cmp.requestFocus();
		}
	}
	public void addComponent(String strHint, Component cmpAdd){
		
		// Hints match case-sensitively, so "north" adds nothing; a null component or unknown hint
		// is skipped.
		if(strHint.equals("North") && cmpAdd != null)this.add(cmpAdd, BorderLayout.NORTH);
		if(strHint.equals("South") && cmpAdd != null)this.add(cmpAdd, BorderLayout.SOUTH);
		if(strHint.equals("West") && cmpAdd != null)this.add(cmpAdd, BorderLayout.WEST);
		if(strHint.equals("East") && cmpAdd != null)this.add(cmpAdd, BorderLayout.EAST);
		if(strHint.equals("Center") &&  cmpAdd != null)this.add(cmpAdd, BorderLayout.CENTER);
	}
	
	}
