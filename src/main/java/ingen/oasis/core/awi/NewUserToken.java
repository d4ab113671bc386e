/*
 * Issues and checks HS256-signed JWT-style tokens that carry a user id, a type letter, an issue
 * time and an expiry in epoch milliseconds. One constructor builds a token for a user, loading or
 * creating a signing key kept as a preference, and getEncodedToken then emits
 * header.body.signature in base64url. The other constructor splits a received token, and isValid
 * recomputes the signature with the stored key for the token's type; it also requires the user to
 * be active and the expiry to lie ahead. getLogin and getAPILogin pass a key built from the user
 * id to UserLogin.
 */
package ingen.oasis.core.awi;

import ingen.oasis.core.system.DatabaseConnector;
import ingen.oasis.core.system.UserLogin;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_USERS;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import norian.json.JObject;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;
import norian.util.Random;

public class NewUserToken 
{
	/**
	 * Type letters stored under "type"; isAPI and isUser compare against them, and isValid uses
	 * them to choose which stored key checks the signature.
	 */
	static final String  NEW_USER_TYPE = "N";
	static final String  NEW_API_TYPE  = "M";
	
	/**
	 * Preference names under which the web and API signing keys are stored; building and
	 * validating read the same entry, so replacing a key makes earlier tokens of that type fail
	 * validation.
	 */
	static final String  WEB_KEY	   = "NEWUSER_KEY_WEB";
	static final String  API_KEY	   = "NEWUSER_KEY_API";
	String				 tokenType;
	
	/**
	 * Holds the HMAC key bytes when building a token, but the decoded signature bytes when parsing
	 * one; isValid compares it against a freshly computed signature.
	 */
	byte[]				 hashKey; 
	
	JObject		jHeader = new JObject();
	JObject		jBody   = new JObject();
	
	/**
	 * Initialised by the building constructor for getEncodedSecretKey; isValid reinitialises it
	 * with the stored key.
	 */
	Mac			sha256_MAC;
	
	/**
	 * Set only when the parsed token had three parts; otherwise isValid returns false without
	 * touching the database.
	 */
	boolean		bDoValidate = false;
	
	/**
	 * Fallback lifetime in hours when the caller passes zero or a negative count.
	 */
	int				userExpireHours = 1;
  
	/**
	 * Builds a signed token for the user; bAPI selects the API key and type "M", otherwise the web
	 * key and type "N". Exceptions are logged and rethrown.
	 */
	public NewUserToken( final Connection conn, final CHSC_USERS user, final int nExpireHours, boolean bAPI) throws Exception
	{
		try
		{

			if( ! bAPI )
			{
				tokenType = NEW_USER_TYPE;
				hashKey = getWebSecretKey( conn );
			}
			else
			{
				tokenType = NEW_API_TYPE;
				hashKey = getAPISecretKey( conn );
			}
			
			sha256_MAC = Mac.getInstance("HmacSHA256");
			SecretKeySpec	secret_key = new SecretKeySpec( hashKey, "HmacSHA256");
			sha256_MAC.init(secret_key);
			
			jHeader.set("alg", "HS256");
			jHeader.set("typ", "JWT");
			
			jBody.set("userid", user.getUserID());
			jBody.set("type", tokenType);
			Date startDate = new Date();
			// iat and exp are stored as strings of epoch milliseconds; isDateValid and
			// getExpireDate parse exp back with Long.parseLong.
			jBody.set("iat", "" + startDate.getTime() );
			// For example nExpireHours of 0 or -5 both fall back to userExpireHours, giving a
			// one-hour lifetime.
			if( nExpireHours > 0 )
				jBody.set("exp", "" + DateUtil.getDateNHoursFromDate(startDate, nExpireHours).getTime() );
			else
				jBody.set("exp", "" + DateUtil.getDateNHoursFromDate(startDate, userExpireHours).getTime() );
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
			throw ex;
		}
	}
	
