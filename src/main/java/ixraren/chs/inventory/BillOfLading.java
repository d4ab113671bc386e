package ixraren.chs.inventory;

//
//  Placeholder for a bill of lading; no members yet.
//
public class BillOfLading 
{
}
