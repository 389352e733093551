/*
 * Wrong-answer review screen that pages through the question list from its Intent and lets the
 * user delete the shown question through QuestionDatabaseBiz. After each deletion the list is
 * re-read with queryWrong and both adapters are rebuilt over it, because the existing adapters
 * still point at the old list. mposition tracks the shown page for the delete button. An empty
 * list shows the textView1 message and a "0/0" label.
 */
package com.ellalix.license.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellalix.license.R;
import com.ellalix.license.TApplication;
import com.ellalix.license.adapter.MyGridViewAdapter;
import com.ellalix.license.adapter.MyPagerAdapter;
import com.ellalix.license.biz.QuestionDatabaseBiz;
import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class WrongActivity extends ParentActivity implements View.OnClickListener {
	private List<Question> questions = new ArrayList<Question>();
	private MyPagerAdapter adapter;
	private MyGridViewAdapter gAdapter;
	private TextView tv;
	private RelativeLayout deleteLayout;
	private QuestionDatabaseBiz biz;
	/**
	 * Index of the shown page, written only by onPageSelected; its default of 0 is the page shown
	 * first.
	 */
	private int mposition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrong);
		// setViews runs before setListeners, which registers clicks on deleteLayout and on the
		// inherited views, so deleteLayout must also be found before that call.
		setViews();
		tv = (TextView) findViewById(R.id.textView1);
		deleteLayout = (RelativeLayout) findViewById(R.id.delete_layout);
		biz = new QuestionDatabaseBiz(this);
		Intent intent = getIntent();
		questions = intent.getParcelableArrayListExtra("questions");

		setListeners();
		setAdapters();
		// An empty list still gets adapters; only the label and the textView1 message differ. For
		// example, 7 questions show "1/7" and none show "0/0".
		if(questions.size()!=0){
			tvCurrent.setText("1" + "/" + questions.size());
		}
		else{
			tv.setVisibility(View.VISIBLE);
			tvCurrent.setText("0" + "/" + 0);
		}
			
	}

	private void setAdapters() {
		setPagerAdapter();
		setGridViewAdapter();
	}

	protected void setPagerAdapter() {
		if (adapter == null) {
			adapter = new MyPagerAdapter(getSupportFragmentManager(), questions);
			viewPager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	protected void setGridViewAdapter() {
		if (gAdapter == null) {
			gAdapter = new MyGridViewAdapter(this, questions, gridView);
			gridView.setAdapter(gAdapter);
		} else {
			gAdapter.notifyDataSetChanged();
		}
	}

	// 设置监听
	@Override
	protected void setListeners() {
		backBtn.setOnClickListener(this);
		ivBackDown.setOnClickListener(this);
		show_layout.setOnClickListener(this);
		detail_layout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				mposition = pos;
				flag = true;
				expand = false;
				layout.setVisibility(View.GONE);
				ivDetail.setImageResource(R.drawable.icon_practise1);
				tvDetail.setText("详情");
				tvCurrent.setText((pos + 1) + "/" + questions.size());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				viewPager.setCurrentItem(pos);
				layout.setVisibility(View.GONE);
				expand = false;
			}
		});

	}

	// 回调接口
	@Override
	public void moveToPage(int pos) {
		viewPager.setCurrentItem(pos);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.show_layout:
			if (!expand) {
				gAdapter.notifyDataSetChanged();
				showPanel();
			} else
				goPanel();
			break;
		case R.id.detail_layout:
			showDetail();
			break;
		case R.id.iv_back:
			TApplication.trueCount = 0;
			TApplication.falseCount = 0;
			finish();
			break;
		case R.id.iv_backdown:
			goPanel();
			break;
		case R.id.delete_layout: // 删除错题
			deleteWrong(mposition);
			break;
		default:
			break;
		}
	}

	/**
	 * Deleting the only question finishes the screen at once. Otherwise the item at pos is deleted
	 * through biz, the list is re-read, the adapters are nulled so that setAdapters builds new
	 * ones over the new list, and the pager goes back to pos. Example: with 3 questions and pos 1,
	 * one is deleted, 2 come back, the label reads "2/2" and page 1 is shown.
	 */
	private void deleteWrong(int pos) {
		if(questions.size()!=0){				
			if (questions.size() == 1) {
				Question q = questions.get(0);
				biz.deleteWQuestion(q);
				finish();
				return;
			} else {
				Question q = questions.get(pos);				
				biz.deleteWQuestion(q);
			}
		}
		questions = biz.queryWrong();
		if(questions.size()!=0){
			// Nulling is needed because setAdapters only notifies existing adapters, and those
			// would still hold the previous list.
			adapter = null;
			gAdapter = null;
			setAdapters();
			if(questions.size()==1){
				tvCurrent.setText("1"+"/"+1);
			}else{
				tvCurrent.setText((pos+1)+"/"+questions.size());
			}
			viewPager.setCurrentItem(pos);
		}else {
			// When the re-read list is empty, the textView1 message, a "0/0" label and a long
			// toast are shown.
			tv.setVisibility(View.VISIBLE);
			tvCurrent.setText("0/0");			
			Toast.makeText(this, "您还没有错题~", Toast.LENGTH_LONG).show();
			
		}
	}
	

	/**
	 * Does nothing for an empty list. Otherwise it toggles the current fragment's layout and flips
	 * flag along with its icon and label, as the other pager screens do in onClick.
	 */
	private void showDetail() {
		if(questions.size()!=0){
			if (!"".equals(adapter.q.getItem3())
					&& !"".equals(adapter.q.getItem4())) {
				adapter.currentFragment.setLayout();
			} else
				adapter.currentFragment.setLayout();
			if (flag) {
				ivDetail.setImageResource(R.drawable.icon_skill1);
				tvDetail.setText("收起");
				flag = false;
			} else {
				ivDetail.setImageResource(R.drawable.icon_practise1);
				tvDetail.setText("详情");
				flag = true;
			}
		}		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TApplication.trueCount = 0;
		TApplication.falseCount = 0;
	}

}
