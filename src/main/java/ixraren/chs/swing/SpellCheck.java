/*
 * Runs an interactive spell check over the free-text fields of a quote or purchase order and
 * writes each corrected value straight back into the object. Line fields go through
 * SpellCheckLine, which shows the line's quantity, type, manufacturer and part number beside the
 * text. Header fields go through the plain ixraren.util.SpellCheck dialog. A null result from
 * either dialog counts as a cancel: the line loop stops at once and the remaining header fields
 * are skipped, but edits already written back stay in place. Each check starts by clearing the
 * spell checker's temporary dictionary.
 */
package ixraren.chs.swing;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.print.Styles;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;

/**
 * This is a helper class that allows the caller to send in a CHS object and in return
 * spell check will take place for each field in the document
 */
public class SpellCheck
{
    public static void check(Component cmp, CHSC_QUOTE quote)
    {
        // Clearing first keeps the temporary dictionary from an earlier run out of this one.
        ixraren.util.SpellCheck.clearTempDictionary();
        boolean bCancel = false;
        for(int nIndex=0;nIndex<quote.getRowCount();nIndex++)
        {
            CHSC_QUOTELINE line = quote.getLine(nIndex);
            // The part number is spell-checked only on note lines (isNote or isINote); on other
            // lines it is shown as context but never edited.
            if(line.isNote() || line.isINote())
            {
                String strPartNumber = line.getPartNumber();
                if(! StringExtras.isBlankNULL(strPartNumber))
                {
                    // The quantity is the base quantity formatted by Styles.NFormat. The part
                    // number is passed twice: once as the Part label and once as the text to
                    // check.
                    strPartNumber = SpellCheckLine.activate(
                        cmp, 
                        Styles.getInstance().NFormat(line.getBaseQuantity()),
                        line.getType(), 
                        line.getManufacturerID(), 
                        line.getPartNumber(),
                        strPartNumber);
                    if(strPartNumber == null)
                    {
                        bCancel = true;
                        // break leaves the whole for loop, not just this line, and bCancel then
                        // blocks the header checks below.
                        break;
                    }
                    else line.setPartNumber(strPartNumber);
                }
            }


            String strDescription = line.getDescription();
            if(! StringExtras.isBlankNULL(strDescription))
            {
                // line.getPartNumber() is read after any part-number edit above, so the Part label
                // shows the corrected value.
                strDescription = SpellCheckLine.activate(
                    cmp, 
                    Styles.getInstance().NFormat(line.getBaseQuantity()),
                    line.getType(), 
                    line.getManufacturerID(), 
                    line.getPartNumber(),
                    strDescription);
                if(strDescription == null)
                {
                    bCancel = true;
                    break;
                }
                else line.setDescription(strDescription);
            }


            String strLineNote = line.getLineNote();
            if(! StringExtras.isBlankNULL(strLineNote))
            {
                strLineNote = SpellCheckLine.activate(
                    cmp, 
                    Styles.getInstance().NFormat(line.getBaseQuantity()),
                    line.getType(), 
                    line.getManufacturerID(), 
                    line.getPartNumber(),
                    strLineNote);
                if(strLineNote == null)
                {
                    bCancel = true;
                    break;
                }
                else line.setLineNote(strLineNote);
            }


            String strLineINote = line.getLineINote();
            if(! StringExtras.isBlankNULL(strLineINote))
            {
                strLineINote = SpellCheckLine.activate(
                    cmp, 
                    Styles.getInstance().NFormat(line.getBaseQuantity()),
                    line.getType(), 
                    line.getManufacturerID(), 
                    line.getPartNumber(),
                    strLineINote);
                if(strLineINote == null)
                {
                    bCancel = true;
                    break;
                }
                else line.setLineINote(strLineINote);
            }
        }

        // Each header block runs only when nothing earlier was cancelled; blank or null fields are
        // skipped without opening a dialog.
        if(! bCancel)
        {
            String strRemarks = quote.getRemarks();
            if(! StringExtras.isBlankNULL(strRemarks))
            {
                strRemarks = ixraren.util.SpellCheck.activate(cmp, 
                                                            strRemarks);
                if(strRemarks == null)
                    bCancel = true;
                else quote.setRemarks(strRemarks);
            }
        }

        if(! bCancel)
        {
            String strQuoteNotes = quote.getQuoteNotes();
            if(! StringExtras.isBlankNULL(strQuoteNotes))
            {
                strQuoteNotes = ixraren.util.SpellCheck.activate(cmp, 
                                                            strQuoteNotes);
                if(strQuoteNotes == null)
                    bCancel = true;
                else quote.setQuoteNotes(strQuoteNotes);
            }
        }

        if(! bCancel)
        {
            String strInternalNotes = quote.getInternalNotes();
            if(! StringExtras.isBlankNULL(strInternalNotes))
            {
                strInternalNotes = ixraren.util.SpellCheck.activate(cmp, 
                                                            strInternalNotes);
                if(strInternalNotes == null)
                    bCancel = true;
                else quote.setInternalNotes(strInternalNotes);
            }
        }

        // This message is shown both when the check finishes and when it was cancelled.
        Message.msg(cmp, "Spell check complete.", "");
    }

