/*
 * Splits each part line of a new sell or non-buy order, whose part number text names several
 * manufacturer parts, into one line per part. The public entry collects part line UIDs first, then
 * for each line tokenizes the part number text. It repeatedly asks the manufacturer's orders parts
 * list for a single match on the longest leading run of unused tokens. When two or more parts are
 * found, a marker line keeping the original text goes ahead of the base line, and extra lines
 * follow it.
 */
package ixraren.chs.orders.utility;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.Vector;

import norian.sql.Quote;

public class POItemSplit
{
  public static void split( UserContext context, CHSC_PO po )
    throws
      Exception
  {
    if ( !po.isNewOrder() )
    {
      // only split new orders
      return;
    } else if ( po.isSell() || !po.isBuy() )
    {
      // collect the UIDs of the part lines, since line numbers change while splitting
      Vector vuids = new Vector();
      for ( int i = 0; i < po.getRowCount(); ++i )
      {
        CHSC_POLINE line = po.getLine( i );
        if ( !line.isBlank() )
        {
          if ( !line.isPart() )
          {
            continue;
          }
          vuids.add( new Integer( line.getLineUID() ) );
        }
      }

      for ( int i = 0; i < vuids.size(); ++i )
      {
        Integer uid = (Integer)vuids.get( i );
        CHSC_POLINE line = po.getLineByUID( uid );
        split( context, po, line );
      }
    }
  }

  /**
   * Tries prefixes of the token array from longest to shortest, skipping nulled tokens and joining
   * the rest with % wildcards. A prefix matching exactly one part records that part and nulls the
   * prefix, so the next call starts after it. For example, with AB, 12, CD it tries AB%12%CD, then
   * AB%12; a unique hit on AB%12 leaves CD for the next call.
   */
  protected static boolean nextItem( UserContext context, Vector vItems, String strManufacturerID, String[] strTokens )
    throws
      SQLException
  {
    String strPattern;
    for ( int nStop = strTokens.length; nStop > 0; --nStop )
    {
      strPattern = "";
      for ( int i = 0; i < nStop; ++i )
      {
        if ( strTokens[i] != null )
        {
          if ( strPattern.length() > 0 )
          {
            strPattern += "%";
          }
          strPattern += strTokens[i];
        }
      }
      // Empty once the whole prefix is consumed, so trailing tokens that never matched add no item
      // and end the loop.
      if ( strPattern.length() == 0 )
      {
        return false;
      }

      // now find how many matches this pattern
      CHSC_MANUFACTURERS mfg =
        CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( context, strManufacturerID );
      // An unknown manufacturer clears found items, so the line is not split.
      if ( mfg == null )
      {
        vItems.clear();
        return false;
      }

      Quote q = Quote.getInstance( context.getAnyConnection() );
      q.startLiguisticCompare( context.getAnyConnection() );
      String sql =
        " SELECT PartNumber " +
        " FROM CHSC_ManufacturerPartsListData " +
        " WHERE DBID = " + q.quote( mfg.getOrdersPartsListDBID( context ) ) +
        " AND PartsListIDN = " + mfg.getOrdersPartsListIDN( context ) +
        " AND PartNumber " + q.getLIKE() + q.quote( strPattern ) +
        " ORDER BY PartNumber ";
      String[] strMatches = SQL.getStringArray( context.getAnyConnection(), sql );
      q.endLiguisticCompare( context.getAnyConnection() );
      if ( strMatches.length == 0 )
      {
        // No match: retry with one token fewer.
        continue;
      } else if ( strMatches.length > 1 )
      {
        // Several matches make the text ambiguous; clearing the found items cancels the whole
        // split for this line.
        vItems.clear();
        return false;
      }

      vItems.add( strMatches[0] );
      for ( int i = 0; i < nStop; ++i )
      {
        strTokens[i] = null;
      }

      return true;
    }

    return false;
  }

  protected static String[] split( UserContext context, String strManufacturerID, String strPartNumber )
    throws
      SQLException
  {
    Vector vItems = new Vector();

    String strTokens[] = StringExtras.tokenize( strPartNumber, " ,-/()._\\" );
    // The body is empty because nextItem does the work; the loop stops at its first false.
    while ( nextItem( context, vItems, strManufacturerID, strTokens ) )
    {
    }

    return StringExtras.toArray( vItems );
  }

  static void split( UserContext context, CHSC_PO po, CHSC_POLINE lineBase )
    throws
      Exception
  {
    String strs[] = split( context, lineBase.getManufacturerID(), lineBase.getPartNumber() );
    // A single match leaves the line untouched.
    if ( strs.length > 1 )
    {
      // add extra line in ahead of lineBase
      CHSC_POLINE line = po.addLine( po.getLineNumberByUID( lineBase.getLineUID() ) );
      line.setQuantityCode( "N" );  // indicate item split
      line.setPartNumber( lineBase.getPartNumber() );
      line.setType( lineBase.getType() );
      line.setManufacturerID( lineBase.getManufacturerID() );

      // The base line takes the first part and keeps its own quantity and other fields.
      lineBase.setPartNumber( strs[0] );
      line = lineBase;
      for ( int i = 1; i < strs.length; ++i )
      {
        // Each extra line goes right after the previous one, found again by UID because inserts
        // shift line numbers.
        line = po.addLine( po.getLineNumberByUID( line.getLineUID() ) + 1 );
        line.setQuantity( lineBase.getQuantity() );
        line.setReleased( lineBase.getReleased() );
        line.setType( lineBase.getType() );
        line.setManufacturerID( lineBase.getManufacturerID() );
        line.setMFGQuote( lineBase.getMFGQuote() );
        line.setPartNumber( strs[i] );
        line.setParentLineUID( lineBase.getParentLineUID() );
      }
    }
  }
}
