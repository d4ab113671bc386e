package ingen.oasis.core.attachments;

import ingen.oasis.swing.attachments.AttachmentApplicationFactory;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.StringExtras;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.zip.GZIPOutputStream;

import norian.io.RWFile;
import norian.io.TempFile;
import norian.util.Debug;
import norian.util.Internet;
import norian.util.NString;

/**
<tt>AttachmentAttributes</tt> defines the attributes of an attachment.<br><br>
*/
public class AttachmentAttributes {

	/**
	 * The flag string must stay exactly 32 characters with '%' at positions 0 and 31. The
	 * constructor only adopts a tag key of that shape, so changing the layout changes which stored
	 * keys are read as flags.
	 */
	public static final String FLAGS_INITIAL =	"%                              %";
	public static final int FLAG_START =		  0;  //	%
	public static final int FLAG_COMPRESS =		  1;  //	pos1: state compressed =										Z		<CODE_COMPRESSED> 		OR <CODE_UNCOMPRESSED>
	public static final int FLAG_WWW =			  2;  //	pos2: WWW state =												W / V	<CODE_SHOW_ON_WEB>		OR <CODE_VIEWED_ON_WEB>		OR	<CODE_DONT_SHOW_ON_WEB>
	public static final int FLAG_CATEGORY_START = 3;  //	pos3-6: CATEGORY =												1234
	public static final int FLAG_CATEGORY_END =	  6;
	public static final int FLAG_COLOR_START =	  7;  //	pos7-10: COLOR =
	public static final int FLAG_COLOR_END =	  10;
	public static final int FLAG_GEOTAG =		  11; //	pos11: GEOTAG =													G		<CODE_GEOTAG> OR <CODE_NOT_GEOTAG>
	public static final int FLAG_GALLERY =		  12; //	pos12: GALLERY =												A		<CODE_GALLERY> OR <CODE_NOT_GALLERY>
	public static final int FLAG_END =			  31; //	%
	/**
	 * The length of FLAGS_INITIAL, and the only tag key length the constructor adopts as flags.
	 */
	public static final int FLAGS_LENGTH =		  32;

	public static final int CODE_COMPRESSED =	  'Z';
	public static final int CODE_UNCOMPRESSED =	  ' ';
	public static final int CODE_GEOTAG =		  'G';
	public static final int CODE_NOT_GEOTAG =	  ' ';
	public static final int CODE_GALLERY =		  'A';
	public static final int CODE_NOT_GALLERY =	  ' ';
	public static final int CODE_SHOW_ON_WEB =	  'W';
	public static final int CODE_VIEWED_ON_WEB =  'V';
	public static final int CODE_DONT_SHOW_ON_WEB = ' ';

	IAttachment attachment;
	char[] aCodes = null;
	boolean bDamagedAttachment = false;

	/**
	<tt>AttachmentAttributes</tt> creates new <tt>AttachmentAttributes</tt> class.<br><br>
	@param attachment - The Attachment object (see <tt>ingen.oasis.swing.attachments.IAttachment</tt> )
	*/
	public AttachmentAttributes( IAttachment attachment ) {
		this.attachment = attachment;
		// A tag key is taken as a flag string only if it is 32 characters long and starts and ends
		// with '%'. Any other key, including a plain tag, starts from blank flags that updateFlags
		// will not write back over that key.
		if ( attachment.getTagKey() != null && attachment.getTagKey().length() == FLAGS_LENGTH && attachment.getTagKey().startsWith("%") && attachment.getTagKey().endsWith("%") )
			aCodes = attachment.getTagKey().toCharArray();
		else
			aCodes = FLAGS_INITIAL.toCharArray();
	}

	/**
	<tt>getAttachment</tt> returns the Attachment object ( a <tt>IAttachment</tt> object).<br><br>
	@return the Attachment object ( a <tt>IAttachment</tt> object) edited by this <tt>AttachmentAttributes</tt> object.
	*/
	public IAttachment getAttachment() {
		return attachment;
	}

