package ixraren.chs.bootloader;

import norian.util.Debug;
import norian.util.NString;

/**
   * For interactive debugging - starts OASIS with the
   * PostgreSQL argument, as
   * java -jar OASIS.jar PostgreSQL
   * would.
*/
public class OASIS_test
{
   
   public static void main ( String [] strParams )
   {
      try
      {
         // Runs the PostgreSQL branch of OASIS.main, as the single command-line argument
         // "PostgreSQL" would.
         OASIS.main( NString.tokenize("PostgreSQL", " "));
      }
      catch ( Exception ex )
      {
      Debug.getInstance().log(ex);
      }
   }
}
