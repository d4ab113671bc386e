/*
 * Matches a part number against the highlights of one or more images, one segment number at a
 * time, and builds a chain of matches linked through mBest. canMatch starts at segment 1.
 * canMatchR tries every highlight carrying the current segment number, uses startsWith to take a
 * prefix off the part number, and recurses on what is left. It keeps the candidate whose chain
 * leaves the fewest characters. On the chosen chain, shaveBest deletes every highlight outside the
 * chain except "V:" ones. markDescriptions then writes each link's matched prefix into its
 * highlight text.
 */
package ixraren.chs.submittals;

import ixraren.chs.plu.Util;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

public class CreateSubmittals_Match
{
	/**
	 * Highlight matched by this link of the chain.
	 */
	CHSC_HIMAGEHIGHLIGHT	h;
	/**
	 * Next link, matched against this link's remainder; null at the end of the chain, where every
	 * chain-walking method stops recursing.
	 */
	CreateSubmittals_Match 	mBest		= null;
	/**
	 * The prefix this link took off the part number (strLHS) and the text handed on (strRHS).
	 */
	MatchSegment 			ms;
	DBObject				dbo;

	public CreateSubmittals_Match(DBObject dbo,
								  CHSC_HIMAGEHIGHLIGHT h,
								  MatchSegment ms)
	{
		this.h	= h;
		this.ms	= ms;		
	}

	
	String getPath()
	{
		// Joins each link's part segment with two spaces, e.g. "AB" then "12" gives "AB  12".
		String str = h.getPartSegment();

		if(mBest != null)
			str += "  " + mBest.getPath();

		return(str);
	}
	
	/////////////////////////////////////////////////////////////////////////////

	public boolean contains(CHSC_HIMAGEHIGHLIGHT h)
	{
		// Identity comparison: true only for this exact highlight object. A link made by a leading
		// "*" in the part number does not count as containing its highlight, so shaveBest can
		// delete that highlight.
		if(h == this.h)
		{
			if(ms.strLHS.equals("*"))
				return(false);
				
			return(true);
		}
		
		if(mBest != null)
		{	
			return(mBest.contains(h));
		}
			
		return(false);	
	}

	/////////////////////////////////////////////////////////////////////////////

	public boolean isBetter(CreateSubmittals_Match m)
	{
		int							thisRemaining;
		int							otherRemaining;
		boolean						b;	

		// Fewer characters left over at the end of the chain wins. On a tie the longer chain wins,
		// e.g. both leave 0, depths 3 and 2, gives true. With equal depth as well the result is
		// false, so the earlier candidate stays best.
		thisRemaining	= getLastRemaining();
		otherRemaining	= m.getLastRemaining();
		
		if(thisRemaining == otherRemaining)
			b = getDepth() > m.getDepth(); 
		else
			b = thisRemaining < otherRemaining;
		
		return(b);
	}

	/////////////////////////////////////////////////////////////////////////////

	int	getDepth()
	{
		// Counts this link and every link after it; a lone link has depth 1.
		if(mBest == null)
			return(1);
		
		return(mBest.getDepth() + 1);
	}
	
	/////////////////////////////////////////////////////////////////////////////

	public int getLastRemaining()
	{
		// Length of the last link's remainder, e.g. a final strRHS of "X" gives 1.
		if(mBest == null)
			return(ms.strRHS.length());
		
		return(mBest.getLastRemaining());
	}
	
	/////////////////////////////////////////////////////////////////////////////

	public String getResultant()
	{
		// Text still unmatched after the whole chain; empty when the part number was fully
		// consumed.
		if(mBest == null)
			return(ms.strRHS);
		
		return(mBest.getResultant());
	}
	
	/////////////////////////////////////////////////////////////////////////////

	public static CreateSubmittals_Match canMatch(
										DBObject dbo,
										CHSC_HIMAGE[] images, String strPartNumber)
	{
		// Segment numbering starts at 1.
		return(canMatchR(dbo, images, 1, strPartNumber));
	}
	
