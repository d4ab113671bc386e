package ingen.oasis.main;

import ixraren.chs.specialization.event.Event;

import java.awt.Component;

/**
 * This class simply extends event and is used to dtermine when an applicaiton has been shown
 * in the main OASIS frame.
 */
public class ShowApplicationEvent extends Event {
  public static String EVENT_SHOW_APPLICATION_EVENT = "EVENT_SHOW_APPLICATION";
  
  String strName;
  
  public ShowApplicationEvent(Component pnl, String strName) {
    // Carries no DB object. The component is the new panel, or null when none was found.
    super(null, pnl, EVENT_SHOW_APPLICATION_EVENT);
    this.strName = strName;
  }
  
  public String getApplicationName(){
    return strName;
  }
  
}
