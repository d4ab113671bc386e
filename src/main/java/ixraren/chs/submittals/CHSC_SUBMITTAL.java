/*
 * Holds one submittal record together with its pages, and adds defaulting, locking, page
 * management and sync notices on top of the generated data class. A new submittal can start blank,
 * from a quote, from a purchase order, or as a copy of another submittal. Its pages are read from
 * the database only when first needed, and every page lookup then works on that one list. Saving
 * writes the record first and, if the pages were loaded, then rewrites every page and highlight
 * row for this submittal. Each write calls SyncTrigger: insert passes code 1, save and update pass
 * 2, and delete passes 3. The page methods lock on the class object, so they run one at a time
 * across all submittals.
 */
package ixraren.chs.submittals;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_SUBMITTAL;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import norian.sql.query.Sequence;

public class CHSC_SUBMITTAL extends _CHSC_SUBMITTAL implements IAttachmentFactory
{
	/**
	 * Parent type stored when a submittal is copied from another submittal.
	 */
	public static final int PARENT_TYPE = 3;
	public static final int DATAVERSION_NOW = 271001;
	public static final int DATA_VERSION_40 = 400000;

	/**
	 * Used by save, page loading and the stamp fields, so it must be set before any of them run.
	 */
	UserContext context = null;
	/**
	 * Null means the pages have not been loaded; while it is null, save and isDirty leave the page
	 * rows alone.
	 */
	ArrayList<CHSC_PAGE> vPageList = null;
	
	public String toString() { return getProject(); }

	public ArrayList<IAttachment> getAttachments( UserContext context ) throws SQLException { return CHSC_SUBMITTAL_ATTACHMENTS.getSubmittalAttachments(context, getDBID(), getSubmittalID()); }
	public IAttachment newAttachment(UserContext context) throws SQLException { return new CHSC_SUBMITTAL_ATTACHMENTS(context, this); }
	public boolean isNewAttachmentReady() { return true; }

	public UserContext getContext() { return context; }
	public void setContext(UserContext context) { this.context = context; }

	public CHSC_SUBMITTAL(UserContext context) throws SQLException
	{
		init(context);
	}
	/**
	 * Sets the defaults for a new record. Each call takes the next value from the sequence, so
	 * every constructor except the ResultSet one gets a fresh SubmittalID.
	 */
	private void init(UserContext context) throws SQLException
	{
		this.context = context;
		Sequence seq = new Sequence(context.getAnyConnection(), "CHSC_SUBMITTAL", "CHSC_SQL_SEQUENCE");
		
		setNextPageUID(1);
		setDataVersion( DATAVERSION_NOW);
		setCreateTerritoryID( context.getAssignedTerritoryID() );
		setDBID( context.getDBID() );
		setSubmittalID( seq.getNextValue(true) );
		setCreateDate(getDBTime(context.getAnyConnection()));
		setCreateUser(context.getUserID());
		setUpdateDate(getDBTime(context.getAnyConnection()));
		setUpdateUser(context.getUserID());
		// Uses the editor's saved front-and-back choice and falls back to "Y".
		setFrontAndBack(Preferences.get("ixraren.chs.submittals.SubmittalEditorFrame.cbFrontAndBank", "Y"));
		if (context.getAssignedTerritory() != null)
			this.setSubmittalFooter(context.getAssignedTerritory().getSubmittalTag());
		setSpecifier1Role("Architect");
		setSpecifier2Role("Engineer");
		
	}
	/**
	 * Copies the job details from the quote. The first two quote contacts become specifiers 1 and
	 * 2; with fewer contacts, the Architect and Engineer roles from init stay. The create
	 * territory is set again from the quote, which overrides the one init took from the context.
	 */
	public CHSC_SUBMITTAL(UserContext context, CHSC_QUOTE quote) throws SQLException
	{
		init(context);
		setParentType(CHSC_QUOTE.PARENT_TYPE);
		setParentDBID( quote.getDBID() );
		setParentID( quote.getQuoteID() );
		setCreateTerritoryID( quote.getCreateTerritoryID() );
		setProject(quote.getCleanJobName(false));
		setLocation( quote.getLocation());
		setLocationState( quote.getLocationState() );
		setFrontAndBack("Y");
		setBidDate(quote.getBidDate());
		CHSC_QUOTECONTACT[] cnts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		if (cnts.length > 0)
		{
			setSpecifier1Role(cnts[0].getRole());
			setSpecifier1DistributorID(cnts[0].getDistributorID());
		}
		if (cnts.length > 1)
		{
			setSpecifier2Role(cnts[1].getRole());
			setSpecifier2DistributorID(cnts[1].getDistributorID());
		}
	}

