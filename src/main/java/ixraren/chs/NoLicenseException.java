/*
 * A NoAccessException for a missing license, so handlers that catch the access exception also
 * catch this one. The message names either the application number's application or the last
 * license validation error.
 */
package ixraren.chs;

import ingen.oasis.core.session.BCThereAreThieves;
import ingen.oasis.core.session.UserSecurity;

import java.sql.SQLException;

/**
 * Exception thrown when an operation requires a license.
 * Occurs when no license is found.
 *
 */
public class NoLicenseException extends NoAccessException
{
  /**
   * Constructor without license validation data
   * @param nApplication The application without a license
   */
  public NoLicenseException(int nApplication)
  {
    super("No license found for application '"
      + UserSecurity.getApplication(nApplication)
      + "'. See www.vendor.example for licensing information.");
  }

  /**
   * Constructor with the last license validation error
   */
  public NoLicenseException() throws SQLException
  {
    // The message is built from the last validation error, and the lookup may throw SQLException
    // before the exception exists.
    super("No license found for '"
      + BCThereAreThieves.getInstance(null).getLastError()
      + "'. See www.vendor.example for licensing information.");
  }
}
