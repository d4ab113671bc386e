/*
 * Summary row for quote column 22, with no preference switch.
 */
package ixraren.chs.quotes.hdr;

public class Level1 extends Base
  {
  public Level1(HDRData data)
    {
    super (data, "  Level1:  ", null, 22);
    }
  }
