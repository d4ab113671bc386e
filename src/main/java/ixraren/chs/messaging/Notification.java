/*
 * Shows incoming events in one shared, undecorated pop-up window that stacks them vertically in a
 * scrollable panel. activate creates the window on first use, sizes and positions it, then adds
 * the event and shows it, but only while the "messaging.Notification.Show" preference is true.
 * Clicking "Clear Entries" empties the panel and disposes the window, and the same instance is
 * reused on later activations.
 */
package ixraren.chs.messaging;

import ingen.oasis.images.Icon;

import ixraren.swing.GUI;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Pop-up window for message receival.
 */
public class Notification
    extends JFrame
{
  /**
   * Created on the first activate and never reset, so every event goes into this one window.
   */
  static Notification me = null;

  public Notification()
  {
    initComponents();
    setIconImage(Icon.getIcon(32,"OASIS_NEWO").getImage());
  }

  public static void activate(Event e)
  {
    if (Preferences.get("messaging.Notification.Show", true))
    {
      if (me == null)
      {
        me = new Notification();
        me.setSize(300,400);
        GUI.positionWindow(me, 1);
      }

      // A null event adds nothing and leaves the window's visibility unchanged.
      if (me.setValues(e))
    	me.setVisible(true);
    }
  }

  boolean setValues(Event e)
  {
	if (e != null)
	{
	  // Revalidate and repaint are needed because the panel may already be on screen when entries
	  // are added.
	  pnlContent.add(e);
	  pnlContent.revalidate();
	  pnlContent.repaint();
	 
	  return(true);
    }

	return(false);
  }

  private void initComponents()
  {

    //GEN-BEGIN:initComponents
    jPanel1 = new JPanel();
    lblClear = new JLabel();
    jScrollPane1 = new JScrollPane();
    jPanel2 = new JPanel();
    pnlContent = new JPanel();

    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setTitle("Messages ...");
    setUndecorated(true);
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    lblClear.setForeground(new Color(51, 51, 255));
    lblClear.setText("Clear Entries");
    lblClear.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent evt)
      {
        lblClearMouseClicked(evt);
      }
    });

    jPanel1.add(lblClear);

    getContentPane().add(jPanel1, BorderLayout.PAGE_START);

    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

    pnlContent.setOpaque(false);
    pnlContent.setLayout(new BoxLayout(pnlContent, BoxLayout.Y_AXIS));

    jPanel2.add(pnlContent);

    jScrollPane1.setViewportView(jPanel2);

    getContentPane().add(jScrollPane1, BorderLayout.CENTER);

    pack();
    //GEN-END:initComponents
  }

  private void lblClearMouseClicked(MouseEvent evt)
  {
    // Entries are removed before disposing because the same frame is shown again later, so it
    // reopens with an empty list.
    pnlContent.removeAll();
    dispose();
  }

  //GEN-BEGIN:variables
  // Variables declaration - do not modify
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JScrollPane jScrollPane1;
  private JLabel lblClear;
  private JPanel pnlContent;
  // End of variables declaration
  //GEN-END:variables

}
