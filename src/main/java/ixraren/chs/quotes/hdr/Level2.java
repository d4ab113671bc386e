/*
 * Summary row for quote column 25, with no preference switch.
 */
package ixraren.chs.quotes.hdr;

public class Level2 extends Base
  {
  public Level2(HDRData data)
    {
    super (data, "  Level2:  ", null, 25);
    }
  }
