/*
 * Parses a short pricing formula such as "C*120 R.05" into a source column, an operator, a numeric
 * operand and a rounding mode, resolving them once against one TableModel in the constructor.
 * compute then reads one row's source cell, applies the operator and the rounding, and writes the
 * result as text into the target column of the same row. Columns are found by matching headers
 * without regard to case or spaces, and the source token may be a short symbol.
 */
package ixraren.chs.quotes;

import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.swing.jtable.ColorableEditorMarker;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

import javax.swing.table.TableModel;

public class MathInstruction
{
  /**
   * Rounding modes picked by the R suffix of a formula; compute maps each one to its step at the
   * matching case.
   */
  public static final int R0001 = 0;
  public static final int R0005 = 1;
  public static final int R0010 = 2;
  public static final int R0050 = 3;
  public static final int R0100 = 4;
  public static final int R0500 = 5;
  public static final int R1000 = 6;
  public static final int R5000 = 7;

  TableModel model;
  /**
   * -1 means no column was resolved; when isBlankNULL reports the formula blank, both indexes, the
   * operator and the operand keep these defaults.
   */
  int nSourceCol=-1;
  int nTargetCol=-1;
  /**
   * Stays '\0' when no '=', '/' or '*' follows the source token; compute's default branch handles
   * that the same as '*'.
   */
  char chOperator = '\0';
  BigDecimal bdOperand = null;
  int nRounding = R0001;

  /**
   * Expands the fixed source symbols to full header names, then resolves the result; any other
   * token, such as "LEVEL1", passes through unchanged, and "M" becomes "MFG TARGET", which
   * getColumnName reduces to "MFGTARGET".
   */
  int getSymColumnName (String name)
  {
    if (name.equals("OB"))
    {
      name = "OBASE";
    }
    else if (name.equals("B"))
    {
      name = "BASE";
    }
    else if (name.equals("C"))
    {
      name = "COST";
    }
    else if (name.equals("S")||name.equals("SELL"))
    {
      name = "SELLPRICE";
    }
    else if (name.equals("L1"))
    {
      name = "LEVEL1";
    }
    else if (name.equals("L2"))
    {
      name = "LEVEL2";
    }
    else if (name.equals("L3"))
    {
      name = "LEVEL3";
    }
    else if (name.equals("M"))
    {
      name = "MFG TARGET";
    }
    return (getColumnName(name));
  }

  /**
   * Returns the index of the first column whose header equals name once both are upper-cased and
   * stripped of spaces, so "Mfg Target" matches "MFG TARGET"; null headers are skipped and no
   * match gives -1.
   */
  int getColumnName (String name)
  {
    if (!StringExtras.isBlankNULL(name))
    {
      name = name.toUpperCase();
      name = StringExtras.removeChar(name, ' ');
      for (int nIndex=0 ; nIndex<model.getColumnCount() ; nIndex++)
      {
        String strCol = model.getColumnName(nIndex);
        if (strCol!=null)
        {
          strCol = StringExtras.removeChar(strCol.toUpperCase(), ' ');
          if (strCol.equals(name))
          {
            return(nIndex);
          }
        }
      }
    }
    return(-1);
  }

  public MathInstruction(TableModel model, String strF, String strDefaultSource, String strTarget)
  {
    this.model = model;
    // Four passes share the index n: source token, operator, operand, rounding code, each stopping
    // at the first character it rejects; for example "c*120 r.05" yields "C", '*', "120" and
    // "R.05".
    if (!StringExtras.isBlankNULL(strF))
    {
      int n=0;
      boolean bFirst = true;
      String strFrom = "";
      while (n < strF.length())
      {
        char ch = strF.charAt(n);
        // Leading spaces are skipped only before the token, which must start with a letter, so a
        // formula beginning with "*" or a digit leaves it empty.
        if (bFirst && ch == ' ')
        {
          n++;
          continue;
        }
        if (bFirst && Character.isLetter(ch))
        {
          strFrom += Character.toUpperCase(ch);
          bFirst = false;
          n++;
          continue;
        }
        if (!bFirst && Character.isLetterOrDigit(ch))
        {
          strFrom += Character.toUpperCase(ch);
          n++;
          continue;
        }
        break;
      }
      nSourceCol = getSymColumnName(strFrom);
      // When the token names no column, the default source header is used instead.
      if (nSourceCol<0)
      {
        nSourceCol = getColumnName(strDefaultSource);
      }
      // Only the first non-space character is examined; anything other than '=', '/' or '*' ends
      // the pass without consuming it.
      while (n < strF.length())
      {
        char ch = strF.charAt(n);
        if (ch=='=' || ch=='/' || ch=='*')
        {
          chOperator  = ch;
          n++;
          break;
        }
        if (ch==' ')
        {
          n++;
          continue;
        }
        break;
      }
      String strOperand = "";
      while (n < strF.length())
      {
        char ch = strF.charAt(n);
        if (Character.isDigit(ch))
        {
          strOperand += ch;
          n++;
          continue;
        }
        if (ch =='.')
        {
          strOperand += ch;
          n++;
          continue;
        }
        // Spaces inside the operand are dropped, so "1 20" is read as "120".
        if (ch==' ')
        {
          n++;
          continue;
        }
        break;
      }
      bdOperand = BDMath.convert(strOperand);
      String strRound = "";
      while (n < strF.length())
      {
        char ch = strF.charAt(n);
        // The letter is stored upper-case so "r.05" and "R.05" compare alike; an unrecognised code
        // keeps the default R0001.
        if (ch=='R'||ch=='r')
        {
          strRound += 'R';
          n++;
          continue;
        }
        if (Character.isDigit(ch)||ch=='.')
        {
          strRound += ch;
          n++;
          continue;
        }
        if (ch ==' ')
        {
          n++;
          continue;
        }
        break;
      }
      if (strRound.length()!=0)
      {
        if (strRound.equals("R.01")||strRound.equals("R01"))
        {
          nRounding = R0001;
        }
        else if (strRound.equals("R.05")||strRound.equals("R05"))
        {
          nRounding = R0005;
        }
        else if (strRound.equals("R.1"))
        {
          nRounding = R0010;
        }
        else if (strRound.equals("R.5"))
        {
          nRounding = R0050;
        }
        else if (strRound.equals("R1"))
        {
          nRounding = R0100;
        }
        else if (strRound.equals("R5"))
        {
          nRounding = R0500;
        }
        else if (strRound.equals("R10"))
        {
          nRounding = R1000;
        }
        else if (strRound.equals("R50"))
        {
          nRounding = R5000;
        }
      }
      // The target is matched by its plain header name; the source symbols do not apply here.
      nTargetCol = getColumnName(strTarget);
    }
  }