	/**
	<tt>setCategoryID</tt> sets the Category Identification.<br><br>
	@param nCategoryID - the code for the Category of this Attachment.<br>
	Category Identification is its id from the attachment category table<br><br>
	*/
	public void setCategoryID( int nCategoryID ) {
		if (aCodes!=null) {
			// The id is written left-aligned into positions 3-6 and padded with spaces, e.g. 42
			// becomes "42  ". Digits past the fourth are dropped, so 12345 is stored as "1234",
			// and a negative id reads back as -1.
			String strID = String.valueOf( nCategoryID );
			char[] chars = strID.toCharArray();
			for (int i=FLAG_CATEGORY_START; i<=FLAG_CATEGORY_END; i++) {
				char ch = ' ';
				int n = i - FLAG_CATEGORY_START;
				if (n<chars.length)
					ch = chars[n];
				aCodes[i] = ch;
			}
		}
		else
			attachment.setTagKey( nCategoryID + "" );
		updateFlags();
	}

	/**
	<tt>setCategoryIDByName</tt> sets Category Identification by a Category Name.<br>
	It is needed to have defined a category in the attachment category table with a name <tt>strName</tt>.
	<br><br>
	@param context - The CHS User Context (<tt>UserContext</tt>)
	@param strName - A String containing the name of the Category to be applied to this Attachment.<br><br>
	@throws Exception Exception
	*/
	public void setCategoryIDByName( UserContext context, String strName ) throws Exception {
		CHSC_ATTACHMENT_CATEGORY cat = CHSC_ATTACHMENT_CATEGORY.getCategoryByName( context.getAnyConnection(), strName );
		if (cat != null)
			setCategoryID( cat.getCategoryID() );
	}

	/**
	<tt>getCategoryID</tt> returns the Category Identification.<br><br>
	@return Category Identification ( int )
	*/
	public int getCategoryID() {
		if (aCodes!=null) {
			String strID = "";
			// Digits are read until the first whitespace, and any other character gives -1. For
			// example "42  " reads as 42, and "    " reads as -1.
			for (int i=FLAG_CATEGORY_START; i<=FLAG_CATEGORY_END; i++) {
				char ch = aCodes[i];
				if (Character.isDigit( ch ))
					strID += String.valueOf( ch );
				else
					if (Character.isWhitespace( ch ))
						break;
					else {
						return -1;
					}
			}
			if (!StringExtras.isBlankNULL( strID ))
				return Integer.parseInt( strID );
			return -1;
		}
		// The whole tag key is read as a number, and any non-digit character gives -1.
		String strKey = attachment.getTagKey();
		for (char ch : strKey.toCharArray())
			if (!Character.isDigit( ch ))
				return -1;
		return Integer.parseInt( strKey );
	}

	/**
	<tt>setColorID</tt> sets the Color Identification.<br><br>
	@param nColorID - the code for the Color of this Attachment.<br>
	Color Identification is its id from the attachment color table<br><br>
	*/
	public void setColorID( int nColorID ) {
		if (aCodes!=null) {
			// This uses the same left-aligned, space-padded layout as the category, in positions
			// 7-10, e.g. 7 becomes "7   ".
			String strID = String.valueOf( nColorID );
			char[] chars = strID.toCharArray();
			for (int i=FLAG_COLOR_START; i<=FLAG_COLOR_END; i++) {
				char ch = ' ';
				int n = i - FLAG_COLOR_START;
				if (n<chars.length)
					ch = chars[n];
				aCodes[i] = ch;
			}
		}
		else
			attachment.setTagValue( nColorID + "" );
		updateFlags();
	}

	/**
	<tt>setColorIDByName</tt> sets Color Identification by a Color Name.<br>
	It is needed to have defined a color in the attachment color table with a name <tt>strName</tt>.
	<br><br>
	@param context - The CHS User Context (<tt>UserContext</tt>)
	@param strName - A String containing the color Name, for applying to this Attachment.<br><br>
	@throws Exception Exception
	*/
	public void setColorIDByName( UserContext context, String strName ) throws Exception {
		CHSC_ATTACHMENT_COLORS color = CHSC_ATTACHMENT_COLORS.getColorByName( context.getAnyConnection(), strName );
		if (color != null)
			setColorID( color.getColorID() );
	}

