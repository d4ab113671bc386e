/*
 * Fills a combo box with one new instance of each of eight report sources, in a fixed order that
 * becomes their order in the list.
 */
package ixraren.chs.reports.summary;

import ixraren.chs.reports.summary.sources.AllSource;
import ixraren.chs.reports.summary.sources.BookingsRPSource;
import ixraren.chs.reports.summary.sources.BookingsRSource;
import ixraren.chs.reports.summary.sources.BookingsSource;
import ixraren.chs.reports.summary.sources.CancelledOrderSource;
import ixraren.chs.reports.summary.sources.HoldOrderSource;
import ixraren.chs.reports.summary.sources.NonTransmittedSource;
import ixraren.chs.reports.summary.sources.ResellOrderSource;

import javax.swing.JComboBox;

public class SourceFactory {
  /**
   * Nothing is cleared first, so calling this twice on the same box lists every source twice.
   */
  public void addValues(JComboBox cmb) {
    cmb.addItem(new BookingsSource());
    cmb.addItem(new BookingsRPSource());
    cmb.addItem(new BookingsRSource());
    cmb.addItem(new CancelledOrderSource());
    cmb.addItem(new HoldOrderSource());
    cmb.addItem(new ResellOrderSource());
    cmb.addItem(new AllSource());
    cmb.addItem(new NonTransmittedSource());
  }
}
