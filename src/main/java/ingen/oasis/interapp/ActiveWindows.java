/*
 * Keeps a process-wide list of open windows, registered with add, dropped with remove and queried
 * by frame ID. Lookups and the closed check also drop entries whose window is no longer visible,
 * so a stale entry is cleaned up the next time it is examined. tryShutdown uses that check to stop
 * services, release the session and exit the JVM once no visible window remains. The list methods
 * synchronize on the single instance.
 */
package ingen.oasis.interapp;

import ingen.oasis.batch.service.ServiceManager;
import ingen.oasis.core.session.SESSION_ACTIVITY;
import ingen.oasis.interapp.supervisor.CS;

import ixraren.chs.DBLogin;

import java.awt.Frame;
import java.util.ArrayList;

import norian.util.Debug;
import norian.util.NString;

public class ActiveWindows {

    static ActiveWindows one;

    public static ActiveWindows getInstance() {
        if (one == null) {
            one = new ActiveWindows();
        }
        return one;
    }

    ArrayList<IWindow> alWindows = new ArrayList<>();

    public synchronized boolean isActive( IWindow w ) {
        return alWindows.contains( w );
    }

    public synchronized ArrayList<IWindow> getWindowList() {
        // Returns a shallow copy, so callers can iterate without holding the lock while the live
        // list changes.
        return (ArrayList)alWindows.clone();
    }

    public synchronized boolean isListed( String strFrameID ) {
        return (getWindow( strFrameID ) != null);
    }

    // Finds the window with the given frame ID; a hidden match is dropped from the list
    public synchronized IWindow getWindow( String strFrameID ) {
        IWindow wR = null;
        for (IWindow w : alWindows) {
            if (NString.equals( w.getFrameID(), strFrameID )) {
                wR = w;
                break;
            }
        }
        // Only the first match is checked. If that window is hidden, it is removed and null is
        // returned, even when a later entry has the same ID.
        if (wR != null && !wR.isVisible()) {
            alWindows.remove( wR );
            wR = null;
        }
        return wR;
    }

    /**
     * Works like getWindow(String) but skips wNotMe, found by identity, so a window can look for
     * another one with its own frame ID.
     */
    public synchronized IWindow getWindow( IWindow wNotMe, String strFrameID ) {
        IWindow wR = null;
        for (IWindow w : alWindows) {
            if (w != wNotMe && NString.equals( w.getFrameID(), strFrameID )) {
                wR = w;
                break;
            }
        }
        if (wR != null && !wR.isVisible()) {
            alWindows.remove( wR );
            wR = null;
        }
        return wR;
    }

    public synchronized void add( IWindow w ) {
        alWindows.add( w );
    }

    public synchronized boolean remove( IWindow w ) {
        return alWindows.remove( w );
    }

    // Prunes windows that are no longer visible, then reports whether any remain
    public synchronized boolean isAllWindowsClosed() {
        // Hidden windows are collected first and removed afterwards, because removing inside the
        // for-each loop would throw ConcurrentModificationException.
        ArrayList<IWindow> al = new ArrayList<>();
        for (IWindow w : alWindows) {
            if (!w.isVisible()) {
                al.add( w );
            }
        }
        for (IWindow w : al) {
            alWindows.remove( w );
        }
        return alWindows.isEmpty();
    }

    /**
     * Not synchronized itself: the check takes the lock, then the shutdown steps run without it. A
     * failure while stopping the service is logged and shutdown continues.
     */
    public void tryShutdown() {
        if (isAllWindowsClosed()) {
            try {
                ServiceManager.getInstance().stopService( DBLogin.getAnyConnection() );
            } catch (Exception ex) {
                Debug.getInstance().log( ex );
            }
            CS.getInstance().shutdownCatchUp();
            SESSION_ACTIVITY.releaseSession();
            ixraren.util.Debug.log( "Calling exit(0)" );
            // Prints every AWT frame the JVM still knows of to standard output just before exit.
            for (Frame f : Frame.getFrames()) {
                System.out.println( f.getClass().getName() + " " + f.getTitle() + " visible=" + f.isVisible() );
            }
            System.exit( 0 );
        }
    }

}
