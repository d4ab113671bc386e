/*
 * Summary row for quote column 18, with no preference switch.
 */
package ixraren.chs.quotes.hdr;

public class Sell extends Base
  {
  public Sell(HDRData data)
    {
    super (data, "  Sell:  ", null, 18);
    }
  }
