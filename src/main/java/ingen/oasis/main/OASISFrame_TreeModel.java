/*
 * Builds the navigation tree from an XML layout node. parse walks its children recursively:
 * "Application" elements become nodes holding the registered IApplication when it passes
 * hasSecurity for the stored context, "Folder" elements become string nodes kept only if something
 * under them survived, and any other element is descended through without a node of its own. The
 * constructor stores the context before parsing, then appends plugin nodes. The TreeModel methods
 * answer straight from the DefaultMutableTreeNode tree, and the listener methods keep nothing.
 */
package ingen.oasis.main;

import ingen.oasis.core.Applications;
import ingen.oasis.core.IApplication;

import ixraren.chs.UserContext;
import ixraren.chs.oasis.Plugin;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import norian.xml.doc.IXMLNode;

/**
 * This class simply converts a layout description XML file into a Swing JTRee
 * compatible TreeModel. It will also take into account user permissions and
 * hide/show accordingly. This class relies on the information in the Applications
 * registry at runtime to load properly.
 *  
 */
public class OASISFrame_TreeModel implements TreeModel{
  
  UserContext context;
  
  DefaultMutableTreeNode nodeRoot = new DefaultMutableTreeNode("root", true);

  /**
   * Elements that are neither Application nor Folder add no node, so their children are lifted
   * into the current parent.
   */
  public void parse(DefaultMutableTreeNode nodeRoot,  
                    IXMLNode list) throws Exception{
    if(list.getChildren() != null){
      for(IXMLNode node: list.getChildren()){
        if(node != null && node.getNodeName() != null){
          String strNode = node.getNodeName();
          // we have an application, get the security, then continue
          if(strNode.equals("Application")){
            String strApplication = node.getAttributeValue("name");
            if(strApplication != null){
              IApplication app = Applications.getApplication(strApplication);
              if(app != null && app.hasSecurity(context)){
                // An application node allows children only when its XML element has child
                // elements; an Application with two nested entries gets allowsChildren true and is
                // parsed into.
                boolean bHasChildren = (node.getChildren() == null || node.getChildren().isEmpty())? false: true;
                DefaultMutableTreeNode tn = new DefaultMutableTreeNode(app, bHasChildren);
                nodeRoot.add(tn);
                if(bHasChildren)                
                  parse(tn, node);
              }
            }
          } else
            if(strNode.equals("Folder")){
              String strFolder = node.getAttributeValue("name");
              if(strFolder != null){
                // A folder whose name matches a registered application is dropped entirely, along
                // with its children.
                IApplication app = Applications.getApplication(strFolder);
                if(app == null){
                  DefaultMutableTreeNode tn = new DefaultMutableTreeNode(strFolder, true);
                  parse(tn, node);
                  // The folder is filled before it is attached, so one whose contents were all
                  // denied or absent never appears.
                  if(tn.getChildCount() > 0)
                    nodeRoot.add(tn);
                }
              }
            } else
              parse(nodeRoot, node);
        }
      }
    }    
  }
  
  public OASISFrame_TreeModel(UserContext context, IXMLNode list) throws Exception {
    // Must be set before parse, because hasSecurity is checked against this context.
    this.context = context;

    parse(nodeRoot, list);
    
    // try to load some additional nodes
    MutableTreeNode[] nodes = Plugin.getApplicationIconsScan();
    if(nodes != null){
      for(int nIndex = 0; nIndex < nodes.length; nIndex++){
        nodeRoot.add(nodes[nIndex]);
      }
    }
    
  }

  public Object getRoot() {
    return nodeRoot;
  }

  public Object getChild(Object parent, int index) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)parent;
    return(node.getChildAt(index));
  }

  public int getChildCount(Object parent) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)parent;
    return(node.getChildCount());
  }

  /**
   * Leafness comes from the actual child count, so an application whose nested entries were all
   * denied shows as a leaf.
   */
  public boolean isLeaf(Object parent) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)parent;
    return(node.getChildCount() == 0);
  }

  public void valueForPathChanged(TreePath path, Object newValue) {
  }

  public int getIndexOfChild(Object parent, Object child) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)parent;
    return(node.getIndex((DefaultMutableTreeNode)child));
  }

  public void addTreeModelListener(TreeModelListener l) {
  }

  public void removeTreeModelListener(TreeModelListener l) {
  }
  
}
