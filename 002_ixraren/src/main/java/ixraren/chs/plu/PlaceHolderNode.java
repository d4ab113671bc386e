package ixraren.chs.plu;

public class PlaceHolderNode
{
}
