/*
 * Names the string codes that mark a line as part, lot, option, note or subtotal, plus the
 * accessor pair that the quote, breakout, RFQ, specification registration and submittal lines all
 * extend; compare codes with equals.
 */
package ingen.oasis.o2o;

public interface IQuoteLineCode
{

  public static final String QLC_PART = "";
  public static final String QLC_LOT = "L";
  public static final String QLC_OPTION = "O";
  public static final String QLC_NOTE = "N";
  public static final String QLC_SUBTOTAL = "S";
  
  public String getQuoteLineCode();
  public void setQuoteLineCode(String quoteLineCode);
  
}
