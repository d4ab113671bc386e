package ixraren.chs.plu;

import ixraren.chs.UserContext;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * The manufacturers tables contains basic contact information about the
 * manufacturers that a distributor deals with.
 */
public class CHSC_MANUFACTURERS extends
        ixraren.chs.supervisor.CHSC_MANUFACTURERS implements TreeNode {
    /**
     * Label of the placeholder node that always sits at child index 0.
     */
    public static final String strBase = "Product Information";

    /**
     * The special place holder node at the top of the list
     */
    PlaceHolderNode nodeBase = null;

    /**
     * The parent node.
     */
    TreeNode parent = null;

    /**
     * The children nodes. The index or child '0' is always the base and so the
     * index in this vector will be one less than the index in an output vector.
     */
    Vector vChildren = null;

    /**
     * Returns a string representation of the manufacturer.
     */
    @Override
    public String toString() {
        return strManufacturerID + " - " + strManufacturerName;
    }

    /**
     * Clearing the list makes getChildCount query the parts lists again.
     */
    public void reloadChildren() {
        vChildren = null;
        getChildCount();
    }

    /**
     * Valid only after getChildCount has loaded the list. It holds the loaded nodes only, not the
     * placeholder at index 0.
     */
    public Enumeration children() {
        return vChildren.elements();
    }

    public boolean getAllowsChildren() {
        return true;
    }

    /**
     * Index 0 is the placeholder and index n is vChildren element n-1. With 3 lists the count is
     * 4, and getChildAt(3) returns element 2. Before the first load this returns null even for
     * index 0.
     */
    public TreeNode getChildAt(int nChild) {
        if (vChildren == null)
            return null;
        if (nChild == 0)
            return nodeBase;
        return (TreeNode) vChildren.elementAt(nChild - 1);
    }

    /**
     * The children load lazily on the first call and are then committed. If the load fails the
     * message is shown and the vector stays empty or partly filled, which gives a count of 1. It
     * is not reloaded until reloadChildren.
     */
    public int getChildCount() {
        if (vChildren == null) {
            try {
                vChildren = new Vector();
                vChildren.addAll(CHSC_MANUFACTURER_PARTS_LIST_Node
                        .getMatchingRowsV(this, getContext(), strManufacturerID));
                getContext().getAnyConnection().commit();
            } catch (SQLException ex) {
                Message.msg(
                        null,
                        "Could not load list of catalogs for manufacturer", ex);
            }
        }
        if (vChildren == null)
            return 1;
        return vChildren.size() + 1;
    }

    /**
     * Nodes are matched by identity. The result is shifted by one for the placeholder, and -1
     * means the node is not a child.
     */
    public int getIndex(TreeNode node) {
        if (node == nodeBase)
            return 0;

        for (int nIndex = 0; nIndex < vChildren.size(); nIndex++)
            if (vChildren.elementAt(nIndex) == node)
                return nIndex + 1;
        return -1;
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * Never a leaf, so a manufacturer can be expanded before its catalogs are loaded.
     */
    public boolean isLeaf() {
        return false;
    }

    /**
     * Creates an instance of a particular list node data
     * 
     * @param context
     *            The context under which to load
     * @param res
     *            The result set to load from
     * @throws SQLException
     *             Thrown if there was an error accessing the database
     */
    public CHSC_MANUFACTURERS(UserContext context, ResultSet res)
            throws SQLException {
        super(context, res);
        // Each manufacturer gets its own placeholder node.
        nodeBase = new PlaceHolderNode(this, strBase);
    }

    /**
     * Gets the list of all available manufacturers on the system.
     * 
     * @throws SQLException
     *             Thrown if there was an error accessing the database
     * @param parent
     *            The parent node for the given list of manufacturers
     * @param context
     *            This is the context under which to access the database
     * @return A list of the available manufacturers
     */
    public static CHSC_MANUFACTURERS[] getAllManufacuterTreeNodes(
            TreeNode parent, UserContext context) throws SQLException {
        // LOGO is replaced by NULL, so the tree query does not fetch logo data. Only ACTIVE values
        // Y and S are listed.
        String strQuery =
                "SELECT "
                        + StringExtras.replace(

                                ixraren.chs.supervisor.CHSC_MANUFACTURERS.aliasSelectList(
                                        ixraren.chs.supervisor.CHSC_MANUFACTURERS
                                                .getSelectListS(), "a"),
                                "a.LOGO",
                                "NULL") + " FROM CHSC_MANUFACTURERS a" + " WHERE a.ACTIVE IN ('Y', 'S') ";
        // Without access right (64, 16), only manufacturers with at least one
        // CHSC_MANUFACTURER_REPED_AT row in the user's territory list are included.
        if (!context.hasAccess(ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll))
            strQuery +=
                    " AND (SELECT COUNT(*) FROM CHSC_MANUFACTURER_REPED_AT b "
                            + " WHERE a.MANUFACTURERID = b.MANUFACTURERID "
                            + "  AND b.TERRITORYID IN ("
                            + context.getTerritoryIDAccessList()
                            + ") ) > 0 ";

        strQuery += " ORDER BY MANUFACTURERNAME ";

        ResultSet res =
                context.getAnyConnection().createStatement()
                        .executeQuery(strQuery);

        Vector nodeList = new Vector();
        while (res.next()) {
            CHSC_MANUFACTURERS node = new CHSC_MANUFACTURERS(context, res);
            node.parent = parent;
            nodeList.add(node);
        }
        close(res);

        // The array keeps the ORDER BY MANUFACTURERNAME order.
        CHSC_MANUFACTURERS nodes[] = new CHSC_MANUFACTURERS[nodeList.size()];
        for (int nIndex = 0; nIndex < nodeList.size(); nIndex++)
            nodes[nIndex] = (CHSC_MANUFACTURERS) nodeList.get(nIndex);

        return nodes;
    }

    /**
     * Gets the specified manufacturer node
     * 
     * @param parent
     *            The parent node for the given manufacturer
     * @param context
     *            This is the context under which to access the database
     * @param strManufacturerID
     *            The ID of the manufacturer for which to load ...
     * @return The specified manufacturer
     * @throws SQLException
     *             Thrown if there was an error accessing the database
     */
    public static CHSC_MANUFACTURERS getManufacuterTreeNode(TreeNode parent,
            UserContext context, String strManufacturerID) throws SQLException {
        // Returns null when no row has this ID. Unlike the list query, there is no ACTIVE or
        // territory condition here.
        CHSC_MANUFACTURERS node = null;
        String strQuery =
                "SELECT " + StringExtras.replace(getSelectListS(), "LOGO", "NULL") + " FROM CHSC_MANUFACTURERS  WHERE MANUFACTURERID = "
                        + quote(strManufacturerID);

        ResultSet res =
                context.getAnyConnection().createStatement()
                        .executeQuery(strQuery);

        if (res.next()) {
            node = new CHSC_MANUFACTURERS(context, res);
            node.parent = parent;
        }
        close(res);

        return node;
    }
}
