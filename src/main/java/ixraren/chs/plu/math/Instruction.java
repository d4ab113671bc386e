/*
 * Parses one assignment, "target = source [op operand] [;]", from a Tokenizer into a Target, a
 * source Value and an optional Operator with its operand. Parsing records the first problem in
 * strInvalidReason instead of throwing. recalculate then evaluates the assignment against a Part
 * and writes the result into the target.
 */
package ixraren.chs.plu.math;

import ingen.oasis.interapp.plu.Part;

import java.math.BigDecimal;

import norian.math.BDMath;
import norian.util.NString;

/**
 * define the verbs that go into our abstract machine
 *
 */
public class Instruction {
	Target tTarget;
	Value vSource;
	Operator op;
	Value vOperand;
	
	String strInvalidReason = null;
	
	public String getInvalidReason() {
		return strInvalidReason;
	}
	public boolean isValid() {
		return strInvalidReason == null
			&& tTarget != null
			&& tTarget.isValid()
			&& vSource != null
			&& vSource.isValid();
	}
	
	/**
	 * Tokens starting with OVERAGEABLE or LOWEST give null, so callers report them as invalid;
	 * numeric text becomes a Number, and anything else a Column, so "p3" reads price level 3.
	 */
	final 
	Value getValue(String strValue) {
		Value v = null;
		strValue = strValue.toUpperCase();
		if (strValue.startsWith("OVERAGEABLE") ||
				strValue.startsWith("LOWEST"))
			;
		else if (NString.isNumberAndPeriod(strValue)) {
			BigDecimal bd = BDMath.convert(strValue);
			v = new Number(bd);
		} else
			v = new Column(strValue);
		return v;
	}
	final 
	Value getOperand(Tokenizer tok) {
		Value vOperandT = null;
		if (tok.isEmpty()) 
			strInvalidReason = "Missing operand";
		else {
			String strOperand = tok.pop();
			vOperandT = getValue(strOperand);
			if (vOperandT == null || !vOperandT.isValid())
				strInvalidReason = "Bad operand: " + strOperand;
		}
		return vOperandT;
	}
	/**
	 * Takes tokens in order: target, "=", source, then an operator only if the next token is not
	 * "}" or ";". A trailing ";" is consumed, but "}" is left for the caller.
	 */
	public Instruction(Tokenizer tok, int nLevel) {
		String strTarget = tok.pop();
		tTarget = new Target(strTarget, nLevel);
		if (!tTarget.isValid())
			strInvalidReason = "Not a valid target: " + strTarget;
		else if (tok.isEmpty() || !tok.pop().equals("=")) 
			strInvalidReason = "Missing = after " + strTarget;
		else {
			String strSource = tok.pop();
			vSource = getValue(strSource);
			
			if ((vSource != null)
					&& vSource.isValid()) {

				if (!tok.isEmpty()) {
					String strPeek = tok.peek();
					if (!(strPeek.equals("}") || strPeek.equals(";"))) {
						String strOperator = tok.pop();
						switch (strOperator) {
						case "/": 
							op = new Divide();
							vOperand = getOperand(tok);
							break;
						case "*": 
							op = new Multiply();
							vOperand = getOperand(tok);
							break;
						default:
							strInvalidReason = "Bad operator: " + strOperator;
						}
					}
				}
			} else 
				strInvalidReason = "Invalid source: " + strSource;
		}
		
		if (!tok.isEmpty() && tok.peek().equals(";"))
			tok.pop();
	}
	
	/**
	 * Needs a valid instruction, since vSource must be non-null; for example, a source of 40
	 * divided by 0.8 writes 50.0000, while a null from the operator is passed to the target as is.
	 */
	public void recalculate(Part data) {
		BigDecimal bd = vSource.getValue(data);
		
		if (op != null) {
			bd = op.compute(bd, vOperand.getValue(data));
		}
		tTarget.setValue(data, bd);
	}
	
}
