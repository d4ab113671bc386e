/*
 * Single-character codes for the kinds of quote line, such as accessory, kit component, lamp,
 * note, option states, lot and tax. Every code is distinct, letters and digits alike, so each code
 * matches exactly one constant.
 */
package ingen.oasis.interapp.quotes;

public interface QuoteLineOption_Constants
{
	public static final String QTYS_ACC="A";
	public static final String QTYS_BLANK="B";	
	public static final String QTYS_KIT_COMPONENT="C";	
	public static final String QTYS_ADDER="D";
	public static final String QTYS_CQ="E";	
	public static final String QTYS_FREIGHT="F";
    public static final String QTYS_OPTION_PENDING="H";
    public static final String QTYS_INOTE="I";
    public static final String QTYS_KIT_NAME="K";
	public static final String QTYS_LAMP="L";	
	public static final String QTYS_MISC="M";
	public static final String QTYS_NOTE="N";
	public static final String QTYS_OPTION="O";
	public static final String QTYS_BREAK="P";
	public static final String QTYS_REP="R";
	public static final String QTYS_SUBTOTAL="T";
	public static final String QTYS_OVERAGE="V";
	public static final String QTYS_OPTION_WON="W";
	public static final String QTYS_NO_QUOTE="X";	
	public static final String QTYS_OVERAGE_TO="Y";
	public static final String QTYS_LOT="Z";

	/**
	 * Digit codes sit beside the letter codes, and the option states span both: pending H and won
	 * W are letters, while abandoned 6 and lost 7 are digits.
	 */
	public static final String QTYS_TAX="9";
	public static final String QTYS_DRAWINGS="2";
	public static final String QTYS_REBATE="3";
	public static final String QTYS_CHARGE="4";
	public static final String QTYS_ALTERNATE="5";
	public static final String QTYS_OPTION_ABANDONED="6";
	public static final String QTYS_OPTION_LOST="7";
	
	
}
