/*
 * Splits text shaped like "name : display { ... }" into a name, a display name and a list of
 * Instructions. It uses one shared Tokenizer, and the same Tokenizer is handed to each Instruction
 * constructor in turn until a "}" or the end of input is seen.
 */
package ixraren.chs.plu.math;

import java.util.ArrayList;

public class Parser {

  String strName = "";
  String strDisplayName = "";
  String strInvalidReason = null;
  ArrayList<Instruction> alMI = new ArrayList();

  public Parser(String strRAW, int nLevel) {
    Tokenizer tok = new Tokenizer(strRAW);

    while (!tok.isEmpty()) {
      String strPeek = tok.peek();
      if (strPeek.equals(":")) {
        tok.pop(); // :
        break;
      }
      if (strPeek.equals("{")) {
        break;
      }

      // Delimiters come back as tokens, so spaces are kept: "a b:" gives the name "a b", and the
      // ":" is dropped.
      strName += tok.pop();
    }

    while (!tok.isEmpty()) {
      String strPeek = tok.peek();
      if (strPeek.equals("{")) {
        break;
      }

      strDisplayName += tok.pop();
    }

    // Without a "{" the parser stops with an empty instruction list and a null invalid reason.
    if (tok.isEmpty()) {
      return;
    }

    if (!tok.peek().equals("{")) {
      return;
    }
    tok.pop(); // {

    while (!tok.isEmpty()) {
      String strPeek = tok.peek();
      if (strPeek.equals("}")) {
        break;
      }

      Instruction mi = new Instruction(tok, nLevel);
      if (mi.isValid()) {
        alMI.add(mi);
      } else {
        // Invalid instructions are dropped, and only the last one's reason is kept.
        strInvalidReason = mi.getInvalidReason();
      }
    }

  }

  public String getName() {
    return strName;
  }

  public String getDispalyName() {
    return strDisplayName;
  }

  public String getInvalidReason() {
    return strInvalidReason;
  }

  public ArrayList<Instruction> getMathInstructions() {
    return alMI;
  }

}
