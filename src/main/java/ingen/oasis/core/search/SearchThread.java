/*
 * Runs a global search on a background thread through one lazily created shared instance. doSearch
 * records the target panel and starts a worker only when none is alive. The worker locks the
 * panel's inputs, asks RelevantFind for matches, groups similar ones and adds one card per group.
 * It shows a text message instead for an empty query, no matches or an error.
 */
package ingen.oasis.core.search;

import ingen.oasis.core.ml.text.Match;
import ingen.oasis.core.ml.text.RelevantFind;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;

import java.util.List;

import norian.util.Debug;

public class SearchThread implements Runnable {
    static SearchThread one;
    GlobalSearch gs;
    Thread th;

    public static SearchThread getInstance() {
        if (one == null) one = new SearchThread();
        return one;
    }

    /**
     * Synchronized so that concurrent calls cannot both start a worker. While one is alive, only
     * the target panel is replaced, and run's later output goes there.
     */
    public synchronized void doSearch(GlobalSearch gs) {
        this.gs = gs;
        if ((th == null) || (!th.isAlive())) {
            th = new Thread(this, "Global Search");
            th.start();
        }
    }

    public void run() {
        gs.setSearchRuning(true);
        // The search uses a cloned connection, which try-with-resources closes when the search
        // ends.
        try (UserContext context = UserLogin.getContext().cloneNewConnection()) {
            gs.clearContentArea();
            String strText = gs.getSearchText();
            if (strText.length() == 0) gs.showText("Enter text first. Then press 'Search'.");
            else {
                gs.showText("Asking the BIG SERVER ... working ...");
                List<Match> alMatches = RelevantFind.getInstance().findAny(context, 0, 200, strText);
                if (alMatches.isEmpty()) gs.showText("Sorry - I didn't find anything ...");
                else {
                    alMatches = RelevantFind.getInstance().groupSimilar(context, alMatches, 100, 5);
                    gs.clearContentArea();
                    for (Match match : alMatches) {
                        gs.addContent(new SearchMatch(context, match));
                    }
                }
            }
        } catch (Exception ex) {
            gs.showText("Sorry - looks like there was an error: " + ex);
            Debug.getInstance().log(ex);
        }

        // This sits outside the try, so inputs are re-enabled after success, empty input and
        // caught errors alike.
        gs.setSearchRuning(false);
    }
}
