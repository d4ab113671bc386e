/*
 * Menu feature that builds the internal phone book report and prints it straight away, under a
 * wait cursor.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.reports.standard.OfficePhoneBook;
import ixraren.swing.Message;

public class OfficePhoneNumbers extends FeatureWrapper {

    public OfficePhoneNumbers() {
        super( "ingen.oasis.home.feature.OfficePhoneNumbers", "Office Phone Numbers", "1.0", "Show internal phone number listing", null );
    }

    @Override
    public void action( FeatureAction action ) {
        Frame.setWaitCursor();
        try {
            // A fresh report object is made per click, so nothing is kept between runs; errors
            // from construction or printing both go to the message box.
            OfficePhoneBook opb = new OfficePhoneBook();
            opb.print();
        } catch (Exception ex) {
            Message.msg( action.getComponent(), "Could not create new reminder.", ex );
        }
        Frame.setDefaultCursor();
    }

}
