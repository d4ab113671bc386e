/*
 * Shows one archive file as a row with a selection checkbox and an editable name field, and hands
 * the user's choices back to the caller. The constructor builds the widgets first, then fills the
 * field with the file name, appending the file's kind as an extension when the name lacks one.
 * Callers read the checkbox state, the edited text and the computed name afterwards.
 */
package ingen.oasis.swing.attachments.v2;

import ixraren.io.archive.IArchiveFile;

import java.io.File;

public class EditAttachmentDialog_AdditionalAtt extends javax.swing.JPanel {
    
    IArchiveFile file;
    File f;
    String strName;
    
    /** Creates new form EditAttachmentDialog_AdditionalAtt */
    public EditAttachmentDialog_AdditionalAtt(IArchiveFile file) {
        this.file = file;
        f = file.getContentFile();
        // Must run before the text field is filled below, because the widgets are created here.
        initComponents();
        
        // a name counts as having an extension if its last dot is followed by 1-4 characters
        boolean bExt = false;
        if(file.getName() != null && file.getName().contains(".")) {
            String strExt = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());
            if(strExt != null && strExt.length() > 1 && strExt.length() <= 5) {
                bExt = true;
            }
        }
        
        if(bExt) {
            strName = file.getName();
            jTextField1.setText(file.getName());
        } else {
            // Example: "notes" of kind "pdf" becomes "notes.pdf"; "data.backup" also gets the kind
            // appended, because ".backup" is seven characters.
            strName = file.getName() + "." + file.getKind();
            jTextField1.setText(file.getName() + "." + file.getKind());
        }
        
    }
    
    public boolean isSelected() { return jCheckBox1.isSelected(); }
    
    public IArchiveFile getFile() { return file; }
    
    public String getDescription() {
        return jTextField1.getText();
    }
    
    /**
     * Returns the name computed in the constructor, not the text the user may have edited.
     */
    public String getFileName() { return strName; }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jCheckBox1 = new javax.swing.JCheckBox();
        jTextField1 = new javax.swing.JTextField();
        
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        
        
        add(jCheckBox1);
        
        jTextField1.setColumns(20);
        add(jTextField1);
        
    }//GEN-END:initComponents
    
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JTextField jTextField1;
    
}
