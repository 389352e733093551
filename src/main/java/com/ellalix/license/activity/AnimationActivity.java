/*
 * Acts as a loading screen that picks a question source from the launching intent's extras, waits
 * for the questions, and forwards them to the practice screens. onCreate registers a receiver for
 * the "QWER" and "Wrong" broadcasts before starting the load, and onDestroy unregisters it. The
 * "QWER" path starts OrderActivity for a result with request code 100. When that returns
 * RESULT_OK, onActivityResult stores the returned list and the tvCurrent position, so the next
 * "QWER" launch resumes from it. The "Wrong" path starts WrongActivity and closes this screen.
 */
package com.ellalix.license.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.TextView;

import com.ellalix.license.R;
import com.ellalix.license.biz.GetQuestionBiz;
import com.ellalix.license.biz.GetWrongQuestionTask;
import com.ellalix.license.biz.QuestionDatabaseBiz;
import com.ellalix.license.biz.getQuestionTask;
import com.ellalix.license.entity.Question;
import com.ellalix.license.util.GlobalConst;

import java.util.ArrayList;
import java.util.List;

public class AnimationActivity extends Activity implements GlobalConst {

	private TextView tv;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the same instance must be used for
	 * both calls.
	 */
	private LastQuestionsReceiver receiver;

	/**
	 * Set by the two getQuestionsFrom... callbacks and read by toActivity; it starts as an empty
	 * list.
	 */
	public List<Question> questions = new ArrayList<Question>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animation);
		tv = (TextView)findViewById(R.id.tv);
		// The receiver is registered before any loader starts, so it is in place before a load can
		// finish.
		receiveBroadcast();
		Intent intent = getIntent();
		int subject = intent.getIntExtra("subject", SUBJECT1);
		Log.i("info","subject="+subject);
		String model = intent.getStringExtra("model");
		String key = intent.getStringExtra("key");
		String type = intent.getStringExtra("type");				
		String activity =intent.getStringExtra("activity");		
		QuestionDatabaseBiz qdbbiz = new QuestionDatabaseBiz(this);
		// An existing lastquestion table together with activity "order" resumes saved progress,
		// and "wrong" reads the wrong-question store. Any other case, including "order" with no
		// table yet, loads fresh questions by subject, model, key and type.
		if(qdbbiz.tableisExist() && "order".equals(activity)){
			Log.i("TAG","判断lastquestion表中有没有数据，没有则发请求");
			new getQuestionTask(this).execute();
		}else if("wrong".equals(activity)){
			Log.i("TAG","如果要求进入错题界面，从错题库取数据");
			new GetWrongQuestionTask(this).execute();
			
		}
		else{
			new GetQuestionBiz(this).loadOrderQuestions(subject, model, key, type,activity);
			}
		}

	private void receiveBroadcast() {
		receiver = new LastQuestionsReceiver();	
		IntentFilter filter = new IntentFilter();
		filter.addAction("QWER");
		filter.addAction("Wrong");
		registerReceiver(receiver, filter);

	}
	public void getQuestionsFromInternet(List<Question> questions) {
		this.questions = questions;
		Log.i("TAG","questions:"+ questions);
		
	}
	public void getQuestionsFromDB(List<Question> questions) {
		this.questions = questions;
	}
	
	public void toActivity(Intent intent,String activity) {
		if(questions != null){
			// The cast requires the list to be an ArrayList at runtime.
			intent.putParcelableArrayListExtra("questions", (ArrayList<? extends Parcelable>) questions);
			// Only "order" waits for a result, so that onActivityResult can save progress; other
			// targets replace this screen.
			if("order".equals(activity)){
				Log.i("TAG","startActivityForResult");
				startActivityForResult(intent, 100);
			}else{
				startActivity(intent);
				finish();
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		tv.setText("保存做题记录..");
		Log.i("TAG","onActivityResult");
		// The returned data is read only on RESULT_OK; in every case the screen then closes.
		if(RESULT_OK == resultCode){
			
			List<Question> list = data.getParcelableArrayListExtra("questions");
			int tvCurrent = data.getIntExtra("tvCurrent",0);  
			Log.i("TAG","onActivityResult.tvCurrent="+tvCurrent);
			QuestionDatabaseBiz qdbbiz = new QuestionDatabaseBiz(this);
			qdbbiz.insertLastQuestion(list);	
			SharedPreferences sharedPreferences = getSharedPreferences("tvCurrent", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();				
			editor.putInt("tvCurrent", tvCurrent);
			editor.commit();
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);	
	}


	class LastQuestionsReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {	
			if("QWER".equals(intent.getAction())){
				List<Question> list = intent.getParcelableArrayListExtra("questions");	
				Log.i("TAG","判断完了");
				SharedPreferences sharedPreferences = getSharedPreferences("tvCurrent", MODE_PRIVATE);
				// Reads the position saved by onActivityResult, or 0 when none has been stored, so
				// OrderActivity reopens at that question.
				int tvCurrent = sharedPreferences.getInt("tvCurrent", 0);
				Log.i("TAG","LastQuestionsReceiver.tvCurrent="+tvCurrent);
				Intent orderIntent = new Intent(AnimationActivity.this,OrderActivity.class);
				orderIntent.putParcelableArrayListExtra("questions", (ArrayList<? extends Parcelable>) list);
				orderIntent.putExtra("tvCurrent", tvCurrent);
				startActivityForResult(orderIntent, 100);			
			}else if("Wrong".equals(intent.getAction())){
				List<Question> list = intent.getParcelableArrayListExtra("questions");
				Log.i("TAG","错题在广播接收器list="+list);
				Intent wrongIntent = new Intent(AnimationActivity.this,WrongActivity.class);
				wrongIntent.putParcelableArrayListExtra("questions", (ArrayList<? extends Parcelable>) list);
				AnimationActivity.this.startActivity(wrongIntent);
				finish();
			}
		}
	}
}