	/**
	<tt>getColorID</tt> gets the Color Identification.<br><br>
	@return Color Identification ( int )
	*/
	public int getColorID() {
		if (aCodes!=null) {
			String strID = "";
			for (int i=FLAG_COLOR_START; i<=FLAG_COLOR_END; i++) {
				char ch = aCodes[i];
				if (Character.isDigit( ch ))
					strID += String.valueOf( ch );
				else
					if (Character.isWhitespace( ch ))
						break;
					else {
						return -1;
					}
			}
			if (!StringExtras.isBlankNULL( strID ))
				return Integer.parseInt( strID );
			return -1;
		}
		String strKey = attachment.getTagValue();
		for (char ch : strKey.toCharArray())
			if (!Character.isDigit( ch ))
				return -1;
		return Integer.parseInt( strKey );
	}

	/**
	<tt>isCompressed</tt> checks to see if this is a compressed Attachment.<br><br>
	@return compression state ( true | false )
	*/
	public boolean isCompressed() {
		// The compressed state is known only from the flag; the stored bytes themselves are not
		// inspected.
		return (aCodes!=null && aCodes[FLAG_COMPRESS] == CODE_COMPRESSED);
	}

	/**
	<tt>isGeotag</tt> checks to see if this is a Geotag.
	@return if is Geotag (true | false)
	*/
	public boolean isGeotag() {
		return (aCodes!=null && aCodes[FLAG_GEOTAG] == CODE_GEOTAG);
	}

	/**
	<tt>setGeotag</tt> sets this attachment to be a Geotag.<br><br>
	@param enabled - If <tt>true</tt>, this <tt>Attachment</tt> is marked as a <tt>Geotag</tt>.<br>
	If <tt>false</tt>, this <tt>Attachment</tt> is marked as <tt>NOT- a Geotag</tt>.<br><br>
	*/
	public void setGeotag( boolean enabled ) {
		aCodes[FLAG_GEOTAG] = (char)((enabled)?CODE_GEOTAG:CODE_NOT_GEOTAG);
		updateFlags();
	}

	/**
	<tt>isGallery</tt> checks to see if this is a GALLERY Attachment.<br><br>
	@return if is GALLERY Attachment ( true | false )
	*/
	public boolean isGallery() {
		return (aCodes!=null && aCodes[FLAG_GALLERY] == CODE_GALLERY);
	}

	/**
	<tt>setGallery</tt> sets this attachment as Gallery one.<br><br>
	@param enabled - If <tt>true</tt>, this <tt>Attachment</tt> is marked as a <tt>Gallery Attachment</tt>.<br>
	If <tt>false</tt>, this <tt>Attachment</tt> is NOT- a <tt>Gallery Attachment</tt>.<br><br>
	*/
	public void setGallery( boolean enabled ) {
		aCodes[FLAG_GALLERY] = (char)((enabled)?CODE_GALLERY:CODE_NOT_GALLERY);
		updateFlags();
	}

	/**
	<tt>isDamaged</tt> checks to see if this is a Damaged Attachment.<br><br>
	@return if is a Damaged Attachment ( true | false )
	*/
	public boolean isDamaged() {
		return bDamagedAttachment;
	}

