package ixraren.chs.bootloader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JViewport;
import javax.swing.JWindow;

/** 
 * provides services for controlling GUI related functions.
 */
public class GUI {
	/**
	 * Follows dialog owners until a JFrame is found; returns null when the chain ends without an
	 * owner or at another window type.
	 */
	public static JFrame locateJFrameOwner(JDialog dlg) {
		while(dlg!=null) {
			Window win=dlg.getOwner();
			if(win instanceof JFrame)
				return (JFrame)win;
			else if(win instanceof JDialog)
				dlg=(JDialog)win;
			else
				break;
		}
		return null;
	}
	  
	/** 
	 * get JFrame from Component
	 * 
	 * @param comp Component
	 */
	public static JFrame locateJFrame(Component comp) {
		while(comp!=null) {
			if(comp instanceof JFrame) return (JFrame)comp;
			comp=comp.getParent();
		}
		return null;
	}

	/** 
	 * get JViewPort from Component
	 * 
	 * @param comp Component
	 */
	public static JViewport locateJViewport(Component comp) {
		while(comp!=null) {
			if(comp instanceof JViewport) return (JViewport)comp;
	        comp=comp.getParent();
		}
	    return null;
	}
	  
	/** 
	 * get Y from a component like JPanel or JLabel within a JScrollPane
	 * 
	 * @param comp Component
	 */
	public static int getViewPointY(Component comp) {
	      JViewport port=locateJViewport(comp);
	      if(port==null) {return 0;}
	      // The viewport's parent must be non-null here; the result is the viewport offset plus
	      // its parent's offset.
	      int n=port.getLocation().y+port.getParent().getLocation().y;
		  return n;
	}
	  
	/** 
	 * get JDialog from Component
	 * 
	 * @param comp Component
	 */
	public static JDialog locateJDialog(Component comp) {
		while(comp!=null) {
			if(comp instanceof JDialog) return (JDialog)comp;
			comp=comp.getParent();
		}
		return null;
    }

	/** 
	 * center Window on another Window
	 * 
	 * @param target target Window to be centered
	 * @param source source Window to center target
	 */
	public static void centerWindowOnWindow(Component target,Component source) {
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		Component targetWindow=null;
		Component SourceWindow=null;
		boolean bResizeable=false;
		
		// Stops at the nearest JDialog or JFrame; without one, SourceWindow ends as the topmost
		// ancestor, not null.
		while(source!=null) {
			SourceWindow=source;
			if(SourceWindow instanceof JDialog) break;
			if(SourceWindow instanceof JFrame) break;
			source=source.getParent();
		}

		while(target!=null) {
			targetWindow=target;
			if(targetWindow instanceof JDialog) {
				JDialog dlg=(JDialog)targetWindow;
				bResizeable=dlg.isResizable();
				break;
			}
			if(targetWindow instanceof JFrame) {
				JFrame dlg=(JFrame)targetWindow;
				bResizeable=dlg.isResizable();
				break;
			}
			target=target.getParent();
		}
		
		// Only a null source falls back to screen centering. Source at x=100, 800 wide, target 400
		// wide gives x=100+(800-400)/2=300.
		if(SourceWindow==null)
			centerWindowOnScreen(target);
		else
			if(((targetWindow.getWidth()>screenSize.getWidth())
			||(targetWindow.getHeight()>screenSize.getHeight()))
			&&bResizeable)
				maxWindowOnScreen(targetWindow);
			else {
				targetWindow.setLocation(
					SourceWindow.getX()+((SourceWindow.getWidth()-targetWindow.getWidth())/2) ,
					SourceWindow.getY()+((SourceWindow.getHeight()-targetWindow.getHeight())/2));
			}
	}

	/** 
	 * maximize and center Window on screen
	 * 
	 * @param target component Window 
	 */
	public static void maxWindowOnScreen(Component target) {
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		Component targetWindow=null;
		while(target!=null) {
			targetWindow=target;
			if(targetWindow instanceof JDialog) break;
			target=target.getParent();
		}
		// Stops at a JDialog or the topmost ancestor; 20 pixels of screen height are left free.
		targetWindow.setLocation(0,0);
		targetWindow.setSize(screenSize.width,screenSize.height-20);
	}
	  
	/** 
	 * center Window on screen
	 * 
	 * @param target component Window 
	 */
	public static void centerWindowOnScreen(Component target) {
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		Component targetWindow=null;
		while(target!=null) {
			targetWindow=target;
			if(targetWindow instanceof JDialog) break;
			if(targetWindow instanceof JFrame) break;
			if(targetWindow instanceof JWindow) break;
			target=target.getParent();
		}
		
		Dimension frameSize=targetWindow.getSize();
		// The clamped size is used only for positioning and the window is not resized, so an
		// oversized window lands at 0.
		if(frameSize.height>screenSize.height) frameSize.height=screenSize.height;
		if(frameSize.width>screenSize.width) frameSize.width=screenSize.width;
		targetWindow.setLocation((screenSize.width-frameSize.width)/2,(screenSize.height-frameSize.height)/2);
	}
	  
	/** 
	 * wait for image
	 * 
	 * @param comp component Window 
	 * @param image Image to wait for
	 */
	public static void waitForImage(Component comp,Image image)
	{
		MediaTracker tracker=new MediaTracker(comp);
		tracker.addImage(image,0);
		// Waits with no timeout; any exception, including interruption, is ignored.
		try{tracker.waitForID(0);}
		catch (Exception err){}
	}
	  
	/** 
	 * repaint my Frame
	 * 
	 * @param comp component Window 
	 */
	public static void repaintMyFrame(Component comp) {
		// Repaints only the nearest JFrame or JDialog; nothing happens when neither exists.
		while(comp!=null) {
			if(comp instanceof JFrame) {
				comp.repaint();
				break;
			}
			if(comp instanceof JDialog) {
				comp.repaint();
				break;
			}
			comp=comp.getParent();
	    }
	}
	  
	/** 
	 * position HelpWindow
	 * 
	 * @param target message Window
	 * @param nWidth width of message Window
	 */
	public static void positionHelpWindow(Component target,int nWidth) {
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		Component targetWindow=null;
		while(target!=null) {
			targetWindow=target;
			if(targetWindow instanceof JDialog) break;
			if(targetWindow instanceof JFrame) break;
			if(targetWindow instanceof JWindow) break;
			target=target.getParent();
        }
      
        // target must lie inside a JDialog, JFrame or JWindow; after the loop it is that window,
        // so the size applies there.
        target.setSize(nWidth,screenSize.height-20);

		Dimension frameSize=targetWindow.getSize();
		if(frameSize.height>screenSize.height) frameSize.height=screenSize.height;
		if(frameSize.width>screenSize.width) frameSize.width=screenSize.width;
		// Right screen edge, top aligned: a 1920 wide screen and width 300 give x=1620.
		targetWindow.setLocation(screenSize.width-frameSize.width,0);
	}

}
