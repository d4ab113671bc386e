/*
 * Normalizes order number text: strips punctuation, brackets, whitespace and line breaks,
 * uppercases, and turns letter O into zero; null passes through.
 */
package ixraren.chs.orders;

import ixraren.util.StringExtras;

public class Util
{
  public static String conditionPONP( String s )
  {
    s = conditionPO( s );
    return s;
  }

  public static String conditionPO( String s )
  {
    if ( s != null )
    {
      s = StringExtras.removeChars( s, ",./<>;':\"[]\\{}|`~^()+-=\n\r " ).toUpperCase();
      // convert all the capital O's to zeros
      s = s.replace( 'O', '0' );
    }
    return s;
  }
}
