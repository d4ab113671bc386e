package ixraren.chs.calendar;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._SCH_ITEM;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import norian.sql.Quote;
import norian.sql.query.Sequence;

/**
 * Calendar item (meeting) keyed by DBID and ScheduleID, with attachments. Insert, update and
 * delete also notify SyncTrigger.
 */
public class SCH_ITEM extends _SCH_ITEM implements IAttachmentFactory{

	// тип родительского объекта
	static public final int PARENT_TYPE = 23;

	// текстовое представление расписания
	public String toString() {
		// форматер стилей
		Styles styles = Styles.getInstance();
		// For example "Meeting [start to end]", with both times formatted by Styles.DTFormat.
		return getTitle() + " [" + styles.DTFormat(getStarting()) + " to " + styles.DTFormat(getEnding())+"]";
	}
	// строковое представление кому предназначено мероприятие
	public String getWho(UserContext context) throws SQLException {
		// получение списка пользователей
		ArrayList who = SCH_ITEM_FOR.getPeopleForItem(context.getAnyConnection(), this);
		// индекс в коллекции
		int nIndex;
		// строковая переменная для накопления
		String strWho = "";
		// перебор всей коллекции
		for ( nIndex=0; nIndex<who.size(); nIndex++) {
			// получение текущего объекта
			SCH_ITEM_FOR agent = (SCH_ITEM_FOR) who.get(nIndex);
			// нет ли первого элемента
			if ( nIndex>0 ) strWho = strWho + ", ";
			// добавить имя пользователя
			strWho = strWho + agent.getUserID();
		}
		// результат функции
		return strWho;
	}
	// признак что мероприятие предназначено пользователю
	public boolean isFor( Connection conn, String strUserID ) {
		// запрос на проверку
		String strQuery = " SELECT COUNT(*)"+
				" FROM SCH_ITEM_FOR"+
				" WHERE DBID = "+quote(this.getDBID())+ " AND "+
				" ScheduleID = "+this.getScheduleID() + " AND " +
				" UserID = "+quote(strUserID);
		// результат выполнения проверки
		int nResult = SQL.getInt(conn, strQuery );
		// предназначено ли мероприятие
		return (nResult == 1);
	}