	/**
	<tt>getType</tt> gets the Type of the Attachment.<br>
	Depending on the case, it could be:<br>
	<ul>
	    <li>A File element, as a *=-> file suffix;</li>
	    <li>A Reminder element;</li>
	    <li>An attached OASIS Shortcut; "Shortcut"</li>
	    <li>A Tag element. "Tag"</li>
	    <li>An E-mail message. "E-Mail"</li>
	    <li>An Internal Note element. "Note"</li>
	    <li>A Send Message Service element, "MSG".</li>
	</ul>
	<br><br>
	@return the Attachment Type ( String )
	*/
	public String getType() {
		// A type from the factory takes precedence. Otherwise the order of checks decides, for
		// example "a.pdf" gives ".pdf", "[LNK]a.doc" gives ".doc->", a shortcut without a dot
		// gives "->", and anything unmatched becomes "Note".
		String result = AttachmentApplicationFactory.getType( attachment );
		if ( result == null )
			if (isFile()) {
				String strName = attachment.getFileName();
				int n = strName.lastIndexOf( '.' );
				if (n>=0)
					result = strName.substring( n, strName.length() );
				if (isShortcut()) {
					if (result==null)
						result = "->";
					else
						result += "->";
				}
			}
			else
				if (isReminder())
					result = "Reminder";
				else
					if (isOasisShortcut())
						result = "Shortcut";
					else
						if (isTag())
							result = "Tag";
						else
							if (isEMail())
								result = "E-Mail";
							else
								if (isSendMessage())
									result = "MSG";
								else
									result = "Note";
		return result;
	}

	/**
	<tt>isSendMessage</tt> checks to see if this Attachment is an sendMessage element.<br><br>
	@return if the Attachment is an sendMessage element ( true | false )
	*/
	public boolean isSendMessage() {
		return (attachment.getFileName() != null && attachment.getFileName().equals( "[MSG]" ));
	}

	/**
	<tt>isNote</tt> checks to see if this Attachment is an Internal Note.<br><br>
	@return if the Attachment is an Internal Note ( true | false )
	*/
	public boolean isNote() {
		// This is a note either when the file name is the literal "[Note]" or when the file name
		// is blank and the note text is not.
		return (attachment.getFileName() != null && attachment.getFileName().equals( "[Note]" )) || (NString.blank( attachment.getFileName() ) && !NString.blank( attachment.getNote() ));
	}

	/**
	<tt>isEMail</tt> checks to see if this Attachment is an E-mail Message.<br><br>
	@return if the Attachment is an E-mail Message ( true | false )
	*/
	public boolean isEMail() {
		return (attachment.getFileName() != null && attachment.getFileName().equals( "[EMail]" ));
	}

	/**
	<tt>isShortcut</tt> checks to see if this Attachment is an Shortcut Message.<br><br>
	@return if the Attachment is an Shortcut Message ( true | false )
	*/
	public boolean isShortcut() {
		return (attachment.getFileName() != null && attachment.getFileName().startsWith( "[LNK]" ));
	}

	/**
	<tt>isOasisShortcut</tt> checks to see if this Attachment is an Oasis element.<br><br>
	@return if the Attachment is an Oasis element ( true | false )
	*/
	public boolean isOasisShortcut() {
		return (attachment.getFileName() != null && attachment.getFileName().startsWith( "[OLNK]" ));
	}

	/**
	<tt>getOasisShortcutURI</tt> returns the URI (Uniform Resource Identifier ) of this Attachment.<br><br>
	@return the URI (Uniform Resource Identifier ) of this Attachment (Attachment must be an Oasis element) (String)
	*/
	public String getOasisShortcutURI() {
		String result = null;
		if (isOasisShortcut()) {
			result = attachment.getFileName();
			// Drops the 6-character "[OLNK]" prefix, e.g. "[OLNK]abc" gives "abc".
			result = result.substring( 6, result.length() );
		}
		return result;
	}

	/**
	<tt>isReminder</tt> checks to see if this Attachment is a Reminder Element.<br><br>
	@return if the Attachment is a Reminder Element ( true | false )
	*/
	public boolean isReminder() {
		// Both a reminder DB id and a positive reminder id are required.
		return (attachment.getReminderDBID() != null && attachment.getReminderID() > 0);
	}

	/**
	<tt>showOnWeb</tt> checks to see if this Attachment shall be shown on web.<br><br>
	@return if this Attachment shall be shown on web ( true | false )
	*/
	public boolean showOnWeb() {
		// Any WWW code other than a space counts as shown, so a viewed attachment ('V') is also
		// shown.
		if (aCodes!=null)
			return (aCodes[FLAG_WWW] != CODE_DONT_SHOW_ON_WEB);
		else
			return ((StringExtras.isEqualNULL( attachment.getTagKey(),"__WWW__" )
					 &&
					 StringExtras.isEqualNULL( attachment.getTagValue(), "Y" )	));
	}

