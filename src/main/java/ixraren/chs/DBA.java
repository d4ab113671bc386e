/*
 * Writes database rows as XML to a PrintStream. appendXML runs a SELECT * over a table with an
 * optional filter and wraps each row in an element named after the table. appendXML1 writes one
 * element per column, classed by type name as BYTE, DATE, NUMERIC or STRING, with NULL="1" on null
 * values. XMLSerializePreferences uses this to dump CHSC_PREFERENCES inside a TRANSACTION element.
 */
package ixraren.chs;

import ixraren.sql.DBObject;
import ixraren.util.Internet;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;

public class DBA extends ixraren.sql.DBA {

	public static void runDBScript(Component cmp, Connection conn, String strSQLFile) throws SQLException, FileNotFoundException, ClassNotFoundException, IOException {
		// Loads the script text as a string resource named by strSQLFile and passes it to the
		// inherited overload with a null third argument.
		runDBScript(cmp, conn, null, Icon.getStringResource(strSQLFile));
	}


	/**
	 * Serialize out database data as XML
	 */
	public static void appendXML1(Connection conn, String strTableName, PrintStream ps, ResultSet res) throws SQLException {
		DBAFieldFilter dbaff = DBAFieldFilter.getInstance(conn);
		ResultSetMetaData md = res.getMetaData();

		// JDBC columns are 1-based, hence nCol+1 throughout the loop.
		for(int nCol=0;nCol<md.getColumnCount();nCol++) {
		
//	MSSQL		MYSQL
//	-----------------
//	BIGINT		BIGINT
//  BINARY ?
//	BIT			BIT
//	CHAR		CHAR
//	DATE		DATE
//	DATETIME	DATETIME
//	DECIMAL		DECIMAL
//	FLOAT		FLOAT
//	IMAGE		BLOB
//	INT			INT
//	NUMERIC		NUMERIC
//	NVARCHAR	VARCHAR
//	REAL		REAL
//  SMALLDATETIME
//	SMALLINT	SMALLINT
//	SMALLMONEY
//  SYSNAME
//	TEXT		TEXT
//	TINYINT		INT
//	TIMESTAMP 	
//	VARBINARY	VARBINARY
//	VARCHAR		VARCHAR
//	                        LONG VARCHAR
//	                        MEDIUMINT
//	                        SET

			String strType = md.getColumnTypeName(nCol+1);
			String strName = md.getColumnName(nCol+1);

			// check if we want to suppress some fields!
			if(dbaff.isSuppressedField(strTableName, strName)) continue;
	
			// When the driver gives no type name, NUMERIC and TIMESTAMP codes are named here. Any
			// other code is logged and treated as char, which lands in the STRING branch.
			if(strType == null) {
				switch(md.getColumnType(nCol+1)) {
					case Types.NUMERIC: strType = "numeric"; break;
					case Types.TIMESTAMP: strType = "timestamp"; break;
					default:
						System.out.println("UNKNOWN DBA TYPE: " + md.getColumnType(nCol+1));
						strType = "char";
				}
			}
	
			// An INT column Qty holding " 42 " comes out as <Qty type='INT'
			// TYPE="NUMERIC">42</Qty>; the lowercase type attribute keeps the driver's name and
			// the uppercase TYPE holds the category.
			ps.print("<"+strName);
			ps.print(" type='" + strType +"' ");
			// Type names are compared ignoring case, so "int" and "INT" take the same branch.
			if(strType.equalsIgnoreCase("IMAGE")
					|| strType.equalsIgnoreCase("VARBINARY")
					|| strType.equalsIgnoreCase("BLOB")
					|| strType.equalsIgnoreCase("LONG BINARY")
					|| strType.equalsIgnoreCase("InputStream")) {
					byte[] b = DBObject.getBLOB(res, nCol+1);
					// A null value still produces an open and a close tag, marked NULL="1" with an
					// empty body.
					if(b == null) ps.print(" NULL=\"1\" ");
					ps.print(" TYPE=\"BYTE\">");
					if(b != null) Internet.normalizeByte(ps, b);
			} else if (strType.equalsIgnoreCase("DATETIME")
					|| strType.equalsIgnoreCase("DATE")
					|| strType.equalsIgnoreCase("TIMESTAMP")) {
					Date date = res.getTimestamp(nCol+1);
					if(date == null) ps.print(" NULL=\"1\" ");
					ps.print(" TYPE=\"DATE\">");
					if(date != null) ps.print(Internet.normalizeDate(date));			
			} else if (strType.equalsIgnoreCase("INT")
					|| strType.equalsIgnoreCase("NUMERIC")
					|| strType.equalsIgnoreCase("NUMBER")
					|| strType.equalsIgnoreCase("DECIMAL")
					|| strType.equalsIgnoreCase("bigdecimal")
					|| strType.equalsIgnoreCase("LONG")) {
					String strValue = res.getString(nCol+1);
					if(strValue == null) ps.print(" NULL=\"1\" ");
					ps.print(" TYPE=\"NUMERIC\">");
					if(strValue != null) {
						strValue = strValue.trim();
						ps.print(strValue);
					}
			} else {
					String strValue = res.getString(nCol+1);
					if(strValue == null) ps.print(" NULL=\"1\" ");
					ps.print(" TYPE=\"STRING\">");
					if(strValue != null) {
						strValue = strValue.trim();
						ps.print(Internet.normalize(strValue));
					}
			}
			ps.print("</"+strName+">\n");
		}
	}


	private static void appendXML(Connection conn, PrintStream ps, String strTable, ResultSet res) throws SQLException {
		while(res.next()) {
			ps.print("<" + strTable + ">\n");
			appendXML1(conn, strTable, ps, res);
			ps.print("</" + strTable + ">\n");
		}
	}


	/**
	 * Serialize out database data as XML
	 */
	public static void appendXML(PrintStream ps, Connection conn, String strTable, String strFilter) throws SQLException {
		// strFilter is appended after the table name as is, so it must be empty or a complete
		// clause such as a WHERE.
		String strQuery = " SELECT * "
		+ " FROM " + strTable + " "
		+ strFilter;
		try (
			Statement stmt = conn.createStatement();
			ResultSet res = stmt.executeQuery(strQuery);
		) {
			appendXML(conn, ps, strTable, res);
		}
		// Commits after the read, once the statement and result set are closed.
		conn.commit();
	}

	
	public static void XMLSerializePreferences(PrintStream ps, Connection conn) throws SQLException {
		ps.print("<TRANSACTION>\n");
		appendXML(ps, conn, "CHSC_PREFERENCES", "");
		ps.print("</TRANSACTION>\n");
	}
}
