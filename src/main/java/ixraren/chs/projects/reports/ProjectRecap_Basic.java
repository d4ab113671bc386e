/*
 * Builds the basic project recap for one quote by wrapping the quote in a filter and running two
 * detail templates, orders first and then invoices, whose documents are appended to the caller's
 * vector. The filter's header names the project and, when the quote has a filed-at value, adds its
 * filing date and place. printPO has an empty body in this variant, so all output comes from
 * printQuote.
 */
package ixraren.chs.projects.reports;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.column.transaction.Quote;
import ixraren.chs.reports.topdown.templates.InvoiceDetail;
import ixraren.chs.reports.topdown.templates.PODetail;
import ixraren.print.Styles;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Vector;

public class ProjectRecap_Basic
  extends ProjectRecap_base
{
  public ProjectRecap_Basic( Component cmp, UserContext context, String strPrinter )
  {
    super( cmp, context, strPrinter );
  }

  @Override
  public void printQuote( Vector v, CHSC_QUOTE quote )
    throws Exception
  {
    FilterValue fv = new FilterValue( new Quote( context ), quote );
    Filter filter = new Filter();
    String strDisplayable = "Project: " + quote.getCleanJobName( true );
    // The filed suffix is added only when getFiledAt is neither blank nor null; otherwise the
    // header is just the project name.
    if( !StringExtras.isBlankNULL( quote.getFiledAt() ) )
      strDisplayable += "  Filed " + Styles.getInstance().DFormat( quote.getFiledOn() ) + ": " + quote.getFiledAt();
    filter.setDisplayable( strDisplayable );
    filter.addCommonFilter( fv );
    filter.setFilterValues( true );

    // The same vTotals vector is passed to both getDocuments calls and is not handed back to the
    // caller.
    Vector vTotals = new Vector();

    PODetail detail = new PODetail( context );
    detail.setSimpleFilterOnly( true );
    // Both templates receive the same filter object, so the orders section and the invoices
    // section are limited to the same quote.
    detail.setFilter( filter );
    detail.setTitle( "Project Recap - Orders" );
    // Order documents are appended before invoice documents, which fixes their sequence in v.
    v.addAll( detail.getDocuments( vTotals ) );

    InvoiceDetail detailI = new InvoiceDetail( context );
    detailI.setSimpleFilterOnly( true );
    detailI.setFilter( filter );
    detailI.setTitle( "Project Recap - Invoices" );
    v.addAll( detailI.getDocuments( vTotals ) );
  }

  @Override
  protected void printPO( Vector v, CHSC_PO po )
    throws Exception
  {
  }
}
