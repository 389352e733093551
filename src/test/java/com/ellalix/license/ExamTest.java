/*
 * Drives the mock exam from the home screen's button3: the start dialog and clock, leaving, and
 * submitting. It also checks the score screen on its own, built straight from the extras it reads.
 */
package com.ellalix.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalix.license.activity.ExamActivity;
import com.ellalix.license.activity.MainActivity;
import com.ellalix.license.activity.ScoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamTest extends AppTest {

	private ExamActivity startExam() throws Exception {
		driver.tap("button3");
		ExamActivity exam = driver.waitFor(ExamActivity.class);
		// Before the start, the dialog is up and the clock still shows the full 45:00.
		assertEquals("开始模拟考试嘛？", shadowOf((AlertDialog) driver.dialog()).getMessage().toString());
		assertEquals("45:00", driver.text("tv_time"));
		driver.tap("开始");
		return exam;
	}

	@Test
	public void startRunsTheClockAndBackAsksBeforeLeaving() throws Exception {
		startExam();
		// The clock ticks only after 开始 is tapped, and waitUntil pumps in real time until one
		// second has gone.
		driver.waitUntil(() -> "44:59".equals(driver.text("tv_time")));
		driver.tap("iv_back");
		assertEquals("考试还没结束，确认要离开考场么？", shadowOf((AlertDialog) driver.dialog()).getMessage().toString());
		driver.tap("确定");
		assertTrue(driver.top() instanceof MainActivity);
	}

	@Test
	public void onlyTheStartDialogsButtonsCloseItAndCancelLeaves() throws Exception {
		driver.tap("button3");
		driver.waitFor(ExamActivity.class);
		// Back does not dismiss the start dialog, which is still showing afterwards.
		driver.back();
		assertTrue(driver.dialog().isShowing());
		driver.tap("算了");
		assertTrue(driver.top() instanceof MainActivity);
	}

	@Test
	public void submitWithQuestionsLeftAsksThenShowsTheScore() throws Exception {
		startExam();
		answer(0, true);
		answer(1, true);
		answer(2, false);
		driver.tap("交卷");
		// Three picks were made, so the dialog counts 97 left: 100 less 2 right and 1 wrong. The
		// score is then the 2 right.
		assertEquals("您还有97道题没有做完，确定交卷嘛？", shadowOf((AlertDialog) driver.dialog()).getMessage().toString());
		driver.tap("确定");
		driver.waitFor(ScoreActivity.class);
		assertEquals("2", driver.text("tvScore"));
		assertTrue(driver.text("tvTimeUse").matches("\\d\\d:\\d\\d"));
		// Submitting zeroes the shared counts.
		assertEquals(0, TApplication.trueCount + TApplication.falseCount);
	}

	@Test
	public void submitWithEveryQuestionAnsweredShowsTheScoreAtOnce() throws Exception {
		startExam();
		// 90 plus 10 makes every question answered, so submitting skips the dialog and the score
		// is the 90 right.
		TApplication.trueCount = 90;
		TApplication.falseCount = 10;
		driver.tap("交卷");
		driver.waitFor(ScoreActivity.class);
		assertEquals("90", driver.text("tvScore"));
		assertEquals(0, TApplication.trueCount + TApplication.falseCount);
	}

	private ScoreActivity score(int trueCount, long timeUse) {
		Intent intent = new Intent().putExtra("trueCount", trueCount).putExtra("timeUse", timeUse);
		// Built without the driver, so only the extras trueCount and timeUse (in milliseconds)
		// feed the screen.
		return Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
	}

	private static String text(ScoreActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int picture(ScoreActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.ivPicture)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void scoreShowsTimeCommentAndPictureForFailAndPass() {
		ScoreActivity fail = score(1, 125000);
		// 125000 ms is 125 s, shown as 02:05. One right gets the killer comment and picture, while
		// two right with zero time get the pass ones.
		assertEquals("02:05", text(fail, R.id.tvTimeUse));
		assertEquals("恭喜你获得马路杀手称号！！", text(fail, R.id.tvComment));
		assertEquals(R.drawable.killer, picture(fail));
		ScoreActivity pass = score(2, 0);
		assertEquals("恭喜你通过科目一！！", text(pass, R.id.tvComment));
		assertEquals(R.drawable.pass, picture(pass));
	}
}
