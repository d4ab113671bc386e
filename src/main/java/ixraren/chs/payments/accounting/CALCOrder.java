/*
 * Works out per-account accounting totals for one purchase order and writes them as adjustment
 * rows for an accounting period. The constructor picks the buy/sell company. orderTotals then sums
 * booked and released price, commission, overage, markup and overhead from the PO lines into grand
 * totals and per-account tables. invoiceTotals wraps each matching invoice in a CALCInvoice that
 * spreads profit using this object. save compares the per-account tables with the totals already
 * stored for the PO and writes the differences, then runs each invoice's own save; keys made by cp
 * let account IDs differing only in case or surrounding spaces share one entry.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.NetEarnings;
import ixraren.math.BDMath;
import ixraren.math.Constants;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class CALCOrder {

  // set hashtable for looking up earnings of individual accounts
  public Hashtable  hBookedTotalPrice         = new Hashtable();
  /**
   * Each bd grand total covers every counted line, whether or not it names an account, while the
   * matching h table maps a cp-normalized account key to that account's share; booked figures use
   * the booked quantity and released figures the line's released quantity.
   */
  public  BigDecimal bdBookedTotalPrice        = Constants.bd0;
  public Hashtable  hBookedTotalCommission    = new Hashtable();
  public  BigDecimal bdBookedTotalCommission    = Constants.bd0;
  public Hashtable  hBookedTotalOverageSplit  = new Hashtable();
  public  BigDecimal bdBookedTotalOverageSplit  = Constants.bd0;
  public Hashtable  hBookedTotalMarkup        = new Hashtable();
  public  BigDecimal bdBookedTotalMarkup        = Constants.bd0;
  public Hashtable  hBookedTotalOverhead      = new Hashtable();
  public  BigDecimal bdBookedTotalOverhead      = Constants.bd0;
  public Hashtable  hReleasedTotalPrice       = new Hashtable();
  public  BigDecimal bdReleasedTotalPrice      = Constants.bd0;
  public Hashtable  hReleasedTotalCommission  = new Hashtable();
  public  BigDecimal bdReleasedTotalCommission  = Constants.bd0;
  public Hashtable  hReleasedTotalOverageSplit= new Hashtable();
  public  BigDecimal bdReleasedTotalOverageSplit  = Constants.bd0;
  public Hashtable  hReleasedTotalMarkup      = new Hashtable();
  public  BigDecimal bdReleasedTotalMarkup      = Constants.bd0;
  public Hashtable  hReleasedTotalOverhead    = new Hashtable();
  public  BigDecimal bdReleasedTotalOverhead    = Constants.bd0;

  /**
   * Filled by invoiceTotals with one entry per matching invoice and null until then; save walks
   * it, so save needs an instance built by the constructor.
   */
  public CALCInvoice []  invoices  = null;

  // hashset to determine if an account is assigned to this PO.
  public  HashSet  hsSplits       = new HashSet();

  /**
   * Company whose net-earnings rule turns markup into overhead on sell POs; set in the constructor
   * before orderTotals uses it.
   */
  public  CHSC_BUYSELL_COMPANY    co  = null;

  /**
   * Normalizes values used as table keys: null becomes the empty string, strings are trimmed and
   * upper-cased, anything else comes back unchanged, so " ab1 " and "AB1" map to the same entry.
   */
  public Object cp (Object s) {
    if (s==null) return "";
    if (s instanceof String) {
      // trim and upper case all strings
      String s_ = (String) s;
      return s_.trim().toUpperCase();
    }
    return s;
  }
  // Places the earnings for each split into the appropriate account
  // needs to handle abang (excess profit) per account eventually

  protected void orderTotals( UserContext cx, CHSC_PO po )

    throws  SQLException
  {
    // management markup, commission, and overage - first dig for earnings and profits for the periods
    // that can be attributed to hoe...
    BigDecimal bdSBookedSell           = Constants.bd0;
    // The bdS sums pool lines that name no account; they are shared out among the PO's splits only
    // after every line has been read.
    BigDecimal bdSBookedCommission     = Constants.bd0;
    BigDecimal bdSBookedOverageSplit   = Constants.bd0;
    BigDecimal bdSBookedMarkup         = Constants.bd0;
    BigDecimal bdSBookedOverhead       = Constants.bd0;
    BigDecimal bdSReleaseSell          = Constants.bd0;
    BigDecimal bdSReleaseCommission    = Constants.bd0;
    BigDecimal bdSReleaseOverageSplit  = Constants.bd0;
    BigDecimal bdSReleaseMarkup        = Constants.bd0;
    BigDecimal bdSReleaseOverhead      = Constants.bd0;

    if (po.getPOID()>=128960)
    {
      int i = 0;
    }

    // Each line adds onto the instance fields rather than replacing them, so running this a second
    // time on the same object would count every line twice.
    for (int nIndex=0; nIndex<po.getRowCount(); nIndex++)
    {
      CHSC_POLINE l = po.getLine( nIndex );

      // Null lines add nothing to any total.
      if (l==null) continue;

      // Deposit, RMA, freight and misc lines are left out of every grand and per-account total.
      if (l.isDeposit() || l.isRMA() || l.isFreight() || l.isMisc()) continue;

      // Commission is just as in the PO...
      // Sell is just the sell as per qty booked...
      // Overage is as in the PO
      // sell is the sell of the qty released.
      // commission is the commission as scheduled
      // overage is as per qty released

      BigDecimal bdBookedSell;
      BigDecimal bdBookedCommission;
      BigDecimal bdBookedOverageSplit;
      BigDecimal bdBookedMarkup;
      BigDecimal bdBookedOverhead;

      BigDecimal bdReleaseSell;
      BigDecimal bdReleaseCommission;
      BigDecimal bdReleaseOverageSplit;
      BigDecimal bdReleaseMarkup;
      BigDecimal bdReleaseOverhead;

      // Booked sell is the line's total sell price; released sell forces the same calculation with
      // the released quantity, and the other released figures follow that pattern.
      bdBookedSell           =  l.getTotalSellPrice();
      bdReleaseSell          =  l.getTotalSellPriceForce(l.getReleased());

      // On a sell PO the earnings are markup, with overhead taken from the company's net-earnings
      // split of markup against sell, and commission and overage are zero; on any other PO
      // commission and overage come from the line and markup and overhead are zero.
      if (po.isSell())
      {
        bdBookedCommission    =  Constants.bd0;
        bdBookedOverageSplit  =  Constants.bd0;
        bdBookedMarkup        =  l.getTotalMarkup();
        // A missing markup is treated as zero before it reaches getNetFromProfitSell and the
        // totals.
        bdBookedMarkup        =  bdBookedMarkup==null ? Constants.bd0 : bdBookedMarkup;
        NetEarnings ne        = co.getNetFromProfitSell(bdBookedMarkup, bdBookedSell);
        bdBookedOverhead      = ne.getOverhead();

        bdReleaseCommission   =  Constants.bd0;
        bdReleaseOverageSplit =  Constants.bd0;
        bdReleaseMarkup       =  l.getTotalMarkupForce(l.getReleased());
        bdReleaseMarkup       =  bdReleaseMarkup==null ? Constants.bd0 : bdReleaseMarkup;
        NetEarnings neR       = co.getNetFromProfitSell(bdReleaseMarkup, bdReleaseSell);
        bdReleaseOverhead     = neR.getOverhead();

      } else {
        bdBookedCommission    =  l.getTotalCommission();
        bdBookedOverageSplit  =  l.getTotalOverageSplit();
        bdBookedMarkup        =  Constants.bd0;
        bdBookedOverhead      =  Constants.bd0;

        // Released commission and overage are recomputed for the released quantity rather than
        // derived from the booked figures.
        bdReleaseCommission   =  l.getTotalCommissionForce(l.getReleased());
        bdReleaseOverageSplit =  l.getTotalOverageSplitForce(l.getReleased());
        bdReleaseMarkup       =  Constants.bd0;
        bdReleaseOverhead     =  Constants.bd0;

      }

      // grand totals
      bdBookedTotalPrice            = BDMath.add(bdBookedTotalPrice          , bdBookedSell);
      bdBookedTotalCommission       = BDMath.add(bdBookedTotalCommission     , bdBookedCommission);
      bdBookedTotalOverageSplit     = BDMath.add(bdBookedTotalOverageSplit   , bdBookedOverageSplit);
      bdBookedTotalMarkup           = BDMath.add(bdBookedTotalMarkup         , bdBookedMarkup);
      bdBookedTotalOverhead         = BDMath.add(bdBookedTotalOverhead       , bdBookedOverhead);
      bdReleasedTotalPrice          = BDMath.add(bdReleasedTotalPrice        , bdReleaseSell);
      bdReleasedTotalCommission     = BDMath.add(bdReleasedTotalCommission   , bdReleaseCommission);
      bdReleasedTotalOverageSplit   = BDMath.add(bdReleasedTotalOverageSplit , bdReleaseOverageSplit);
      bdReleasedTotalMarkup         = BDMath.add(bdReleasedTotalMarkup       , bdReleaseMarkup);
      bdReleasedTotalOverhead       = BDMath.add(bdReleasedTotalOverhead     , bdReleaseOverhead);


      // distribute into accounts that are assigned
      if ((l.getAccountID()!=null) && (l.getAccountID().trim().length()>0)) {
        // A line naming a non-blank account credits that account directly, and its trimmed ID is
        // recorded in hsSplits so save treats the account as current.
        String strAccount                 = l.getAccountID().trim();

        hsSplits.add(strAccount);

        // Hashtable.get returns null the first time a key is seen, and that null goes straight
        // into BDMath.add together with the line amount.
        hBookedTotalPrice.put           (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalPrice.get(cp(strAccount)),          bdBookedSell          ));
        hBookedTotalCommission.put      (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalCommission.get(cp(strAccount)),     bdBookedCommission    ));
        hBookedTotalOverageSplit.put    (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalOverageSplit.get(cp(strAccount)),   bdBookedOverageSplit  ));
        hBookedTotalMarkup.put          (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalMarkup.get(cp(strAccount)),         bdBookedMarkup        ));
        hBookedTotalOverhead.put        (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalOverhead.get(cp(strAccount)),       bdBookedOverhead      ));

        hReleasedTotalPrice.put         (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalPrice.get(cp(strAccount)),        bdReleaseSell         ));
        hReleasedTotalCommission.put    (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalCommission.get(cp(strAccount)),   bdReleaseCommission   ));
        hReleasedTotalOverageSplit.put  (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalOverageSplit.get(cp(strAccount)), bdReleaseOverageSplit ));
        hReleasedTotalMarkup.put        (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalMarkup.get(cp(strAccount)),       bdReleaseMarkup       ));
        hReleasedTotalOverhead.put      (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalOverhead.get(cp(strAccount)),     bdReleaseOverhead     ));

      } else {
        // unallocated line item: total and spread among splits after done...
        bdSBookedSell           = BDMath.add( bdSBookedSell         , bdBookedSell            );
        bdSBookedCommission     = BDMath.add( bdSBookedCommission   , bdBookedCommission      );
        bdSBookedOverageSplit   = BDMath.add( bdSBookedOverageSplit , bdBookedOverageSplit    );
        bdSBookedMarkup         = BDMath.add( bdSBookedMarkup       , bdBookedMarkup          );
        bdSBookedOverhead       = BDMath.add( bdSBookedOverhead     , bdBookedOverhead        );
        bdSReleaseSell          = BDMath.add( bdSReleaseSell        , bdReleaseSell           );
        bdSReleaseCommission    = BDMath.add( bdSReleaseCommission  , bdReleaseCommission     );
        bdSReleaseOverageSplit  = BDMath.add( bdSReleaseOverageSplit, bdReleaseOverageSplit   );
        bdSReleaseMarkup        = BDMath.add( bdSReleaseMarkup      , bdReleaseMarkup         );
        bdSReleaseOverhead      = BDMath.add( bdSReleaseOverhead    , bdReleaseOverhead       );
      }
    }

    // Lines without an account are pooled, then divided by each POSPLIT's percentOfCommission;
    // every pooled metric, sell and overhead included, uses that same percentage.
    CHSC_POSPLIT []s = CHSC_POSPLIT.getAllForPO(cx, po);

    // unallocated PO Line items: put into splits according to percentages.

    for (int nIndex = 0; nIndex<s.length; nIndex++) {
      // Split account IDs go into hsSplits untrimmed, unlike line accounts, while the table keys
      // are still normalized by cp.
      String strAccount = s[nIndex].getAccountID();

      hsSplits.add(strAccount);

      // Each share is the pooled sum multiplied by the split's percentage and by Constants.bdP100,
      // then added to whatever the account already received from its own lines.
      hBookedTotalPrice.put           (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalPrice.get(cp(strAccount)),
                                                                    bdSBookedSell.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hBookedTotalCommission.put      (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalCommission.get(cp(strAccount)),
                                                                    bdSBookedCommission.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hBookedTotalOverageSplit.put    (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalOverageSplit.get(cp(strAccount)),
                                                                    bdSBookedOverageSplit.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hBookedTotalMarkup.put          (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalMarkup.get(cp(strAccount)),
                                                                    bdSBookedMarkup.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hBookedTotalOverhead.put        (cp(strAccount), BDMath.add( (BigDecimal) hBookedTotalOverhead.get(cp(strAccount)),
                                                                    bdSBookedOverhead.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));

      hReleasedTotalPrice.put         (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalPrice.get(cp(strAccount)),
                                                                    bdSReleaseSell.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hReleasedTotalCommission.put    (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalCommission.get(cp(strAccount)),
                                                                    bdSReleaseCommission.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hReleasedTotalOverageSplit.put  (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalOverageSplit.get(cp(strAccount)),
                                                                    bdSReleaseOverageSplit.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hReleasedTotalMarkup.put        (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalMarkup.get(cp(strAccount)),
                                                                    bdSReleaseMarkup.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
      hReleasedTotalOverhead.put      (cp(strAccount), BDMath.add( (BigDecimal) hReleasedTotalOverhead.get(cp(strAccount)),
                                                                    bdSReleaseOverhead.multiply(
                                                                    s[nIndex].getPercentOfCommission()
                                                                  ).multiply(Constants.bdP100)));
    }


  } // orderTotals

  /**
   * Replaces invoices with one CALCInvoice per invoice matched to this PO's DB and PO IDs, built
   * by the application's Specialization and then handed this object so it can spread profit
   * against the order totals already computed.
   */
  protected void invoiceTotals( UserContext cx, CHSC_PO po )
    throws  SQLException
  {
    CHSC_INVOICE in[] = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices( cx, 2, po.getDBID(), po.getPOID());

    // The array is sized from the match count, so a PO with no invoices leaves an empty, non-null
    // array.
    invoices = new CALCInvoice[in.length];

    for (int nIndex = 0; nIndex<in.length; nIndex++)
    {
      invoices[nIndex] = Specialization.getApplication().newInvoice(cx, in[nIndex]);
      // Tally up this invoice
      invoices[nIndex].spreadProfit(cx, this, po);
    }

  }

  /**
   * Cost is booked price less booked markup; on non-sell POs markup is zero so cost equals price,
   * and on a sell PO with price 1000 and markup 150 it is 850.
   */
  public BigDecimal getBookedTotalCost()
  {
    return bdBookedTotalPrice.subtract(bdBookedTotalMarkup); // bdBookedTotalCost
  }
  /**
   * Same subtraction as getBookedTotalCost, taken from the released totals.
   */
  public BigDecimal getReleasedTotalCost()
  {
    return bdReleasedTotalPrice.subtract(bdReleasedTotalMarkup); // bdReleasedTotalCost
  }

  /**
   * Order matters: the company must be set before orderTotals because sell lines call
   * getNetFromProfitSell on it, and orderTotals must run before invoiceTotals because each invoice
   * is given this object with its totals filled.
   */
  public  CALCOrder( UserContext cx, CHSC_PO po )

    throws  SQLException
  {
    co = CHSC_BUYSELL_COMPANY.getACompany(cx, po.getBSID());

    // When no company matches the PO's BSID, falls back to the default company for the territory
    // that created the PO.
    if (co==null) co = CHSC_BUYSELL_COMPANY.getDefaultCompany(cx, po.getCreateTerritoryID());

    orderTotals(cx, po);

    invoiceTotals(cx, po);

  } // CALCOrder

  //
  // Calculate the prorated percent of a revenue number against the grand revenue...
  //
  protected  BigDecimal ratioOfSell( BigDecimal bd, double dGcl )
  {
    // A null amount yields zero without touching dGcl.
    if( bd==null )
      return Constants.bd0;

    // Scales the booked total price by bd/dGcl computed in double: with booked total 400, bd 25
    // and dGcl 100 the result is 100. A dGcl of zero makes the quotient infinite or NaN, which the
    // BigDecimal constructor rejects with NumberFormatException.
    return bdBookedTotalPrice.multiply(new BigDecimal(bd.doubleValue()/dGcl));
  }

  // cache of accounts looked up by ID
  protected  Hashtable   hAccount      = new Hashtable();

  /**
   * Looks the account up in the cache under its cp key and queries the factory only on a miss; IDs
   * that are not found are never cached, so each call for them queries again.
   */
  protected  CHSC_ACCOUNT getAccount( UserContext cx, String strAccountID  )
            throws  SQLException
  {
    CHSC_ACCOUNT act = (CHSC_ACCOUNT) hAccount.get(cp(strAccountID));

    if (act==null) {

      act = CHSC_ACCOUNT_Factory.getInstance().getAccountByID( cx, strAccountID );

      if (act!=null)
        hAccount.put(cp(strAccountID), act );

    }

    return act;
  } // getAccount

  /**
   * Writes, for the given accounting period, one row per account holding the change since the
   * totals already stored for this PO, then saves each invoice.
   */
  protected  void save( UserContext cx, CHSC_PO po, int nAccountingPeriod )
            throws  SQLException
  {
    // Look for accounts whereby we have a prior POSPLIT_ACCOUNT record,
    // but do not have a CALC for that account.  If so, then the PO must have
    // been modified, so we need to reverse out the prior entry.

    HashSet hs = new HashSet();
    // hsKeys holds cp-normalized keys so hs keeps one raw ID per account, the first spelling seen,
    // across current splits and stored rows.
    HashSet hsKeys = new HashSet();

    for (Iterator i = hsSplits.iterator(); i.hasNext(); ) {

      Object o = i.next();
      if (hsKeys.add(cp(o))) hs.add(o);

    }

    Hashtable  hPOAccounting = new Hashtable();

    // Stored rows are indexed by cp key; if two share a key, the later one replaces the earlier in
    // hPOAccounting.
    CHSC_POSPLIT_ACCOUNTING  poAPs[] = CHSC_POSPLIT_ACCOUNTING.getTotalsForPO(cx.getAnyConnection(), po);

    for (int nIndex=0; nIndex<poAPs.length; nIndex++) {
      hPOAccounting.put(cp(poAPs[nIndex].getAccountID()), poAPs[nIndex] );
      if (hsKeys.add(cp(poAPs[nIndex].getAccountID()))) hs.add(poAPs[nIndex].getAccountID());
    }

    for (Iterator i = hs.iterator(); i.hasNext(); ) {
      String strAccountID = (String) i.next();

      // Membership is tested with the raw ID; current splits are added to hs before stored rows,
      // so a current account keeps the spelling hsSplits holds.
      boolean bHavePOHistory = hsSplits.contains(strAccountID);

      CHSC_POSPLIT_ACCOUNTING  poAP = (CHSC_POSPLIT_ACCOUNTING)  hPOAccounting.get(cp(strAccountID));

      // An account with stored totals but no current split gets a row negating every stored total,
      // bringing its running sum back to zero; the reversal is saved only when isZero reports it
      // non-empty.
      if (poAP!=null && !bHavePOHistory) {
        // Need to reverse out prior entries...
        CHSC_POSPLIT_ACCOUNTING a = new CHSC_POSPLIT_ACCOUNTING(nAccountingPeriod, po);
        a.setAccountID                    ( strAccountID                        );

        a.setBookedTotalPrice             ( poAP.getBookedTotalPrice().negate()       );
        a.setBookedTotalCommission        ( poAP.getBookedTotalCommission().negate()  );
        a.setBookedTotalOverage           ( poAP.getBookedTotalOverage().negate()     );
        a.setBookedTotalMarkup            ( poAP.getBookedTotalMarkup().negate()      );
        a.setBookedTotalOverhead          ( poAP.getBookedTotalOverhead().negate()    );
        a.setReleasedTotalPrice           ( poAP.getReleasedTotalPrice().negate()     );
        a.setReleasedTotalCommission      ( poAP.getReleasedTotalCommission().negate());
        a.setReleasedTotalOverage         ( poAP.getReleasedTotalOverage().negate()   );
        a.setReleasedTotalMarkup          ( poAP.getReleasedTotalMarkup().negate()    );
        a.setReleasedTotalOverhead        ( poAP.getReleasedTotalOverhead().negate()  );

        if (!a.isZero())
            a.save( cx.getAnyConnection() );

      }

      // A current account gets its new totals minus any stored totals: stored booked price 500 and
      // new 650 writes 150, and an account whose row isZero reports empty is not written.
      if (bHavePOHistory) {

        CHSC_POSPLIT_ACCOUNTING a = new CHSC_POSPLIT_ACCOUNTING(nAccountingPeriod, po);

        a.setAccountID                    ( strAccountID                                    );

        // Add in new stuff...
        a.setBookedTotalPrice             ( (BigDecimal) hBookedTotalPrice.get(cp(strAccountID))        );
        a.setBookedTotalCommission        ( (BigDecimal) hBookedTotalCommission.get(cp(strAccountID))   );
        a.setBookedTotalOverage           ( (BigDecimal) hBookedTotalOverageSplit.get(cp(strAccountID)) );
        a.setBookedTotalMarkup            ( (BigDecimal) hBookedTotalMarkup.get(cp(strAccountID))       );
        a.setBookedTotalOverhead          ( (BigDecimal) hBookedTotalOverhead.get(cp(strAccountID))     );
        a.setReleasedTotalPrice           ( (BigDecimal) hReleasedTotalPrice.get(cp(strAccountID))       );
        a.setReleasedTotalCommission      ( (BigDecimal) hReleasedTotalCommission.get(cp(strAccountID))  );
        a.setReleasedTotalOverage         ( (BigDecimal) hReleasedTotalOverageSplit.get(cp(strAccountID)));
        a.setReleasedTotalMarkup          ( (BigDecimal) hReleasedTotalMarkup.get(cp(strAccountID))      );
        a.setReleasedTotalOverhead        ( (BigDecimal) hReleasedTotalOverhead.get(cp(strAccountID))    );

        // With no stored row for the account the full new totals are written; otherwise stored
        // values are subtracted field by field.
        if (poAP!=null) {
          // remove old stuff
          a.setBookedTotalPrice(a.getBookedTotalPrice().subtract(poAP.getBookedTotalPrice()));
          a.setBookedTotalCommission(a.getBookedTotalCommission().subtract(poAP.getBookedTotalCommission()));
          a.setBookedTotalOverage(a.getBookedTotalOverage().subtract(poAP.getBookedTotalOverage()));
          a.setBookedTotalMarkup(a.getBookedTotalMarkup().subtract(poAP.getBookedTotalMarkup()));
          a.setBookedTotalOverhead(a.getBookedTotalOverhead().subtract(poAP.getBookedTotalOverhead()));
          a.setReleasedTotalPrice(a.getReleasedTotalPrice().subtract(poAP.getReleasedTotalPrice()));
          a.setReleasedTotalCommission(a.getReleasedTotalCommission().subtract(poAP.getReleasedTotalCommission()));
          a.setReleasedTotalOverage(a.getReleasedTotalOverage().subtract(poAP.getReleasedTotalOverage()));
          a.setReleasedTotalMarkup(a.getReleasedTotalMarkup().subtract(poAP.getReleasedTotalMarkup()));
          a.setReleasedTotalOverhead(a.getReleasedTotalOverhead().subtract(poAP.getReleasedTotalOverhead()));
        }

        if (!a.isZero())
          a.save( cx.getAnyConnection() );

      }
    }

    // Invoice rows are saved after the PO-level rows, each given this object and the same period.
    for (int nIndex = 0; nIndex<invoices.length; nIndex++)
    {
      invoices[nIndex].save( cx, po, this, nAccountingPeriod );
    }
  } // save

}
