/*
 * Replaces each {name} in a text with the value the given model returns for that name.
 */
package ixraren.chs.swing;

public class ExpandVariables {
    /**
     * "Hi {N}!" with N mapped to "Ann" gives "Hi Ann!". Text after an unclosed "{" is dropped, a
     * "}" outside a variable is copied as is, and null input returns null.
     */
    public static String expand(ExpandVariablesModel model, String strText) {
        if (strText == null) {
            return null;
        }

        StringBuffer sbText = new StringBuffer();
        StringBuffer sbVar = new StringBuffer();
        boolean bInVar = false;
        for (int nIndex = 0; nIndex < strText.length(); nIndex++) {
            char ch = strText.charAt(nIndex);
            if (bInVar) {
                if (ch == '}') {
                    bInVar = false;
                    sbText.append(model.getVariable(sbVar.toString()));
                } else {
                    sbVar.append(ch);
                }
            } else {
                if (ch == '{') {
                    sbVar = new StringBuffer();
                    bInVar = true;
                } else {
                    sbText.append(ch);
                }
            }
        }
        return sbText.toString();
    }
}
