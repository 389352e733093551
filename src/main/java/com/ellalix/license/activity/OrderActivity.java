/*
 * Sequential practice screen that takes a question list and a starting index from its Intent. It
 * shows the questions in a ViewPager, with a GridView panel for jumping between them. onCreate
 * adds the already-answered statuses into the static TApplication counters that showPanel
 * displays, and both the back button and onDestroy zero them. mposition follows every page change,
 * so the back button hands back the list and the last page viewed through setResult.
 */
package com.ellalix.license.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ellalix.license.R;
import com.ellalix.license.TApplication;
import com.ellalix.license.adapter.MyGridViewAdapter;
import com.ellalix.license.adapter.MyPagerAdapter;
import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends ParentActivity implements View.OnClickListener {
	private List<Question> questions = new ArrayList<Question>();
	private MyPagerAdapter adapter;
	private MyGridViewAdapter gAdapter;
	/**
	 * Zero-based index of the shown page; it is seeded from the "tvCurrent" extra and returned
	 * under the same key.
	 */
	private int mposition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		Intent intent = getIntent();
		// The launching Intent must carry a "questions" list, because size() is called on it below
		// with no null check.
		questions = intent
				.getParcelableArrayListExtra("questions");
		mposition = intent.getIntExtra("tvCurrent", 0);
		Log.i("TAG","OrderActivity.mposition="+mposition);
		// Tallies answered questions into the shared counters: status 1 counts as right, -1 as
		// wrong, anything else is skipped. The counters are added to rather than reset here, so
		// onDestroy zeroes them however the screen is left.
		for (int i = 0; i < questions.size(); i++) {
			if (questions.get(i).getStatus() == 1) {
				TApplication.trueCount++;
				Log.i("TAG", "trueCount="+TApplication.trueCount);
			} else if (questions.get(i).getStatus() == -1) {
				TApplication.falseCount++;
				Log.i("TAG", "falseCount="+TApplication.falseCount);
			}
		}

		// setViews has to run after setContentView and before tvCurrent or the listeners are
		// touched, since it fills those fields with findViewById. The label is one-based:
		// mposition 4 in a list of 20 shows "5/20".
		setViews();
		tvCurrent.setText((mposition + 1)
				+ "/" + questions.size());
		setListeners();
		setAdapters();
		// Called after the adapter is attached, so the pager can jump straight to the saved index.
		viewPager.setCurrentItem(mposition);
	}

	private void setAdapters() {
		setPagerAdapter();
		setGridViewAdapter();

	}

	/**
	 * Creates the adapter on the first call. Later calls only notify it, so it keeps the list it
	 * was built with.
	 */
	protected void setPagerAdapter() {
		// 设置页面适配器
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
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// A page change puts the detail toggle back to its "详情" state and hides the panel
				// without animation, so the next show_layout tap opens the panel again.
				flag = true;
				expand = false;
				mposition = pos;
				layout.setVisibility(View.GONE);
				ivDetail.setImageResource(R.drawable.icon_practise1);
				tvDetail.setText("详情");
				tvCurrent.setText((pos + 1) + "/"
						+ questions.size());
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
				// Refreshes the grid first so it reflects answers given since the panel was last
				// shown.
				gAdapter.notifyDataSetChanged();
				showPanel();
			} else {
				goPanel();
			}
			break;
		case R.id.detail_layout:
			if (!"".equals(adapter.q.getItem3())
					&& !"".equals(adapter.q.getItem4())) {
				// Asks the adapter's current fragment to toggle its layout, then flips flag and
				// the icon and label to match.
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
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("questions",
					(ArrayList<? extends Parcelable>) questions);
			intent.putExtra("tvCurrent", mposition);
			// Returns the list and the current index so the caller can resume at the page this
			// screen left off on.
			setResult(RESULT_OK, intent);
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
