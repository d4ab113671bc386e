package ixraren.chs.dba;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.sql.SQLException;
import java.util.Vector;

/**
 This class is intended to make it easy to find "upline" and "downline"
 DBObjects associated with a line of a DBObject.
*/

public class DBLineNavigator {
  DBObject[]  objs;
  DBObject    objRoot;
  String[]    strMe;
  String[]    strParent;

  public DBLineNavigator (
    UserContext ctx,
    DBObject    obj
  ) throws SQLException {
    // Create metainfo for all the lines in this form.
    objRoot = obj;
    // strMe and strParent run parallel to objs: index n holds the hash strings of objs[n].
    objs    = DBObjectNavigator.getAllChildren (ctx, null, obj);
    strMe   = new String  [objs.length];
    strParent = new String[objs.length];

    for (int nIndex = 0; nIndex < objs.length; nIndex++) {
      strMe[nIndex]     = DBObjectNavigator.mkHashString (objs[nIndex]);
      strParent[nIndex] = DBObjectNavigator.mkParentHashString (objs[nIndex]);
    }
  }
/**
 Return lines that has the specified parent.
 
 @param line
 
 @return Vector (of LineRecords)
*/
  public Vector getAllMatching (LineRecord line) {
    Vector v = new Vector ();

    // This starts from an empty Vector, since the overload only appends.
    getAllMatching (v, line);

    return (v);
  }

/**
 Return all lines of the specified type
 
 @param nParentType
*/
  public void getLinesOfType (Vector v, int nParentType) {
    // The trailing colon stops type 1 from matching hashes that start with 12, since "1:" is not a
    // prefix of "12:...".
    String strType = nParentType + ":";
    
    for (int nHeader = 0; nHeader < objs.length; nHeader++) {
      if (objs[nHeader] instanceof HeaderRecord) {
        if (strMe[nHeader] == null) {
          continue;
        }

        if (!strMe[nHeader].startsWith (strType)) {
          continue;
        }

        HeaderRecord header = (HeaderRecord) objs[nHeader];

        for (int nRow = 0; nRow < header.getRowCount (); nRow++) {
          v.addElement (header.getLineRecord (nRow));
        }
      }
    }
  }

/**
 Add the lines that have the specified parent, and their down-line items, to v.
 
 @param v
 @param line
*/
  public void getAllMatching (Vector v, LineRecord line) {
    // The key is built in the same type:DBID:ID shape as the parent hash strings it is compared
    // with.
    String strKey = line.getMyType () + ":" + line.getDBID () + ":" + line.getMyID ();
    
    for (int nHeader = 0; nHeader < objs.length; nHeader++) {
      if (objs[nHeader] instanceof HeaderRecord) {
        if (strParent[nHeader] == null) {
          continue;
        }

        if (!strParent[nHeader].equals (strKey)) {
          continue;
        }

        HeaderRecord header = (HeaderRecord) objs[nHeader];

        for (int nRow = 0; nRow < header.getRowCount (); nRow++) {
          LineRecord lr = header.getLineRecord (nRow);

          if (lr == null) {
            continue;
          }

          // A header matching the parent key can still hold rows of other parent lines, so each
          // row is also checked by its parent line UID.
          if (lr.getParentLineUID () != line.getLineUID ()) {
            continue;
          }

          // Results come out depth-first: each matching line is followed directly by its own
          // down-line items. v is only appended to, never cleared.
          v.addElement (lr);

          // Add all the down-line items to the Vector too.
          getAllMatching (v, lr);
        }
      }
    }
  }
}
