/*
 * Checks practice on 科目一's six questions: how right and wrong picks are coloured, counted and
 * booked, that turning the phone and leaving keep them, which fragment each question gets, the
 * answer card, the explanation toggle and a question's picture. Views are read through the driver,
 * so only what is shown counts.
 */
package com.ellalix.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalix.license.activity.OrderActivity;
import com.ellalix.license.activity.RandomActivity;
import com.ellalix.license.adapter.MyPagerAdapter;
import com.ellalix.license.biz.QuestionDatabaseBiz;
import com.ellalix.license.fragment.JudgeFragment;
import com.ellalix.license.fragment.SingleChoiceFragment;

import java.util.Arrays;

import org.junit.Test;

public class PracticeTest extends AppTest {
	/**
	 * Option text colours: GREEN marks the right option and RED a wrong pick.
	 */
	private static final int GREEN = Color.rgb(0, 255, 0);
	private static final int RED = Color.rgb(220, 20, 60);

	private int textColor(String id) {
		return ((TextView) driver.find(id)).getCurrentTextColor();
	}

	private static int background(View view) {
		// Answer-card cells are expected to have a plain colour background.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private int optionIcon(String id) {
		return shadowOf(((ImageView) driver.find(id)).getDrawable()).getCreatedFromResId();
	}

	/** Sequential practice: 科目一's first question answered right, the second wrong. */
	private void answerOneRightOneWrong() throws Exception {
		driver.tap("button1");
		driver.waitFor(OrderActivity.class);
		// 12个月 is question 1's right option and moves the pager on. 错误 is a wrong pick on question
		// 2, which stays on screen.
		driver.tap("12个月");
		driver.tap("错误");
	}

	@Test
	public void rightAndWrongPicksAreMarkedCountedAndBooked() throws Exception {
		driver.tap("button1");
		driver.waitFor(OrderActivity.class);
		driver.tap("12个月");
		// A right pick turns to the next page at once.
		assertEquals("2/6", driver.text("tv_current"));
		assertEquals(1, TApplication.trueCount);
		driver.tap("错误");
		assertEquals(RED, textColor("tv_item2"));
		assertEquals(R.drawable.exercise_option_f, optionIcon("iv_item2"));
		assertEquals(GREEN, textColor("tv_item1"));
		assertEquals(R.drawable.exercise_option_t, optionIcon("iv_item1"));
		// A wrong pick opens the explanation, and the detail toggle then reads 收起.
		assertTrue(driver.find("tv_answer").isShown());
		assertEquals("收起", driver.text("tv_detail"));
		assertEquals(1, TApplication.falseCount);
		// Only the wrongly answered question, id 2, is booked.
		assertEquals(Arrays.asList(2), ids(new QuestionDatabaseBiz(driver.top()).queryWrong()));
	}

	@Test
	public void turningKeepsTheAnswersAndTheBackKeyClearsTheCounts() throws Exception {
		answerOneRightOneWrong();
		// The activity goes through a configuration change, and the page, colours and counts must
		// survive it.
		driver.rotate();
		assertEquals("2/6", driver.text("tv_current"));
		assertEquals(RED, textColor("tv_item2"));
		assertEquals(1, TApplication.trueCount);
		assertEquals(1, TApplication.falseCount);
		driver.back();
		// Leaving with back zeroes the shared counts.
		assertEquals(0, TApplication.trueCount + TApplication.falseCount);
	}

	@Test
	public void trueFalseQuestionsGetJudgeFragmentAndOthersSingleChoice() throws Exception {
		driver.tap("button1");
		driver.waitFor(OrderActivity.class);
		MyPagerAdapter adapter = (MyPagerAdapter) ((ViewPager) driver.find("viewPager")).getAdapter();
		assertTrue(adapter.getItem(0) instanceof SingleChoiceFragment);
		// Question 1 has options, while question 2 is answered with true or false.
		assertTrue(adapter.getItem(1) instanceof JudgeFragment);
	}

	@Test
	public void answerCardCountsColoursAndJumps() throws Exception {
		answerOneRightOneWrong();
		driver.tap("show_layout");
		assertEquals("1", driver.text("tvTrueCount"));
		assertEquals("1", driver.text("tvFalseCount"));
		GridView grid = (GridView) driver.find("gridView");
		// Cell colours: green for right (question 1), red for wrong (question 2) and white for not
		// done (question 3).
		assertEquals(driver.top().getColor(R.color.green), background(grid.getChildAt(0)));
		assertEquals(driver.top().getColor(R.color.red), background(grid.getChildAt(1)));
		assertEquals(driver.top().getColor(R.color.white), background(grid.getChildAt(2)));
		// performClick does not pump, so the jump shows only after driver.pump.
		grid.getChildAt(0).performClick();
		driver.pump();
		assertEquals("1/6", driver.text("tv_current"));
		// Back on question 1, whose right option 12个月 sits in tv_item2 and shows green.
		assertEquals(GREEN, textColor("tv_item2"));
		driver.tap("show_layout");
		driver.tap("iv_backdown");
		// find skips hidden views, so a closed card gives null.
		assertEquals(null, driver.find("gridView"));
	}

	@Test
	public void detailShowsAndHidesTheExplanation() throws Exception {
		driver.tap("button2");
		driver.waitFor(RandomActivity.class);
		assertEquals("1/6", driver.text("tv_current"));
		driver.tap("detail_layout");
		assertTrue(driver.find("tv_answer").isShown());
		assertEquals("收起", driver.text("tv_detail"));
		driver.tap("detail_layout");
		// Null rather than a hidden view, because find returns only views that are shown.
		assertEquals(null, driver.find("tv_answer"));
		assertEquals("详情", driver.text("tv_detail"));
	}

	@Test
	public void sequentialPracticeResumesWhereItWasLeft() throws Exception {
		answerOneRightOneWrong();
		driver.tap("iv_back");
		// Leaving keeps all six questions in the cache.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), sorted(ids(new QuestionDatabaseBiz(driver.top()).queryRandom())));
		driver.tap("button1");
		driver.waitFor(OrderActivity.class);
		assertEquals("2/6", driver.text("tv_current"));
		assertEquals(RED, textColor("tv_item2"));
		assertEquals(GREEN, textColor("tv_item1"));
		assertEquals(1, TApplication.trueCount);
		assertEquals(1, TApplication.falseCount);
	}

	@Test
	public void aQuestionsPictureShows() throws Exception {
		driver.tap("button1");
		driver.waitFor(OrderActivity.class);
		driver.tap("show_layout");
		// Taps the card cell whose text is 4, jumping to question 4, which has a picture.
		driver.tap("4");
		assertEquals("这个标志是何含义？", driver.text("tv_title"));
		ImageView picture = (ImageView) driver.find("iv_ticon");
		// The picture loads asynchronously, so the test waits until a bitmap has arrived.
		driver.waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}
