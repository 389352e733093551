/*
 * Base class for the question-pager screens: it holds the shared views and panel state, finds the
 * views in setViews, and slides the answer panel in and out. Subclasses call setContentView, then
 * setViews, then their own setListeners and adapters. setListeners and moveToPage are empty hooks
 * that the subclasses override.
 */
package com.ellalix.license.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalix.license.R;
import com.ellalix.license.TApplication;
import com.ellalix.license.fragment.JudgeFragment;
import com.ellalix.license.fragment.SingleChoiceFragment;

public class ParentActivity extends FragmentActivity {
	protected TextView tvCurrent,tvTrueCount,tvFalseCount;   
	protected ImageView backBtn,ivBackDown,ivPanel;   
	public TextView tvDetail; // 收起or详情   
	public ImageView ivDetail; // 收起or详情图标   
	protected ViewPager viewPager;   
	protected RelativeLayout layout,show_layout,detail_layout;
	public boolean flag = true; // true 时显示“详情”，false 时显示“收起”
	protected boolean expand = false; // 面板是否打开   
	protected GridView gridView;   
	protected SingleChoiceFragment sFragment;   
	protected JudgeFragment jFragment; 


	// 显示面板   
	public void showPanel() {   
		// The static counters are read at the moment the panel opens and do not refresh while it
		// stays open.
		tvTrueCount.setText(String.valueOf(TApplication.trueCount));    
		tvFalseCount.setText(String.valueOf(TApplication.falseCount));     
		layout.setVisibility(View.VISIBLE);       
		expand = true;     
		// 面板向上移动动画   
		TranslateAnimation animation = new TranslateAnimation(0, 0,
				layout.getHeight(), 0);
		// Slides the panel up from one panel height below its place to its resting position over
		// 300 ms.
		animation.setDuration(300);    
		layout.startAnimation(animation);  
	}
	// 隐藏面板   
	public void goPanel() {   
		// Visibility and expand change at once, and the 300 ms downward slide by the panel's
		// height starts afterwards.
		layout.setVisibility(View.GONE);
		expand = false;    
		//面板向下移动动画  
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,  
				layout.getHeight());


		animation.setDuration(300);   
		layout.startAnimation(animation);  
	}
	    
	
	
	/**
	 * Must run after setContentView, because every field here comes from findViewById on the
	 * current layout and the subclasses' listener setup dereferences these fields.
	 */
	protected void setViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager); // 页面 View
		backBtn = (ImageView) findViewById(R.id.iv_back); // 返回按钮
		ivBackDown = (ImageView) findViewById(R.id.iv_backdown);// 向下返回按钮
		tvCurrent = (TextView) findViewById(R.id.tv_current); // 当前题号
		ivDetail = (ImageView) findViewById(R.id.iv_detail); // 收起or详情
		tvDetail = (TextView) findViewById(R.id.tv_detail);
		ivDetail.setImageResource(R.drawable.icon_practise1); 
		ivPanel = (ImageView) findViewById(R.id.iv_panel); // 面板之上的添加or下滑图标

		gridView = (GridView) findViewById(R.id.gridView);// 面板
		layout = (RelativeLayout) findViewById(R.id.panel_layout);
		tvTrueCount = (TextView) findViewById(R.id.tvTrueCount);
		tvFalseCount = (TextView) findViewById(R.id.tvFalseCount);
		show_layout = (RelativeLayout) findViewById(R.id.show_layout);
		detail_layout = (RelativeLayout) findViewById(R.id.detail_layout);
	}
	
	/**
	 * Hook for subclasses to wire their clicks; each subclass calls it after setViews.
	 */
	protected void setListeners() {
	}

	/**
	 * Hook for jumping to a page; subclasses forward it to viewPager.setCurrentItem.
	 */
	public void moveToPage(int pos) {
	}
}
