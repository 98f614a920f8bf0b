package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * The database is opened by file path, not through the helper's onCreate, which is empty. DB_PATH
 * is static, so the constructor that ran last sets it for every instance.
 */
public class DBConnection extends SQLiteOpenHelper {

	private static final String TAG = "DBConnection";

	/** Path to the device folder with databases */
	private static String DB_PATH = "";

	/** Database file name */
	private static final String DB_NAME = Constants.APP_NAME;
	public static final String TABLE_FAVORITES = "tblFavorites";

	/** Creating necessary tables */
	// Database creation SQL statement
	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS " + TABLE_FAVORITES + 
			" (ID integer primary key autoincrement, ImageResourceID text);";

	public String errorMsg;
	private SQLiteDatabase myDataBase;

	private AppActivity myContext = null;
	private Context context = null;

	/**
	 * Constructor 
	 * Takes and keeps a reference of the passed context in order to access to
	 * the application assets and resources.
	 * @param context
	 */
	public DBConnection(AppActivity context) {
		// Version 1 with an empty onUpgrade means raising the version runs no migration.
		super(context, DB_NAME, null, 1);
		myContext = context;
		// DB_NAME is APP_NAME, so the file is "<app data folder>/databases/Lip Makeup Idea",
		// with spaces.
		DB_PATH = myContext.getApplicationInfo().dataDir+"/databases/";
	}

	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getApplicationInfo().dataDir+"/databases/";
	}

	/**
	 * Frees the db object
	 */
	@Override
	public synchronized void close() {
		// Closes this class's own handle as well as the one the helper keeps.
		if( myDataBase != null )
			myDataBase.close();
		super.close();
	}

	/**
	 * Creates a default database on the system
	 * if it hasn't already been created.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if(dbExist){
			//do nothing - database already exist
		} else {
			//By calling this method an empty database will be created into the default system path
			this.getReadableDatabase();

			try {
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				throw new Error("Error creating database");
			}
		}
	}

	/**
	 * Check if the database already exists, creating missing tables if it does.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		boolean bReturn = false;
		try {
			// This throws SQLiteException when the file is missing. myDataBase then keeps its
			// earlier value, which is null on first use.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);

			// CREATE table if not exists
			if( !isAllTableAvailable() ) {
				// Missing tables are created while the handle is still open, before it is closed
				// below.
				createTables();
			}
		} catch (SQLiteException e) { // do nothing - database does not exist
		} catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}

		// The handle stays non-null after closing, so the existence test still works. Callers must
		// call open() before executeQuery or executeUpdate.
		if (myDataBase != null)
			myDataBase.close();

		if (myDataBase != null) {
			bReturn = true;
		}


		return bReturn;
	}

	private boolean isAllTableAvailable() {
		boolean bReturn = 
				isTableExists("'"+TABLE_FAVORITES+"'", false);
		L.debug("sTableName --> '"+TABLE_FAVORITES+"'; All tables exists ? "+bReturn);
		return bReturn;
	}
	/**
	 * Method to check if a table exists
	 * @param sTableName
	 * @param bReopen		If true, the database is (re)opened through getReadableDatabase() before the check
	 * @return boolean
	 */
	public boolean isTableExists(String sTableName, boolean bReopen) {
		boolean bReturn = false;
		
		if(bReopen) {
			if(myDataBase == null || !myDataBase.isOpen()) {
				myDataBase = getReadableDatabase();
			}
			if(!myDataBase.isReadOnly()) {
				myDataBase.close();
				myDataBase = getReadableDatabase();
			}
		}
		
		// Check if the table exist
		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN ("+sTableName+")";
		L.debug("sQry --> "+sQry);
		Cursor cTable = myDataBase.rawQuery(sQry, null);
		if(cTable != null) {
			if(cTable.moveToNext()) {
				int count = cTable.getInt(0);
				L.debug("count --> "+count);
				// Exactly one match is required. A comma-separated list of several names matching
				// more than one table returns false.
				if(count == 1) {
					bReturn = true;
				}
			}
		}
		if( cTable != null )
			cTable.close();
		return bReturn;
	}
	
	public void createTables() {
		L.debug("Creating neccessary tables....");
		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	/**
	 * Database tables creation.
	 */
	void createNewDataBase() {
		try {
			//Opening a blank database
			SQLiteDatabase dbMain = 
					(this.myContext != null) ? this.myContext.openOrCreateDatabase(DB_NAME,Context.MODE_PRIVATE,null):
						this.context.openOrCreateDatabase(DB_NAME,Context.MODE_PRIVATE,null);
			// The blank handle is closed at once. open() reopens the file by path into myDataBase,
			// which createTables writes through.
			dbMain.close();
			
			open();
			createTables();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the database
	 * The open() method works when the DB exists
	 * @throws SQLException
	 */
	public void open () throws SQLException {
		//Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlitedatabase) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
		// Here we can insert scripts to modify our db during the update
	}

	/**
	 * Method to execute a query
	 * @param sql
	 * @return Cursor
	 * @throws SQLException
	 */
	public Cursor executeQuery(String sql) throws SQLException {
		L.debug("sql --> "+sql);
		Cursor cReturn = null;
		try {
			// errorMsg is reset on each call and holds the exception text when it fails. A failed
			// query returns null.
			errorMsg = "";
			cReturn = myDataBase.rawQuery(sql, null);
		} catch (Exception e) {
			errorMsg += e.toString();
			e.printStackTrace();
		}
		return cReturn;
	}

	/**
	 * Method to execute an update statement
	 * @param sql
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean executeUpdate(String sql) throws SQLException {
		L.debug("DBConnection::executeUpdate()::sql --> "+sql);
		boolean bReturn = false;
		try {
			errorMsg = "";
			myDataBase.execSQL(sql);
			bReturn = true;
		} catch (Exception e) {
			errorMsg += e.toString();
			e.printStackTrace();
		}
		return bReturn;
	}

	/**
	 * To count number of records in a table
	 * @param sTable
	 * @return numberOfRecords
	 */
	public int countRecords(String sTable) {
		// An empty condition means no WHERE clause is added.
		return countRecords(sTable, "");
	}

	/**
	 * To count number of records in a table using a condition
	 * @param sTable
	 * @param sCondition
	 * @return numberOfRecords, or -1 if the query failed
	 */
	public int countRecords(String sTable, String sCondition) {
		// sCondition is appended verbatim. For example, ("tblFavorites", "ID > 3") runs SELECT
		// COUNT(*) FROM tblFavorites WHERE ID > 3.
		String sCountQry = "SELECT COUNT(*) FROM "+sTable;
		if( sCondition!=null && sCondition.trim().length()>0 )
			sCountQry += " WHERE " + sCondition;
		Cursor countCursor = executeQuery(sCountQry);
		// Stays -1 when executeQuery returned null.
		int nRecords = -1;
		if(countCursor!=null) {
			countCursor.moveToNext();
			nRecords = countCursor.getInt(0);
			countCursor.close();
		}
		return nRecords;
	}
}
