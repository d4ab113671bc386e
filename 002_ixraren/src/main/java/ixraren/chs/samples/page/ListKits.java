package ixraren.chs.samples.page;

public class ListKits
{
}