	/**
	<tt>setShowOnWeb</tt> sets the state of this Attachment, for his showing on web.
	@param show - If <tt>true</tt>, this Attachment shall be shown on web.
	If <tt>false</tt>, this Attachment shall NOT be shown on web.
	*/
	public void setShowOnWeb( boolean show ) {
		if (aCodes!=null) {
			if ( show )
				aCodes[FLAG_WWW] = CODE_SHOW_ON_WEB;
			else
				if ( showOnWeb() )
					aCodes[FLAG_WWW] = CODE_DONT_SHOW_ON_WEB;
		}
		else
			if ( show ) {
				attachment.setTagKey( "__WWW__" );
				attachment.setTagValue( "Y" );
			} else {
				attachment.setTagKey( "" );
				attachment.setTagValue( "" );
			}
		updateFlags();
	}

	/**
	<tt>setViewedOnWeb</tt> marks whether this Attachment was viewed on web.<br><br>
	@param viewed - If <tt>true</tt>, this Attachment was viewed on web.
	If <tt>false</tt>, this Attachment was not viewed on web.
	*/
	public void setViewedOnWeb( boolean viewed ) {
		// In flag mode, false leaves the WWW position unchanged, whereas the tag-key branch clears
		// both key and value.
		if (aCodes!=null) {
			if ( viewed )
				aCodes[FLAG_WWW] = CODE_VIEWED_ON_WEB;
		}
		else
			if ( viewed ) {
				attachment.setTagKey( "__WWW__" );
				attachment.setTagValue( "V" );
			} else {
				attachment.setTagKey( "" );
				attachment.setTagValue( "" );
			}
		updateFlags();
	}

	/**
	<tt>isFile</tt> checks to see if this <tt>Attachment</tt> is a File element.<br><br>
	@return if this <tt>Attachment</tt> is a File element ( true | false )
	*/
	public boolean isFile() {
		// "[LNK]" shortcuts are not excluded here, so they count as files.
		return (
					attachment.getFileName() != null && attachment.getFileName().trim().length() > 0 &&
					!isNote() &&
					!isEMail() &&
					!isSendMessage() &&
					!isOasisShortcut() &&
					!isReminder()					 	);
	}

	/**
	<tt>isWWW</tt> checks to see if this <tt>Attachment</tt> is a WWW element.<br><br>
	@return if this <tt>Attachment</tt> is a WWW element ( true | false )
	*/
	public boolean isWWW() {
		if (aCodes!=null)
			return (aCodes[FLAG_WWW] != CODE_DONT_SHOW_ON_WEB);
		else
			return ( StringExtras.isEqualNULL( attachment.getTagKey(), "__WWW__" ) &&
					( StringExtras.isEqualNULL( attachment.getTagValue(),"Y" ) ||
					StringExtras.isEqualNULL( attachment.getTagValue(),"Y" )	 )	);
	}

	/**
	<tt>isWWWViewed</tt> checks to see if this <tt>Attachment</tt> is a WWW Viewed element.<br><br>
	@return if this <tt>Attachment</tt> is a WWW Viewed element ( true | false )
	*/
	public boolean isWWWViewed() {
		if (aCodes!=null)
			return (aCodes[FLAG_WWW] == CODE_VIEWED_ON_WEB );
		else
			return ( StringExtras.isEqualNULL( attachment.getTagKey(), "__WWW__" ) &&
					 StringExtras.isEqualNULL( attachment.getTagValue(),"V" )	 );
	}

	/**
	<tt>isTag</tt> checks to see if this Attachment is a Tag element.<br><br>
	@return if the Attachment is a Tag element ( true | false )
	*/
	public boolean isTag() {
		// Keys starting with '%' are flag strings and are never counted as tags.
		return (attachment.getTagKey() != null && attachment.getTagKey().trim().length() > 0 && !attachment.getTagKey().startsWith( "%" ));
	}