	/**
	 * Same as the quote constructor, but takes the project and contacts from the purchase order;
	 * location and bid date are not set.
	 */
	public CHSC_SUBMITTAL(UserContext context, CHSC_PO quote) throws SQLException
	{
		init(context);
		setParentType(CHSC_PO.PARENT_TYPE);
		setParentDBID( quote.getDBID() );
		setParentID( quote.getPOID() );
		setCreateTerritoryID( quote.getCreateTerritoryID() );
		setProject(quote.getProject());
		setFrontAndBack("Y");
		CHSC_POCONTACT[] cnts = CHSC_POCONTACT.getPOContacts(context.getAnyConnection(), quote.getDBID(), quote.getPOID());
		if (cnts.length > 0)
		{
			setSpecifier1Role(cnts[0].getRole());
			setSpecifier1DistributorID(cnts[0].getDistributorID());
		}
		if (cnts.length > 1)
		{
			setSpecifier2Role(cnts[1].getRole());
			setSpecifier2DistributorID(cnts[1].getDistributorID());
		}
	}
	/**
	 * copyAll runs before init, so init then replaces the copied key, dates, users, data version
	 * and defaults with new ones. The front-and-back flag is set again from the source afterwards.
	 * The copy is saved and committed at once.
	 */
	public CHSC_SUBMITTAL(UserContext context, CHSC_SUBMITTAL sub) throws SQLException
	{
		this.copyAll(sub);
		init(context);
		setParentType( CHSC_SUBMITTAL.PARENT_TYPE );
		setParentDBID( sub.getDBID() );
		setParentID( sub.getSubmittalID() );
		setFrontAndBack(sub.getFrontAndBack());
		setProject("(new) " + sub.getProject());
		save(context.getAnyConnection());
		context.commit();
	}
	public boolean isFrontAndBack()
	{
		return StringExtras.isEqualNULL(getFrontAndBack(), "Y");
	}
	public void setFrontAndBack(boolean on)
	{
		setFrontAndBack(on?"Y":"N");
	}
	/**
	 * Builds an existing row from a query result; no new ID is taken and no defaults are set.
	 */
	CHSC_SUBMITTAL(UserContext context, ResultSet res) throws SQLException
	{
		this.context = context;
		set(res);
	}

	/**
	 * Stamps the update fields and fills the create fields or SubmittedBy only when they are
	 * blank. It then saves the row through the base class, and after that rewrites the pages if
	 * they are loaded.
	 */
	public void save(Connection conn) throws SQLException
	{
		synchronized( getClass() )
		{
			setUpdateDate(getDBTime(context.getAnyConnection()));
			setUpdateUser(context.getUserID());
			if (StringExtras.isBlankNULL(getCreateUser()))
			{
				setCreateDate(getDBTime(context.getAnyConnection()));
				setCreateUser(context.getUserID());
			}
			if (StringExtras.isBlankNULL(getSubmittedBy()))
			{
				setSubmittedBy(context.getUserID());
			}
			
			super.save(conn);
			// When the pages were never loaded, the page and highlight rows in the database are
			// left as they are.
			if (vPageList != null)
			{
				// Every page and highlight row is deleted and then rebuilt from the list. A page
				// that is no longer in vPageList is therefore gone after saving.
				try (Statement stmt = conn.createStatement())	{
					stmt.execute(
							"DELETE FROM CHSC_PAGE "
							+ " WHERE DBID = " + quote( getDBID() ) + " AND SubmittalID = " + quote( getSubmittalID() )  
							+ "" );
					stmt.execute(
							"DELETE FROM CHSC_HIGHLIGHT "
							+ " WHERE DBID = " + quote( getDBID() ) + " AND SubmittalID = " + quote( getSubmittalID() )  
							+ "" );
				}
				// Blank pages are not inserted. A failed insert is logged and skipped, so the
				// other pages are still written and that page stays dirty.
				for( CHSC_PAGE pg:vPageList )
				{
					if (!pg.isBlank()){
						try { pg.insert(conn); pg.setDirty(false); }
						catch (SQLException ex) { Debug.log(ex); }
					}
				}
			}
		}
		// Called after the locked block ends, with change code 2.
		SyncTrigger.getInstance().didChange(conn, "CHSC_Submittal", getDBID(), getSubmittalID(), 0, 1000, 2);
	}
	
