/*
 * Handles hyperlinks clicked in a PrintableTextPane that lists sample items. The constructor
 * registers this object as the pane's hyperlink listener and adds a DynamicImage handler to the
 * pane. localLaunch reads DBID and SampleKitID from the link and loads that kit. It opens checkout
 * for samples and TakeCatalogs for other items, then commits the context.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.samples.DynamicImage;
import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.swing.Message;
import ixraren.swing.PrintableTextPane;

import java.awt.Component;

public class OASISLink extends ixraren.chs.swing.OASISLink {
 UserContext context;
 PrintableTextPane ta;
 DynamicImage di;
 OASISLink(Component cmp, UserContext context, PrintableTextPane ta) {
  super(cmp);
  this.context=context;
  this.ta=ta;
  di=new DynamicImage(context, "/");
  setShowAction(false);
  ta.addHyperlinkListener(this);
  ta.addHandler(di);
 }
 
 /**
  * Acts only when the source component is an Overview, and returns true for every link.
  */
 public boolean localLaunch(Component cmp, String strLink) {
  if (cmp instanceof Overview) {
   try {
    Query query=new Query(strLink);
    // A missing SampleKitID becomes -1. When no item is found, nothing opens, but the commit below
    // still runs.
    SMPL_ITEM item=SMPL_ITEM.getSampleKit(context, query.getValue("DBID"), query.getValue("SampleKitID", -1));
    if (item!=null) {
     if (item.isSample()) SampleCheckOutIn.activate(cmp, item.getDBID(), item.getSampleKitID()); else
      TakeCatalogs.activate(cmp, item);
    }
    context.commit();
   } catch (Exception ex) {
    Message.msg(cmp, "Error starting checkout", ex);
   }
  }
  return true;
 }
}
