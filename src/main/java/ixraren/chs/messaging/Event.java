/*
 * Builds a small clickable panel that shows a header and a message line, filled from a reminder or
 * a message, each with a link URL from OASISLink. A click anywhere on the panel, the inner panel
 * or either label ends in click(), which opens the stored URL.
 */
package ixraren.chs.messaging;

import ixraren.chs.Frame;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.swing.OASISLink;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.swing.OpenFile;
import norian.util.Debug;

public class Event extends JPanel
{
   /**
    * Set by setURL; it stays null when only the no-argument constructor is used.
    */
   String strURL;
   private JPanel jPanel1;
   private JLabel lblHeader;
   private JLabel lblMessage;

   public Event()
   {
      initComponents();
   }

   public Event(CHSC_REMINDER reminder)
   {
      initComponents();
      setHeader(reminder.getDescription());
      setMessage(reminder.getNote());
      setURL(OASISLink.createURL(reminder));
   }
   
   public Event(MSG_MESSAGE msg)
   {
      initComponents();
      setHeader(msg.getSubject());
      setURL(OASISLink.createURL(msg));
   }

   public final void setHeader(String header)
   {
      lblHeader.setText(header);
   }

   public final void setMessage(String message)
   {
      lblMessage.setText(message);
   }

   public final void setURL(String url) 
   {
      strURL = url;
   }

   public String getURL() 
   {
      return strURL;
   }

   private void initComponents()
   {
      jPanel1 = new JPanel();
      lblHeader = new JLabel();
      lblMessage = new JLabel();

      setBackground(new Color(251, 253, 255));
      setOpaque(false);
      // Each child gets its own listener because a Swing component with a mouse listener takes the
      // click itself instead of passing it to its parent, so all four forward to click() to make
      // the whole area respond.
      addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent evt)
         {
            formMouseClicked(evt);
         }
      });
      setLayout(new FlowLayout(FlowLayout.LEFT));

      jPanel1.setOpaque(false);
      jPanel1.addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent evt)
         {
            jPanel1MouseClicked(evt);
         }
      });
      jPanel1.setLayout(new BorderLayout());

      lblHeader.setFont(new Font("Helvetica Neue", Font.PLAIN, 18));
      lblHeader.setText("jLabel1");
      lblHeader.addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent evt)
         {
            lblHeaderMouseClicked(evt);
         }
      });

      jPanel1.add(lblHeader, BorderLayout.PAGE_START);

      lblMessage.setText("jLabel1");
      lblMessage.addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent evt)
         {
            lblMessageMouseClicked(evt);
         }
      });
      jPanel1.add(lblMessage, BorderLayout.CENTER);

      add(jPanel1);
   }

   /**
    * URLs starting with "http" go to OpenFile; anything else is treated as an internal link and
    * launched through a new OASISLink on the application frame. Any exception, including the one a
    * null URL causes, is logged rather than shown to the user.
    */
   void click()
   {
      try {
         if (strURL.startsWith("http"))
            OpenFile.getInstance().open(this, strURL);
         else
         {
            OASISLink l = new OASISLink(Frame.getAFrame());
            l.launchI(Frame.getAFrame(), strURL);
         }
      } catch (Exception ex) {
         Debug.getInstance().log(ex);
      }

   }

   private void formMouseClicked(MouseEvent evt)
   {
      click();
   }

   private void lblHeaderMouseClicked(MouseEvent evt)
   {
      click();
   }

   private void lblMessageMouseClicked(MouseEvent evt)
   {
      click();
   }

   private void jPanel1MouseClicked(MouseEvent evt)
   {
      click();
   }
}
