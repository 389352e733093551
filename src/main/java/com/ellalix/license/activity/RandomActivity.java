/*
 * Random practice screen built on ParentActivity that shows the Intent's question list in a
 * ViewPager, with a GridView panel for jumping. Unlike the ordered screen it always opens at the
 * first page, adds nothing to the TApplication counters when it starts, and returns no result.
 * Leaving through the back button or through onDestroy zeroes those counters.
 */
package com.ellalix.license.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.ellalix.license.R;
import com.ellalix.license.TApplication;
import com.ellalix.license.adapter.MyGridViewAdapter;
import com.ellalix.license.adapter.MyPagerAdapter;
import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class RandomActivity extends ParentActivity implements View.OnClickListener {
	private List<Question> questions = new ArrayList<Question>(); 
	private MyPagerAdapter adapter;
	private MyGridViewAdapter gAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_random);	
		Intent intent = getIntent();
		// The Intent must carry a "questions" list, because size() is called on it a few lines
		// down.
		questions = intent.getParcelableArrayListExtra("questions");

		setViews();
		// Always starts at page one: a list of 50 shows "1/50", and setCurrentItem is never called
		// here.
		tvCurrent.setText("1/" + questions.size());
		setListeners();
		setAdapters();
	}

	// 加载适配器
	private void setAdapters() {
		setPagerAdapter();
		setGridViewAdapter();
	}
	/**
	 * Builds the adapter over the current list once; later calls notify the existing adapter
	 * instead.
	 */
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

	@Override
	protected void setListeners() {
		backBtn.setOnClickListener(this);
		ivBackDown.setOnClickListener(this);
		show_layout.setOnClickListener(this);
		detail_layout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// Each page change puts the detail toggle back to "详情" and hides the panel without
				// animation. The label turns the zero-based pos into one-based text, so pos 9 of
				// 50 gives "10/50".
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
				// When the page changes, onPageSelected fires and updates the label. The panel is
				// also hidden here directly, which covers the case where the page stays the same.
				viewPager.setCurrentItem(pos);
				layout.setVisibility(View.GONE);
				expand = false;
			}
		});
	}

	@Override
	public void moveToPage(int pos) {
		viewPager.setCurrentItem(pos);
	}
	
	public void onClick(View view) {		
		switch (view.getId()) {
		case R.id.show_layout:
			if (!expand) {
				// The grid is refreshed before the panel opens so it shows the latest state of the
				// list.
				gAdapter.notifyDataSetChanged();
				showPanel();
			} else {
				goPanel();
			}
			break;
		case R.id.detail_layout:
			if (!"".equals(adapter.q.getItem3()) && !"".equals(adapter.q.getItem4())) { 			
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
			break;
		case R.id.iv_back:
			TApplication.trueCount = 0;
			TApplication.falseCount = 0;
			finish();
			break;
		case R.id.iv_backdown:
			goPanel();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TApplication.trueCount = 0;
		TApplication.falseCount = 0;
	}

}
