/*
 * Menu feature whose work is done by a custom submenu rather than by action. newCustomMenuItem
 * asks the report factory for the logged-in user's reports and adds one Menu item per report. Each
 * item keeps its report and the home panel, and opens the edit-or-print dialog for that report
 * when clicked. With no login context the submenu is returned empty.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.home.HomePanel;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.CHSC_REPORT_Factory;
import ixraren.chs.reports.EditOrPrintReport;
import ixraren.chs.specialization.WasSelected;
import ixraren.util.Debug;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MyReports extends FeatureWrapper {

    public MyReports() {
        super( "ingen.oasis.home.feature.MyReports", "My Reports", "1.0", "", null );
    }

    @Override
    public void action( FeatureAction action ) {
        // Only toggles the cursor; choosing a report goes through the submenu items instead.
        Frame.setWaitCursor();
        Frame.setDefaultCursor();
    }

    // Menu entry that opens its report for editing or printing when chosen
    class Menu extends JMenuItem implements ActionListener {

        CHSC_REPORT rpt;
        /**
         * Parent passed to the edit-or-print dialog; it is null when the menu was built for a
         * parent that is not a HomePanel.
         */
        HomePanel home;

        public Menu( CHSC_REPORT rpt, HomePanel home ) {
            super( rpt.getShortName() );
            this.rpt = rpt;
            this.home = home;
            // The item listens to itself, so it needs no separate listener object.
            addActionListener( this );
        }

        public CHSC_REPORT getReport() {
            return rpt;
        }

        @Override
        public void actionPerformed( ActionEvent actionEvent ) {
            EditOrPrintReport.activate( home, rpt );
        }

    }

    @Override
    public JMenuItem newCustomMenuItem( Component cmpParent, WasSelected ws, String strFeature, String strParameters ) {
        JMenu m = new JMenu( "My Reports" );
        UserContext context = UserLogin.getContext();
        if (context != null) {
            HomePanel home = null;
            if (cmpParent instanceof HomePanel) {
                home = (HomePanel)cmpParent;
            }
            try {
                // If this throws, the exception is only logged and the submenu keeps the items
                // added so far.
                CHSC_REPORT[] rpts = CHSC_REPORT_Factory.getInstance().getReports( context, false, true );
                for (int nIndex = 0; nIndex < rpts.length; nIndex++) {
                    m.add( new Menu( rpts[nIndex], home ) );
                }
            } catch (Exception ex) {
                Debug.log( ex );
            }
        }
        return m;
    }

}