	/**
	<tt>setAttachmentHelper</tt> compresses an Attachment (GZIP).
	If not possible of compressing this, or previous to compression has not compressed at all, it gets itself as is.<br><br>
	@param in - is a byte[] representing the binary of the Attachment.<br><br>
	@return a byte[] representing the compressed binary of the Attachment or its same binary if not so, if it was not possible to be compressed.
	*/
	public byte[] setAttachmentHelper( byte[] in ) {
		byte[] out = in;
		if (in != null && in.length > 0 && aCodes!=null )
			if (!isTag()) {
				// The flag is reset first so that a failure or a result that is not smaller leaves
				// it marking the output as raw.
				aCodes[FLAG_COMPRESS] = CODE_UNCOMPRESSED;
				try {
					File fileZip = TempFile.createTempFile( "Attachment", ".gz" );
					FileOutputStream fos = new FileOutputStream( fileZip );
					// Closing the GZIP stream writes its trailer and closes fos before the file
					// length is read below.
					try ( GZIPOutputStream gos = new GZIPOutputStream( fos ) ) {
						gos.write( in );
					}
					long nSizeIn = in.length;
					long nSizeOut = fileZip.length();
					statistics( nSizeIn, nSizeOut );
					// The compressed form is kept only if strictly smaller, e.g. 1000 bytes in and
					// 1000 out stays raw.
					if (nSizeOut < nSizeIn) {
						in = null;
						out = RWFile.readBytes( fileZip );
						aCodes[FLAG_COMPRESS] = CODE_COMPRESSED;
					}
					// The temp file is removed in both outcomes because its bytes have already
					// been read.
					fileZip.delete();
				} catch (IOException ex) {
					Debug.getInstance().log( ex );
				}
			}
		updateFlags();
		return out;
	}

	/**
	<tt>setAttachmentHelper</tt> compresses an Attachment (GZIP).
	If not possible of compressing this, or previous to compression has not compressed at all, it gets itself as is.<br><br>
	@param inF - is a File representing the  Attachment to compress.<br><br>
	@return a File representing the compressed Attachment, or the same input File if not so, if it was not possible to be compressed.
	*/
	public File setAttachmentHelper( File inF ) {
		File outF = inF;
		if (inF != null && aCodes!=null )
			if (!isTag()) {
				aCodes[FLAG_COMPRESS] = CODE_UNCOMPRESSED;
				try {
					File fileZip = TempFile.createTempFile( "Attachment", ".gz" );
					try ( FileInputStream fis = new FileInputStream( inF ) ) {
						FileOutputStream fos = new FileOutputStream( fileZip );
						try ( GZIPOutputStream gos = new GZIPOutputStream( fos ) ) {
							byte[] bytes = new byte[1024];
							int nRead = fis.read( bytes );
							while ( nRead > 0 ) {
								gos.write( bytes, 0, nRead );
								nRead = fis.read( bytes );
							}
						}
					}
					// The copy loop ends on the first read of 0 or -1, and the streams are closed
					// before the sizes are compared.
					long nSizeIn = inF.length();
					long nSizeOut = fileZip.length();
					statistics( nSizeIn, nSizeOut );
					// On success the caller receives the temp .gz file and the input file is left
					// in place. Otherwise the temp file is deleted and the input is returned.
					if (nSizeOut < nSizeIn) {
						outF = fileZip;
						aCodes[FLAG_COMPRESS] = CODE_COMPRESSED;
					}
					else
						fileZip.delete();
				} catch (IOException ex) {
					Debug.getInstance().log( ex );
				}
			}
		updateFlags();
		return outF;
	}

	/**
	 * These totals are shared by all instances and only grow with compressions that shrank the
	 * data.
	 */
	static double dSizeIn = 0;
	static double dSizeOut = 0;

