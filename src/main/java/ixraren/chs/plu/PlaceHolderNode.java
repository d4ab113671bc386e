/*
 * A childless Swing tree node that shows a fixed caption under a given parent. It reports itself a
 * leaf that allows no children, so every child query answers empty: null for any index, a count of
 * zero, -1 for any node's index and an empty enumeration. The parent and caption are set once in
 * the constructor and read back by getParent and toString.
 */
package ixraren.chs.plu;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * A fixed leaf of the price list tree that only shows a caption (for example a manufacturer's
 * "Product Information" entry ahead of its catalogs).
 */
public class PlaceHolderNode implements TreeNode
{
    TreeNode parent;
    String strCaption;

    public PlaceHolderNode(TreeNode parent, String strCaption)
    {
        this.parent = parent;
        this.strCaption = strCaption;
    }

    /**
     * The caption, which the tree shows.
     */
    public String toString()
    {
        return strCaption;
    }

    public TreeNode getChildAt(int nChild)
    {
        return null;
    }

    public int getChildCount()
    {
        return 0;
    }

    public TreeNode getParent()
    {
        return parent;
    }

    public int getIndex(TreeNode node)
    {
        return -1;
    }

    public boolean getAllowsChildren()
    {
        return false;
    }

    public boolean isLeaf()
    {
        return true;
    }

    public Enumeration children()
    {
        return Collections.emptyEnumeration();
    }
}
