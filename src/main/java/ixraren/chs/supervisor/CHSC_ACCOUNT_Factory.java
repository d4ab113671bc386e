/*
 * Creates and looks up CHSC_ACCOUNT objects through a replaceable shared factory, caching query
 * results in a static Cache keyed by the full SQL text. Every finder builds a SELECT string and
 * passes it to loadObjects, which returns a copy of the cached array when one exists. Otherwise it
 * runs the query in a context from startTransaction with linguistic comparison switched on.
 * Because the key is the query text, calls that differ only in argument case or spacing are cached
 * separately, and clearCache must be called whenever account data changes.
 */
package ixraren.chs.supervisor;

import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;

public class CHSC_ACCOUNT_Factory
{
    /**
     * Holds the shared instance; it stays null until getInstance or setFactory assigns it.
     */
    static CHSC_ACCOUNT_Factory fact;

    static Cache<CHSC_ACCOUNT[]> cache = new Cache<CHSC_ACCOUNT[]>(CHSC_ACCOUNT_Factory.class);

    
    public static CHSC_ACCOUNT_Factory getInstance()
    {
        if(fact == null)
            fact = new CHSC_ACCOUNT_Factory();
        
        return(fact);
    }

    /**
     * Replaces the shared instance, for example with a subclass whose newCHSC_ACCOUNT builds a
     * different object per row; passing null makes the next getInstance create a default factory.
     */
    public static void setFactory(CHSC_ACCOUNT_Factory fact)
    {
        CHSC_ACCOUNT_Factory.fact = fact;
    }
    

    public void clearCache()
    {
        // The cache is static, so clearing it affects every factory instance, not only this one.
        cache.clear();
    }
    

    public CHSC_ACCOUNT newCHSC_ACCOUNT(ResultSet res) throws SQLException
    {
        return new CHSC_ACCOUNT(res,true);
    }
    
    public CHSC_ACCOUNT newCHSC_ACCOUNT() throws SQLException
    {
        return new CHSC_ACCOUNT(true);
    }

    public CHSC_ACCOUNT[] loadObjects(UserContext context, String strQuery) throws SQLException
    {
        // The lookup is on the exact query string, so a hit skips the database entirely.
        CHSC_ACCOUNT a[] = cache.get(strQuery);
        
        if(a == null)
        {
            // The try-with-resources closes the transaction context after the statement, result
            // set and linguistic comparison are finished.
            try(UserContext newContext = context.startTransaction())
            { 
                Connection conn = newContext.getAnyConnection();
                Quote q = Quote.getInstance(conn);
                // Linguistic comparison is switched on for this connection before the query and
                // switched off again after the rows are read.
                q.startLiguisticCompare(conn);
                try(Statement stmt = conn.createStatement();
                    ResultSet res = stmt.executeQuery(strQuery);)
                {
                    ArrayList v = new ArrayList();

                    while(res.next())
                        v.add(newCHSC_ACCOUNT(res));
                    
                    a = new CHSC_ACCOUNT[v.size()];
                    for(int nIndex = 0; nIndex < v.size(); nIndex ++)
                        a[nIndex] = (CHSC_ACCOUNT) v.get(nIndex);

                    // store the rows in the cache for next time
                    cache.put(strQuery,a);
                }
                q.endLiguisticCompare(conn);                
            }
            catch(SQLException sqlEx)
            {           
                // SQL failures are rethrown wrapped in a new SQLException; any other exception is
                // only logged through Debug.
                throw new SQLException(sqlEx);
            }
            catch(Exception ex)
            {
                Debug.getInstance().log(ex);
            }
        }
        // Callers get a copy of the cached array, so reordering or replacing its entries leaves
        // the cache untouched; the account objects themselves are still shared with the cache.
        return(a.clone());
    }
    
    public CHSC_ACCOUNT[] getTerritoryAccounts(UserContext context, String str) throws SQLException
    { 
        // Joins the territory split rows to accounts on ACCOUNTID and aliases the select list to
        // "a", so only account columns are read; an account is returned once for each matching
        // split row.
        String strQuery = 
            "SELECT " + CHSC_ACCOUNT.aliasSelectList(CHSC_ACCOUNT.getSelectListS(), "a")
            + " FROM CHSC_TERRITORYSPLIT t, CHSC_ACCOUNT a " 
            + " WHERE t.ACCOUNTID = a.ACCOUNTID "
            + " AND t.TerritoryID = " + CHSC_ACCOUNT.quote(context.getAnyConnection(), str)
            + " ORDER BY a.ACCOUNTID "
        ;
        return(loadObjects(context, strQuery));
        
    }
    
    public CHSC_ACCOUNT getAccountByID(UserContext context, String strKeyAccountID) throws SQLException
    {
        CHSC_ACCOUNT a = null;
        String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            + " WHERE ACCOUNTID = " + CHSC_ACCOUNT.quote(strKeyAccountID)
            ;
        
        CHSC_ACCOUNT aa[] = loadObjects(context, strQuery);
        // Exactly one matching row is required; zero or several matches give null.
        if(aa != null && aa.length == 1)
            a = aa[0];
        
        return(a);
    }
    
