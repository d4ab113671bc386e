/*
 * Summary row for quote column 9, switched by the Book preference.
 */
package ixraren.chs.quotes.hdr;

public class Book extends Base
  {
  public Book(HDRData data)
    {
    super (data, "  Book:  ", "ixraren.chs.quotes.QuoteStaticHeader.Book", 9);
    }
  }
