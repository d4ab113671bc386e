/*
 * Holds static helpers used in transaction handling: null-tolerant equality checks, writers that
 * append XML tags to a StringBuffer, and readers that take a typed value from a DOM node. The
 * equality methods treat two nulls as equal and exactly one null as unequal. The tag writers skip
 * null or blank values, except the tag-only and int forms, and end each tag with a newline. The
 * readers take the first child's value when a child exists, else the node's own value, and return
 * the caller's default when reading or parsing throws.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.DBLogin;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Node;

public class Util {

	/**
	 * Compares case-insensitively, so "abc" and "ABC" are equal.
	 */
	public static boolean isEqual( String str1, String str2 ) {
		boolean b;
		if ( str1 == null &&
			str2 == null ) {
			b = true;
		}
		else if ( str1 == null ) {
			b = false;
		}
		else if ( str2 == null ) {
			b = false;
		}
		else {
			b = str1.equalsIgnoreCase( str2 );
		}
		return b;
	}

	/**
	 * BigDecimal.equals includes scale, so 1.0 and 1.00 are not equal.
	 */
	public static boolean isEqual( BigDecimal bd1, BigDecimal bd2 ) {
		boolean b;
		if ( bd1 == null &&
			bd2 == null ) {
			b = true;
		}
		else if ( bd1 == null ) {
			b = false;
		}
		else if ( bd2 == null ) {
			b = false;
		}
		else {
			b = bd1.equals( bd2 );
		}
		return b;
	}

	/**
	 * Date.equals compares milliseconds, so two dates on the same day but at different times are
	 * not equal.
	 */
	public static boolean isEqual( Date date1, Date date2 ) {
		boolean b = false;
		if ( date1 == null &&
			date2 == null ) {
			b = true;
		}
		else if ( date1 == null ) {
			b = false;
		}
		else if ( date2 == null ) {
			b = false;
		}
		else {
			b = date1.equals( date2 );
		}
		return b;
	}

	public static boolean isEqual( Address addr1, Address addr2 ) {
		boolean b;
		if ( addr1 == null &&
			addr2 == null ) {
			b = true;
		}
		else if ( addr1 == null ) {
			b = false;
		}
		else if ( addr2 == null ) {
			b = false;
		}
		else {
			b = addr1.isEqual( addr2 );
		}
		return b;
	}

	public static void startTag( StringBuffer sb, String strTag ) {
		sb.append( "<" );
		sb.append( strTag );
		sb.append( ">\n" );
	}

	/**
	 * Writes the program version, database version and release as single-quoted attributes of a
	 * self-closing VERSION tag.
	 */
	public static void addVersionTag( StringBuffer sb ) {
		sb.append( "<VERSION " );
		sb.append( " v='" + DBLogin.getVersion() + "'" );
		sb.append( " dbv='" + DBLogin.getDBVersion() + "'" );
		sb.append( " r='" + DBLogin.getRelease() + "'" );
		sb.append( "/>\n" );
	}

	public static void endTag( StringBuffer sb, String strTag ) {
		sb.append( "</" );
		sb.append( strTag );
		sb.append( ">\n" );
	}

	public static void addTag( StringBuffer sb, String strTag ) {
		sb.append( "<" );
		sb.append( strTag );
		sb.append( "/>\n" );
	}

	/**
	 * Null or blank data writes nothing, so the tag is omitted, not written empty.
	 */
	public static void addTag( StringBuffer sb, String strTag, String strData ) {
		if ( !StringExtras.isBlankNULL( strData ) ) {
			sb.append( "<" );
			sb.append( strTag );
			sb.append( ">" );
			sb.append( Internet.normalize( strData ) );
			sb.append( "</" );
			sb.append( strTag );
			sb.append( ">\n" );
		}
	}

	public static void addTag( StringBuffer sb, String strTag, byte[] bytes ) {
		if ( bytes != null ) {
			sb.append( "<" );
			sb.append( strTag );
			sb.append( ">" );
			sb.append( Internet.normalizeByte( bytes ) );
			sb.append( "</" );
			sb.append( strTag );
			sb.append( ">\n" );
		}
	}

	public static void addTag( StringBuffer sb, String strTag, Date date ) {
		if ( date != null ) {
			sb.append( "<" );
			sb.append( strTag );
			sb.append( ">" );
			sb.append( Internet.normalizeDate( date ) );
			sb.append( "</" );
			sb.append( strTag );
			sb.append( ">\n" );
		}
	}

	public static void addTag( StringBuffer sb, String strTag, BigDecimal bd ) {
		if ( bd != null ) {
			sb.append( "<" );
			sb.append( strTag );
			sb.append( ">" );
			sb.append( bd.toString() );
			sb.append( "</" );
			sb.append( strTag );
			sb.append( ">\n" );
		}
	}

	/**
	 * Always writes the tag, so 0 appears as a value instead of being skipped.
	 */
	public static void addTag( StringBuffer sb, String strTag, int n ) {
		sb.append( "<" );
		sb.append( strTag );
		sb.append( ">" );
		sb.append( "" + n );
		sb.append( "</" );
		sb.append( strTag );
		sb.append( ">\n" );
	}

	/**
	 * For a node whose child text is "12" this returns 12; text such as "12.5", a missing value or
	 * a null node makes parseInt or the lookup throw, so nDefault is returned.
	 */
	public static int get( Node node, int nDefault ) {
		try {
			return Integer.parseInt(
				node.getFirstChild() == null ?
				node.getNodeValue() :
				node.getFirstChild().getNodeValue() );
		} catch ( Exception ex ) {
			return nDefault;
		}
	}

	public static BigDecimal get( Node node, BigDecimal bdDefault ) {
		try {
			return new BigDecimal(node.getFirstChild() == null ?
				node.getNodeValue() :
				node.getFirstChild().getNodeValue() );
		} catch (Exception ex) {
			return bdDefault;
		}
	}

	public static byte[] get( Node node, byte[] bytes ) {
		try {
			return Internet.getByte(node.getFirstChild() == null ?
				node.getNodeValue() :
				node.getFirstChild().getNodeValue() );
		} catch (Exception ex) {
			return bytes;
		}
	}

	/**
	 * A null value is returned as is, not replaced by strDefault, because only a thrown exception
	 * selects the default.
	 */
	public static String get( Node node, String strDefault ) {
		try {
			return node.getFirstChild() == null ?
				node.getNodeValue() :
				node.getFirstChild().getNodeValue();
		} catch (Exception ex) {
			return strDefault;
		}
	}

	/**
	 * The value is read outside the try, so a null node throws. Internet.getDate is tried first,
	 * then ixraren.util.Date.parseDate. If both give null or throw, the default is returned.
	 */
	public static Date get( Node node, Date dateDate ) {
		String str = node.getFirstChild() == null ?
			node.getNodeValue() :
			node.getFirstChild().getNodeValue();
		try {
			Date datePD = null;
			datePD = Internet.getDate( str );
			if ( datePD == null ) {
				datePD = ixraren.util.Date.parseDate( str );
			}
			if ( datePD != null )
				dateDate = datePD;
		} catch ( Exception e ) {
		}
		return dateDate;
	}

}
