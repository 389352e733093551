package com.ellalix.license;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.ellalix.license.activity.AnimationActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a phone would (TApplication, then the manifest's launcher
 * activity), with the question API's stand-in running, prints what the screen shows and then
 * takes commands from standard input, one a line:
 * tap ID-OR-TEXT, back, rotate, wait SECONDS, png FILE, show, quit.
 */
public class Launcher {

	public static void main(String[] args) throws Exception {
		QuestionApiStub.start();
		Result result;
		try {
			// Runs Session through JUnit so that the Robolectric runner sets up the Android
			// environment.
			result = JUnitCore.runClasses(Session.class);
		} finally {
			QuestionApiStub.stop();
		}
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Session {
		@Test
		public void run() throws Exception {
			AppDriver driver = new AppDriver().start();
			System.out.print(driver.screen());
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			String line;
			// The session ends at the end of input or on "quit".
			while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
				// Splits off only the command word, so the text given to tap can contain spaces.
				String[] command = line.trim().split("\\s+", 2);
				try {
					switch (command[0]) {
					case "tap":
						driver.tap(command[1]);
						break;
					case "back":
						driver.back();
						break;
					case "rotate":
						driver.rotate();
						break;
					case "wait":
						// Pumps with a condition that never holds, e.g. "wait 1.5" pumps for 1500
						// ms.
						driver.pumpUntil(() -> false, (long) (Double.parseDouble(command[1]) * 1000));
						break;
					case "png":
						driver.png(command[1]);
						System.out.println("saved " + command[1]);
						break;
					case "show":
					case "":
						break;
					default:
						System.out.println("commands: tap ID-OR-TEXT | back | rotate | wait SECONDS | png FILE | show | quit");
						// After an unknown command the screen is not printed again.
						continue;
					}
				} catch (RuntimeException e) {
					System.out.println("! " + e);
				}
				// lets pictures arrive; the loading screen waits for the question API
				driver.pumpUntil(() -> false, 300);
				// Waits at most 10 s for the loading screen to leave the top.
				driver.pumpUntil(() -> !(driver.top() instanceof AnimationActivity), 10000);
				// No top activity means the last one has finished.
				if (driver.top() == null) {
					System.out.println("== the app has closed");
					return;
				}
				System.out.print(driver.screen());
			}
		}
	}
}
