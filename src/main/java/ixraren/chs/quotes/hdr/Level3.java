/*
 * Summary row for quote column 28, with no preference switch.
 */
package ixraren.chs.quotes.hdr;

public class Level3 extends Base
  {
  public Level3(HDRData data)
    {
    super (data, "  Level3:  ", null, 28);
    }
  }
