package ingen.oasis.core.content;

import javax.swing.JScrollPane;

import norian.swing.JScrollPaneUtil;


/**

 * The Class Scroll.
 */
public class Scroll extends JScrollPane {
	
	
	/**
	 * Instantiates a new scroll.
	 */
	public Scroll() {
		JScrollPaneUtil.setup(this);
	}
	/**
	 * Passes focus to the viewport's view, which must be set first.
	 */
	public void requestFocus(){
		getViewport().getView().requestFocus();
	}
}
