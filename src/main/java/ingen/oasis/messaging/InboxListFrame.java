/*
 * Hosts an inbox list panel in its own frame. The panel supplies the frame's menu bar and toolbar.
 * activate sizes the frame to 500 by 500 and then applies stored window preferences under a fixed
 * key. The window-closed handler saves the frame under that same key.
 */
package ingen.oasis.messaging;

import ingen.oasis.images.Icon;

import ixraren.chs.Frame;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Frame showing the inbox message list
 */

public class InboxListFrame extends Frame
{
    JPanel pnl = new JPanel();

    public static void activate()
    {
        InboxListFrame ibf = new InboxListFrame();
        ibf.setSize(500,500);
        // The frame is read from preferences after the default size is set, so stored values can
        // override 500 by 500.
        Preferences.get("ixraren.chs.messaging.InBoxFrame.frame",ibf);
        ibf.setVisible(true);
    }
    public InboxListFrame()
    {
        try
        {
            InboxListPanel ibp = new InboxListPanel();
            // The panel must be assigned before jbInit runs, because jbInit adds pnl to the
            // center. Otherwise the empty placeholder panel would be shown.
            pnl = ibp;
            setJMenuBar(ibp.getNewMenuBar());
            getContentPane().add(ibp.getNewToolBar(),BorderLayout.NORTH);
            this.setIconImage(Icon.getIcon(32,"InBoxAppEmpth").getImage());
            this.setTitle("OASIS In Box");
            jbInit();
            // The list is filled as the main window fills a panel it shows.
            ibp.panelInitialize();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                this_windowClosed(e);
            }
        });
        getContentPane().add(pnl,BorderLayout.CENTER);
    }
    void this_windowClosed(WindowEvent e)
    {
        // Writes under the same key that activate reads, so the next activate restores this
        // frame's state.
        Preferences.set("ixraren.chs.messaging.InBoxFrame.frame",this);
    }
}
