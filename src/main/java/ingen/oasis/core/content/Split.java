package ingen.oasis.core.content;

import javax.swing.JSplitPane;


/**

 * The Class Split.
 */
public class Split extends JSplitPane {	
	
	/**
	 * Instantiates a new split.
	 */
	public Split() {
		super();
		// One-touch arrows let the user collapse either side with one click.
		this.setOneTouchExpandable(true);
	}
};