	/**
	 * New item: ScheduleID comes from the sequence, and all times use server time rather than the
	 * local clock. At server time 14:37:12 it is created at 14:37:12, starts at 15:00:00 and ends
	 * at 16:00:00.
	 */
	public SCH_ITEM(UserContext context) throws SQLException {
		// получение соединения с базой данных
		Connection conn = context.getAnyConnection();
		// подготовка sequence для мероприятия
		Sequence seq = new Sequence(conn, "CHSC_SHIPMENT", "CHSC_SQL_SEQUENCE");
		// задание реквизитов мероприятия по умолчанию
		setDBID(context.getDBID());
		// автоматическое назначение очередного номера в серии
		setScheduleID(seq.getNextValue(true));
		// получение текущей даты
		Calendar now = Calendar.getInstance();
		// получение текущей даты и времени на сервере
		Date dbtime = getDBTime(conn);
		// Server time replaces the local time from getInstance().
		now.setTime(dbtime);
		// заполнение полей создания
		setCreateUserID(context.getUserID());
		setCreateDate(now.getTime());
		// заполнение полей обновления
		setUpdateUserID(context.getUserID());
		// Create and update stamps get the same instant.
		setUpdateDate(now.getTime());
		// коррекция до полного часа
		now.set(now.MINUTE, 0);
		// Truncates to the hour. At exactly 14:00:00 the start is still 15:00:00.
		now.set(now.SECOND, 0);
		now.set(now.MILLISECOND, 0);
		// время начала - через час после текущего
		now.add(now.HOUR, 1);
		setStarting(now.getTime());
		// The default length is one hour.
		now.add(now.HOUR, 1);
		setEnding(now.getTime());
		// установка стандартного заголовка
		setTitle("Meeting");

	}
	// обязательный конструктор загрузки атрибутов мероприятия
	SCH_ITEM(ResultSet res) throws SQLException {
		// заполнение полей объекта текущей строкой результирующей таблицы
		set(res);
	}
	/**
	 * Returns null when no row matches; only the first row is read.
	 */
	public static SCH_ITEM getItem(Connection conn, String strKeyDBID, int nKeyScheduleID)	throws SQLException
	{
		// выходной объект
		SCH_ITEM item = null;
		// чтение запрошенной записи
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyScheduleID);
		// чтение строки результирующей таблицы и ее преобразование к объекту
		if (res.next()) item = new SCH_ITEM(res);
		// закрытие результирующей таблицы
		close(res);
		// результат операции
		return item;
	}
	/**
	 * Returns an empty array when there are no rows, never null.
	 */
	public static SCH_ITEM[] loadObjects(Connection conn, String strQuery) throws SQLException {
		// выполнение запроса
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		// строки результирующей таблицы
		ArrayList list = new ArrayList();
		// цикл чтения строк результирующей таблицы
		while (res.next()) list.add(new SCH_ITEM(res));
		// закрытие результирующей таблицы
		close(res);
		// массив для выдачи резульатов
		SCH_ITEM[] items = new SCH_ITEM[list.size()];
		// преобразование коллекции в массив
		for (int nIndex = 0; nIndex < list.size(); nIndex++) {
			// текущий элемент
			SCH_ITEM item = (SCH_ITEM) list.get(nIndex);
			// добавление его в массив
			items[nIndex] = item;
		}
		return items;
	}
	/**
	 * bDay selects items running on that day (start at or before it, end at or after it), compared
	 * by YYYYMMDD. Otherwise the comparison is by YYYYMM for the month. Items with no SCH_ITEM_FOR
	 * rows never match.
	 */
	public static SCH_ITEM[] getItemsItemsFor(Connection conn, Date date, String strUserID, boolean bDay) throws SQLException {
		// календарь текущего дня или месяца
		Calendar calMonth = Calendar.getInstance();
		calMonth.setTime(date);
		// фрагмент запроса
		String strDateF;
		if(bDay) {
			strDateF=	Quote.getDefault().conditionYYYYMMDD(conn, "STARTING", " <= ", calMonth) + " AND "+Quote.getDefault().conditionYYYYMMDD(conn, "ENDING", " >= ", calMonth);
		}
		else {
			strDateF=	Quote.getDefault().conditionYYYYMM(conn, "STARTING", " <= ", calMonth) + " AND "+Quote.getDefault().conditionYYYYMM(conn, "ENDING", " >= ", calMonth);
		}
		// запрос
		String strQuery = "SELECT " +
				aliasSelectList(getSelectListS(),"i") +
				" FROM SCH_ITEM i, SCH_ITEM_FOR f "+
				" WHERE f.DBID = i.DBID "+
				" AND f.ScheduleID = i.ScheduleID "+
				" AND "+strDateF;
		// добавление ограничений
		if (strUserID!=null)
			strQuery = strQuery + " AND f.UserID = " + quote(strUserID);
		return loadObjects(conn, strQuery);
	}

	/**
	 * Joins the titles of the other items with ", ", skipping the one with this DBID and
	 * ScheduleID; titles A and B give "A, B". Returns null, not "", when conflicts is null or
	 * holds only this item.
	 */
	public String serializeConflicts(SCH_ITEM[] conflicts) {
		// искомая строка накопления
		String strReturn = null;
		// если массив не пуст
		if (conflicts!=null)
			for( SCH_ITEM item : conflicts  ) {
				// текущий элемент не расматривается
				if( !item.getDBID().equals(getDBID()) || item.getScheduleID()!=getScheduleID()) {
					// если строка не началась
					if( strReturn==null )
						strReturn = "";
					// добавление разделителя
					else
						strReturn = strReturn + ", ";
					// добавление заголовка конфликтного мероприятия
					strReturn = strReturn + item.getTitle();
				}
			}
		return strReturn;
	}
	/**
	 * Overlap test with inclusive ends, so touching periods conflict: 10:00-11:00 and 11:00-12:00.
	 * A null strUserID checks all users and may repeat an item once per recipient.
	 */
	public static SCH_ITEM[] getItemConflictsFor(Connection conn, Date dateS1, Date dateE1, String strUserID) throws SQLException {
		// начало периода как строка
		String strS1 = quote(conn, dateS1);
		// конец периода как строка
		String strE1 = quote(conn, dateE1);
		// начало
		String strS2 = " STARTING ";
		// конец
		String strE2 = " ENDING ";
		// запрос
		String strQuery = "SELECT " +
		aliasSelectList(getSelectListS(),"i") +
		" FROM SCH_ITEM i, SCH_ITEM_FOR f "+
		" WHERE f.DBID = i.DBID "+
		" AND f.ScheduleID = i.ScheduleID "+
		" AND ( "+
		"    ("+strS1+" <= "+strS2+" AND "+strS2+" <= "+strE1+")"+
		" OR ("+strS1+" <= "+strE2+" AND "+strE2+" <= "+strE1+")"+
		" OR ("+strS2+" <= "+strS1+" AND "+strS1+" <= "+strE2+")"+
		" OR ("+strS2+" <= "+strE1+" AND "+strE1+" <= "+strE2+")"+
		" ) ";

		// добавление ограничений
		if (strUserID!=null)
			strQuery = strQuery + " AND f.UserID = " + quote(strUserID);
		return loadObjects(conn,strQuery);
	}

	/**
	 * Same inclusive overlap test, limited to items booked for the given resource through
	 * SCH_ITEM_RESOURCE.
	 */
	public static SCH_ITEM[] getItemConflictsUsing(Connection conn, Date dateS1, Date dateE1, String strDBID, int nResourceID) throws SQLException {
		// начало периода как строка
		String strS1 = quote(conn, dateS1);
		// конец периода как строка
		String strE1 = quote(conn, dateE1);
		// начало
		String strS2 = " STARTING ";
		// конец
		String strE2 = " ENDING ";
		// запрос
		String strQuery = "SELECT " +
		aliasSelectList(getSelectListS(),"i") +
		" FROM SCH_ITEM i, SCH_ITEM_RESOURCE r "+
		" WHERE i.DBID = r.DBID "+
		" AND i.ScheduleID = r.ScheduleID "+
		" AND ( "+
		"    ("+strS1+" <= "+strS2+" AND "+strS2+" <= "+strE1+")"+
		" OR ("+strS1+" <= "+strE2+" AND "+strE2+" <= "+strE1+")"+
		" OR ("+strS2+" <= "+strS1+" AND "+strS1+" <= "+strE2+")"+
		" OR ("+strS2+" <= "+strE1+" AND "+strE1+" <= "+strE2+")"+
		" ) ";

		strQuery = strQuery + " AND r.ResourceDBID = " + DBObject.quote(strDBID);
		strQuery = strQuery + " AND r.ResourceID = " + DBObject.quote(nResourceID);
		return loadObjects(conn,strQuery);
	}
	/**
	 * Day or month filter as in getItemsItemsFor, limited to items booked for the given resource.
	 */
	public static SCH_ITEM[] getItemsItemsUsing(Connection conn, Date date, String strDBID, int nResourceID, boolean bDay) throws SQLException {
		// календарь текущего дня или месяца
		Calendar calMonth = Calendar.getInstance();
		calMonth.setTime(date);
		// фрагмент запроса
		String strDateF;
		if(bDay) {
			strDateF=	Quote.getDefault().conditionYYYYMMDD(conn, "STARTING", " <= ", calMonth) + " AND "+Quote.getDefault().conditionYYYYMMDD(conn, "ENDING", " >= ", calMonth);
		}
		else {
			strDateF=	Quote.getDefault().conditionYYYYMM(conn, "STARTING", " <= ", calMonth) + " AND "+Quote.getDefault().conditionYYYYMM(conn, "ENDING", " >= ", calMonth);
		}
		// запрос
		String strQuery = "SELECT " +
		aliasSelectList(getSelectListS(),"i") +
		" FROM SCH_ITEM i, SCH_ITEM_RESOURCE r "+
		" WHERE i.DBID = r.DBID "+
		" AND i.ScheduleID = r.ScheduleID "+
		" AND "+strDateF;
		// добавление ограничений
		strQuery = strQuery + " AND r.ResourceDBID = " + DBObject.quote(strDBID);
		strQuery = strQuery + " AND r.ResourceID = " + DBObject.quote(nResourceID);
		return loadObjects(conn, strQuery);

	}

	//==============================================================================================================
	//
	//       Ф У Н К Ц И И     Д Л Я    П О С Т Р О Е Н И Я     К А Л Е Н Д А Р Я
	//
	//==============================================================================================================

	// последнее число мероприятия в месяце
	public int getLastDayOfMonth(Calendar calNow) {
		// пересчет полей календаря
		calNow.getTime();
		// время начала
		Calendar calStarting = Calendar.getInstance();
		// Returns the end day when the end's year and month are both at or before calNow's.
		// Otherwise it returns 31 whatever the month's length, so callers must clamp.
		calStarting.setTime(getStarting());
		// время окончания
		Calendar calEnding = Calendar.getInstance();
		calEnding.setTime(getEnding());
		// число
		int nDay;
		// если мероприятие заканчивается не позже текущего месяца
		if (calEnding.get(Calendar.YEAR)<=calNow.get(Calendar.YEAR) && calEnding.get(Calendar.MONTH)<=calNow.get(Calendar.MONTH))
			nDay = calEnding.get(Calendar.DAY_OF_MONTH);
		// иначе до конца месяца
		else
			nDay = 31;
		// результат функции
		return nDay;
	}
	// первое число мероприятия в месяце
	public int getFirstDayOfMonth(Calendar calNow) {
		// пересчет полей календаря
		calNow.getTime();
		// время начала
		Calendar calStarting = Calendar.getInstance();
		// Returns the start day when the start's year and month are both at or after calNow's.
		// Otherwise it returns 1.
		calStarting.setTime(getStarting());
		// время окончания
		Calendar calEnding = Calendar.getInstance();
		calEnding.setTime(getEnding());
		// число
		int nDay;
		// если мероприятие начинается не раньше текущего месяца
		if (calStarting.get(Calendar.YEAR)>=calNow.get(Calendar.YEAR) && calStarting.get(Calendar.MONTH)>=calNow.get(Calendar.MONTH))
			nDay = calStarting.get(Calendar.DAY_OF_MONTH);
		// иначе с начала месяца
		else
			nDay = 1;
		// результат функции
		return nDay;
	}

	@Override
	public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException{
		return SCH_ITEM_ATTACHMENTS.getItemAttachments(context, getDBID(), getScheduleID());
	}
	@Override
	public IAttachment newAttachment(UserContext context) throws SQLException {
		return new SCH_ITEM_ATTACHMENTS(context, this);
	}
	@Override
	public boolean isNewAttachmentReady(){
		// Attachments can always be added.
		return true;
	}

	@Override
	public void delete(Connection conn) throws SQLException {
		// The notification below is sent only after the database change succeeds. The three
		// overrides differ only in the last argument.
		super.delete(conn);

		SyncTrigger.getInstance().didChange(conn, "SCH_ITEM", getDBID(), getScheduleID(), 0, 1000, 3);
	}

	@Override
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);

		SyncTrigger.getInstance().didChange(conn, "SCH_ITEM", getDBID(), getScheduleID(), 0, 1000, 1);
	}

	@Override
	public void update(Connection conn) throws SQLException {
		super.update(conn);

		SyncTrigger.getInstance().didChange(conn, "SCH_ITEM", getDBID(), getScheduleID(), 0, 1000, 2);
	}


}
