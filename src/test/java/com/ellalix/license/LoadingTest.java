package com.ellalix.license;

import static org.junit.Assert.assertEquals;

import com.ellalix.license.activity.ExamActivity;
import com.ellalix.license.activity.OrderActivity;
import com.ellalix.license.activity.RandomActivity;
import com.ellalix.license.biz.QuestionDatabaseBiz;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoadingTest extends AppTest {
	private static final List<Integer> SUBJECT1 = Arrays.asList(1, 2, 3, 4, 5, 6);
	private static final List<Integer> SUBJECT4 = Arrays.asList(1001, 1002, 1003, 1004, 1005);

	@Test
	public void randomPracticeGetsTheChosenSubjectsQuestions() throws Exception {
		driver.tap("button2");
		// The order is random, so the ids are compared sorted.
		assertEquals(SUBJECT1, sorted(ids(questionsOf(driver.waitFor(RandomActivity.class)))));
		driver.tap("iv_back");
		driver.tap("科目四");
		driver.tap("button2");
		assertEquals(SUBJECT4, sorted(ids(questionsOf(driver.waitFor(RandomActivity.class)))));
	}

	@Test
	public void examAndSequentialPracticeOpenWithTheQuestionsCached() throws Exception {
		driver.tap("button3");
		assertEquals(SUBJECT1, sorted(ids(questionsOf(driver.waitFor(ExamActivity.class)))));
		// Cancels the exam's start dialog, which returns to home.
		driver.tap("算了");
		driver.tap("button1");
		// Compared unsorted, because sequential practice keeps the order and queryAll gives the
		// same order back from the cache.
		assertEquals(SUBJECT1, ids(questionsOf(driver.waitFor(OrderActivity.class))));
		assertEquals(SUBJECT1, ids(new QuestionDatabaseBiz(driver.top()).queryAll()));
	}

	/** A random practice caches 科目一's questions; then the question API's stand-in stops. */
	private void cacheSubject1ThenStopTheApi() throws Exception {
		driver.tap("button2");
		driver.waitFor(RandomActivity.class);
		driver.tap("iv_back");
		// Frees port 80, so the next request finds nothing there, or whatever the test binds to
		// it.
		QuestionApiStub.stop();
	}

	@Test
	public void anErrorReplyHandsOnTheCachedQuestions() throws Exception {
		cacheSubject1ThenStopTheApi();
		HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		api.createContext("/", exchange -> {
			byte[] body = "{\"reason\":\"错误的请求KEY\",\"result\":null,\"error_code\":10001}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		api.start();
		try {
			driver.tap("button3");
			assertEquals(SUBJECT1, sorted(ids(questionsOf(driver.waitFor(ExamActivity.class)))));
		} finally {
			// The server must stop before the restart: QuestionApiStub.start returns at once when
			// port 80 already answers, which would leave no stub for later tests.
			api.stop(0);
			QuestionApiStub.start();
		}
	}

	@Test
	public void withTheApiUnreachableTheCachedQuestionsAreHandedOn() throws Exception {
		cacheSubject1ThenStopTheApi();
		try {
			// 科目四 is chosen, yet with no API the cached 科目一 questions come back in their stored
			// order.
			driver.tap("科目四");
			driver.tap("button2");
			RandomActivity random = driver.waitFor(RandomActivity.class);
			assertEquals("没有网络，加载本地题库", ShadowToast.getTextOfLatestToast());
			assertEquals(SUBJECT1, ids(questionsOf(random)));
		} finally {
			QuestionApiStub.start();
		}
	}
}
