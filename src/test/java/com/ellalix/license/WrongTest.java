/*
 * Drives the app through the driver from AppTest: one test gets two questions wrong in the random
 * quiz, checks that both appear in the wrong-answer book, then deletes them one at a time; the
 * other opens an empty book.
 */
package com.ellalix.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ellalix.license.activity.MainActivity;
import com.ellalix.license.activity.RandomActivity;
import com.ellalix.license.activity.WrongActivity;
import com.ellalix.license.biz.QuestionDatabaseBiz;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class WrongTest extends AppTest {

	@Test
	public void wrongAnswersShowInTheBookAndAreDeletedOneByOne() throws Exception {
		driver.tap("button2");
		driver.waitFor(RandomActivity.class);
		int first = answer(0, false).getId();
		driver.tap("show_layout");
		driver.tap("2");
		int second = answer(1, false).getId();
		driver.tap("iv_back");
		driver.tap("button4");
		WrongActivity wrong = driver.waitFor(WrongActivity.class);
		// Compared as sets, so the order in which the book lists them does not matter.
		assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(ids(questionsOf(wrong))));
		assertEquals("1/2", driver.text("tv_current"));
		driver.tap("删除");
		assertEquals("1/1", driver.text("tv_current"));
		// Reading the database directly checks that the delete was stored, not only shown.
		QuestionDatabaseBiz biz = new QuestionDatabaseBiz(wrong);
		assertEquals(1, biz.queryWrong().size());
		assertEquals(biz.queryWrong().get(0).getQuestion(), driver.text("tv_title"));
		driver.tap("删除");
		// Deleting the last entry leaves the book and returns to MainActivity.
		assertTrue(driver.top() instanceof MainActivity);
		assertEquals(0, biz.queryWrong().size());
	}

	@Test
	public void anEmptyBookSaysSo() throws Exception {
		driver.tap("button4");
		driver.waitFor(WrongActivity.class);
		assertEquals(View.VISIBLE, driver.find("textView1").getVisibility());
		assertEquals("0/0", driver.text("tv_current"));
	}
}
