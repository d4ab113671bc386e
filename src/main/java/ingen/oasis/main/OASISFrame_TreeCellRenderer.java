package ingen.oasis.main;

import ingen.oasis.core.IApplication;
import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.images.Icon;

import ixraren.chs.oasis.Plugin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class simply controls the visual appearance of the items in the left
 * hand tree of the OASIS main window. It hooks up icons, converts from just
 * string nodes to icon nodes and does the wonders of GUI Colors and fonts.
 * 
 */
public class OASISFrame_TreeCellRenderer extends DefaultTreeCellRenderer{
  /**
   * Sizes follow the font adjustment. With an adjustment of 0: 14 plain, 16 bold, 24-pixel icons.
   */
  Font fontNormal = null;
  Font fontBold = null;
  boolean bFull = false;
  Hashtable<String, ImageIcon> hMap = new Hashtable<String, ImageIcon>();
  int nIconSize;
  
  public OASISFrame_TreeCellRenderer() {    
    fontNormal = new Font("Dialog", Font.PLAIN, 14 + MainFontAdjust.getMainFontAdjust());
    fontBold = new Font("Dialog", Font.BOLD, 16 + MainFontAdjust.getMainFontAdjust());
    nIconSize = 24 + MainFontAdjust.getMainFontAdjust();
  }
  
  public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean selected,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus) {
    // Every node must be a DefaultMutableTreeNode; any other type throws ClassCastException.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    ImageIcon icon = null;
    
    // display the label
    if(node.getUserObject() instanceof IApplication){
      IApplication app = (IApplication)node.getUserObject();
      
      setFont(app.isBold()? fontBold: fontNormal);
      setText(app.getDisplayName());
      icon = app.getIcon(nIconSize);
    } else{
      
      // try to get the application icon from the plugin library
      icon = Plugin.getApplicationIconScan(node.toString());
   
      // if application icon does not exist
      if(icon == null){     
         // the configuration app wins again
         if( node.toString().equals("Configuration") )
            icon = Icon.getIcon(nIconSize, "o5a:ConfigurationApp");
         
         // find a default icon. display folder
         else
         {
            // Childless non-application nodes get the configuration icon, others the folder icon.
            if( node.getChildCount() == 0 )
               icon = norian.swing.images.Icon.getIcon(nIconSize, "configuration");
            else
               icon = norian.swing.images.Icon.getIcon(nIconSize, "folder");
         }
      }
      
      setFont(fontNormal);
      setText(node.toString());
    }
    
    // populate th tree and fire up the renderer
    setLeafIcon(icon);
    // The same icon is used for leaf, open and closed states.
    setIcon(icon);
    setClosedIcon(icon);
    setOpenIcon(icon);
    setBackgroundNonSelectionColor( new Color(238, 238, 238));

    Component cmp = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    // make sure the tree is tall enough for our specifications
    cmp.setMinimumSize(new Dimension(nIconSize *3, nIconSize+5));
    
    return cmp;
  }
}
