/*
 * Shows one four-option multiple-choice question, takes a single answer and then reveals the
 * result. All four row labels come from the Question's items. onCreateView fills the rows, loads
 * the optional picture and, for a saved status of 1 or -1, repaints the outcome and locks every
 * row. onClick stores the choice as a key from "1" to "4" and grades it against the answer key. It
 * then updates the counters in TApplication; on a wrong answer it also opens the explanation and
 * saves the question through QuestionDatabaseBiz.
 */
package com.ellalix.license.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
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
public class SingleChoiceFragment extends FatherFragment implements View.OnClickListener {

	private TextView tvTitle;
	private LinearLayout item1;
	private LinearLayout item2;
	private LinearLayout item3;
	private LinearLayout item4;
	private TextView tvItem1;
	private TextView tvItem2;
	private TextView tvItem3;
	private TextView tvItem4;
	private ImageView ivItem1;
	private ImageView ivItem2;
	private ImageView ivItem3;
	private ImageView ivItem4;
	private TextView tvAnswer;
	private int position;
	/**
	 * The question is changed in place: onClick sets its choice and status, and those values are
	 * read back when the fragment is rebuilt with a status.
	 */
	public Question q;
	private List<Question> questions;
	private RelativeLayout layout;
	private ImageView ivTicon;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ParentActivity activity;
	/**
	 * Saved outcome: 1 answered right, -1 answered wrong, 0 (the default from the three-argument
	 * constructor) not yet answered.
	 */
	private int status;

