/*
 * Groups the IQuoteBreakoutLine rows of one manufacturer IParty within a quote breakout and gives
 * that group free-text notes.
 */
package ingen.oasis.o2o;

import java.util.ArrayList;

public interface IQuoteBreakoutManufacturer
{
  public IParty getManufacturer();
  public void setManufacturer(IParty manufacturer);
  
  public ArrayList<IQuoteBreakoutLine> getLines();
  public IQuoteBreakoutLine addLine();
  
  public String getNotes();
  public void setNotes(String notes);
}