	/**
	 * True if the record is dirty, or if any loaded page that is not blank is dirty. Blank pages
	 * are ignored, as they are in save.
	 */
	public boolean isDirty()
	{
		boolean bDirtyT = false;
		if (super.isDirty())
			bDirtyT = true;
		else if (vPageList != null)
		{
			for( CHSC_PAGE pg:vPageList )
				if (!pg.isBlank()){
					if (pg.isDirty())
					{
						bDirtyT = true;
						break;
					}
				}
		}
		return bDirtyT;
	}
	/**
	 * Deletes the page rows first and then the submittal row. A failure while writing the delete
	 * log is swallowed, so the delete still succeeds. Sync code 3.
	 */
	public void delete(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.execute(
				"DELETE FROM CHSC_PAGE "
				+ " WHERE DBID = " + quote( getDBID() ) + " AND SubmittalID = " + quote( getSubmittalID() )  
				+ "" );
		stmt.close();
		super.delete(conn);
		try
		{
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
			log.save(conn);
		}
		catch (SQLException ex) { }
		SyncTrigger.getInstance().didChange(conn, "CHSC_Submittal", getDBID(), getSubmittalID(), 0, 1000, 3);
	}

	public boolean isLocked() { return !StringExtras.isBlankNULL(getLockedBy()); }

	public boolean isPriorApprovalX()
	{
		return getForPriorApproval()!=null && getForPriorApproval().equals("Y");
	}
	/**
	 * Writes only LOCKEDBY with a direct UPDATE and commits it at once. It then puts back the
	 * earlier dirty state, so changing the lock alone does not mark the record as needing a save.
	 */
	public void setLock(UserContext context, boolean on) throws SQLException
	{
		boolean bLockDirty = isDirty();
		Statement stmt = context.getAnyConnection().createStatement();
		if (on)
			setLockedBy(context.getUserID());
		else
			setLockedBy(null);
		String strQuery = "UPDATE CHSC_SUBMITTAL "
				+ " SET LOCKEDBY"
			    + " = " + quote(getLockedBy())
				+ " WHERE DBID = " + quote(strKeyDBID)
				+ " AND SUBMITTALID = " + nKeySubmittalID;
		stmt.execute(strQuery);
		context.commit();
		setDirty(bLockDirty);
	}
	/**
	 * Stamps the update date from the given connection before the base update, then sends sync
	 * code 2.
	 */
	public void update(Connection conn) throws SQLException
	{
		setUpdateDate(getDBTime(conn));
		setUpdateUser(context.getUserID());
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_Submittal", getDBID(), getSubmittalID(), 0, 1000, 2);
	}
	/**
	 * Same as update, but sends sync code 1.
	 */
	public void insert(Connection conn) throws SQLException
	{
		setUpdateDate(getDBTime(conn));
		setUpdateUser(context.getUserID());
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_Submittal", getDBID(), getSubmittalID(), 0, 1000, 1);
	}
	
