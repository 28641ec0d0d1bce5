/*
 * Wraps IACTSQLiteHelper queries and inserts for the online-service tables, keyed by a customer's
 * khbs value. Reading history turns each record row into an IACTRecord and runs an extra
 * agent-table lookup per row to get the sender's name. Each query closes its cursor before
 * returning.
 */
package com.fennovik.androidpad.iact;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class IACTDao {
	
	private static IACTDao instance = null;
	
	/**
	 * The instance is created lazily on the first call; the method is synchronized so concurrent
	 * first calls get the same instance.
	 */
	public static synchronized IACTDao getInstance() {
		if (instance == null)
			instance = new IACTDao();

		return instance;
	}
	
	/**
	 * The id is passed in the service-ID slot of the query; a row count above zero means a
	 * matching row exists.
	 */
	public boolean queryIsRepeatId(String khbs,String table,String id){
		boolean bresult = false;
		
		Cursor c = IACTSQLiteHelper.getInstance().queryMsgDatabase(khbs, table, id, null);
		if(c.getCount() > 0){
			bresult = true;
			c.close();
		}else{
			c.close();
		}
		
		return bresult;
	}
	
	public String queryAgentName(String khbs,String agentid){
		String agentname = null;
		
		Cursor c = IACTSQLiteHelper.getInstance().queryMsgDatabase(khbs, IACTSQLiteHelper.AGENT_ID_TABLE, null, agentid);
		// If several rows match, the last row's name is kept; with no match the result stays null.
		while(c.moveToNext()){
			agentname = c.getString(c.getColumnIndex(IACTSQLiteHelper.AGENT_NAME));
		}
		c.close();
		return agentname;
	}
	
	public long insertId(String khbs,String table,String id,String name){
		long tempId = -1;
		
		// The service table stores id and name in its server columns and the agent table in its
		// agent columns; for any other table name nothing is inserted and -1 is returned.
		if(table.equals(IACTSQLiteHelper.SERVER_ID_TABLE)){
			tempId = IACTSQLiteHelper.getInstance().insertDatabase(khbs, table, id, name, null,null, null, null, 0, 0);
		}else if(table.endsWith(IACTSQLiteHelper.AGENT_ID_TABLE)){
			tempId = IACTSQLiteHelper.getInstance().insertDatabase(khbs, table, null, null, id, name, null, null, 0, 0);
		}
		
		return tempId;
	}
	
	public List<IACTRecord> queryHistroyMsg(String khbs,String serverId,String agentId){
		List<IACTRecord> list_HistroyMsg = new ArrayList<IACTRecord>();
		
		Cursor c = IACTSQLiteHelper.getInstance().queryMsgDatabase(khbs, IACTSQLiteHelper.RECORD_TABLE, serverId, agentId);
		while(c.moveToNext()){
			IACTRecord mIACTRecord = new IACTRecord();
			String khbsid = c.getString(c.getColumnIndex(IACTSQLiteHelper.KHBS_ID));
			String serverid = c.getString(c.getColumnIndex(IACTSQLiteHelper.SERVER_ID));
			String agentid = c.getString(c.getColumnIndex(IACTSQLiteHelper.AGENT_ID));
			String time = c.getString(c.getColumnIndex(IACTSQLiteHelper.RECORD_TIME));
			String content = c.getString(c.getColumnIndex(IACTSQLiteHelper.RECORD_CONETNT));
			int icon = c.getInt(c.getColumnIndex(IACTSQLiteHelper.RECORD_ICON));
			int msgflag = c.getInt(c.getColumnIndex(IACTSQLiteHelper.MSG_FLAG));
			
			String agentname = queryAgentName(khbs, agentid);
			
			mIACTRecord.setsServiceID(serverid);
			mIACTRecord.setsAgentID(agentid);
			// Own messages are labelled with the customer id, so khbs 1001 gives 我(1001); other
			// messages use the looked-up agent name, and any other flag value leaves the name
			// null.
			if(msgflag == IACTSQLiteHelper.FLAG_MSG_MYSELF){
				mIACTRecord.setsAgentName("我("+khbsid+")");
			}else if(msgflag == IACTSQLiteHelper.FLAG_MSG_YOURSELF){
				mIACTRecord.setsAgentName(agentname);
			}
			mIACTRecord.setsTimer(time);
			mIACTRecord.setsText(content);
			mIACTRecord.setsChattingIcon(icon);
			mIACTRecord.setMsgFlag(msgflag);
			
			list_HistroyMsg.add(mIACTRecord);
		}
		
		c.close();
		
		return list_HistroyMsg;
	}
	
	public long insertMsg(String khbs,String serverId,String agentId,String time,String content,int icon,int flag){
		long tempId = -1;
		
		// The result is the new row id from SQLite, or -1 when the insert fails.
		tempId = IACTSQLiteHelper.getInstance().insertDatabase(khbs, IACTSQLiteHelper.RECORD_TABLE, serverId, null, agentId,null, time, content, icon, flag);
		return tempId;
		
	}
}
