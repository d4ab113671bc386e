/*
 * Presents parts-list records as Swing tree nodes, so lists can be shown in a JTree under a given
 * parent. Every node is a leaf, and its label is the name and description joined by " - ". The
 * static loaders build nodes from all rows, from one key, or from one manufacturer's rows, and set
 * each node's parent as they go. The creating constructor fills in a new list for a manufacturer
 * with a sequence id, the name "new", a blank description, the current user and the time.
 */
package ixraren.chs.plu;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import norian.sql.query.Sequence;

public
class CHSC_MANUFACTURER_PARTS_LIST_Node
  extends CHSC_MANUFACTURER_PARTS_LIST
  implements TreeNode
{

  /**
   * Set only by the static loaders. A node made directly through a constructor keeps null here.
   */
  TreeNode parent = null;
  public String toString() { return getName() + " - " + getDescription(); }
  /**
   * The leaf answers: no children enumeration, no child at any index, a count of zero, and -1 as
   * the index of any node.
   */
  public Enumeration children() { return null; }
  public boolean getAllowsChildren() { return true; }
  public TreeNode getChildAt(int nChild) { return null; }
  public int getChildCount() { return 0; }
  public int getIndex(TreeNode node) { return -1; }
  public TreeNode getParent() { return parent; }
  public boolean isLeaf() { return true; }

  public
  CHSC_MANUFACTURER_PARTS_LIST_Node(
    UserContext                   ctx,
    ixraren.chs.supervisor.CHSC_MANUFACTURERS mfg
  )
    throws SQLException
  {
    super(ctx);

    Sequence seq = new Sequence(ctx.getAnyConnection(),
      "CHSC_MANUFACTURER_PARTS_LIST", "CHSC_SQL_SEQUENCE");

    this.setDBID(ctx.getDBID());
    // Takes the next CHSC_MANUFACTURER_PARTS_LIST sequence value, so a new node never reuses an
    // existing PartsListIDN.
    this.setPartsListIDN(seq.getNextValue(true));
    this.setManufacturerID(mfg.getManufacturerID());
    this.setName("new");
    this.setDescription("");
    this.setUpdateDate(getDBTime(null));
    this.setUpdateUserID(ctx.getUserID());
  }

  CHSC_MANUFACTURER_PARTS_LIST_Node(
    UserContext ctx,
    ResultSet   res
  )
    throws SQLException
  {
    super(ctx,res);
  }

  /**
   * Empty hooks: a node does nothing extra before or after an insert, update or delete.
   */
  public
  void preInsert() {
  }

  public
  void postInsert() {
  }

  public
  void preUpdate() {
  }

  public
  void postUpdate() {
  }

  public
  void preDelete() {
  };

  public
  void postDelete() {
  }

  /**
   * Wraps every row of the table as a node parented to the given parent, and returns them in read
   * order.
   */
  public static
  CHSC_MANUFACTURER_PARTS_LIST_Node[] getAllRows(
    TreeNode   parent,
    UserContext ctx
  )
    throws SQLException
  {
    ResultSet res = getAllRowsR(ctx.getAnyConnection());

    Vector rows = new Vector();

    while (res.next()) {
      CHSC_MANUFACTURER_PARTS_LIST_Node node =
        new CHSC_MANUFACTURER_PARTS_LIST_Node(ctx,res);

      node.parent = parent;

      rows.add(node);
    }

    close(res);

    CHSC_MANUFACTURER_PARTS_LIST_Node[] result =
      new CHSC_MANUFACTURER_PARTS_LIST_Node[rows.size()];

    for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
      result[nIndex] = (CHSC_MANUFACTURER_PARTS_LIST_Node) rows.get(nIndex);
    }

    return result;
  }

  /**
   * Loads by DBID and key. If several rows match, the last one read wins; if none match, it
   * returns null.
   */
  public static
  CHSC_MANUFACTURER_PARTS_LIST_Node getNode(
    UserContext ctx,
    String      strDBID,
    int         nKeyPartsListID
  )
    throws SQLException
  {
    CHSC_MANUFACTURER_PARTS_LIST_Node list = null;

    ResultSet res = getMatchingRowsR(ctx.getAnyConnection(),
      strDBID,nKeyPartsListID);

    Vector rows = new Vector();

    while (res.next()) {
      list = new CHSC_MANUFACTURER_PARTS_LIST_Node(ctx,res);
    }

    close(res);

    return list;
  }

  /**
   * Like getManufacturerPartsLists, but returns a Vector of nodes with the parent set on each. The
   * Vector is empty when the manufacturer has no lists.
   */
  public static
  Vector getMatchingRowsV(
    TreeNode   parent,
    UserContext ctx,
    String      strManufacturerID
  )
    throws SQLException
  {
    Connection conn = ctx.getAnyConnection();
    Statement stmt = conn.createStatement();

    ResultSet res;

    res = stmt.executeQuery("SELECT " + getSelectListS() +
      " FROM CHSC_MANUFACTURER_PARTS_LIST " +
      " WHERE MANUFACTURERID = " +
      quote(conn,strManufacturerID));

    Vector rows = new Vector();

    while (res.next()) {
      CHSC_MANUFACTURER_PARTS_LIST_Node node =
        new CHSC_MANUFACTURER_PARTS_LIST_Node(ctx,res);

      node.parent = parent;

      rows.add(node);
    };
    close(res);

    return rows;
  }
}
