/*
 * Shows a save dialog and returns the chosen file, always ending in the requested extension.
 * getFile opens the chooser in the folder stored under USER_HOME_LAST and pre-fills the model name
 * (passed through FileName.zapBadCharacters) plus the extension. When the user approves, it writes
 * the chosen folder back to that preference. getFileName wraps getFile and returns the absolute
 * path, or null on cancel.
 */
package ingen.oasis.core.util;

import ixraren.util.Preferences;

import java.awt.Component;

import javax.swing.JFileChooser;

import norian.io.FileName;

public class File {
    public static String getFileName(Component comp, String strTitle, String strModelFileName, String strEXT) {
        String strFileName = null;
        java.io.File file = getFile(comp, strTitle, strModelFileName, strEXT);
        if(file != null) strFileName = file.getAbsolutePath();
        return strFileName;
    }

    public static java.io.File getFile(Component comp, String strTitle, String strModelFileName, String strEXT) {
        java.io.File file = null;
        JFileChooser chooser = new JFileChooser();
        // If the preference is absent or unusable, the exception is swallowed and the chooser
        // keeps its default folder.
        try { chooser.setCurrentDirectory(new java.io.File(Preferences.get("USER_HOME_LAST"))); } catch (Exception e) { }
        chooser.setDialogTitle(strTitle);
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        try {
            java.io.File fileModel = new java.io.File(FileName.zapBadCharacters(strModelFileName) + strEXT);
            chooser.setSelectedFile(fileModel);
        } catch (Exception e) { }
        int returnVal = chooser.showSaveDialog(comp);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            file = chooser.getSelectedFile();
            String strFile = file.getAbsolutePath();
            // The case-insensitive check keeps "report.PDF" for strEXT ".pdf" as it is, but turns
            // "report" into "report.pdf".
            if(!strFile.toUpperCase().endsWith(strEXT.toUpperCase())) file = new java.io.File(strFile + strEXT);
            Preferences.set("USER_HOME_LAST", chooser.getSelectedFile().getParent());
        }
        return file;
    }

}
