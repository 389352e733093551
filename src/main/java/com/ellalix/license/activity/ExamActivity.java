/*
 * Runs a timed mock exam over the questions passed in the launching intent, with a pager showing
 * one question per page and a grid panel for jumping between them. A start dialog launches a
 * background thread that counts down from 45 minutes, one second at a time. The thread posts each
 * remaining value to the handler, which redraws the clock on the main thread. Answer tallies live
 * in the static TApplication counters. Submitting or leaving resets them and clears isTiming,
 * which ends the countdown loop, and submitting passes the correct count and the time used to
 * ScoreActivity.
 */
package com.ellalix.license.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellalix.license.R;
import com.ellalix.license.TApplication;
import com.ellalix.license.adapter.MyGridViewAdapter;
import com.ellalix.license.adapter.MyPagerAdapter;
import com.ellalix.license.entity.Question;
import com.ellalix.license.util.GlobalConst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ExamActivity extends ParentActivity implements View.OnClickListener,GlobalConst {
	private MyPagerAdapter adapter;
	private MyGridViewAdapter gAdapter;
	private RelativeLayout submitLayout;
	/**
	 * Remaining exam time in milliseconds: 45*60*1000 = 2,700,000, shown as 45:00. The timer
	 * thread decrements it, and toScore subtracts it from the same total.
	 */
	private long time = 45*60*1000;
	private TextView tvTime;
	private SimpleDateFormat sdf;
	private AlertDialog dialog;
	private List<Question> questions = new ArrayList<Question>();
	/**
	 * Cleared on submit, on a confirmed exit, on back and in onDestroy; the countdown loop checks
	 * it before every tick.
	 */
	private boolean isTiming = true;
	private int unDone = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam);
		questions = getIntent().getParcelableArrayListExtra("questions");
		setViews();
		// setViews must run first because it supplies tvCurrent and the other shared views. The
		// intent must carry the "questions" list for size() to be read.
		tvCurrent.setText("1/" + questions.size());
		submitLayout = (RelativeLayout) findViewById(R.id.submit_layout);
		tvTime = (TextView)findViewById(R.id.tv_time);
		// submitLayout is looked up first because setListeners attaches a click listener to it.
		setListeners();
		setAdapters();
		// Only minutes and seconds are formatted, so the display fits spans under one hour; UTC,
		// as it is a duration.
		sdf = new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		tvTime.setText(sdf.format(new Date(time)));
		//准备提示对话框
		dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("提示");
		dialog.setMessage("开始模拟考试嘛？");
		// back and a tap outside would leave the exam untimed
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "开始",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						//自定义线程，每秒通知时间改变
						new Thread(){
							public void run() {
								// Each tick subtracts a second before sleeping, so the clock shows
								// 44:59 right after the start. When the loop ends, either because
								// time reached 0 or because isTiming was cleared, TIME_OUT is
								// posted.
								while (time>0 && isTiming) {
								
									try {
										time -=1000;
										Message msg = new Message();
										msg.what = TIME_START;
										// The long is boxed into a Long, which handleMessage
										// unboxes.
										msg.obj = time;
										handler.sendMessage(msg);
										sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								handler.sendEmptyMessage(TIME_OUT);
							};
						}.start();
					}
				});
		//添加按钮点击事件监听器
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "算了",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
					}
				});
		dialog.show();
	}


	private void setAdapters(){
		setPagerAdapter();
		setGridViewAdapter();
	}

	protected void setPagerAdapter(){
		if(adapter == null){
			adapter = new MyPagerAdapter(getSupportFragmentManager(),  questions);
			viewPager.setAdapter(adapter);
		}else{
			//刷新适配器
			adapter.notifyDataSetChanged();
		}
	}


	protected void setGridViewAdapter() {
		if(gAdapter == null){
			gAdapter = new MyGridViewAdapter(this, questions,gridView);
			gridView.setAdapter(gAdapter);
		}else{
			gAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void setListeners() {
		backBtn.setOnClickListener(this);
		ivBackDown.setOnClickListener(this);
		show_layout.setOnClickListener(this);
		detail_layout.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// A new page starts with the detail hidden and the panel closed. The counter is
				// 1-based: for example, index 4 of 100 questions shows "5/100".
				flag = true;
				expand = false;
				layout.setVisibility(View.GONE);
				ivDetail.setImageResource(R.drawable.icon_practise1);
				tvDetail.setText("详情");
				tvCurrent.setText((index + 1) + "/" + questions.size());

			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});


		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// Changing the page also fires onPageSelected, which updates the counter.
				viewPager.setCurrentItem(index);
				layout.setVisibility(View.GONE);
				expand = false;
			}
		});
	}

	@Override
	public void moveToPage(int index) {
		viewPager.setCurrentItem(index);

	}


	@Override
	public void onClick(View v) {
		Log.i("还剩：",""+time);
		switch (v.getId()) {
		case R.id.show_layout:
			if(!expand){//如果当前面板时收起的
				// The grid is refreshed before the panel opens, so it reflects answers given since
				// it was last shown.
				gAdapter.notifyDataSetChanged();//刷新适配器
				showPanel();


			}else{     //如果当前面板时弹出的，close
				goPanel();
			}
			break;
		case R.id.submit_layout:// 查看成绩
			int trueCount = TApplication.trueCount;
			int falseCount = TApplication.falseCount;	
			//获取未做题目数量
			unDone = 100-(trueCount+falseCount);
			// When every question is answered, the score shows at once; otherwise after a confirm.
			if(unDone!=0){
				Log.i("info", "做题="+TApplication.trueCount+TApplication.falseCount);
				//准备提示对话框
				dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle("提示");
				dialog.setMessage("您还有"+unDone+ "道题没有做完，确定交卷嘛？");
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// trueCount was read before toScore resets the static counters, so the
						// score survives the reset.
						toScore(trueCount);
					}
				});
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "不，还要考",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {}
						});
				dialog.show();
				break;



			}else{
				toScore(trueCount);
			}
			break;
		case R.id.detail_layout:
			if("".equals(adapter.q.getItem3())||"".equals(adapter.q.getItem4())){
				adapter.currentFragment.setLayout();
			}else{
				adapter.currentFragment.setLayout();

			}
			// flag true means the detail is hidden, so a tap switches the label to 收起; the next
			// tap switches it back to 详情.
			if(flag){
				ivDetail.setImageResource(R.drawable.icon_skill1);
				tvDetail.setText("收起");
				flag = false;
			}else{
				ivDetail.setImageResource(R.drawable.icon_practise1);
				tvDetail.setText("详情");
				flag = true;
			}
			break;
		case R.id.iv_back:
			//准备一个提示对话框
			dialog = new AlertDialog.Builder(this).create();
			dialog.setTitle("提示");
			dialog.setMessage("考试还没结束，确认要离开考场么？");
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Leaving discards the tallies and stops the timer, so no score is produced.
					TApplication.trueCount = 0;
					TApplication.falseCount = 0;
					isTiming = false;
					ExamActivity.this.finish();
				}
			});
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "不，还要考",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
			dialog.show();
			break;
		case R.id.iv_backdown:
			goPanel();
			break;
		default:
			break;
		}

	}





	// 交卷：显示成绩
	private void toScore(int trueCount) {
		// The counters are reset and the timer stopped before ScoreActivity starts, so the next
		// exam begins from zero.
		TApplication.trueCount = 0;
		TApplication.falseCount = 0;
		isTiming = false;
		ExamActivity.this.finish();
		// For example, with 1,500,000 ms left, timeUse is 2,700,000 - 1,500,000 = 1,200,000 ms,
		// which is twenty minutes.
		long timeUse = 45*60*1000- time;//2700000-time
		Intent intent = new Intent(ExamActivity.this,ScoreActivity.class);
		intent.putExtra("trueCount", trueCount);
		intent.putExtra("timeUse", timeUse);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown thread when the screen goes away by any route.
		isTiming = false;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back skips the leave dialog and discards the tallies, just like a confirmed exit.
		TApplication.trueCount = 0;
		TApplication.falseCount = 0;
		isTiming = false;
		finish();
	}
	
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_OUT:
				Toast.makeText(ExamActivity.this, "考试结束", Toast.LENGTH_LONG).show();
				break;
			case TIME_START:
				// Runs on the main thread, so the clock view can be updated here; the remaining
				// milliseconds use the same mm:ss format as the start display.
				long t = (Long)msg.obj;
				String str = sdf.format(new Date(t));
				tvTime.setText(str);
			break;
			default:
				break;					
			}


		}
	};
}
