package com.ellalix.license;

import android.app.Activity;

import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app started as a phone starts it, with the question API's stand-in running. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	protected AppDriver driver;

	@BeforeClass
	public static void startStandIn() throws Exception {
		QuestionApiStub.start();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		QuestionApiStub.stop();
	}

	@Before
	public void startApp() {
		// The counts are static and outlive any activity, so without this a previous test's
		// answers would carry into the next test.
		TApplication.trueCount = 0;
		TApplication.falseCount = 0;
		driver = new AppDriver().start();
	}

	protected static List<Question> questionsOf(Activity activity) {
		return activity.getIntent().getParcelableArrayListExtra("questions");
	}

	protected static List<Integer> ids(List<Question> questions) {
		List<Integer> ids = new ArrayList<>();
		for (Question q : questions) {
			ids.add(q.getId());
		}
		return ids;
	}

	protected static List<Integer> sorted(List<Integer> ids) {
		Collections.sort(ids);
		return ids;
	}

	/** Taps the right option of the question on screen, or a wrong one. */
	protected Question answer(int page, boolean right) {
		Question q = questionsOf(driver.top()).get(page);
		String pick = q.getItem(q.getAnswer());
		if (!right) {
			// Any other option is wrong: item2 when the key is "1", else item1. For example, key
			// "3" taps item1's text.
			pick = "1".equals(q.getAnswer()) ? q.getItem2() : q.getItem1();
		}
		driver.tap(pick);
		return q;
	}
}
