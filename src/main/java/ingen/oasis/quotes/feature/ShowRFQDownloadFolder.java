/*
 * Adds a feature that shows the RFQ envelope's downloads in a viewer. action gets a user context
 * for the calling component, builds a MasterEnvelope for "RFQ", commits the context, and then
 * opens an EnvelopeViewer under a frame from Frame.getAFrame(). Any failure is shown in a message
 * box.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.EnvelopeViewer;
import ixraren.chs.datatransfer.MasterEnvelope;
import ixraren.swing.Message;

public class ShowRFQDownloadFolder extends FeatureWrapper {
	public ShowRFQDownloadFolder() {
		super("ingen.oasis.quotes.feature.ShowRFQDownloadFolder","Show RFQ Download Folder","1.0","",null); 
	}

	public void action(FeatureAction action) {
		try {
			UserContext context = UserLogin.getContext(action.getComponent(),512,4);
			MasterEnvelope env = new MasterEnvelope(context,"RFQ");
			context.commit(); 
			if (env != null) {
				EnvelopeViewer.activate(Frame.getAFrame(),context,false,env,"Downloads",false); 
			}
		}
		catch(Exception ex) {
			Message.msg(Frame.getAFrame(),"Error opening rfq download folder",ex); 
		}
	}
}
