/*
 * Resolves one variable name to the text that replaces it.
 */
package ixraren.chs.swing;

public interface ExpandVariablesModel {
    public String getVariable(String strName);
}