	/**
	 * Loads the pages on the first call only, and reads each page's highlights straight away.
	 * doUpgrade runs on every call, even when the list is already loaded.
	 */
	private ArrayList<CHSC_PAGE> getPageListI() throws SQLException
	{
		synchronized( getClass() )
		{
			if (vPageList == null)
			{
				CHSC_PAGE[] apage = CHSC_PAGE.getMatchingRows(context.getAnyConnection(), this, getDBID(), getSubmittalID());
				vPageList = new ArrayList<>();
				for( CHSC_PAGE pg:apage ){
					pg.getHighlights();
					vPageList.add(pg);
				}
			}
			doUpgrade();
			return vPageList;
		}
	}
	void doUpgrade()
	{
	
	}
	/**
	 * The clone is a new list holding the same page objects, so adding to or removing from it does
	 * not change this submittal's list.
	 */
	public ArrayList<CHSC_PAGE> getPageListCopy() throws SQLException
	{
		synchronized( getClass() )
		{
			return (ArrayList<CHSC_PAGE>)getPageListI().clone();
		}
	}
	/**
	 * Returns 0 when there are no pages. For example, sets 1, 3, 2 give 3.
	 */
	public int getMaxSet() throws SQLException
	{
		synchronized( getClass() )
		{
			int n = 0;
			for( CHSC_PAGE pg:getPageListI() ){
				if (n < pg.getSetNumber())
					n = pg.getSetNumber();
			}
			return n;
		}
	}
	/**
	 * Same scan as getMaxSet, but over page numbers.
	 */
	public int getMaxPage() throws SQLException
	{
		synchronized( getClass() )
		{
			int n = 0;
			for( CHSC_PAGE pg:getPageListI() ){
				if (n < pg.getPageNumber())
					n = pg.getPageNumber();
			}
			return n;
		}
	}
	/**
	 * Keeps only the first page of each run of equal set numbers. For example, sets 1,1,2,2,1 keep
	 * three pages: set 1, set 2, then set 1 again. The result is not stored in vPageList, so later
	 * page-list calls and save still see all pages. If the pages are already loaded, the full
	 * list is returned. The -100 start makes the first page always count.
	 */
	public ArrayList<CHSC_PAGE> getBOMList() throws SQLException 
	{
		if (vPageList == null)
		{
			CHSC_PAGE[] apage = CHSC_PAGE.getMatchingRows(context.getAnyConnection(), this, getDBID(), getSubmittalID());
			ArrayList<CHSC_PAGE> vBOM = new ArrayList<CHSC_PAGE>();
			int nLastSet = -100;
			for( CHSC_PAGE pg:apage ){
				if (pg.getSetNumber() != nLastSet){
					nLastSet = pg.getSetNumber(); 
					vBOM.add(pg);
				}
			}
			return vBOM;
		}
		return vPageList;
	}
	
	/**
	 * Returns the page that already has this set and page pair, otherwise creates one and adds it.
	 * getPageListI runs first so that vPageList is not null when the page is added.
	 */
	public CHSC_PAGE newPage(int nSet, int nPage) throws SQLException
	{
		synchronized( getClass() )
		{
			getPageListI();
			CHSC_PAGE pg = getPage(nSet, nPage);
			if (pg == null)
			{
				pg = new CHSC_PAGE(this, nSet, nPage);
				vPageList.add(pg);
			}
			return pg;
		}
		
	}
	
	/**
	 * Reads vPageList directly without loading it, so the pages must already be loaded. Pages
	 * whose line UID is 0 or less are skipped; the first match wins, and the result is null if
	 * none matches.
	 */
	public CHSC_PAGE getLineByParentUID( int nID )
	{
		CHSC_PAGE line = null;
		for( CHSC_PAGE lineHere:vPageList )
			if (lineHere.getLineUID() > 0 && lineHere.getParentLineUID() == nID) 
			{
				line = lineHere;
				break;
			}
		return line;
	}
	
	/**
	 * Returns null when no loaded page has both numbers.
	 */
	public CHSC_PAGE getPage(int nSet, int nPage) throws SQLException
	{
		synchronized( getClass() )
		{
			CHSC_PAGE pg = null;
			for( CHSC_PAGE p:getPageListI() )
				if (p.getSetNumber() == nSet && p.getPageNumber() == nPage)
				{
					pg = p;
					break;
				}
			return pg;
		}
	}
	
	/**
	 * get a list of the pages within a set
	 */
	public List<CHSC_PAGE> getSetPages(int nSet) throws SQLException {
		synchronized( getClass() )
		{
			ArrayList<CHSC_PAGE> al = new ArrayList<CHSC_PAGE>();
			for( CHSC_PAGE p:getPageListI() )
				if (p.getSetNumber() == nSet)
					al.add(p);
			return al;
		}
	}

	/**
	 * Marks the record dirty so that isDirty reports the change. Because save rewrites all pages,
	 * the removed page's row is dropped on the next save.
	 */
	public void remove(CHSC_PAGE pg) throws SQLException
	{
		synchronized( getClass() )
		{
			setDirty(true);
			getPageListI().remove(pg);
		}
	}
	
	/**
	 * Marks the record dirty; the page is inserted on the next save unless it is blank.
	 */
	public void add(CHSC_PAGE pg) throws SQLException
	{
		synchronized( getClass() )
		{
			setDirty(true);
			getPageListI().add(pg);
		}
	}

