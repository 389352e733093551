/*
 * Shows one true/false question with two fixed options, takes a single answer and then reveals the
 * result. The constructors store the question, its page position and, optionally, a saved status.
 * onCreateView builds the screen and, for a status of 1 or -1, repaints the earlier outcome and
 * locks both rows; status 0 leaves them clickable. onClick records the choice on the Question,
 * marks the rows right or wrong, and updates the shared counters in TApplication. On a wrong
 * answer it also opens the explanation panel and saves the question through QuestionDatabaseBiz.
 */
package com.ellalix.license.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellalix.license.R;
import com.ellalix.license.TApplication;
import com.ellalix.license.activity.ParentActivity;
import com.ellalix.license.biz.QuestionDatabaseBiz;
import com.ellalix.license.entity.Question;

import java.util.List;

@SuppressLint("ValidFragment")
public class JudgeFragment extends FatherFragment implements View.OnClickListener {

	public static SingleChoiceFragment instance;
	private TextView tvTitle;
	private LinearLayout item1;
	private LinearLayout item2;
	private TextView tvItem1;
	private TextView tvItem2;
	private ImageView ivItem1;
	private ImageView ivItem2;
	private TextView tvAnswer;
	private int position;
	private Question q;
	private List<Question> questions;
	private RelativeLayout layout;
	private ImageView ivTicon;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ParentActivity activity;
	/**
	 * Saved outcome of this question: 1 answered right, -1 answered wrong, 0 (the default left by
	 * the three-argument constructor) not yet answered.
	 */
	private int status;

	public JudgeFragment(List<Question> questions, Question q, int position) {
		Log.i("TAG", "JudgeFragment");
		this.q = q;
		this.position = position;
		this.questions = questions;

		// Image options repeated in both constructors: a failed load shows the launcher icon, and
		// loaded images are cached in memory and on disc.
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Same as the three-argument constructor, but also takes the saved status so onCreateView can
	 * restore an earlier result.
	 */
	public JudgeFragment(List<Question> questions, Question q, int position,
			int status) {
		Log.i("TAG", "JudgeFragment");
		this.q = q;
		this.position = position;
		this.questions = questions;

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
		this.status = status;
	}

	/**
	 * Toggles the explanation panel. isShown also requires every ancestor to be visible, so a
	 * panel hidden through a parent is made VISIBLE here.
	 */
	@Override
	public void setLayout() {
		if (layout.isShown()) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_judge, null);
		activity = (ParentActivity) getActivity();
		setViews(view);
		tvTitle.setText(q.getQuestion());
		// The two rows carry fixed labels rather than text from the Question; row 1 stands for
		// answer key "1" and row 2 for key "2".
		tvItem1.setText("正确");
		tvItem2.setText("错误");
		
		tvAnswer.setText(q.getExplain());
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		
		if (q.getImageUrl() != null) {
			
			imageLoader.displayImage(q.getImageUrl(),
					ivTicon, options);
		} else {
			ivTicon.setVisibility(View.GONE);
		}

		// Status 1: only the correct row is painted green, and both rows are locked so the
		// question can't be answered again.
		if (status == 1) {
			if ("1".equals(q.getAnswer())) {
				tvItem1.setTextColor(Color.rgb(0, 255, 0));
				ivItem1.setImageResource(R.drawable.exercise_option_t);
			} else if ("2".equals(q.getAnswer())) {
				tvItem2.setTextColor(Color.rgb(0, 255, 0));
				ivItem2.setImageResource(R.drawable.exercise_option_t);
			} 

			item1.setClickable(false);
			item2.setClickable(false);
		} else if (status == -1) {
			// Status -1: the saved choice is painted red first and the correct answer green
			// afterwards, so green wins if both keys name the same row.
			if ("1".equals(q.getChoice())) {
				tvItem1.setTextColor(Color.rgb(220, 20, 60));
				ivItem1.setImageResource(R.drawable.exercise_option_f);
			} else if ("2".equals(q.getChoice())) {
				tvItem2.setTextColor(Color.rgb(220, 20, 60));
				ivItem2.setImageResource(R.drawable.exercise_option_f);
			} 
			if ("1".equals(q.getAnswer())) {
				tvItem1.setTextColor(Color.rgb(0, 255, 0));
				ivItem1.setImageResource(R.drawable.exercise_option_t);
			} else if ("2".equals(q.getAnswer())) {
				tvItem2.setTextColor(Color.rgb(0, 255, 0));
				ivItem2.setImageResource(R.drawable.exercise_option_t);
			} 

			// Sets the activity's detail button, its text and its flag to match the explanation
			// panel, which is made visible next.
			activity.ivDetail.setImageResource(R.drawable.icon_skill1);
			activity.tvDetail.setText("收起");
			activity.flag = false;
			layout.setVisibility(View.VISIBLE);

			item1.setClickable(false);
			item2.setClickable(false);
		}

		return view;
	}

