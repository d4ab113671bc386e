/*
 * Maps exceptions raised anywhere in the application to dialog text. trap walks one if/else chain
 * from specific to general and shows at most one message through Message.msg or LicenseViewer. The
 * chain uses the small is* predicates, each testing exception type, exact message text, class name
 * text or stack frames. Branch order carries meaning: a subclass or a narrower case must come
 * before the branch that would also accept it. A false return means nothing was shown and the
 * caller keeps handling the exception.
 */
package ixraren.chs.oasis;

import com.enterprisedt.net.ftp.FTPException;

import ingen.oasis.core.exceptions.HardStop;
import ingen.oasis.core.session.LicenseViewer;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.NoLicenseException;
import ixraren.chs.datatransfer.DataException;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Exceptions;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import norian.util.NString;

/**
 * Turns known exceptions into user-facing messages. trap returns true when it has shown a message,
 * and false to leave the exception to the caller. Branches are tested in order and the first match
 * wins.
 */
public class MessageExeptionHandler implements ixraren.swing.MessageExeptionHandler, norian.swing.MessageExeptionHandler {

    /**
     * A duplicate key gets the friendly message only when Exceptions.containsClass finds one of
     * these editor or data classes for the exception.
     */
    boolean isDuplicateOk(Exception ex) {
        // Any single listed name is enough, and the || chain stops at the first hit, so adding a
        // name only widens the set of places where a duplicate key is explained.
        return  Exceptions.containsClass(ex, "ixraren.chs.supervisor.DistributorEditor")
             || Exceptions.containsClass(ex, "ixraren.chs.supervisor.ManufacturerEditor")
             || Exceptions.containsClass(ex, "ingen.oasis.manufacturers.editor.ManufacturerEditor")
             || Exceptions.containsClass(ex, "ingen.oasis.customers.editor.CustomerEditor")
             || Exceptions.containsClass(ex, "ingen.oasis.accounting.SalesAccountEditor")
             || Exceptions.containsClass(ex, "ixraren.chs.swing.ConfigurationDialog")
             || Exceptions.containsClass(ex, "ingen.oasis.accounting.TaxAccountEditor")
             || Exceptions.containsClass(ex, "ixraren.chs.data._CHSC_USERS")
             || Exceptions.containsClass(ex, "ixraren.chs.data._CHSC_USERTERRITORYACCESS")
             || Exceptions.containsClass(ex, "ixraren.chs.data._CHSC_DEPARTMENT")
             || Exceptions.containsClass(ex, "ixraren.chs.data._CHSC_LOCATION")
             || Exceptions.containsClass(ex, "ixraren.chs.supervisor.PartEditor")
             ;
    }
    /**
     * The same containsClass test as isDuplicateOk, limited to the PDF print template class.
     */
    boolean isFileNotFoundOk(Exception ex) {
        return  Exceptions.containsClass(ex, "ixraren.print.templates.PDFPrinter")
             ;
    }
    /**
     * An exact whole-message comparison, so added text or a different case in the message means no
     * match.
     */
    boolean isUserCanceledPrint(Exception ex) {
        return StringExtras.isEqualNULL(ex.getMessage(), "User canceled print.");
    }
    /**
     * Exact whole-message comparison, like isUserCanceledPrint.
     */
    boolean isPatternTooLong(Exception ex) {
        return StringExtras.isEqualNULL(ex.getMessage(), "The pattern is too long");
    }

    /**
     * Only exceptions whose stack passes through the Office 365 authorization code are checked.
     * The first matching frame decides the result from the message.
     */
    boolean isOAuthTokenExpired(Exception ex) {
      StackTraceElement[] list = ex.getStackTrace();
      for(StackTraceElement element : list) {
          // contains is a substring test, so nested or inner classes whose names start with this
          // text also qualify.
          if(element.getClassName().contains("norian.email.mw.office365.Authorization")) {
              return NString.contains(ex.getMessage(), "The refresh token has expired due to inactivity.");
          }
      }
      // No frame came from the authorization code, and an empty stack trace also ends here.
      return false;
    }

