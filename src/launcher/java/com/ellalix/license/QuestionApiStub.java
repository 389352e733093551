package com.ellalix.license;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Starts and stops stubs/question_api.py, the question API's stand-in, for the start and the
 * tests; stubs/hosts sends the API's host to it on port 80.
 */
public final class QuestionApiStub {
	private static Process process;

	private QuestionApiStub() {
	}

	public static synchronized void start() throws IOException, InterruptedException {
		// If something already answers on port 80, nothing is started, and stop() leaves that
		// process alone because process stays null.
		if (answers()) {
			return;
		}
		process = new ProcessBuilder("python3", "stubs/question_api.py")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0; i < 200 && !answers(); i++) {
			if (!process.isAlive()) {
				throw new IOException("stubs/question_api.py exited with " + process.exitValue());
			}
			Thread.sleep(50);
		}
	}

	public static synchronized void stop() throws InterruptedException {
		if (process != null) {
			process.destroy();
			process.waitFor();
			process = null;
		}
	}

	private static boolean answers() {
		// Any connection accepted on loopback port 80 counts as an answer.
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 80)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
