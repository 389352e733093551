/*
 * Loads the saved session questions from lastquestion off the main thread and broadcasts them with
 * the action "QWER", with the list under the "questions" extra. It mirrors GetWrongQuestionTask
 * except for the table it reads and the action name.
 */
package com.ellalix.license.biz;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class getQuestionTask extends AsyncTask<Void, String, List<Question>> {

	private Context context;

	public getQuestionTask(Context context) {
		this.context=context;
	}
	@Override
	protected List<Question> doInBackground(Void... params) {
		QuestionDatabaseBiz qdbbiz=new QuestionDatabaseBiz(context);
		List<Question> questions=qdbbiz.queryLast();
		return questions;
	}
	
	@Override
	protected void onPostExecute(List<Question> result) {
		super.onPostExecute(result);
		Intent intent=new Intent("QWER");
		// queryLast always builds an ArrayList, so this cast holds, including for an empty table.
		intent.putParcelableArrayListExtra("questions", (ArrayList<Question>) result);
		context.sendBroadcast(intent);
	}

}
