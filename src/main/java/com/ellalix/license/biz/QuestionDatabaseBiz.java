/*
 * Turns rows of the three question tables into Question lists and routes writes to the right table
 * through QuestionDao. The query methods read each table with a plain select and copy columns by
 * position, following the layout QuestionDao creates. queryRandom draws a sample of the saved
 * session. insertLastQuestion uses a plain insert when the session table is empty and a replacing
 * write once rows exist. Each query closes its cursor after reading.
 */
package com.ellalix.license.biz;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionDatabaseBiz {
	/**
	 * Each instance has one DAO, and each call opens and closes its own database handle.
	 */
	QuestionDao dao;

	public QuestionDatabaseBiz(Context context) {
		dao = new QuestionDao(context);
	}

	public List<Question> queryWrong() {
		String sql = "select * from wquestion";
		Cursor c = dao.query(sql, null);
		Question question;
		List<Question> questions = new ArrayList<Question>();
		// moveToNext starts before the first row, so an empty table returns an empty list rather
		// than null.
		while (c.moveToNext()) {
			question = new Question();
			question.setId(c.getInt(0));
			question.setQuestion(c.getString(1));
			question.setAnswer(c.getString(2));
			question.setItem1(c.getString(3));
			question.setItem2(c.getString(4));
			question.setItem3(c.getString(5));
			question.setItem4(c.getString(6));
			question.setExplain(c.getString(7));
			question.setImageUrl(c.getString(8));
			questions.add(question);
		}
		c.close();
		return questions;
	}

	public List<Question> queryAll() {
		String sql = "select * from allquestion";
		Cursor c = dao.query(sql, null);
		Question question;
		List<Question> questions = new ArrayList<Question>();
		while (c.moveToNext()) {
			question = new Question();
			question.setId(c.getInt(0));
			question.setQuestion(c.getString(1));
			question.setAnswer(c.getString(2));
			question.setItem1(c.getString(3));
			question.setItem2(c.getString(4));
			question.setItem3(c.getString(5));
			question.setItem4(c.getString(6));
			question.setExplain(c.getString(7));
			question.setImageUrl(c.getString(8));
			questions.add(question);
		}
		c.close();
		return questions;
	}
	
	public List<Question> queryLast(){
		String sql = "select * from lastquestion";
		Cursor c = dao.query(sql, null);
		Question question;
		List<Question> questions = new ArrayList<Question>();
		while (c.moveToNext()) {
			question = new Question();
			question.setId(c.getInt(0));
			question.setQuestion(c.getString(1));
			question.setAnswer(c.getString(2));
			question.setItem1(c.getString(3));
			question.setItem2(c.getString(4));
			question.setItem3(c.getString(5));
			question.setItem4(c.getString(6));
			question.setExplain(c.getString(7));
			question.setChoice(c.getString(8));
			// Status is looked up by name, while choice and imageUrl are read at the fixed
			// positions 8 and 10 of lastquestion.
			question.setStatus(c.getInt(c.getColumnIndex("status")));
			question.setImageUrl(c.getString(10));
			questions.add(question);
		}
		c.close();
		return questions;
	}
	
	/**
	 * Picks 10 distinct rows of lastquestion at random; with fewer than 10 rows, all of them.
	 */
	public List<Question> queryRandom() {
		String sql = "select * from lastquestion";
		Cursor c = dao.query(sql, null);
		Question question;
		List<Question> questions = new ArrayList<Question>();
		List<Question> questionsRandom = new ArrayList<Question>();
		while (c.moveToNext()) {
			question = new Question();
			question.setId(c.getInt(0));
			question.setQuestion(c.getString(1));
			question.setAnswer(c.getString(2));
			question.setItem1(c.getString(3));
			question.setItem2(c.getString(4));
			question.setItem3(c.getString(5));
			question.setItem4(c.getString(6));
			question.setExplain(c.getString(7));
			// in lastquestion column 8 is choice, imageUrl is column 10
			question.setImageUrl(c.getString(10));
			questions.add(question);
		}
		// indexes starts as 0 to n-1, and each draw removes the picked entry, so no row is chosen
		// twice.
		List<Integer> indexes = new ArrayList<Integer>();
		List<Integer> drawn = new ArrayList<Integer>();
		for (int i = 0; i < questions.size(); i++) {
			indexes.add(i);
		}
		int count = Math.min(10, questions.size());
		for (int j = 0; j < count; j++) {
			// With 3 rows, a first random value of 0.6 gives (int)(0.6*3)=1, so index 1 is removed
			// and drawn; the next draw picks from the two left, [0, 2].
			drawn.add(indexes.remove((int) (Math.random() * indexes.size())));
		}
		Log.i("TAG", "drawn.size()=" + drawn.size());
		for (int k = 0; k < count; k++) {
			// Questions are returned in draw order, and this sample carries no choice or status.
			questionsRandom.add(questions.get(drawn.remove(0)));
		}
		Log.i("TAG", "questionsRandom=" + questionsRandom);
		Log.i("TAG", "questionsRandom.size()=" + questionsRandom.size());
		c.close();
		return questionsRandom;
	}

	/**
	 * True only when lastquestion has at least one row; an empty or missing table gives false.
	 */
	public boolean tableisExist() {
		// A query on a missing table throws, and the catch turns that into false.
		try {
			boolean hasRows = false;
			String sql = "select * from lastquestion";
			Cursor cursor = dao.query(sql, null);
			hasRows = cursor.moveToFirst();
			cursor.close();
			return hasRows;
		} catch (Exception e) {
			return false;
		}

	}

	public void insertAllQuestion(List<Question> questions) {
		String table = "allquestion";
		dao.insertAllQuestion(table, questions);
	}

	public void insertWQuestion(Question question) {
		String table = "wquestion";
		dao.insertWQuestion(table, question);
	}

	public void deleteWQuestion(Question question) {
		String table = "wquestion";
		String whereClause = "_id=?";
		int id = question.getId();
		// The id is bound as a string argument, so deleting question 42 runs "_id=?" with "42".
		int row = dao.delete(table, whereClause, new String[] { id + "" });
		Log.i("wrong", row + "");
	}

	public void insertLastQuestion(List<Question> questions) {
		String table = "lastquestion";
		// With rows present, the list replaces rows with matching ids. A freshly cleared table, as
		// after deleteLast, takes the plain insert path.
		if (tableisExist())
			dao.updateLastQuestion(table, questions);
		else
			dao.insertLastQuestion(table, questions);
	}

	public void deleteLast() {
		String table = "lastquestion";
		int row = dao.delete(table, null, null);
		Log.i("delete", "row=" + row);
	}

}