	/* Compression statistics ( Size In, Size Out, AVG in % )	*/
	void statistics( long nSizeIn, long nSizeOut ) {
		// The division is done in double, so an empty input gives NaN instead of throwing, e.g.
		// 1000 in and 400 out gives 60.
		double dReduction = (nSizeIn-nSizeOut)/(double)nSizeIn*100;
		if (nSizeOut < nSizeIn) {
			dSizeIn += (double)nSizeIn;
			dSizeOut += (double)nSizeOut;
		}
		/*	AVG	*/
		double dSave = dSizeIn-dSizeOut;
		// This is the running average saving over all accepted compressions, e.g. totals of 3000
		// in and 1200 out give 60.
		double dAVG = (dSave/dSizeIn)*100;
	}


	/**
	<tt>getAttachmentHelper</tt> decompresses a compressed Attachment.
	@param in - is a byte[] representing the binary of the Attachment.<br><br>
	@return a byte[] representing the binary of the Attachment.
	*/
	public byte[] getAttachmentHelper( byte[] in ) {
		byte[] out = null;
		if (in != null && isCompressed()) {
			// A one-byte compressed payload is treated as no content.
			if (in.length == 1)
				return null;
			try {
				File fileZip = TempFile.createTempFile( "Attachment", ".gz" );
				File fileUnZip = TempFile.createTempFile( "Attachment", ".out" );
				// Decompression works file to file, so the bytes go through two temp files that
				// are deleted afterwards.
				RWFile.writeBytes( fileZip, in );
				norian.io.File.uncompressFile( fileUnZip, fileZip );
				out = RWFile.readBytes( fileUnZip );
				fileZip.delete();
				fileUnZip.delete();
			} catch (IOException ex) {
				// On failure the attachment is marked damaged and null is returned.
				bDamagedAttachment = true;
				Debug.getInstance().log( ex );
			}
		}
		else
			out = in;
		return out;
	}

	/**
	<tt>getAttachmentHelper</tt> decompresses a compressed Attachment.
	@param inF - is a File representing the Attachment to be decompressed.<br><br>
	@return a File representing the Attachment decompressed.
	*/
	public File getAttachmentHelper( File inF ) {
		File outF = inF;
		if (inF != null && isCompressed()) {
			try {
				File fileZip = inF;
				// The temp output file is named after the input.
				File fileUnZip = TempFile.createTempFile( inF.getName() );
				norian.io.File.uncompressFile( fileUnZip, fileZip );
				outF = fileUnZip;
				// After a successful decompression the input file is deleted, so the caller must
				// use only the returned file. On failure the input is kept and returned, and the
				// attachment is marked damaged.
				inF.delete();
			} catch (IOException ex) {
				bDamagedAttachment = true;
				Debug.getInstance().log( ex );
			}
		}
		else
			outF = inF;
		return outF;
	}

	/**
	<tt>updateFlags</tt> writes the flag codes into the tag key of the Attachment.
	*/
	public void updateFlags() {
		// Flags are written back only when the key is blank or already a flag string, so a plain
		// tag key is never overwritten.
		if (aCodes!=null && (NString.blank(attachment.getTagKey()) || attachment.getTagKey().startsWith( "%" )))
			attachment.setTagKey( new String( aCodes ) );
	}

	/*	---------------------------------- <H1>Properties<H1> ---------------------------------------	*/