	public SingleChoiceFragment(List<Question> questions, Question q, int position) {
		this.q = q;
		this.position = position;
		this.questions = questions;

		// A failed image load shows the launcher icon, and loaded images are cached in memory and
		// on disc; the other constructor builds the same options.
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Takes the saved status as well, so onCreateView can restore a question that was already
	 * answered.
	 */
	public SingleChoiceFragment(List<Question> questions, Question q, int position, int status) {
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
	 * Shows or hides the explanation panel. isShown is false whenever any ancestor is hidden, and
	 * in that case the panel is set VISIBLE.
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
		// The fragment_order layout must hold the title, four item rows with their text and icon,
		// the answer text, the picture and the answer panel that setViews looks up.
		View view = inflater.inflate(R.layout.fragment_order, null);
		activity = (ParentActivity) getActivity();
		setViews(view);

		tvTitle.setText(q.getQuestion());
		// Row n shows item n, and the answer and choice keys "1" to "4" map to the rows with the
		// same number.
		tvItem1.setText(q.getItem1());
		tvItem2.setText(q.getItem2());
		tvItem3.setText(q.getItem3());
		tvItem4.setText(q.getItem4());
		tvAnswer.setText(q.getExplain());
		
		// Without an image URL the picture view is set to GONE, so it takes up no space.
		if (q.getImageUrl() != null) {
			
			imageLoader.displayImage(q.getImageUrl(),
					ivTicon, options);
		} else {
			ivTicon.setVisibility(View.GONE);
		}

		// Listeners are set first; the status branches below then disable clicking, so only a
		// question with status 0 accepts taps.
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		item4.setOnClickListener(this);

		// Status 1: only the correct row is painted green, and all four rows are locked.
		if (status == 1) {
			if ("1".equals(q.getAnswer())) {
				tvItem1.setTextColor(Color.rgb(0, 255, 0));
				ivItem1.setImageResource(R.drawable.exercise_option_t);
			} else if ("2".equals(q.getAnswer())) {
				tvItem2.setTextColor(Color.rgb(0, 255, 0));
				ivItem2.setImageResource(R.drawable.exercise_option_t);
			} else if ("3".equals(q.getAnswer())) {
				tvItem3.setTextColor(Color.rgb(0, 255, 0));
				ivItem3.setImageResource(R.drawable.exercise_option_t);
			} else if ("4".equals(q.getAnswer())) {
				tvItem4.setTextColor(Color.rgb(0, 255, 0));
				ivItem4.setImageResource(R.drawable.exercise_option_t);
			}

			item1.setClickable(false);
			item2.setClickable(false);
			item3.setClickable(false);
			item4.setClickable(false);
		} else if (status == -1) {
			// Status -1: the saved choice is painted red before the answer is painted green, so
			// green wins if both keys name the same row.
			if ("1".equals(q.getChoice())) {
				tvItem1.setTextColor(Color.rgb(220, 20, 60));
				ivItem1.setImageResource(R.drawable.exercise_option_f);
			} else if ("2".equals(q.getChoice())) {
				tvItem2.setTextColor(Color.rgb(220, 20, 60));
				ivItem2.setImageResource(R.drawable.exercise_option_f);
			} else if ("3".equals(q.getChoice())) {
				tvItem3.setTextColor(Color.rgb(220, 20, 60));
				ivItem3.setImageResource(R.drawable.exercise_option_f);
			} else if ("4".equals(q.getChoice())) {
				tvItem4.setTextColor(Color.rgb(220, 20, 60));
				ivItem4.setImageResource(R.drawable.exercise_option_f);
			}
			// An answer key outside "1" to "4" leaves every row unmarked.
			if ("1".equals(q.getAnswer())) {
				tvItem1.setTextColor(Color.rgb(0, 255, 0));
				ivItem1.setImageResource(R.drawable.exercise_option_t);
			} else if ("2".equals(q.getAnswer())) {
				tvItem2.setTextColor(Color.rgb(0, 255, 0));
				ivItem2.setImageResource(R.drawable.exercise_option_t);
			} else if ("3".equals(q.getAnswer())) {
				tvItem3.setTextColor(Color.rgb(0, 255, 0));
				ivItem3.setImageResource(R.drawable.exercise_option_t);
			} else if ("4".equals(q.getAnswer())) {
				tvItem4.setTextColor(Color.rgb(0, 255, 0));
				ivItem4.setImageResource(R.drawable.exercise_option_t);
			}

			// Puts the activity's detail button and flag into the state that matches the
			// explanation panel, which is opened next.
			activity.ivDetail.setImageResource(R.drawable.icon_skill1);
			activity.tvDetail.setText("收起");
			activity.flag = false;
			layout.setVisibility(View.VISIBLE);

			item1.setClickable(false);
			item2.setClickable(false);
			item3.setClickable(false);
			item4.setClickable(false);
		}

		return view;
	}

	/**
	 * Must run before any view field is used; onCreateView calls it right after inflating the
	 * layout.
	 */
	private void setViews(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		item1 = (LinearLayout) view.findViewById(R.id.item1);
		item2 = (LinearLayout) view.findViewById(R.id.item2);
		item3 = (LinearLayout) view.findViewById(R.id.item3);
		item4 = (LinearLayout) view.findViewById(R.id.item4);
		tvItem1 = (TextView) view.findViewById(R.id.tv_item1);
		tvItem2 = (TextView) view.findViewById(R.id.tv_item2);
		tvItem3 = (TextView) view.findViewById(R.id.tv_item3);
		tvItem4 = (TextView) view.findViewById(R.id.tv_item4);
		ivItem1 = (ImageView) view.findViewById(R.id.iv_item1);
		ivItem2 = (ImageView) view.findViewById(R.id.iv_item2);
		ivItem3 = (ImageView) view.findViewById(R.id.iv_item3);
		ivItem4 = (ImageView) view.findViewById(R.id.iv_item4);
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
			// The choice key is written to the Question before grading, so a rebuild with status
			// -1 can repaint it.
			q.setChoice("1");
			break;
		case R.id.item2:
			tvSelected = tvItem2;
			ivSelected = ivItem2;
			text = (String) tvItem2.getText();
			q.setChoice("2");
			break;
		case R.id.item3:
			tvSelected = tvItem3;
			ivSelected = ivItem3;
			text = (String) tvItem3.getText();
			q.setChoice("3");
			break;
		case R.id.item4:
			tvSelected = tvItem4;
			ivSelected = ivItem4;
			text = (String) tvItem4.getText();
			q.setChoice("4");
			break;

		}
		// The click counts as right when the clicked row's text equals q.getItem of the answer
		// key; for example, with answer "3", clicking row 3 matches because that row shows item 3.
		if (text.equals(q.getItem(q.getAnswer()))) {
			tvSelected.setTextColor(Color.rgb(0, 255, 0));
			ivSelected.setImageResource(R.drawable.exercise_option_t);
			// A right answer advances the activity to page position + 1, sets status 1 and adds
			// one to the shared right count.
			activity.moveToPage(position + 1);
			q.setStatus(1);

			TApplication.trueCount++;
		} else {
			tvSelected.setTextColor(Color.rgb(220, 20, 60));
			ivSelected.setImageResource(R.drawable.exercise_option_f);

			// On a wrong answer the correct row is painted green next to the red choice.
			if ("1".equals(q.getAnswer())) {
				tvItem1.setTextColor(Color.rgb(0, 255, 0));
				ivItem1.setImageResource(R.drawable.exercise_option_t);
			} else if ("2".equals(q.getAnswer())) {
				tvItem2.setTextColor(Color.rgb(0, 255, 0));
				ivItem2.setImageResource(R.drawable.exercise_option_t);
			} else if ("3".equals(q.getAnswer())) {
				tvItem3.setTextColor(Color.rgb(0, 255, 0));
				ivItem3.setImageResource(R.drawable.exercise_option_t);
			} else if ("4".equals(q.getAnswer())) {
				tvItem4.setTextColor(Color.rgb(0, 255, 0));
				ivItem4.setImageResource(R.drawable.exercise_option_t);
			}

			activity.ivDetail.setImageResource(R.drawable.icon_skill1);
			activity.tvDetail.setText("收起");
			activity.flag = false;
			layout.setVisibility(View.VISIBLE);
			q.setStatus(-1);
			TApplication.falseCount++;
			// Every wrong answer is saved through a QuestionDatabaseBiz built from the hosting
			// activity.
			QuestionDatabaseBiz qdbbiz = new QuestionDatabaseBiz(getActivity());
			qdbbiz.insertWQuestion(q);
		}
		// All four rows are locked after any click, matching the locked states that onCreateView
		// restores.
		item1.setClickable(false);
		item2.setClickable(false);
		item3.setClickable(false);
		item4.setClickable(false);
	}

}