	/**
	 * Parses a received token; a blank string or one that does not split into exactly three parts
	 * leaves empty header and body and bDoValidate false.
	 */
	public NewUserToken( String strJWT ) throws Exception
	{
		if( ! NString.blank(strJWT) )
		{
			String strSplits[] = NString.splitBy(strJWT, '.');
			if( strSplits != null && strSplits.length == 3 )
			{
				bDoValidate = true;
				
				// Each part is base64url; a malformed part makes the decoder throw out of the
				// constructor.
				String strDecodeHeader = new String( Base64.getUrlDecoder().decode( strSplits[0].getBytes("UTF-8") ) );
				if( ! NString.blank(strDecodeHeader))
					jHeader = new JObject( strDecodeHeader );
				
				String strDecodePayload = new String( Base64.getUrlDecoder().decode( strSplits[1].getBytes("UTF-8") ));
				if( ! NString.blank(strDecodePayload))
					jBody = new JObject( strDecodePayload );
				
				// The third part is the signature, kept in hashKey for the comparison in isValid.
				hashKey = Base64.getUrlDecoder().decode( strSplits[2].getBytes("UTF-8") );
			}
		}
	}
	
	/**
	 * Returns true only if the signature matches, the user is active and the expiry is still
	 * ahead; any exception, such as a missing or non-numeric exp, is logged and yields false.
	 */
	public boolean isValid() throws Exception
	{
		boolean bSame = false;
		Connection conn = null;
		try
		{
			if( bDoValidate )
			{
				conn = DatabaseConnector.getInstance().getDBContext("ingen.oasis.core.awi.nww.SupportToken.isValid(key="+getLoginKey()+")");
				String strKey = null;
				
				// The key is chosen by the token's own type claim; unlike the building path this
				// read never creates a key, so a missing key fails validation.
				if( this.isAPI() )
					strKey = CHSC_PREFERENCES.getPreference( conn, API_KEY, "" );
				else
					strKey = CHSC_PREFERENCES.getPreference( conn, WEB_KEY, "" );
					
				conn.commit();
				
				if( ! NString.blank(strKey) && hashKey != null )
				{
					sha256_MAC = Mac.getInstance("HmacSHA256");
					SecretKeySpec	secret_key = new SecretKeySpec( strKey.getBytes("UTF-8"), "HmacSHA256");
					sha256_MAC.init(secret_key);
					
					// The signature is recomputed over jHeader and jBody as re-serialised by
					// getJSON, so it matches only if that serialisation reproduces the original
					// encoded parts byte for byte.
					byte[] byCompareSecret = sha256_MAC.doFinal( getCombinedEncoded().getBytes("UTF-8") );
	
					// The comparison takes the same time wherever the arrays first differ.
					bSame = MessageDigest.isEqual( hashKey, byCompareSecret );
				}
				
				// The user lookup and expiry check run only after the signature matched.
				if( bSame )
					bSame = isUserValid(conn);
				
				if( bSame )
					bSame = isDateValid();
				
			}	
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
			return false;
		}
		finally
		{
			if( conn != null )
			DatabaseConnector.getInstance().close(conn);
		}
		return bSame;
	}

	
	public UserContext getLogin( String strHost ) throws Exception
	{
		return UserLogin.getInstance().getLogin(getLoginKey(), 2, strHost);
	}
	
    public UserContext getAPILogin( String strHost ) throws Exception
    {
        return UserLogin.getInstance().getLogin(getLoginKey(), 3, strHost);
    }
	
    
	/**
	 * With getSessionID fixed at -1, user 42 gives the key "USERID:42:-1".
	 */
	private String getLoginKey()
	{
		return "USERID:" + getUserID() + ":" + getSessionID();
	}
	
	public String getUserID()
	{
		return jBody.getStringForKey( "userid" );
	}
	
	public int getSessionID()
	{
		return -1;
	}
	
	public Date getExpireDate()
	{
		Date expireDate = null;
		// exp must be a decimal epoch-millisecond string; a missing or non-numeric value throws
		// NumberFormatException.
		long epoch = Long.parseLong(jBody.getStringForKey( "exp"  ));
		if( epoch  > -1 )
		{
			expireDate = new Date(epoch );
		}
		return expireDate;
	}
	
