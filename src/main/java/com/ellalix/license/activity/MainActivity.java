/*
 * Home screen that picks a subject and launches one of four question modes. Taps on kemu1 and
 * kemu4 switch the subject field, tapping me shows a dialog, and doClick packs the current subject
 * and fixed extras into an Intent for AnimationActivity. The subject is read when a mode is
 * launched, so switching it only affects modes opened afterwards.
 */
package com.ellalix.license.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ellalix.license.R;
import com.ellalix.license.biz.QuestionDatabaseBiz;
import com.ellalix.license.util.GlobalConst;

public class MainActivity extends Activity implements GlobalConst {
	private QuestionDatabaseBiz biz;
	private RadioButton kemu1, kemu4, me;
	/**
	 * Subject sent with every mode; SUBJECT1 until the user taps kemu4, which sets it to SUBJECT4.
	 */
	private int subject = SUBJECT1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Created before the listeners below, because each subject tap calls deleteLast on it.
		biz = new QuestionDatabaseBiz(this);
		kemu1 = (RadioButton) findViewById(R.id.kemu1);
		kemu4 = (RadioButton) findViewById(R.id.kemu4);
		me = (RadioButton) findViewById(R.id.me);

		kemu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subject = SUBJECT1;
				biz.deleteLast();
				Log.i("info",
						String.valueOf(subject));
			}
		});
		kemu4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subject = SUBJECT4;
				biz.deleteLast();
				Log.i("info",
						String.valueOf(subject));
			}
		});
		me.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the dialog empty, then sets the title and a view inflated from
				// item_dialog; inflating with a null parent drops the root's layout parameters.
				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
						.create();
				dialog.setTitle("感谢使用");
				RelativeLayout layout = (RelativeLayout) getLayoutInflater()
						.inflate(R.layout.item_dialog, null);
				dialog.setView(layout);
				dialog.show();
			}
		});
	}
	
	/**
	 * Has the public void (View) shape that an XML android:onClick handler needs. Every branch
	 * sends the same subject, model and key. Only button1 asks for type "order" and the other
	 * three ask for "rand", while the "activity" extra names the mode. An id that matches no case
	 * starts nothing.
	 */
	public void doClick(View view) {
		Intent intent = new Intent(this, AnimationActivity.class);
		switch (view.getId()) {
		case R.id.button1:
			intent.putExtra("subject", subject);
			intent.putExtra("model", "c1");
			intent.putExtra("key", "YOUR_API_KEY");
			intent.putExtra("type", "order");
			intent.putExtra("activity", "order");
			startActivity(intent);
			break;
		case R.id.button2:
			intent.putExtra("subject", subject);
			intent.putExtra("model", "c1");
			intent.putExtra("key", "YOUR_API_KEY");
			intent.putExtra("type", "rand");
			intent.putExtra("activity", "random");
			startActivity(intent);
			break;
		case R.id.button3:
			intent.putExtra("subject", subject);
			intent.putExtra("model", "c1");
			intent.putExtra("key", "YOUR_API_KEY");
			intent.putExtra("type", "rand");
			intent.putExtra("activity", "exam");
			startActivity(intent);
			break;
		case R.id.button4:
			intent.putExtra("subject", subject);
			intent.putExtra("model", "c1");
			intent.putExtra("key", "YOUR_API_KEY");
			intent.putExtra("type", "rand");
			intent.putExtra("activity", "wrong");
			startActivity(intent);
			break;
		}
	}
}