	/**
	 * Each is/set pair from here stores its flag as "Y" or "N". Null or any other stored value
	 * reads as false.
	 */
	public boolean isAttachedDrawings(){
		String value = getAttachedDrawings();
		return (value != null && value.equals("Y"));
	}
	public void setAttachedDrawings(boolean on){
		setAttachedDrawings(on?"Y":"N");
	}
	public boolean isAttachedPrints(){
		String value = getAttachedPrints();
		return (value != null && value.equals("Y"));
	}
	public void setAttachedPrints(boolean on){
		setAttachedPrints(on?"Y":"N");
	}
	public boolean isAttachedPlans(){
		String value = getAttachedPlans();
		return (value != null && value.equals("Y"));
	}
	public void setAttachedPlans(boolean on){
		setAttachedPlans(on?"Y":"N");
	}
	public boolean isAttachedSpecifications(){
		String value = getAttachedSpecifications();
		return (value != null && value.equals("Y"));
	}
	public void setAttachedSpecifications(boolean on){
		setAttachedSpecifications(on?"Y":"N");
	}
	public boolean isAttachedInformation(){
		String value = getAttachedInformation();
		return (value != null && value.equals("Y"));
	}
	public void setAttachedInformation(boolean on){
		setAttachedInformation(on?"Y":"N");
	}
	public boolean isAttachedSubmittals(){
		String value = getAttachedSubmittals();
		return (value != null && value.equals("Y"));
	}
	public void setAttachedSubmittals(boolean on){
		setAttachedSubmittals(on?"Y":"N");
	}
	
	public boolean isForPriorApproval(){
		String value = getForPriorApproval();
		return (value != null && value.equals("Y"));
	}
	public void setForPriorApproval(boolean on){
		setForPriorApproval(on?"Y":"N");
	}
	public boolean isForApproval(){
		String value = getForApproval();
		return (value != null && value.equals("Y"));
	}
	public void setForApproval(boolean on){
		setForApproval(on?"Y":"N");
	}
	public boolean isForApprovalAsSubmitted(){
		String value = getForApprovalAsSubmitted();
		return (value != null && value.equals("Y"));
	}
	public void setForApprovalAsSubmitted(boolean on){
		setForApprovalAsSubmitted(on?"Y":"N");
	}
	public boolean isForApprovalAsNoted(){
		String value = getForApprovalAsNoted();
		return (value != null && value.equals("Y"));
	}
	public void setForApprovalAsNoted(boolean on){
		setForApprovalAsNoted(on?"Y":"N");
	}
	public boolean isForResubmittalForApproval(){
		String value = getForResubmittalForApproval();
		return (value != null && value.equals("Y"));
	}
	public void setForResubmittalForApproval(boolean on){
		setForResubmittalForApproval(on?"Y":"N");
	}
	public boolean isForCorrections(){
		String value = getForCorrections();
		return (value != null && value.equals("Y"));
	}
	public void setForCorrections(boolean on){
		setForCorrections(on?"Y":"N");
	}
	public boolean isForYourUse(){
		String value = getForYourUse();
		return (value != null && value.equals("Y"));
	}
	public void setForYourUse(boolean on){
		setForYourUse(on?"Y":"N");
	}
	public boolean isForReviewAndComment(){
		String value = getForReviewAndComment();
		return (value != null && value.equals("Y"));
	}
	public void setForReviewAndComment(boolean on){
		setForReviewAndComment(on?"Y":"N");
	}
	public boolean isForRecord(){
		String value = getForRecord();
		return (value != null && value.equals("Y"));
	}
	public void setForRecord(boolean on){
		setForRecord(on?"Y":"N");
	}
	public boolean isForBidsDueOn(){
		String value = getForBidsDueOn();
		return (value != null && value.equals("Y"));
	}
	public void setForBidsDueOn(boolean on){
		setForBidsDueOn(on?"Y":"N");
	}
	/**
	 * Writes the field directly; isDataVersion40 is true only for exactly 400000, not for the
	 * DATAVERSION_NOW value that init sets.
	 */
	public void setDataVersion40()
	{
		this.nDataVersion = DATA_VERSION_40;
	}
	public boolean isDataVersion40()
	{
		return this.nDataVersion == DATA_VERSION_40;
	}
}