    /**
     * Follows the same order and cancel rules as the quote version, with PO notes in place of
     * quote notes.
     */
    public static void check(Component cmp, CHSC_PO po)
    {
        ixraren.util.SpellCheck.clearTempDictionary();
        boolean bCancel = false;
        for(int nIndex=0;nIndex<po.getRowCount();nIndex++)
        {
            CHSC_POLINE line = po.getLine(nIndex);
            if(line.isNote() || line.isINote())
            {
                String strPartNumber = line.getPartNumber();
                if(! StringExtras.isBlankNULL(strPartNumber))
                {
                    // Unlike the quote version, the quantity is turned into text by plain string
                    // concatenation, not Styles.NFormat, so its format follows whatever
                    // getQuantity returns.
                    strPartNumber = SpellCheckLine.activate(
                        cmp, 
                        "" + line.getQuantity(),
                        line.getType(), 
                        line.getManufacturerID(), 
                        line.getPartNumber(),
                        strPartNumber);
                    if(strPartNumber == null)
                    {
                        bCancel = true;
                        break;
                    }
                    else line.setPartNumber(strPartNumber);
                }
            }


            String strDescription = line.getDescription();
            if(! StringExtras.isBlankNULL(strDescription))
            {
                strDescription = SpellCheckLine.activate(
                    cmp, 
                    "" + line.getQuantity(),
                    line.getType(), 
                    line.getManufacturerID(), 
                    line.getPartNumber(),
                    strDescription);
                if(strDescription == null)
                {
                    bCancel = true;
                    break;
                }
                else line.setDescription(strDescription);
            }


            String strLineNote = line.getLineNote();
            if(! StringExtras.isBlankNULL(strLineNote))
            {
                strLineNote = SpellCheckLine.activate(
                    cmp, 
                    "" + line.getQuantity(),
                    line.getType(), 
                    line.getManufacturerID(), 
                    line.getPartNumber(),
                    strLineNote);
                if(strLineNote == null)
                {
                    bCancel = true;
                    break;
                }
                else line.setLineNote(strLineNote);
            }


            String strLineINote = line.getLineINote();
            if(! StringExtras.isBlankNULL(strLineINote))
            {
                strLineINote = SpellCheckLine.activate(
                    cmp, 
                    "" + line.getQuantity(),
                    line.getType(), 
                    line.getManufacturerID(), 
                    line.getPartNumber(),
                    strLineINote);
                if(strLineINote == null)
                {
                    bCancel = true;
                    break;
                }
                else line.setLineINote(strLineINote);
            }
        }

        if(! bCancel)
        {
            String strRemarks = po.getRemarks();
            if(! StringExtras.isBlankNULL(strRemarks))
            {
                strRemarks = ixraren.util.SpellCheck.activate(cmp, 
                                                            strRemarks);
                if(strRemarks == null)
                    bCancel = true;
                else po.setRemarks(strRemarks);
            }
        }

        if(! bCancel)
        {
            String strPONotes = po.getPONotes();
            if(! StringExtras.isBlankNULL(strPONotes))
            {
                strPONotes = ixraren.util.SpellCheck.activate(cmp, 
                                                            strPONotes);
                if(strPONotes == null)
                    bCancel = true;
                else po.setPONotes(strPONotes);
            }
        }

        if(! bCancel)
        {
            String strInternalNotes = po.getInternalNotes();
            if(! StringExtras.isBlankNULL(strInternalNotes))
            {
                strInternalNotes = ixraren.util.SpellCheck.activate(cmp, 
                                                            strInternalNotes);
                if(strInternalNotes == null)
                    bCancel = true;
                else po.setInternalNotes(strInternalNotes);
            }
        }

        Message.msg(cmp, "Spell check complete.", "");
    }
}