	private void setViews(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		item1 = (LinearLayout) view.findViewById(R.id.item1);
		item2 = (LinearLayout) view.findViewById(R.id.item2);
		tvItem1 = (TextView) view.findViewById(R.id.tv_item1);
		tvItem2 = (TextView) view.findViewById(R.id.tv_item2);
		ivItem1 = (ImageView) view.findViewById(R.id.iv_item1);
		ivItem2 = (ImageView) view.findViewById(R.id.iv_item2);
		tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
		ivTicon = (ImageView) view.findViewById(R.id.iv_ticon);
		layout = (RelativeLayout) view.findViewById(R.id.relative_answer);
		
	}

	@Override
	public void onClick(View v) {
		String text = "";
		TextView tvSelected = null;
		ImageView ivSelected = null;
		switch (v.getId()) {
		case R.id.item1:
			tvSelected = tvItem1;
			ivSelected = ivItem1;
			text = (String) tvItem1.getText();
			// The choice is stored on the Question before grading, so a later onCreateView with
			// status -1 can repaint it.
			q.setChoice("1");
			break;
		case R.id.item2:
			tvSelected = tvItem2;
			ivSelected = ivItem2;
			text = (String) tvItem2.getText();
			q.setChoice("2");
			break;
		

		}
		// The click counts as right when the row's displayed text equals q.getItem of the answer
		// key; for example, clicking row 1 with answer "2" is right only if row 1's label equals
		// q.getItem("2").
		if (text.equals(q.getItem(q.getAnswer()))) {
			tvSelected.setTextColor(Color.rgb(0, 255, 0));
			ivSelected.setImageResource(R.drawable.exercise_option_t);
			// A right answer moves the activity to page position + 1 and adds one to the shared
			// right-answer count.
			activity.moveToPage(position + 1);
			q.setStatus(1);

			TApplication.trueCount++;
		} else {
			tvSelected.setTextColor(Color.rgb(220, 20, 60));
			ivSelected.setImageResource(R.drawable.exercise_option_f);

			// On a wrong answer the correct row is also painted green, so the user sees both rows.
			if ("1".equals(q.getAnswer())) {
				tvItem1.setTextColor(Color.rgb(0, 255, 0));
				ivItem1.setImageResource(R.drawable.exercise_option_t);
			} else if ("2".equals(q.getAnswer())) {
				tvItem2.setTextColor(Color.rgb(0, 255, 0));
				ivItem2.setImageResource(R.drawable.exercise_option_t);
			} 

			activity.ivDetail.setImageResource(R.drawable.icon_skill1);
			activity.tvDetail.setText("收起");
			activity.flag = false;
			layout.setVisibility(View.VISIBLE);
			q.setStatus(-1);
			TApplication.falseCount++;
			// Every wrong answer is saved through a QuestionDatabaseBiz built from the hosting
			// activity.
			QuestionDatabaseBiz biz = new QuestionDatabaseBiz(getActivity());
			biz.insertWQuestion(q);
		}
		// Both rows are locked after any click, matching the locked states that onCreateView
		// restores.
		item1.setClickable(false);
		item2.setClickable(false);
		
	}

}
