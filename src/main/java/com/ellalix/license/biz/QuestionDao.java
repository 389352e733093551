/*
 * Owns the local SQLite database of questions and offers raw insert, replace, query, update and
 * delete calls on its three tables. The nested helper creates three tables. wquestion and
 * allquestion hold a question with its four options. lastquestion holds the same and also records
 * the chosen answer and a status. Each write method opens the database and closes it when done,
 * while query leaves its cursor open for the caller to close.
 */
package com.ellalix.license.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ellalix.license.entity.Question;

import java.util.List;

public class QuestionDao {

	private QuestionDBHelper dbHelper;

	public QuestionDao(Context context) {
		// This is version 1 of the file "jiakao.db"; onCreate runs only when the file does not
		// exist yet.
		dbHelper = new QuestionDBHelper(context, "jiakao.db", null, 1);
		Log.i("TAG", "222");
	}

	public void create() {
		// Opening a writable handle is enough to create the file and run onCreate on first use.
		dbHelper.getWritableDatabase();
	}

	/**
	 * Writes only the nine base columns, matching the wquestion layout. The primary key is the
	 * question's own id, so inserting an id already present leaves the old row in place, and
	 * insert returns -1 rather than throwing.
	 */
	public void insertWQuestion(String table, Question question) {
		ContentValues cv = new ContentValues();
		cv.put("_id", question.getId());
		cv.put("question", question.getQuestion());
		cv.put("answer", question.getAnswer());
		cv.put("item1", question.getItem1());
		cv.put("item2", question.getItem2());
		cv.put("item3", question.getItem3());
		cv.put("item4", question.getItem4());
		cv.put("explain", question.getExplain());
		cv.put("imageUrl", question.getImageUrl());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.insert(table, null, cv);
		db.close();
	}
	
	/**
	 * All rows go in one transaction, so a large list is written in a single commit instead of one
	 * per row. An id already in the table is skipped by insert and keeps its old content.
	 */
	public void insertAllQuestion(String table,List<Question> questions){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		ContentValues cv;
		Question question;
		for (int i = 0; i < questions.size(); i++) {
			cv = new ContentValues();
			question = questions.get(i);
			cv.put("_id", question.getId());
			cv.put("question", question.getQuestion());
			cv.put("answer", question.getAnswer());
			cv.put("item1", question.getItem1());
			cv.put("item2", question.getItem2());
			cv.put("item3", question.getItem3());
			cv.put("item4", question.getItem4());
			cv.put("explain", question.getExplain());
			cv.put("imageUrl", question.getImageUrl());
			db.insert(table, null, cv);
		}
		// Marking the transaction successful before endTransaction is what commits it; without
		// this call, endTransaction rolls every insert back.
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		Log.i("TAG", "insertAllQuestion");

	}
	
	/**
	 * Works like insertAllQuestion but also stores choice and status, so a session's answers can
	 * be restored. Plain insert skips ids already present, which is why QuestionDatabaseBiz calls
	 * updateLastQuestion once the table has rows.
	 */
	public void insertLastQuestion(String table,List<Question> questions){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		ContentValues cv;
		Question question;
		for (int i = 0; i < questions.size(); i++) {
			cv = new ContentValues();
			question = questions.get(i);
			cv.put("_id", question.getId());
			cv.put("question", question.getQuestion());
			cv.put("answer", question.getAnswer());
			cv.put("item1", question.getItem1());
			cv.put("item2", question.getItem2());
			cv.put("item3", question.getItem3());
			cv.put("item4", question.getItem4());
			cv.put("explain", question.getExplain());
			cv.put("imageUrl", question.getImageUrl());
			cv.put("choice", question.getChoice());
			cv.put("status", question.getStatus());
			db.insert(table, null, cv);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		Log.i("TAG", "insertLastQuestion");
	}
	public void updateLastQuestion(String table,List<Question> questions){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		ContentValues cv;
		Question question;
		for (int i = 0; i < questions.size(); i++) {
			cv = new ContentValues();
			question = questions.get(i);
			cv.put("_id", question.getId());
			cv.put("question", question.getQuestion());
			cv.put("answer", question.getAnswer());
			cv.put("item1", question.getItem1());
			cv.put("item2", question.getItem2());
			cv.put("item3", question.getItem3());
			cv.put("item4", question.getItem4());
			cv.put("explain", question.getExplain());
			cv.put("imageUrl", question.getImageUrl());
			cv.put("choice", question.getChoice());
			cv.put("status", question.getStatus());
			// Rows with an existing _id are overwritten with the new choice and status.
			db.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		Log.i("TAG", "insertLastQuestion");
	}

	/**
	 * Returns an open cursor that the caller must close; the database handle stays open.
	 */
	public Cursor query(String sql, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		return db.rawQuery(sql, selectionArgs);
	}

	/**
	 * A null whereClause deletes every row; the return value is the number of rows removed.
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int row = db.delete(table, whereClause, whereArgs);
		db.close();
		return row;
	}

	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int row = db.update(table, values, whereClause, whereArgs);
		db.close();
		return row;
	}

	class QuestionDBHelper extends SQLiteOpenHelper {

		public QuestionDBHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("TAG", "SQLiteDatabase:onCreate");
			// This column order fixes the indexes QuestionDatabaseBiz reads: _id is 0, question 1,
			// answer 2, item1 to item4 are 3 to 6, explain 7 and imageUrl 8.
			String WRONG_QUESTION_SQL = "create table wquestion("
					+ "_id integer primary key,question"
					+ " text not null,answer text not null,item1"
					+ " text not null,item2 text not null,item3"
					+ " text not null,item4 text not null,explain"
					+ " text not null,imageUrl text" + ")";
			db.execSQL(WRONG_QUESTION_SQL);
			Log.i("TAG", "wquestion table create ok");

			String ALL_QUESTION_SQL = "create table allquestion(_id"
					+ " integer primary key,question text not null,"
					+ "answer text not null,item1 text not null,"
					+ "item2 text not null,item3 text not null,"
					+ "item4 text not null,explain text not null,"
					+ "imageUrl text" + ")";
			db.execSQL(ALL_QUESTION_SQL);
			Log.i("TAG", "allquestion table create ok");
			
			// In this table choice is column 8, status is 9 and imageUrl is 10, unlike the other
			// two tables.
			String LAST_ORDER_QUESTION_SQL = "create table lastquestion(_id"
					+ " integer primary key,question text not null,"
					+ "answer text not null,item1 text not null,"
					+ "item2 text not null,item3 text not null,"
					+ "item4 text not null,explain text not null,"
					+ "choice text,"
					+ "status integer,"
					+ "imageUrl text" + ")";
			db.execSQL(LAST_ORDER_QUESTION_SQL);
			Log.i("TAG", "lastquestion table create ok");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}
}
