/*
 * Loads the saved wrong-answer questions off the main thread and announces them in a broadcast
 * whose action is "Wrong", carrying the list under the "questions" extra. doInBackground reads the
 * wquestion table, and onPostExecute, running on the main thread, wraps the result in the intent.
 */
package com.ellalix.license.biz;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class GetWrongQuestionTask extends AsyncTask<Void, String, List<Question>> {

	private Context context;

	public GetWrongQuestionTask(Context context) {
		this.context=context;
	}
	@Override
	protected List<Question> doInBackground(Void... params) {
		QuestionDatabaseBiz qdbbiz=new QuestionDatabaseBiz(context);
		List<Question> questions=qdbbiz.queryWrong();
		Log.i("TAG", "异步任务中："+questions);
		return questions;
	}
	
	@Override
	protected void onPostExecute(List<Question> result) {
		super.onPostExecute(result);
		Intent intent=new Intent("Wrong");
		// The cast holds because queryWrong builds an ArrayList; an empty table sends an empty
		// list.
		intent.putParcelableArrayListExtra("questions", (ArrayList<Question>) result);
		context.sendBroadcast(intent);
	}

}
