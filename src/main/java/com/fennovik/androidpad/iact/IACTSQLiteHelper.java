/*
 * Owns the SQLite database for online-service data: a server table, an agent table and a message
 * record table, with each row tagged by a customer khbs value. getInstance creates the helper once
 * and opens a writable database. Queries and inserts then branch on the table name to choose
 * columns and filters. Filters are built from column=? pieces, and their arguments are collected
 * in the same order as the placeholders. The schema is at version 1, and an upgrade drops and
 * recreates all three tables.
 */
package com.fennovik.androidpad.iact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennovik.commons.android.base.CA;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IACTSQLiteHelper {
	
	private static IACTSQLiteHelper instance = null;
	private static String DATABASE_NAME = "kds_iact_db";// 数据库文件名
	/**
	 * Both fields are set by open, and every later query and insert goes through the database
	 * handle.
	 */
	private SQLiteOpenHelper mSqlOpenHelper;
	private SQLiteDatabase mSQLiteDatabase = null;
	
	public static final String SERVER_ID_TABLE = "server_id_table";// 数据库表名
	public static final String KHBS_ID = "khbs_id";
	public static final String SERVER_ID = "server_id";
	public static final String SERVER_NAME = "server_name";
	
	public static final String AGENT_ID_TABLE = "agent_id_table";
	public static final String AGENT_ID = "agent_id";
	public static final String AGENT_NAME = "agent_name";
	
	public static final String RECORD_TABLE = "record_table";
	public static final String RECORD_TIME = "record_time";
	public static final String RECORD_CONETNT = "record_content";
	public static final String RECORD_ICON = "record_icon";
	public static final String MSG_FLAG = "msg_flag";
	
	/**
	 * Stored in MSG_FLAG and read back by IACTDao to choose the sender label.
	 */
	public static final short FLAG_MSG_MYSELF = 0;		//自己的
	public static final short FLAG_MSG_YOURSELF = 1;	//别人的
	
	private static final String CREATE_SERVER_ID_TABLE_STR = "CREATE TABLE "
		+ SERVER_ID_TABLE + " ("
		+ "id INTEGER PRIMARY KEY,"
		+ KHBS_ID + " TEXT,"
		+ SERVER_ID + " TEXT,"
		+ SERVER_NAME + " TEXT"
		+ ")";
	
	private static final String CREATE_AGENT_ID_TABLE_STR = "CREATE TABLE "
		+ AGENT_ID_TABLE + " ("
		+ "id INTEGER PRIMARY KEY,"
		+ KHBS_ID + " TEXT,"
		+ AGENT_ID + " TEXT,"
		+ AGENT_NAME + " TEXT"
		+ ")";
	
	/**
	 * Record rows hold both a server id and an agent id, so history is filtered by customer,
	 * service and agent together.
	 */
	private static final String CREATE_RECORD_TABLE_STR = "CREATE TABLE "
		+ RECORD_TABLE + " ("
		+ "id INTEGER PRIMARY KEY,"
		+ KHBS_ID + " TEXT,"
		+ SERVER_ID + " TEXT,"
		+ AGENT_ID + " TEXT,"
		+ RECORD_TIME + " TEXT,"
		+ RECORD_CONETNT + " TEXT,"
		+ RECORD_ICON + " INTEGER,"
		+ MSG_FLAG + " INTEGER"
		+ ")";
	
	public static synchronized IACTSQLiteHelper getInstance() {
		if (instance == null) {
			instance = new IACTSQLiteHelper();
			// open runs inside the synchronized block, so the database is opened before any other
			// caller receives the instance.
			instance.open();
		}
		return instance;
	}
	
	public void open(){
		try{
			mSqlOpenHelper = new MsgSQLiteHelper(CA.getApplication());
			mSQLiteDatabase = mSqlOpenHelper.getWritableDatabase();
			mSQLiteDatabase.setLocale(Locale.CHINESE); // 设置数据库语言环境
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void close() {
		// Closing goes through the open helper, which closes the database it handed out.
		mSqlOpenHelper.close();
	}
	
	// 生成 "列=?" 条件并收集参数；值为null时保持 "列=NULL"
	private static String whereEquals(String column, String value, List<String> args) {
		if (value == null) {
			return column + "=NULL";
		}
		// The value is added to args at the moment its ? is written, which keeps placeholders and
		// arguments in step; a null value adds no argument.
		args.add(value);
		return column + "=?";
	}
	
	public Cursor queryMsgDatabase(String khbs,String table,String serverId,String agentId){
		Cursor c = null;

		if(table.equals(IACTSQLiteHelper.SERVER_ID_TABLE)){
			List<String> args = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT * FROM ");
			// The server table is read with a raw SELECT * through the alias a, so every column,
			// including id, is returned; the other two tables use query with a fixed column list.
			sb.append(table + " a ");
			sb.append(" WHERE ");
			sb.append(" " + whereEquals("a." + IACTSQLiteHelper.KHBS_ID, khbs, args) + " and " + whereEquals("a." + IACTSQLiteHelper.SERVER_ID, serverId, args));
			String sql = sb.toString();
			c = mSQLiteDatabase.rawQuery(sql, args.toArray(new String[args.size()]));
		}else if(table.equals(IACTSQLiteHelper.AGENT_ID_TABLE)){
			List<String> args = new ArrayList<String>();
			String selection = whereEquals(KHBS_ID, khbs, args) + " and " + whereEquals(AGENT_ID, agentId, args);
			c = mSQLiteDatabase.query(table, new String[]{ KHBS_ID, AGENT_ID, AGENT_NAME }, selection, args.toArray(new String[args.size()]), null, null, null);
		}else if(table.equals(IACTSQLiteHelper.RECORD_TABLE)){
			List<String> args = new ArrayList<String>();
			String selection = whereEquals(KHBS_ID, khbs, args) + " and " + whereEquals(SERVER_ID, serverId, args) + " and " + 
				whereEquals(AGENT_ID, agentId, args);
			c = mSQLiteDatabase.query(table, new String[]{ KHBS_ID, SERVER_ID, AGENT_ID, RECORD_TIME,RECORD_CONETNT, RECORD_ICON,MSG_FLAG }, selection, args.toArray(new String[args.size()]), null, null, null);
		}
		// For any other table name the cursor stays null.
		return c;
	}
	
	public long insertDatabase(String khbs,String table,String serverId,String serverName,String agentId,String agentName,String time,String content,int icon,int flag){
		long tempId = -1;	//-1代表相应的命令行操作不起作用
		
		ContentValues initialValues = new ContentValues();
		// Only the columns of the named table are filled and the other arguments are ignored; for
		// example, icon and flag are used only for RECORD_TABLE.
		if(table.equals(IACTSQLiteHelper.SERVER_ID_TABLE)){
			initialValues.put(KHBS_ID, khbs);
			initialValues.put(SERVER_ID, serverId);
			initialValues.put(SERVER_NAME, serverName);
		}else if(table.equals(IACTSQLiteHelper.AGENT_ID_TABLE)){
			initialValues.put(KHBS_ID, khbs);
			initialValues.put(AGENT_ID, agentId);
			initialValues.put(AGENT_NAME, agentName);
		}else if(table.equals(IACTSQLiteHelper.RECORD_TABLE)){
			initialValues.put(KHBS_ID, khbs);
			initialValues.put(SERVER_ID, serverId);
			initialValues.put(AGENT_ID, agentId);
			initialValues.put(RECORD_TIME, time);
			initialValues.put(RECORD_CONETNT, content);
			initialValues.put(RECORD_ICON, icon);
			initialValues.put(MSG_FLAG, flag);
		}
		// insert gives back the new row id, which is returned as is.
		tempId = mSQLiteDatabase.insert(table, null, initialValues);
		
		return tempId;
	}
	
	public static final class MsgSQLiteHelper extends SQLiteOpenHelper {
		
		public MsgSQLiteHelper(Context context) {
			// Database version 1; raising this number makes onUpgrade run on existing installs.
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_SERVER_ID_TABLE_STR);
			db.execSQL(CREATE_AGENT_ID_TABLE_STR);
			db.execSQL(CREATE_RECORD_TABLE_STR);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade discards all stored servers, agents and messages and then recreates the
			// tables empty.
			db.execSQL("DROP TABLE IF EXISTS "+ SERVER_ID_TABLE);
			db.execSQL("DROP TABLE IF EXISTS "+ AGENT_ID_TABLE);
			db.execSQL("DROP TABLE IF EXISTS "+ RECORD_TABLE);

			onCreate(db);
		}
	}
}
