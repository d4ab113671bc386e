/*
 * Builds each MathInstruction once per formula, default source and target, then returns that same
 * object, all bound to the model given at construction.
 */
package ixraren.chs.quotes;

import java.util.Hashtable;

import javax.swing.table.TableModel;

public class MathInstructionCache
{
  Hashtable hCache = new Hashtable();
  TableModel model;

  public MathInstructionCache(TableModel model)
  {
    this.model = model;
  }

  public MathInstruction getInstruction (String strF, String strDefaultSource, String strTarget)
  {
    // The three strings joined by ':' form the key.
    String strKey = strF+":"+strDefaultSource+":"+strTarget;
    MathInstruction i = (MathInstruction)hCache.get(strKey);
    if (i==null)
    {
      i = new MathInstruction(model, strF, strDefaultSource, strTarget);
      hCache.put(strKey, i);
    }
    return(i);
  }
}
