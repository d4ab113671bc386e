/*
 * Result of one startsWith match: strLHS is the consumed prefix and strRHS the rest.
 */
package ixraren.chs.submittals;

class MatchSegment						
{
	String strLHS;
	String strRHS;
}