	public boolean isAPI()
	{
		return NString.equals(NEW_API_TYPE,jBody.getStringForKey( "type" ));
	}
	
	public boolean isUser()
	{
		return NString.equals(NEW_USER_TYPE,jBody.getStringForKey( "type" ));
	}
	
	/**
	 * False when exp is earlier than now; a negative exp also counts as invalid.
	 */
	public boolean isDateValid()
	{
		long epoch = Long.parseLong(jBody.getStringForKey( "exp"  ));
		if( epoch  > -1 )
		{
			Date expire = new Date(epoch );
			if(  expire.before(new Date()) )
				return false;
			else
				return true;
		}
		return false;
	}
	
	public boolean isUserValid( final Connection conn ) throws SQLException
	{
		CHSC_USERS user = CHSC_USERS.getUserAtom(conn, getUserID());
		if( user != null )
			return user.isActive();
		else
			return false;
	}
	
	
	/**
	 * Reads the shared web signing key from the preferences, creating and storing a new one if none exists.
	 */
	private byte[] getWebSecretKey( Connection conn ) throws Exception
	{
		byte[] hash = null;
		String strBearer = "";
		// The key is created lazily on first use: 32 random characters are saved and committed so
		// later tokens and validations share them.
		CHSC_PREFERENCES pref = CHSC_PREFERENCES.getPreference( conn, WEB_KEY );
		if( pref == null )
		{
			strBearer = Random.getRandomStringOfLength(32);

			pref = new CHSC_PREFERENCES();
			pref.setVarName( WEB_KEY );
			pref.setVarValue( strBearer );
            pref.save( conn );
			conn.commit();
		}
		else
			strBearer = pref.getVarValue();
		
		conn.commit();
		
		// The stored string's UTF-8 bytes are the HMAC key, matching how isValid turns the same
		// preference into a key.
		hash = strBearer.getBytes("UTF-8");
		return hash;
	}	
	
	/**
	 * Same as getWebSecretKey but for the API key preference.
	 */
	private byte[] getAPISecretKey( Connection conn ) throws Exception
	{
		byte[] hash = null;
		String strBearer = "";
		CHSC_PREFERENCES pref = CHSC_PREFERENCES.getPreference( conn, API_KEY );
		if( pref == null )
		{
			strBearer = Random.getRandomStringOfLength(32);

			pref = new CHSC_PREFERENCES();
			pref.setVarName( API_KEY );
			pref.setVarValue( strBearer );
            pref.save( conn );
			conn.commit();
		}
		else
			strBearer = pref.getVarValue();
		
		conn.commit();
		
		hash = strBearer.getBytes("UTF-8");
		return hash;
	}	
	
	
	
	private String getEncodedHeader() throws UnsupportedEncodingException
	{
		return Base64.getUrlEncoder().encodeToString( jHeader.getJSON().getBytes("UTF-8") );
	}

	private String getEncodedBody() throws UnsupportedEncodingException
	{
		return Base64.getUrlEncoder().encodeToString( jBody.getJSON().getBytes("UTF-8") );
	}
	
	private String getCombinedEncoded() throws UnsupportedEncodingException
	{
		return getEncodedHeader() + "." + getEncodedBody();
	}
	
	/**
	 * doFinal resets the Mac to its initialised state, so the signature can be computed again on
	 * each call.
	 */
	private String getEncodedSecretKey() throws UnsupportedEncodingException 
	{
		return  Base64.getUrlEncoder().encodeToString( sha256_MAC.doFinal( getCombinedEncoded().getBytes("UTF-8") ) );
	}
	
	/**
	 * Produces header.body.signature, each part base64url-encoded with padding; only a token built
	 * by the first constructor has the Mac ready to sign.
	 */
	public String getEncodedToken() throws UnsupportedEncodingException
	{
		return getCombinedEncoded() + "." + getEncodedSecretKey();
	}
}