	/**
	<tt>getAttachmentColorName</tt> returns the color name of this Attachment.<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@return the color name of this Attachment (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getAttachmentColorName( UserContext context ) throws SQLException {
		String result = null;
		// A fresh instance parses the attachment's current tag key, not this object's in-memory
		// codes.
		AttachmentAttributes aa = new AttachmentAttributes( attachment );
		int nID = aa.getColorID();
		// -1 means no usable id, and 0 is still looked up.
		if (nID > -1) {
			CHSC_ATTACHMENT_COLORS color = CHSC_ATTACHMENT_COLORS.getColor( context.getAnyConnection(), nID );
			if (color != null) {
				result = color.getColorName();
			}
		}
		return result;
	}

	/**
	<tt>getAttachmentColorCode</tt> returns the Hex code representing the RGB color of this Attachment.<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@return the Hex code representing the RGB color of this Attachment (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getAttachmentColorCode( UserContext context ) throws SQLException {
		String result = null;
		AttachmentAttributes aa = new AttachmentAttributes( attachment );
		int nID = aa.getColorID();
		// As with the name, -1 skips the lookup and null is returned.
		if (nID > -1) {
			CHSC_ATTACHMENT_COLORS color = CHSC_ATTACHMENT_COLORS.getColor( context.getAnyConnection(), nID );
			if (color != null) {
				result = Internet.getPoundColor( color.getColorValueR(), color.getColorValueG(), color.getColorValueB() );
			}
		}
		return result;
	}

	/**
	<tt>getCategoryName</tt> returns Category Name of this Attachment.<br>
	<br>
	@param context - The CHS User COntext (<tt>UserContext</tt>)<br>
	@return Category Name of this Attachment (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getCategoryName( UserContext context ) throws SQLException {
		String result = null;
		AttachmentAttributes aa = new AttachmentAttributes( attachment );
		int nID = aa.getCategoryID();
		// -1 covers both an unset category and a field holding non-digit characters.
		if (nID > -1) {
			CHSC_ATTACHMENT_CATEGORY category = CHSC_ATTACHMENT_CATEGORY.getCategory( context.getAnyConnection(), nID );
			if (category != null) {
				result = category.getCategoryName();
			}
		}
		return result;
	}

	/**
	<tt>getManufacturerName</tt> returns Manufacturer Name of this Attachment.<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@return Manufacturer Name of this Attachment (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getManufacturerName( UserContext context ) throws SQLException {
		return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName( context, attachment.getManufacturerID() );
	}

	/**
	<tt>getCustomerName</tt> returns Customer Name of this Attachment.<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@return Customer Name of this Attachment (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getCustomerName( UserContext context ) throws SQLException {
		return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName( context, attachment.getDistributorID() );
	}

	/**
	<tt>getContactName</tt> returns Contact Name of this Attachment.<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@return Contact Name (  <tt>String</tt> )<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getContactName( UserContext context ) throws SQLException {
		String result = null;
		// The contact is looked up only for positive ids. The company is appended as "Name @
		// Company" when it is not blank.
		if (attachment.getContactID() > 0) {
			CHSC_CONTACTS c = CHSC_CONTACTS_Factory.getInstance().getContact( context, attachment.getContactDBID(), attachment.getContactID() );
			if (c!=null) {
				result = c.getFullName();
				String strCompanyName = c.getCompanyName( context );
				if ( !NString.blank( strCompanyName ) )
					result += " @ " + strCompanyName;
			}
		}
		return result;
	}

	/**
	<tt>getUser</tt> returns the full name and territory of a user, referred by its User Identifier.<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@param strUserID - The User ID (<tt>String</tt>)<br>
	@return the user's full name and territory, or <tt>strUserID</tt> if the user is not found (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getUser( UserContext context, String strUserID ) throws SQLException  {
		// Falls back to the raw id when no user is found.
		String result = strUserID;
		CHSC_USERS user = CHSC_USERS.getUser( context, strUserID );
		if ( user != null )
			result = user.getFullName() + " @ " + user.getTerritoryID();
		return result;
	}

	/**
	<tt>getCreateUserName</tt> returns the name of the user that created this Attachment<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@return name of the user that created this Attachment (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getCreateUserName( UserContext context ) throws SQLException  {
		return getUser( context, attachment.getCreateUserID() );
	}

	/**
	<tt>getUpdateUserName</tt> returns the name of the user that updated this Attachment<br>
	<br>
	@param context - The CHS User Context (<tt>UserContext</tt>)<br>
	@return name of the user that updated this Attachment (<tt>String</tt>)<br>
	@throws java.sql.SQLException SQLException
	*/
	public String getUpdateUserName( UserContext context ) throws SQLException {
		return getUser( context, attachment.getUpdateUserID() );
	}
}
