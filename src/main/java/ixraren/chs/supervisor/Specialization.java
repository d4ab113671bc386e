package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.util.Debug;

import java.awt.Component;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Subclasses of this class handle specialization processes for particular manufacturers.
 */
public class Specialization
{
  /**
   * Registry of specializations keyed by getName(), holding one instance per name.
   */
  static HashMap<String, Specialization> hConnector = new HashMap<String, Specialization>();
  @Override
  public String toString()
  {
    return ( getName() );
  }
  public void register()
  {
    /*
     * Subclasses can implement any manufacturer-specific registration process
     * here, that should set up any required synchronization threads or other
     * perpetual processes needed.
     */
  }
  /**
   * Replaces any specialization registered under the same name: the old one's unregister runs
   * before the new one's register.
   */
  static public void register( Specialization spec )
  {
    // unregister older versions (if any)
    unregister( spec );
    // then add the new version
    hConnector.put( spec.getName(), spec );
    spec.register();
  }
  public void unregister()
  {
    // implement any shutdown procedures here
  }
  /**
   * Removal is by name, so the instance unregistered is the stored one, which may differ from the
   * argument. An unknown name does nothing.
   */
  public static void unregister( Specialization spec )
  {
    spec = hConnector.remove( spec.getName() );
    if ( spec != null )
      spec.unregister();
  }
  /**
   * The order follows HashMap iteration and is unspecified.
   */
  public static Specialization[] getAllSpecializations()
  {
    int nIndex = 0;
    Specialization[] specs = new Specialization[ hConnector.size() ];
    for ( Specialization s : hConnector.values() )
    {
      specs[ nIndex++ ] = s;
    }
    return ( specs );
  }

  public void receive( Component cmp, CHSC_MANUFACTURERS mfg )
  {
    // Implemented in subclasses
  }
  public String getName()
  {
    return ( "OASIS" );
  }
  String strManufacturerID = null;
  public void setManufacturerID( String manufacturerID )
  {
    strManufacturerID = manufacturerID;
  }
  public String getManufacturerID()
  {
    return ( strManufacturerID );
  }
  public void configure( Component cmp, CHSC_MANUFACTURERS mfg )
  {

  }
  public String getConfigurationURI( CHSC_MANUFACTURERS mfg )
  {
    return ( null );
  }
  /**
   * Returns null when the lookup fails, the manufacturer is unknown, it names no module, or that
   * module is not registered. A SQLException is only logged.
   */
  static public Specialization getForManufacturerID( UserContext context, String strManufacturer )
  {
    CHSC_MANUFACTURERS mfg = null;
    String strSpecialization = null;
    Specialization spec = null;
    try
    {
      mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( context,
        strManufacturer );
    }
    catch ( SQLException ex )
    {
      Debug.log( ex );
    }
    if ( mfg != null )
    {
      strSpecialization = mfg.getSpecializationModule();
    }
    if ( strSpecialization != null )
      spec = hConnector.get( strSpecialization );
    // The registered instance is shared, so this overwrites the manufacturer ID seen by every
    // holder of it.
    if ( spec != null )
      spec.setManufacturerID( strManufacturer );
    return ( spec );
  }

}