    /**
     * Either of the two exact library messages counts as an encrypted or owner-locked PDF.
     */
    boolean isEncryptedPDF(Exception ex) {
        return StringExtras.isEqualNULL(ex.getMessage(), "Encrypted PDF files not supported.")
            || StringExtras.isEqualNULL(ex.getMessage(), "PdfReader not opened with owner password")
                ;
    }
    /**
     * Class name and toString are searched together, so the match holds wherever the text appears.
     */
    boolean isTimeout(Exception ex) {
        // For a ConnectException with message "Connection timed out", toString gives
        // "java.net.ConnectException: Connection timed out", so both substrings are found. A
        // "Connection refused" message fails the second test, and a wrapper whose message quotes
        // both texts also matches.
        String str = ex.getClass().getName() + ": " + ex.toString();
        if(str.indexOf("java.net.ConnectException") >= 0 && str.indexOf("Connection timed out") >= 0)
            return true;
        return false;
    }
    boolean isUnknownHost(Exception ex) {
        // toString also starts with the runtime class name, so a subclass matches only if its
        // message contains this text.
        String str = ex.getClass().getName() + ": " + ex.toString();
        if(str.indexOf("java.net.UnknownHostException") >= 0)
            return true;
        return false;
    }
    /**
     * Matches only the exact server reply text.
     */
    boolean isBadFTPAccount(Exception ex) {
        // The instanceof test runs first, so the message is read only from an FTPException, and
        // equals is case-sensitive.
        return (ex instanceof FTPException) && ex.getMessage().equals("Login incorrect.");
    }

    boolean isAgencyHoldLotOrder(Exception ex) {
        // Exact message match; the dialog below repeats this text as its first line.
        return StringExtras.isEqualNULL(ex.getMessage(), "Lot and overage lines not allowed on agency holds!");
    }

