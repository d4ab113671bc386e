/*
 * Compares the os.name and os.arch system properties against a fixed list of supported
 * combinations and marks the panel good on a match or unknown otherwise. Every branch shows the
 * name, version and architecture, and help always points at the same topic with an empty Fix
 * label.
 */
package ingen.oasis.core.optimizer;

import ixraren.util.StringExtras;

public class OSAndHardware extends OptimizeIT
{
  public OSAndHardware()
  {
    setTitle( "OS and Hardware" );
    setDescription( "Check the operating system and hardware" );
    clearSuggestion();
  }

  @Override
  public void run()
  {
    // os.version is only displayed and never affects the result.
    String strOSName = System.getProperty( "os.name" );
    String strArch = System.getProperty( "os.arch" );
    String strOSVersion = System.getProperty( "os.version" );

    // Most branches need an exact name match; only Windows 8.1 is matched as a substring and
    // accepts either x86 or amd64, so "Windows 10" on amd64 or "Windows 7" on amd64 falls through
    // to unknown.
    if ( StringExtras.isEqualNULL( strOSName, "Windows Vista" ) && StringExtras.isEqualNULL( strArch, "x86" ) )
    {
      setGood( "Ok", "OS: " + strOSName + " Version:" + strOSVersion + " Arch:" + strArch );
    }
    else if ( StringExtras.isEqualNULL( strOSName, "Windows XP" ) && StringExtras.isEqualNULL( strArch, "x86" ) )
    {
      setGood( "Ok", "OS: " + strOSName + " Version:" + strOSVersion + " Arch:" + strArch );
    }
    else if ( StringExtras.isEqualNULL( strOSName, "Windows 7" ) && StringExtras.isEqualNULL( strArch, "x86" ) )
    {
      setGood( "Ok", "OS: " + strOSName + " Version:" + strOSVersion + " Arch:" + strArch );
    }
    else if ( strOSName.indexOf( "Windows 8.1" ) >= 0 && ( StringExtras.isEqualNULL( strArch, "x86" ) || StringExtras.isEqualNULL( strArch, "amd64" ) ) )
    {
      setGood( "Ok", "OS: " + strOSName + " Version:" + strOSVersion + " Arch:" + strArch );
    }
    else if ( StringExtras.isEqualNULL( strOSName, "Windows Server 2008" ) && StringExtras.isEqualNULL( strArch, "amd64" ) )
    {
      setGood( "Ok", "OS: " + strOSName + " Version:" + strOSVersion + " Arch:" + strArch );
    }
    else if ( StringExtras.isEqualNULL( strOSName, "Mac OS X" ) && StringExtras.isEqualNULL (strArch, "x86_64") )
    {
        setGood( "Ok", "OS: " + strOSName + " Version:" + strOSVersion + " Arch:" + strArch );
    }  
    else
    {
      setUnknown( "Unknown", "OS: " + strOSName + " Version:" + strOSVersion + " Arch:" + strArch + " is not known" );
    }

    setSuggestion( "W456", "" );
  }
}
