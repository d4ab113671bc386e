/*
 * Signals that the user lacks access to a program. Callers pass either a ready message or an
 * application number, which is turned into its user-facing name.
 */
package ixraren.chs;

import ingen.oasis.core.session.UserSecurity;

/**
 * Exception thrown when a user doesn't have access to a program.
 *
 */
public class NoAccessException extends Exception
{
  /**
   * Constructor without license validation data
   * @param message The error message
   */
  public NoAccessException(String message)
  {
    super(message);
  }

  /**
   * Constructor without license validation data
   * @param nApplication The application without access
   */
  public NoAccessException(int nApplication)
  {
    // The message names the application through UserSecurity's user-view lookup for the number.
    super("No access to application: " +
      UserSecurity.getApplicationUserView(nApplication));
  }
}
