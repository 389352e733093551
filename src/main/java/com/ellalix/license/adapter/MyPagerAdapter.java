/*
 * Builds one question page per list entry for a pager, choosing a true/false fragment or a
 * single-choice fragment for each question and tracking which fragment is on screen. getItem
 * decides the fragment kind from the third and fourth options, and passes the stored status along
 * when the question has already been answered. setPrimaryItem keeps currentFragment pointing at
 * the visible page.
 */
package com.ellalix.license.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.ellalix.license.entity.Question;
import com.ellalix.license.fragment.FatherFragment;
import com.ellalix.license.fragment.JudgeFragment;
import com.ellalix.license.fragment.SingleChoiceFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
	private List<Question> questions;
	public FatherFragment currentFragment;// 用来记录当前页面
	/**
	 * Holds the question of the most recently created page, which can be a neighbour built ahead
	 * of time rather than the page on screen.
	 */
	public Question q;

	public MyPagerAdapter(FragmentManager fm, List<Question> questions) {
		super(fm);
		this.questions = questions;
	}

	@Override
	public Fragment getItem(int position) {
		q = questions.get(position);
		Log.i("TAG", "问题:"+q.getQuestion()+"\nitem3="+q.getItem3()+"\nitem4="+q.getItem4());
		Log.i("TAG", "status="+q.getStatus());
		// An empty third or fourth option marks a true/false question; otherwise a single-choice
		// page is built.
		if ("".equals(q.getItem3()) || "".equals(q.getItem4())) {
			Log.i("TAG", "判断题");
			JudgeFragment judgeFragment=null;
			if(q.getStatus()==0){// 没有做过的
				judgeFragment = new JudgeFragment(questions,q, position);
			}else{// 做过的
				judgeFragment = new JudgeFragment(questions,q, position,q.getStatus());
			}
			return judgeFragment;
		} else {
			Log.i("TAG", "选择题");
			SingleChoiceFragment singleFragment=null;
			if(q.getStatus()==0){// 没有做过的
				singleFragment = new SingleChoiceFragment(questions,q, position);
			}else{// 做过的
				singleFragment = new SingleChoiceFragment(questions,q, position,q.getStatus());
			}
			return singleFragment;
		}
	}

	@Override
	public int getCount() {
		return questions.size();
	}
	

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The cast assumes each page object returned by getItem is a FatherFragment.
		currentFragment = (FatherFragment) object;
		super.setPrimaryItem(container, position, object);
	}

}