    @Override
    public boolean trap(Component cmp, String str, Exception ex) {
        // Blank instead of null, so the string checks further down can always run.
        String strMessage = StringExtras.blankNULL(ex.getMessage());
        // An SQLException from an unlisted class skips every branch and returns false. A
        // non-duplicate SQL error from a listed class does the same.
        if(ex instanceof SQLException && isDuplicateOk(ex)) {
            // isDuplicateKey decides whether this is a key violation; other SQL errors from the
            // listed classes fall through to the final return false.
            if(ixraren.sql.Exceptions.isDuplicateKey(ex)) {
                Message.msg(cmp, str, "Object already exists. Alter ID and try again.");
                return true;
            }
        } else if(isBadFTPAccount(ex)) {
            Message.msg(cmp, str, "FTP login information is not correct.");
            return true;
        } else if(ex instanceof NoLicenseException) {
            // License failures open the license viewer on any available database connection
            // instead of a plain message.
            LicenseViewer.activate(cmp, DBLogin.getAnyConnection(), ex);
            return true;
        } else if(ex instanceof NoAccessException) {
            Message.msg(cmp, str, ex + "\n\nPlease contact your OASIS administrator to obtain proper access and retry command.");
            return true;
        } else if(ex instanceof AddressException) {
            // AddressException is a MessagingException in JavaMail, so this branch must stay above
            // the MessagingException branch or its ref and detail would never be shown.
            AddressException ae = (AddressException)ex;
            Message.msg(cmp, "Bad email address!", "The email address\n  " + ae.getRef() + "\n is not not valid: " + ae.getLocalizedMessage());
            return true;
        } else if(ex instanceof MessagingException && !(ex instanceof AuthenticationFailedException)) {
            MessagingException me = (MessagingException)ex;
            Message.msg(cmp, str, me.getLocalizedMessage());
            // The message is shown and also logged, unlike most branches.
            Debug.log(me);
            return true;
        } else if(ex instanceof FileNotFoundException && str.equals("Could not render print")) {
            FileNotFoundException fnf = (FileNotFoundException)ex;
            Message.msg(cmp, "File open in another window.", "The selected file is open in another window or program. Please use another file name.\n\n" + fnf.getLocalizedMessage());
            return true;
        } else if(ex instanceof HardStop) {
            // A HardStop message is shown as the body unchanged, with no added text.
            Message.msg(cmp, str, ex.getMessage());
            return true;
        } else if(ex instanceof FileNotFoundException) {
            Message.msg(cmp, str, ex + "\n\nPlease close the file, or use a different file name.");
            return true;
        } else if(ex instanceof AuthenticationFailedException) {
            // Reachable only because the MessagingException branch above excludes this subclass.
            Message.msg(cmp, "Authentication Error", "Appears that the mail username or password that was used was not accepted by the server. Please check the login information under 'E-Mail Preferences' and try again.");
            return true;
        }  else if(isAgencyHoldLotOrder(ex)) {
            Message.msg(cmp, "Lot lines not allowed.", "Lot and overage lines not allowed on agency holds!\n\nItems on the order must be unit priced to release agency hold orders.");
            return true;
        } else if(isTimeout(ex)) {
            Message.msg(cmp, str, "The server is not responding. This may mean:\n  - The server is down\n  - The network has failed\n  - A firewall is blocking the connection\n  - The wrong server name/address is being used\n\nPlease investigate the problem and call Northwind Labs if you have any questions");
            // The timeout and unknown-host branches also log the exception so the network detail
            // is kept beyond the dialog.
            Debug.log(ex);
            return true;
        } else if(isUnknownHost(ex)) {
            Message.msg(cmp, str, "Can not find server (unknown  host). This may mean\n  - The wrong server name/address is being used\n  - A local DNS lookup failed\n  - The server is not properly published on the LAN or Internet\n  - The network has failed\n\nPlease investigate the problem and call Northwind Labs if you have any questions");
            Debug.log(ex);
            return true;
        } else if(ex.getClass().getName().equals("com.jacob.com.ComFailException")) {
            Message.msg(cmp, str, "Lost connection to external application (typically Outlook or Quick Books). You will likely need to restart OASIS to re-link to the application.\n\n" + ex.toString());
            return true;
        } else if(ex instanceof DataException) {
            // toString prefixes the class name, so the dialog shows both the type and the message.
            Message.msg(cmp, str, ex.toString());
            return true;
        } else if(isUserCanceledPrint(ex)) {
            Message.msg(cmp, str, "User elected to cancel printing.");
            return true;
        } else if(isPatternTooLong(ex)) {
            Message.msg(cmp, str, "Search pattern for project name, po number or catalog number contained too many wild cards, dashes or other escape characters. Try using just ABCs and 123s (no dashes or slashes)");
            return true;
        } else if(isEncryptedPDF(ex)) {
          Message.msg(cmp, str, "PDF file has been encrypted by the owner. Please contact the creator of the document and request a non-encrypted version of the file.");
          return true;
        } else if(strMessage.indexOf("Can not delete - ") >= 0) {
            Message.msg(cmp, "Can not delete transaction", strMessage);
            return true;
        } else if(strMessage.indexOf("The document's permissions do not allow you to assemble the document") >= 0) {
            Message.msg(cmp, "Locked PDF", "PDF is locked bye the author. Please contact the author for an unlocked version of the PDF.");
            return true;
        } else if(strMessage.equals("User Cancelled")) {
            Message.msg(cmp, "User Cancelled", "User cancelled action.");
            return true;
        } else if(isOAuthTokenExpired(ex)) {
            Message.msg(cmp, "Office 365 OAuth Token has Expired",
                "Your Office 365 OAuth Token has expired due to inactivity. " +
                "\nFollow the steps at https://support.northwind.example/hc/en-us/articles/360050629572 to regrant access.");
            return true;
        }
        // Reached when no branch matched, or when a listed-class SQLException was not a duplicate
        // key.
        return false;
    }
}
