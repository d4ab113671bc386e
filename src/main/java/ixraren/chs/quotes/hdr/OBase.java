/*
 * Summary row for quote column 11, switched by the OBase preference.
 */
package ixraren.chs.quotes.hdr;

public class OBase extends Base
  {
  public OBase(HDRData data)
    {
    super (data, "  OBase:  ", "ixraren.chs.quotes.QuoteStaticHeader.OBase", 11);
    }
  }
