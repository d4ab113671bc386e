package ixraren.chs.plu.math;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class Tokenizer {

  ArrayList<String> al = new ArrayList();
  int nPosition;

  public Tokenizer(String str) {
    // tokens are stored in reverse order so pop() walks from the end
    StringTokenizer tok = new StringTokenizer(str, " =*/{};:", true);
    while (tok.hasMoreTokens()) {
      al.add(0, tok.nextToken());
    }

    nPosition = al.size();
  }

  /**
   * Throws when empty, so callers check isEmpty first.
   */
  public String peek() {
    return al.get(nPosition - 1);
  }

  public String pop() {
    return al.get(--nPosition);
  }

  public boolean isEmpty() {
    return nPosition <= 0;
  }

}