	public static CreateSubmittals_Match canMatch(
										DBObject dbo,
										CHSC_HIMAGE image, String strPartNumber)
	{
		CHSC_HIMAGE[] images = new CHSC_HIMAGE[1];
		images[0] = image;
		
		return(canMatchR(dbo, images, 1, strPartNumber));
	}

	/////////////////////////////////////////////////////////////////////////////

	public void shaveBest(CHSC_HIMAGE[] images)
	{
		int							nImage;
		CHSC_HIMAGE					image;
		int							nIndex;
		CHSC_HIMAGEHIGHLIGHT		h;
		String						strTXT;

		for(nImage = 0; nImage < images.length; nImage++)
		{
			image = images[nImage];

			// Walks each image's highlights from the last index down, so deletions that shift
			// later entries do not disturb the indices still to visit.
			for(nIndex = image.getHighlightCount() - 1; nIndex >= 0; nIndex--)
			{
				h = image.getHighlight(nIndex);

				strTXT = StringExtras.blankNULL(h.getTextValue());

				// Highlights whose text starts with "V:" are kept whether or not they are in the
				// chain.
				if(!strTXT.startsWith("V:") && !contains(h))
					image.deleteHighlight(h);
			}
		}
		
		// Runs after pruning, on the highlights of the chosen chain only.
		markDescriptions();
	}

	/////////////////////////////////////////////////////////////////////////////

	void markDescriptions()
	{
		// Puts this link's matched prefix where the text has "$$", e.g. "Size $$" with prefix "12"
		// becomes "Size 12". A "*" link inserts "*".
		h.setTextValue(
			StringExtras.replace(h.getTextValue(), "$$", ms.strLHS));
			
		if(mBest != null)
			mBest.markDescriptions();
	}
	
	/////////////////////////////////////////////////////////////////////////////

	static CreateSubmittals_Match canMatchR(
										DBObject dbo,
									  	CHSC_HIMAGE[] images,
									  	int nSegment,
									  	String strPartNumber)
	{
		int								nImage;
		CHSC_HIMAGE						image;
		int								nIndex;
		// Best candidate found so far among all highlights carrying nSegment.
		CreateSubmittals_Match 			nBest		= null;
		int								nThisSegment;
		CHSC_HIMAGEHIGHLIGHT			h;
		String	 						strPartSegment;
		MatchSegment					ms;
		CreateSubmittals_Match 			nThis;
		// bBlankSkip records that an "XM:" highlight exists for this segment. bTriedLower records
		// that some candidate matched and recursed.
		boolean							bBlankSkip = false;
		boolean							bTriedLower = false;

		for(nImage = 0; nImage < images.length; nImage++)
		{
			image = images[nImage];

			for(nIndex = 0; nIndex < image.getHighlightCount(); nIndex++)
			{
				nThisSegment	= image.getHighlight(nIndex).getSegment();
				
				// Only highlights tagged with the current segment number are candidates. When none
				// exist, the method returns null and the caller's chain ends.
				if(nThisSegment == nSegment)
				{
					h				= image.getHighlight(nIndex);
					strPartSegment	= h.getPartSegment();
					
					if(strPartSegment != null)
					{
						ms	= startsWith(strPartNumber, strPartSegment);
						
						// Set whether or not this highlight's segment matched.
						if(StringExtras.blankNULL(h.getTextValue()).startsWith("XM:"))
						{
							bBlankSkip = true;							
						}
						
						if(ms != null)
						{	
							nThis = new CreateSubmittals_Match(dbo, h, ms);
							
							// An "XM:" highlight may repeat: the same segment number is tried
							// again on the remainder, and only if that finds nothing does matching
							// move on to nSegment + 1.
							if(StringExtras.blankNULL(h.getTextValue()).startsWith("XM:"))
							{
								// The same-segment retry is limited to non-blank segments, which
								// must consume at least one character to match.
								if(!StringExtras.isBlankNULL(strPartSegment))
								{
									nThis.mBest	= canMatchR(dbo,
																images,
																nSegment,
						 		 										ms.strRHS);
								 					 		
						 			bTriedLower = true;
						 		}							 								
											 		 						
						 		if(nThis.mBest == null)
						 		{
									nThis.mBest = canMatchR(dbo,
															images,
									 					 	nSegment + 1,
									 						ms.strRHS);
									 						
									 bTriedLower = true;
						 		}
							}
							else
							{	
								// Ordinary highlights hand the remainder to the next segment
								// number.
								nThis.mBest	= canMatchR(dbo,
															images,
									 					 	nSegment + 1,
									 						ms.strRHS);
									 						
							 	bTriedLower = true;
							}
												
							
							// A later candidate replaces the current best only if isBetter says
							// so.
							if(nBest == null || nThis.isBetter(nBest))
								nBest = nThis;
						}	
					}
				}
			}
		}
		
		//	If we have encountered blank segments that are broken, then skip
		//	the broken segment and see if we can match anything later in the
		//  part number.
		
		if(bBlankSkip && !bTriedLower)
		{
			nBest = canMatchR(dbo,
						 		images,
						 		nSegment + 1,
						 		strPartNumber);
		}
			 				
		return(nBest);
	}
	