  /**
   * Returns the value written, or the parsed source value when nothing is written; a source cell
   * that is neither BigDecimal nor String, even after unwrapping a ColorableEditorMarker, yields
   * null and no write.
   */
  public BigDecimal compute (int nRow)
  {
    Object oSource = model.getValueAt(nRow, nSourceCol);
    BigDecimal bd = null;
    if (oSource instanceof ColorableEditorMarker)
    {
      ColorableEditorMarker cem = ((ColorableEditorMarker)oSource);
      oSource = cem.getValue();
    }
    if (oSource instanceof BigDecimal)
    {
      bd = ((BigDecimal)oSource);
    }
    else if (oSource instanceof String)
    {
      bd = BDMath.convert((String)oSource);
    }
    if (bd != null && nSourceCol != nTargetCol)   // Don't bother to update the same column
    {
      switch (chOperator)
      {
        case ('=') :
          break;

        case ('/') :
          // Division is skipped when the operand is missing or zero, keeping the source value;
          // otherwise the quotient keeps two decimals, so 10 / 3 gives 3.33.
          if (bdOperand!=null && bdOperand.floatValue()!=0f)
          {
            bd = bd.divide(bdOperand, 2, BigDecimal.ROUND_HALF_UP);
          }
          break;

        default  :
          // The operand's size picks one of three formulas below.
          if (bdOperand == null)
          {
            // Nothing to do
          }
          else if (bdOperand.doubleValue() >= 100.0)
          {
            // 100 or more: percentage of the source value
            bd = bd.multiply(bdOperand).divide(ixraren.math.Constants.bd100, BigDecimal.ROUND_HALF_UP);
          }
          else if (bdOperand.doubleValue() >= 2.0)
          {
            // greater than or equal 2: margin percentage
            BigDecimal bdTemp = ixraren.math.Constants.bd100.subtract(bdOperand).multiply(ixraren.math.Constants.bdP100);
            bd = bd.divide(bdTemp, 2, BigDecimal.ROUND_HALF_EVEN);
          }
          else
          {
            // Less than 2: plain multiplier
            bd = bd.multiply(bdOperand);
          }
          break;
      }

      // ROUND_UP moves away from zero: R0001 turns 12.341 into 12.35, R0010 turns 12.31 into 12.4
      // and R0100 turns 12.01 into 13.
      switch (nRounding)
      {
        case R0001 :      // 0.01
          bd = bd.setScale(2, BigDecimal.ROUND_UP);
          break;

        case R0005 :      // 0.05
          // round5 works on the value times ten and the result is divided back, so it acts on
          // tenths; the value is then cut, not rounded, to two decimals.
          double dR = ixraren.math.Math.round5 (bd.doubleValue()*10, false)/10;
          bd = new BigDecimal(Double.toString(dR)).setScale(2, BigDecimal.ROUND_DOWN);
          break;

        case R0010 :      // 0.10
          bd = bd.setScale(1, BigDecimal.ROUND_UP);
          break;

        case R0050 :      // 0.50
          dR = ixraren.math.Math.round5 (bd.doubleValue(), false);
          bd = new BigDecimal(dR).setScale(2, BigDecimal.ROUND_DOWN);
          break;

        case R0100 :      // 1.00
          bd = bd.setScale(0, BigDecimal.ROUND_UP);
          break;

        case R0500 :      // 5.00
          // R0500 and R5000 scale the value down by 10 or 100 before round5 and back up after, so
          // round5 acts on tens or hundreds.
          dR = ixraren.math.Math.round5 (bd.doubleValue() / 10, false) * 10;
          bd = new BigDecimal(dR).setScale(2, BigDecimal.ROUND_DOWN);
          break;

        case R1000 :      // 10.00
          // A scale of -1 rounds up to whole tens, so 121 becomes 130.
          bd = bd.setScale(-1, BigDecimal.ROUND_UP);
          break;

        case R5000 :      // 50.00
          dR = ixraren.math.Math.round5 (bd.doubleValue() / 100, false) * 100;
          bd = new BigDecimal(dR).setScale(2, BigDecimal.ROUND_DOWN);
          break;
        default  :        // Default is to round up to the cent
          bd = bd.setScale(2, BigDecimal.ROUND_UP);
          break;
      }

      model.setValueAt(bd.toString(), nRow, nTargetCol);
    }
    return (bd);
  }
}