    public CHSC_ACCOUNT[] getTaxAccounts_OLD(UserContext context, boolean bActiveOnly) throws SQLException
    {
        // Tax accounts are those with TaxAccount = 'Y'; the active filter is optional.
        String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            + " WHERE TaxAccount = 'Y'"
        ;
        if(bActiveOnly)
            strQuery += " AND Active = 'Y' ";
        strQuery += " ORDER BY ACCOUNTID ";
        return(loadObjects(context,strQuery));

    }

    public CHSC_ACCOUNT[] getSalesAccounts(UserContext context, boolean bActiveOnly) throws SQLException
    {
        // The explicit null test is needed because in SQL a null TaxAccount is not "<> 'Y'", and
        // those accounts would otherwise be left out of the sales list.
        String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            + " WHERE (TaxAccount is null OR TaxAccount <> 'Y') "
        ;
        if(bActiveOnly)
            strQuery += " AND Active = 'Y' ";
        strQuery += " ORDER BY ACCOUNTID ";
        return(loadObjects(context,strQuery));

    }

    public CHSC_ACCOUNT[] getAccountsLike(UserContext context, String strLike, boolean bActiveOnly)throws SQLException 
    {
        Quote q = Quote.getInstance(context.getAnyConnection());
        q.startLiguisticCompare(context.getAnyConnection());

        String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            + " WHERE (TaxAccount is null OR TaxAccount <> 'Y') "
        ;
        if(bActiveOnly)
            strQuery += " AND Active = 'Y' ";
        if(!NString.isBlank(strLike))
        {
            // The description is compared with the dialect's LIKE operator and the text as given,
            // so any wildcards must come from the caller; a blank strLike drops this filter.
            strQuery += " AND Description " + q.getLIKE() + q.quote(strLike);
        }
        strQuery += " ORDER BY ACCOUNTID ";
        try
        {
            return(loadObjects(context, strQuery));
        }
        finally
        {
            // The finally block switches linguistic comparison off even when loadObjects throws.
            q.endLiguisticCompare(context.getAnyConnection());
        }
    }

    public CHSC_ACCOUNT[] getSalesAccounts(UserContext context, String strPattern, boolean bActiveOnly)throws SQLException 
    {
        Quote q = Quote.getInstance(context.getAnyConnection());
        q.startLiguisticCompare(context.getAnyConnection());
        String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            + " WHERE (TaxAccount is null OR TaxAccount <> 'Y') "
            + " AND ACCOUNTID " + q.getLIKE() + q.quote(strPattern.toUpperCase())
        ;
        
        if(bActiveOnly)
            strQuery += " AND Active = 'Y' ";
        strQuery += " ORDER BY ACCOUNTID ";
        try
        {
            return(loadObjects(context,strQuery));
        }
        finally
        {
            q.endLiguisticCompare(context.getAnyConnection());
        }

    }

    /**
     * Unlike the sales finders, this search does not exclude tax accounts.
     */
    public CHSC_ACCOUNT[] getSimilar(UserContext context, String strPattern, boolean bActiveOnly)throws SQLException 
    {
        Quote q = Quote.getInstance(context.getAnyConnection());
        q.startLiguisticCompare(context.getAnyConnection());
        String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            ; 
        
        String strWhere = " WHERE ";
        
        if(!NString.isBlank(strPattern))
        {
            strQuery += strWhere
                    + " (ACCOUNTID " + q.getLIKE() + q.quote(strPattern.toUpperCase())
            ;
            strQuery += " OR DESCRIPTION " + q.getLIKE() + q.quote(strPattern) + ") "
            ;
            strWhere = " AND ";
        }
        
        // With a blank pattern this adds " WHERE  Active = 'Y' "; with a blank pattern and
        // bActiveOnly false, all accounts are returned.
        if(bActiveOnly)
            strQuery += strWhere + " Active = 'Y' ";
        
        strQuery += " ORDER BY ACCOUNTID ";
        try
        {
            return(loadObjects(context,strQuery));
        }
        finally
        {
            q.endLiguisticCompare(context.getAnyConnection());
        }

    }
    
    public CHSC_ACCOUNT getAccountByCrossover(UserContext context, String strCrossover) throws SQLException
    {
        CHSC_ACCOUNT a = null;
        // A blank or null crossover returns null without running a query; only active sales
        // accounts can match.
        if(!StringExtras.isBlankNULL(strCrossover))
        {
            String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            + " WHERE (TaxAccount is null OR TaxAccount <> 'Y') "
            + " AND Active = 'Y' "
            + " AND CrossoverAccount = " + CHSC_ACCOUNT.quote(strCrossover)
            ;
            CHSC_ACCOUNT aa[] = loadObjects(context, strQuery);
            if(aa != null && aa.length == 1)
                a = aa[0];
        }
        return(a);
    }

    public CHSC_ACCOUNT getAccountByDescription(UserContext context, String strDescription) throws SQLException
    {
        CHSC_ACCOUNT a = null;
        // Description must match exactly; inactive accounts are included, and a description shared
        // by two accounts gives null.
        if(!StringExtras.isBlankNULL(strDescription))
        {
            String strQuery = 
            "SELECT " + CHSC_ACCOUNT.getSelectListS()
            + " FROM CHSC_ACCOUNT "
            + " WHERE (TaxAccount is null OR TaxAccount <> 'Y') "
            + " AND Description = " + CHSC_ACCOUNT.quote(strDescription)
            ;
            CHSC_ACCOUNT aa[] = loadObjects(context, strQuery);
            if(aa != null && aa.length == 1)
                a = aa[0];
        }
        return(a);
    }

}