	/////////////////////////////////////////////////////////////////////////////

	static MatchSegment startsWith(String partNumber, String segment)
	{
		char 	segChar;
		char	partChar;
		int	partIndex;
		int	segIndex;
		int	nReturn;
		
		// Both strings are normalized before comparing, and the returned prefix and remainder are
		// cut from the normalized part number.
		partNumber 	= Util.normalizePart(partNumber);
		segment		= Util.normalizePart(segment);
			
		/************************************************************
		 * A leading * in the part number matches any segment:
		 *
		 * segment ='Big'  partNumber='*dog' 
		 *
		 * leaves 'dog' as the remainder
		 ************************************************************/	
		
		if(partNumber.startsWith("*"))
		{
			MatchSegment ms		= new MatchSegment();
			ms.strLHS			= "*"; 
			ms.strRHS			= partNumber.substring(1,partNumber.length());
			return(ms);
		}
			
		partIndex 	= 0;	
		segIndex		= 0;
		nReturn		= -1;
		segIndex		= 0;
		
		// Steps through both strings together. Segment '?' matches any character, '#' matches a
		// digit or a literal '#', '$' matches a letter or a literal '$', and anything else must be
		// equal. The first mismatch stops the walk.
		while(partIndex < partNumber.length() && 
			segIndex < segment.length())
		{
			segChar = segment.charAt(segIndex);
			partChar= partNumber.charAt(partIndex);
			
			if(segChar == '?')
			{
				nReturn	= partIndex;
			}
			else if(       segChar == '#' 
					&& (Character.isDigit(partChar) || partChar == '#'))
			{
				nReturn	= partIndex;
			}
			else if(       segChar == '$'
					&& (Character.isLetter(partChar) || partChar == '$'))
			{
				nReturn	= partIndex;
			}
			else if(partChar == segChar)
			{
				nReturn	= partIndex;
			}
			else
			{
				break;
			}
			
			partIndex++;
			segIndex++;
		}
		
		// Succeeds only when the whole segment was used up. E.g. segment "AB#" and part "AB7X"
		// give prefix "AB7" and remainder "X". Part "AB" against "AB#" leaves segIndex at 2 and
		// returns null.
		if(segIndex >= segment.length())
		{
			MatchSegment ms		= new MatchSegment();
			ms.strLHS			= partNumber.substring(0, partIndex); 
			ms.strRHS			= 
				partNumber.substring(partIndex, partNumber.length());
				
			return(ms);	
		}
		
		return(null);	
	}
	
	/////////////////////////////////////////////////////////////////////////////

	static String shift(String partNumber, String segment)
	{
		partNumber 	= Util.normalizePart(partNumber);
		segment		= Util.normalizePart(segment);
		
		// replaceFirst reads the segment as a regular expression, not as literal text, and removes
		// its first occurrence.
		return(partNumber.replaceFirst(segment, ""));	
	}
}
