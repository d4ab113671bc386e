/*
 * Holds the command-line settings for a source and a target database and opens connections from
 * them. The constructor prints both sets of settings with the password masked. It also checks up
 * front that all ten switches have non-blank values, so a missing one fails before any copying
 * starts. Each getter call opens a new connection that the caller must close; CopyTable does so
 * with try-with-resources.
 */
package ixraren.chs.dba.copy;

import ixraren.sql.RawConnect;

import java.sql.Connection;

import norian.util.CLI;
import norian.util.NString;

public class DatabaseConnections
{
 CLI cli;
 
 // ---------------------------------------------------------------------------
 public DatabaseConnections(CLI cli) throws Exception
 {
  this.cli = cli;
  
  System.out.println("Connect from  FromKind " + cli.getNextAfterBasicSwitch("FromKind") + " FromServer " + cli.getNextAfterBasicSwitch("FromServer") + " FromPort " + cli.getNextAfterBasicSwitch("FromPort") + " FromUser " + cli.getNextAfterBasicSwitch("FromUser") + " FromPass " + "XXX");
  getKey("FromKind");
  getKey("FromServer");
  getKey("FromPort");
  getKey("FromUser");
  getKey("FromPass");

  System.out.println("Connect to  ToKind " + cli.getNextAfterBasicSwitch("ToKind") + " ToServer " + cli.getNextAfterBasicSwitch("ToServer") + " ToPort " + cli.getNextAfterBasicSwitch("ToPort") + " ToUser " + cli.getNextAfterBasicSwitch("ToUser") + " ToPass " + "XXX");
  getKey("ToKind");
  getKey("ToServer");
  getKey("ToPort");
  getKey("ToUser");
  getKey("ToPass");
 }                
 
 // ---------------------------------------------------------------------------
 final String getKey(String strKey) throws Exception
 {
  // Throws for a missing or blank switch value, so callers get either a usable string or an
  // exception.
  String str = cli.getNextAfterBasicSwitch(strKey);
  if (NString.blank(str))
  {
   throw new Exception("Missing value for switch " + strKey);
  }
  return str;
 }
 
 // ---------------------------------------------------------------------------
 public Connection getFromConnection() throws Exception
 {
  // The values are read again on each call. A null from tryLogin becomes an exception that names
  // which side failed.
  Connection connFrom = RawConnect.tryLogin(getKey("FromKind"), getKey("FromServer"), getKey("FromPort"), getKey("FromUser"), getKey("FromPass"), null);
  if (connFrom == null)
  {
   throw new Exception("Could not connect to 'FROM' database.");
  }
  return connFrom;
 }
 
 // ---------------------------------------------------------------------------
 public Connection getToConnection() throws Exception
 {
  Connection connTo = RawConnect.tryLogin(getKey("ToKind"), getKey("ToServer"), getKey("ToPort"), getKey("ToUser"), getKey("ToPass"), null);
  if (connTo == null)
  {
   throw new Exception("Could not connect to 'TO' database.");
  }
  return connTo;
 }
}
