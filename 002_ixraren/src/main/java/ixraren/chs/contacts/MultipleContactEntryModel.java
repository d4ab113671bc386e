package ixraren.chs.contacts;

public class MultipleContactEntryModel
{
}
