package ingen.oasis.core.content;

import ingen.oasis.core.taskbar.Text;

import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;


/**

 * The Class List.
 */
public class List extends JPanel {
	
	/** The box. */
	Box box;
	
	/**
	 * Instantiates a new list.
	 *
	 * @param strOrientation the str orientation
	 * @param strLayout the str layout
	 * @param strTitle the str title
	 * @param nWidth the n width
	 * @param nHeight the n height
	 */
	public List(String strOrientation, String strLayout, String strTitle, int nWidth, int nHeight) {
		javax.swing.border.Border border;
		TitledBorder titled;
		FlowLayout fl;
		BorderLayout bl;
		Dimension dim;
		
		
		// Null or any value other than "horizontal" gives a vertical box.
		if (StringExtras.isEqualNULL(strOrientation, "horizontal")) 
			box = Box.createHorizontalBox();
		else 
			box = Box.createVerticalBox();
		// strLayout must not be null. "flow" keeps the box at its preferred size, aligned left;
		// any other value stretches it over the panel.
		if (strLayout.equals("flow")) {
			fl = new FlowLayout(FlowLayout.LEFT);
			this.setLayout(fl);
			this.add(box);
		} else {
			bl = new BorderLayout();
			this.setLayout(bl);
			this.add(box, BorderLayout.CENTER);
		}
		// A null title leaves the panel without a border; an empty title still gets one.
		if(strTitle != null) {
			border = BorderFactory.createEtchedBorder(Color.white, new Color(168, 168, 168));
			titled = new TitledBorder(border,strTitle);
			this.setBorder(titled);
		}
		dim = this.getPreferredSize();

		// Zero or less keeps the computed size on that axis; nWidth 0, nHeight 200 keeps the
		// preferred width and sets height 200. With both zero or less nothing is pinned.
		if(nWidth > 0 || nHeight > 0){
			if(nWidth > 0 && nHeight > 0 )
				dim.setSize(nWidth, nHeight);
			else if (nWidth <= 0 && nHeight >0 )
				dim.setSize(this.getPreferredSize().width, nHeight);
			else if (nWidth >0 && nHeight <=0 )
				dim.setSize(nWidth,this.getPreferredSize().height);
			this.setPreferredSize(dim);
		}
		this.setOpaque(false);
	}
	/**
	 * Focuses the first child that is not a Text; does nothing if the box is empty or holds only
	 * Text.
	 */
	public void requestFocus(){
		for (int nIndex = 0; nIndex < box.getComponentCount(); nIndex++) {
			Component cmp;
			
			
			cmp = box.getComponent(nIndex);
			if (!(cmp instanceof Text)) {
				cmp.requestFocus();
				break;
			}
		}
	}

	/**
	 * Adds the component.
	 *
	 * @param cmp the cmp
	 */
	public void addComponent(Component cmp){
		box.add(cmp);
		
	}
	
	}
