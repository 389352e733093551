/*
 * Checks the home screen: which intent each mode button starts for the chosen subject, that
 * choosing a subject drops saved sequential progress, and the dialog behind the me button.
 */
package com.ellalix.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ellalix.license.activity.AnimationActivity;
import com.ellalix.license.biz.QuestionDatabaseBiz;
import com.ellalix.license.entity.Question;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

	@Test
	public void eachButtonStartsItsModeWithTheChosenSubject() {
		driver.tap("科目四");
		// Each row holds the button id, the expected type extra and the expected activity extra.
		String[][] modes = { { "button1", "order", "order" }, { "button2", "rand", "random" },
				{ "button3", "rand", "exam" }, { "button4", "rand", "wrong" } };
		for (String[] mode : modes) {
			// Uses performClick rather than tap, because tap would pump and launch the screen,
			// taking the intent off the queue that getNextStartedActivity reads.
			driver.find(mode[0]).performClick();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(AnimationActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(4, intent.getIntExtra("subject", 0));
			assertEquals("c1", intent.getStringExtra("model"));
			assertEquals(mode[1], intent.getStringExtra("type"));
			assertEquals(mode[2], intent.getStringExtra("activity"));
		}
	}

	@Test
	public void choosingASubjectClearsSavedSequentialProgress() {
		QuestionDatabaseBiz biz = new QuestionDatabaseBiz(driver.top());
		Question q = new Question();
		q.setQuestion("雨天行车时，应当适当降低车速。");
		q.setAnswer("1");
		q.setItem1("正确");
		q.setItem2("错误");
		q.setItem3("");
		q.setItem4("");
		q.setExplain("");
		// Saving one question makes the table of last progress exist, so its removal by the
		// subject tap can be seen.
		biz.insertLastQuestion(Arrays.asList(q));
		assertTrue(biz.tableisExist());
		driver.tap("科目一");
		assertFalse(biz.tableisExist());
	}

	@Test
	public void meOpensTheThanksDialog() {
		driver.tap("me");
		assertEquals("感谢使用", shadowOf((AlertDialog) driver.dialog()).getTitle().toString());
		// screen includes the dialog's texts as well.
		assertTrue(driver.screen().contains("祝您考试顺利"));
	}
}
