/*
 * Starts a background check for version notes, at most once per run and once per formatted
 * calendar day. The thread commits the context and fetches the current notes, then shows them
 * unless they are blank or "none". For users with software admin access, it also starts a
 * DownloadThread. The static bFirst flag and the stored check date together decide whether a check
 * starts, and the date is stored only after the whole thread body succeeds.
 */
package ixraren.chs.software;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.support.UserIdentity;
import ingen.support.Version;

import ixraren.chs.UserContext;
import ixraren.print.Styles;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Date;

public class CheckUpdate {

  /**
   * Shared by every call; it is cleared before the thread starts, so later calls in the same run
   * skip the check even if the thread fails.
   */
  static boolean bFirst = true;
  static Styles styles = Styles.getInstance();

  public static void getVersionNotes(final Component cmp, final UserContext context) {
    String str = Preferences.get("WS_VERSION_CHECK_DATE");
    // Dates are compared as formatted strings, so a change in DFormat's output also changes what
    // counts as the same day.
    final String strNow = styles.DFormat(new Date());
    // Check only once per session and only if not already checked today
    if (bFirst && !StringExtras.isEqualNULL(str, strNow)) {
      bFirst = false;
      // Clears the old notes before fetching, so nothing stale remains when the fetch returns none
      // or fails.
      Preferences.set("WS_VERSION_NOTES", "");

      Thread th = new Thread(new Runnable() {
        public void run() {
          try {
            context.commit();
            UserIdentity ui = new UserIdentity(context);

            String str = Version.getCurrentVersionNotes(ui);
            if (!StringExtras.isBlankNULL(str) && !str.equals("none")) {
              Preferences.set("WS_VERSION_NOTES", str);
              VersionNotes.activate(cmp, str);
            }

            if (context.hasAccess(ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin)) {
              Thread thDN = new Thread(new DownloadThread(context));
              thDN.setName("OASIS Software Update");
              thDN.start();
            }

            // Written last, so any exception above leaves the old date in place and a later run
            // checks again the same day.
            Preferences.set("WS_VERSION_CHECK_DATE", strNow);
          }
          catch (Exception ex) {
            Debug.log(ex);
          }
        }
      }, "Get version notes");
      th.start();
    }

    Preferences.get("WS_VERSION_NOTES");
  }
}
