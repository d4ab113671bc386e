/*
 * Checked exception that carries only a message, for login failures.
 */
package ixraren.chs;

public class DBLoginException extends Exception
{
 public DBLoginException(String strMsg)
 {
  super(strMsg);
 }
}
