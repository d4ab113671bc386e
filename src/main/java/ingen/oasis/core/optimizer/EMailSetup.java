/*
 * Checks that a default e-mail sender exists and that a message signature preference is set; its
 * fix opens the shared e-mail configuration. A missing sender fails outright, while a sender
 * without a signature only asks for action. bOk stays true only when both are present.
 */
package ingen.oasis.core.optimizer;

import ingen.oasis.inbox.interapp.EMail;
import ingen.oasis.interapp.messaging.SendMessage;

import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import norian.email.IMessageSender;

public class EMailSetup extends OptimizeIT
{
  public EMailSetup()
  {
    setTitle( "E-Mail Setup" );
    setDescription( "Setup OASIS to send E-Mail!" );
    clearSuggestion();
  }

  @Override
  public void fix()
  {
	SendMessage.getInstance().configureEmail(this);
  }

  @Override
  public void run()
  {
    boolean bOk = true;
    IMessageSender sender;
    sender = EMail.getInstance().getDefaultSender();
    String strSignature;
    strSignature = Preferences.get( "ixraren_swing_Message_Signature" );
    if ( sender == null )
    {
      setFail( "Email not setup", "Please setup user email" );
      setSuggestion ("W455", "E-Mail Preferences");
      bOk = false;
    }
    else if ( StringExtras.isBlankNULL( strSignature ) )
    {
      setAction( "No signature", "Signature is recomended" );
      setSuggestion ("W455", "E-Mail Preferences");
      bOk = false;
    }
    if ( bOk )
    {
      setGood( "Ok", "Setup ok: " + sender.getDescription() );
      // Keeps the help key but empties the Fix label, since nothing needs fixing.
      setSuggestion ("W455", "");
    }
  }
}
