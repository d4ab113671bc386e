package ingen.oasis.swing.attachments.v2.views;

import ingen.oasis.images.Icon;
import ingen.oasis.swing.attachments.v2.images.Images;

import javax.swing.ImageIcon;

/**
 * Maps an extension or bracketed type to an icon. Matching is case-insensitive and trims
 * surrounding blanks.
 */
public class IconGrabber {
    public static final  String TYPE_ATTACHMENT = "attachment";
    public static final  String TYPE_FILE = "file";

    /**
	 * Get the icon from the string reference
	 * @param strType The type - either the extension of the file (if applicable)
	 *          or a bracketed type reference such as [note]
	 * @param nSize The size of the icon
	 * @param bShowAsAttachment Use the attachment image set instead of the file set
	 * @return The Icon
	 */
    public static ImageIcon getIcon(String strType, int nSize, boolean bShowAsAttachment) {
        // Stays null when strType is null.
        ImageIcon icon = null;

        // After trimming and lowercasing, " .PDF " becomes ".pdf". Extensions need their leading
        // dot: "pdf" falls through to the generic document icon.
        if (strType != null) {
            //Trim and set to lower case
            strType = strType.trim().toLowerCase();

            //Get the string reference
            String strGet = null;

            //Compare strType to different types and assign strGet
            //Appropriate value depending on type
            if (strType.equals(".pdf")) {
                strGet = "pdf";
            } else if (strType.equals(".doc") ||
                    strType.equals(".docx")) {
                strGet = "doc";
            } else if (strType.equals(".xls") ||
                    strType.equals(".xlsx")) {
                strGet = "xls";
            }else if (strType.equals(".txt")) {
                strGet = "txt";
            } else if (strType.equals(".jpg") ||
                    strType.equals(".jpeg") ||
                    strType.equals(".gif") ||
                    strType.equals(".bmp") ||
                    strType.equals(".tiff") ||
                    strType.equals(".png")) {
                strGet = "image";
            } else if (strType.equals(".msg")) {   //**** Email types
                strGet = "msg";
            } else if (strType.equals("[msg]")) {
                // "[msg]" gets the mail icon, while the ".msg" extension gets its own msg icon.
                strGet = "mail";
            } else if (strType.equals(".eml")) {
                strGet = "eml";
            } else if (strType.equals(".xml")) {
                strGet = "xml";
            } else if (strType.equals(".edi")) {
                strGet = "edi";
            } else if (strType.equals(".omta") ||
                    strType.equals(".oatm") ||
                    strType.equals(".odta") ||
                    strType.equals(".omtd") ||
                    strType.equals(".odtm") ||
                    strType.equals(".oatd") ||
                    strType.equals(".oasisz")) {
                strGet = "odf";
            } else if (strType.equals(".o2o")) {
                strGet = "o2o";
            } else if(strType.equals("[note]")||
                strType.equals("note")){
                    // Notes and reminders come from a separate icon source at the requested size.
                    // They ignore bShowAsAttachment and skip the file-name step below because
                    // strGet stays null.
                    icon = Icon.getIcon(nSize, "o5a:NotesApp");
            } else if(strType.equals("[reminder]")||
                strType.equals("reminder")){
                    icon = Icon.getIcon(nSize, "o5a:RemindersApp");
            } else {
                //Non-recognisable file types  all have the same generic icon
                strGet = "document";
            }

            if (strGet != null) {
                //Automatically concatenate the size to the end of the file type
                //Eg file_pdf_48.png
                if (bShowAsAttachment) {
                    // ".docx" at size 48 gives "attachment_doc_48.png" here, or "file_doc_48.png"
                    // on the other branch.
                    strGet = ("attachment_" + strGet + "_" + nSize + ".png");
                } else {
                    strGet = ("file_" + strGet + "_" + nSize + ".png");
                }

                //Get the icon from the image class
                icon = Images.get(strGet);
            }
        }

        //Return the icon
        return icon;
    }
}
