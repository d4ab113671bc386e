/*
 * Base class for top-level windows that registers each one with ActiveWindows and keeps a single
 * window per frame ID, which is the title. Showing a frame whose ID is already open disposes the
 * new frame and raises the existing one. Each show also runs a garbage collection and warns when
 * heap headroom falls below 50 MB. Static fields hold state shared by all windows: a clipboard
 * object and cut flag, a drag object, cursors applied to every registered window, and fFrame, a
 * fallback owner for dialogs. Closing a frame unregisters it and then asks ActiveWindows to try
 * shutting down.
 */
package ixraren.chs;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.ActiveWindows;
import ingen.oasis.interapp.IWindow;
import ingen.oasis.main.OASISFrame;

import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Frame extends javax.swing.JFrame implements IWindow
{
 /**
  * 1024 * 1024, used to turn byte counts into MB in the warning text.
  */
 public static final long     MEG = 1048576L;
 /**
  * 50 * MEG; headroom below this triggers the low memory warning.
  */
 public static final long     LOW_MEM = 52428800L;

 /**
  * Registers itself first, and becomes the shared fFrame when there is none or the current one is
  * hidden.
  */
 public Frame()
 {
  ActiveWindows.getInstance().add(this);
  if ((fFrame == null) || !fFrame.isVisible())
   fFrame = this;
  try
  {
   jbInit();
  }
  catch(Exception e)
  {
   e.printStackTrace();
  }
 }
 /**
  * The title serves as the identity for uniqueness, so two frames with the same title count as the
  * same window.
  */
 public            String  getFrameID()
 {
  return getTitle();
 }
 /**
  * Fetches the user context for any application and mode, then shows the main window restored and
  * in front; errors are shown rather than thrown.
  */
 public      static  void  goHome()
 {
  try
  {
   UserContext	      context = UserLogin.getContext(null,ISecurityConstants.nAppAny,ISecurityConstants.nModeAny);
   OASISFrame.getInstance(context).setVisible(true);
   OASISFrame.getInstance(context).setState(java.awt.Frame.NORMAL);
   OASISFrame.getInstance(context).toFront();
  }
  catch(Exception ex)
  {
   Message.msg(null,"Error opening main window",ex);
  }
 }
 /**
  * Every show goes through the uniqueness check, while hiding goes straight to the superclass.
  */
 public      void    setVisible(boolean bVisible)
 {
  if (bVisible)
   setVisibleIfUnique();
  else
   super.setVisible(bVisible);
 }
 public    synchronized    void  setVisibleIfUnique()
 {
  String	      strMe = getFrameID();
  // Collecting first lets freeMemory reflect memory that could be reclaimed.
  Runtime.getRuntime().gc();
  long         nMax = Runtime.getRuntime().maxMemory();
  long         nTotal = Runtime.getRuntime().totalMemory();
  long         nFree = Runtime.getRuntime().freeMemory();
  long         nUsed = nTotal-nFree;
  // Headroom is max heap minus used, since the total can still grow up to max. Example: max 512
  // MB, total 200 MB and free 20 MB give 180 MB used and 332 MB headroom, so there is no warning;
  // 40 MB of headroom would warn.
  long         nMaxFree = nMax-nUsed;
  
  if (nMaxFree < LOW_MEM)
  {
   Message.msg(
    getAFrame(),
    "WARNING - LOW MEMORY!!",
    ("PLEASE SAVE ALL WORK AND RESTART OASIS.\n"+
    "\n"+
    "Power users might consider using the 1G or 2G icons to start OASIS\n"+
    "Free memory: "+ (nMaxFree/MEG) +" MB\n"+
    " Max memory: "+ (   nMax / MEG)+" MB\n"+
    " Current memory: "+  (nUsed/MEG)+" MB\n")
   );
  }
  Debug.log("Opening window "+getFrameID()+". Max Free: "+nMaxFree);   
  IWindow         win = ActiveWindows.getInstance().getWindow(this,strMe);
  // Another window registered under this ID makes this frame a duplicate: it is unregistered,
  // disposed later on the event thread, and the existing window is raised instead.
  if ((win != null) && (win != this))
  {
   ActiveWindows.getInstance().remove(this);
           SwingUtilities.invokeLater(new java.lang.Runnable()
           {
            public void run()
            {
             Frame.this.dispose();
            }
           });

   win.toFrontAndNormal();
  }
  else
  {

          // The real show is deferred to the event thread, and Frame.super skips this class's
          // override so it does not loop back into the check.
          SwingUtilities.invokeLater(new java.lang.Runnable()
           {
            public void run()
            {
             Frame.super.setVisible(true);
             Frame.this.toFront();
            }
           });
  }
 }
 public                        void                    toFrontAndNormal()
 {
  setState(java.awt.Frame.NORMAL);
  toFront();
 }
 static  java.awt.Cursor     csrWait = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
 /**
  * Casts every registered window to JFrame and sets the cursor on the frame and each of its
  * top-level components; setDefaultCursor reverses it.
  */
 public static      void      setWaitCursor()
 {
  for (IWindow win : ActiveWindows.getInstance().getWindowList())
  {
   JFrame frm = (JFrame) win;
   for (int i = 0; i < frm.getComponentCount(); i++)
    frm.getComponent(i).setCursor(csrWait);
   frm.setCursor(csrWait);
  }
 }
 static  java.awt.Cursor     csrDefault = java.awt.Cursor.getDefaultCursor();
 public static      void      setDefaultCursor()
 {
  for (IWindow win : ActiveWindows.getInstance().getWindowList())
  {
   JFrame frm = (JFrame) win;
   for (int i = 0; i < frm.getComponentCount(); i++)
    frm.getComponent(i).setCursor(csrDefault);
   frm.setCursor(csrDefault);
  }
 }
 static  Object               oClip = null;
 static  boolean               bCut = false;
 /**
  * The clip object is shared by all windows in the process.
  */
 public      static  void      setClip(Object objClip)
 {
  oClip = objClip;
 }
 public      static  Object    getClip()
 {
  return oClip;
 }
 public      static  boolean   isCut()
 {
  return bCut;
 }
 static  Object                oDrag = null;
 /**
  * Null is ignored, so the last non-null drag object stays until another replaces it.
  */
 public      static  void      setDrag(Object objDrag)
 {
  if (objDrag != null)
   oDrag = objDrag;
 }
 public      static  Object    getDrag()
 {
  return oDrag;
 }
 private void jbInit() throws Exception
 {
  this.addWindowListener(new java.awt.event.WindowAdapter()
  {
   public void windowClosed(WindowEvent e)
   {
    this_windowClosed(e);
   }
   public void windowOpened(WindowEvent e)
   {
    this_windowOpened(e);
   }
  });
 }


  public void CMDRefreshAll()
  {
  }
 /**
  * Returns null when the ID is unknown or belongs to a window that is not a Frame; isListed
  * applies the same test.
  */
 public static  Frame     getFrameByID(String strFrameID)
 {
  Frame          frm = null;
  IWindow         w = ActiveWindows.getInstance().getWindow(strFrameID);
  
  if (w instanceof Frame)
   frm = (Frame)w;
  return frm;
 }

 public static boolean    isListed(String strFrameID)
 {
  boolean         bListed = false;
  IWindow         w = ActiveWindows.getInstance().getWindow(strFrameID);
  
  if (w instanceof Frame)
   bListed = true;
  return bListed;
 }
 void this_windowClosed(WindowEvent e)
 {
  // Only a window that was still registered schedules the shutdown check, which is deferred so the
  // close finishes first.
  if (ActiveWindows.getInstance().remove(this))
  {
   SwingUtilities.invokeLater(new Runnable()
    {
     public void run()
     {
      ActiveWindows.getInstance().tryShutdown();
     }
    });
  }
 }
 void this_windowOpened(WindowEvent e)
 {
  this.repaint();
 }
 static Frame                fFrame = null;
 /**
  * Returns null in non-GUI mode; otherwise it returns the shared frame, or creates and shows a new
  * one when none exists.
  */
 public static Frame         getAFrame()
 {
  if (!DBLogin.isGUI())
   return null;
   
  if (fFrame == null)
  {
   Frame        frm = new Frame();
   frm.setVisible(true);
   return frm;
  }
  return fFrame;
 }
 /**
  * Same as getAFrame but never creates a frame, so it may return null.
  */
 public static  Frame         getAFrameNULL()
 {
  if (!DBLogin.isGUI())
   return null;
  return fFrame;
 }
 /**
  * Uses the permanent focus owner, so a menu click that takes focus only briefly still acts on the
  * text component; other kinds of component are ignored. CMDPaste works the same way.
  */
 public      void      CMDCopy()
 {
  java.awt.DefaultKeyboardFocusManager      focusManager = (java.awt.DefaultKeyboardFocusManager)java.awt.DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager();
  java.awt.Component                        cmp = focusManager.getPermanentFocusOwner();

  if (cmp instanceof JTextField)
  {
   JTextField       fld = (JTextField)cmp;
   
   fld.copy();
  }
  if (cmp instanceof JTextArea)
  {
   JTextArea        fld = (JTextArea)cmp;
   
   fld.copy();
  }
 }
 public      void      CMDPaste()
 {
  java.awt.DefaultKeyboardFocusManager      focusManager = (java.awt.DefaultKeyboardFocusManager)java.awt.DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager();
  java.awt.Component                        cmp = focusManager.getPermanentFocusOwner();

  if (cmp instanceof JTextField)
  {
   JTextField       fld = (JTextField)cmp;
   
   fld.paste();
  }
  if (cmp instanceof JTextArea)
  {
   JTextArea        fld = (JTextArea)cmp;
   
   fld.paste();
  }
 }
}
