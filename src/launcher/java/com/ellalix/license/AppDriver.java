package com.ellalix.license;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stands in for a phone's activity manager under Robolectric, for the start and the tests: opens
 * the manifest's launcher activity, then each activity that the app starts, hands results back to
 * the activity that asked for them, and destroys finished ones. Taps views by R.id name or by
 * their text and reads what the screen shows (on a ViewPager, its current page only).
 */
public class AppDriver {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The last controller is the top activity; the others sit below it in the order they were
	 * started.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Keyed by the started activity and filled only for starts that asked for a result, so
	 * finish() knows where to send it.
	 */
	private final Map<Activity, Activity> parents = new HashMap<>();
	private final Map<Activity, Integer> requestCodes = new HashMap<>();
	/**
	 * How many toasts screen() has already reported, so each toast is printed once.
	 */
	private int toastsSeen;

	public AppDriver start() {
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		pump();
		return this;
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs what is due on the main thread, then starts and finishes activities as asked. */
	public void pump() {
		// A pass can start or finish activities, and that can post more work or start more
		// activities. So passes repeat until one changes nothing.
		boolean changed = true;
		while (changed) {
			changed = false;
			// Moves the main looper's clock on 20 ms and runs whatever falls due in that time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				launch(next);
				changed = true;
			}
			// Walks from the top down, so removing index i does not shift the indices still to
			// visit.
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					finish(i);
					changed = true;
				}
			}
		}
	}

	/** Pumps until an activity of that class is on top, for at most twenty seconds. */
	public <T extends Activity> T waitFor(Class<T> type) throws InterruptedException {
		waitUntil(() -> type.isInstance(top()));
		return type.cast(top());
	}

	/** Pumps until the condition holds, for at most twenty seconds. */
	public void waitUntil(BooleanSupplier condition) throws InterruptedException {
		if (!pumpUntil(condition, 20000)) {
			throw new AssertionError("still waiting; on top: " + top());
		}
	}

	/** Pumps until the condition holds or the time is up; tells whether it held. */
	public boolean pumpUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		// Uses wall-clock time and sleeps 20 ms between pumps, so other threads can move on; each
		// pump also moves the looper's clock on 20 ms.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			pump();
			if (condition.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	public void tap(String what) {
		View view = find(what);
		// The match is often a label inside a clickable layout, so the click goes to the nearest
		// clickable ancestor.
		while (view != null && !view.isClickable()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		if (view == null) {
			throw new IllegalArgumentException("nothing to tap: " + what);
		}
		view.performClick();
		pump();
	}

	public void back() {
		// A showing dialog takes the back key before the activity does.
		if (dialog() != null) {
			dialog().onBackPressed();
		} else {
			top().onBackPressed();
		}
		pump();
	}

	/** The shown view with that R.id name or that text, in the dialog first. */
	public View find(String what) {
		// 0 when R.id has no field of that name; the view is then matched by its exact text
		// instead.
		int id = idOf(what);
		for (View root : roots()) {
			View found = find(root, what, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public String text(String idName) {
		return ((TextView) find(idName)).getText().toString();
	}

	/** Turns the phone between portrait and landscape; the top activity takes the change. */
	public void rotate() {
		boolean land = top().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Adds the orientation to the current qualifiers rather than replacing them.
		RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
		stack.get(stack.size() - 1).configurationChange();
		pump();
	}

	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** What the screen shows: the activity, then its texts, the dialog's and the latest toast. */
	public String screen() {
		StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
		for (View root : roots()) {
			// Any root other than the top activity's window belongs to the dialog.
			if (root != top().getWindow().getDecorView()) {
				out.append("-- dialog\n");
			}
			describe(root, out);
		}
		// Only a toast shown since the last screen() is printed.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return out.toString();
	}

	/** Draws the screen, and a showing dialog over it, into a PNG file. */
	public void png(String file) throws IOException {
		View decor = top().getWindow().getDecorView();
		// Needs a laid-out decor view: createBitmap throws on a width or height of 0.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Without a white fill, the parts nothing draws on stay transparent in the PNG.
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		if (dialog() != null) {
			View view = dialog().getWindow().getDecorView();
			// Centres the dialog over the screen, e.g. (1080 − 900) / 2 = 90 px from the left.
			canvas.translate((decor.getWidth() - view.getWidth()) / 2f, (decor.getHeight() - view.getHeight()) / 2f);
			view.draw(canvas);
		}
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}

	private void launch(Intent intent) {
		// The start counts as for-result only if the top activity's next for-result intent matches
		// this one; filterEquals ignores extras.
		Activity parent = top();
		ShadowActivity.IntentForResult forResult = parent == null ? null
				: shadowOf(parent).peekNextStartedActivityForResult();
		if (forResult != null && forResult.intent.filterEquals(intent)) {
			// Consumed, so it cannot be matched to a later start.
			shadowOf(parent).getNextStartedActivityForResult();
		} else {
			forResult = null;
		}
		// A finishing parent is left alone here; the finish pass in pump() destroys it.
		if (parent != null && !parent.isFinishing()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup() runs create, start, postCreate, resume and makes the window visible.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			stack.add(controller);
			if (forResult != null) {
				parents.put(controller.get(), parent);
				requestCodes.put(controller.get(), forResult.requestCode);
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void finish(int index) {
		// Only the top activity is resumed; the ones below were paused and stopped when something
		// started over them.
		boolean wasTop = index == stack.size() - 1;
		ActivityController<? extends Activity> controller = stack.remove(index);
		Activity activity = controller.get();
		if (wasTop) {
			controller.pause().stop();
		}
		controller.destroy();
		Activity parent = parents.remove(activity);
		// The result goes back only if the asking activity is still on the stack.
		if (parent != null && isOpen(parent)) {
			shadowOf(parent).callOnActivityResult(requestCodes.remove(activity),
					shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		}
		// A new top that is finishing too is not resumed; the same pass finishes it.
		if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
			stack.get(stack.size() - 1).restart().resume();
		}
	}

	private boolean isOpen(Activity activity) {
		for (ActivityController<? extends Activity> controller : stack) {
			if (controller.get() == activity) {
				return true;
			}
		}
		return false;
	}

	private List<View> roots() {
		List<View> roots = new ArrayList<>();
		if (dialog() != null) {
			roots.add(dialog().getWindow().getDecorView());
		}
		roots.add(top().getWindow().getDecorView());
		return roots;
	}

	private static View find(View view, String what, int id) {
		// Views that are not shown, and everything under them, are skipped.
		if (!view.isShown()) {
			return null;
		}
		// With a known id, only the id is compared; otherwise the text must be equal as a whole.
		if (id != 0 ? view.getId() == id
				: view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (View child : children(view)) {
			View found = find(child, what, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void describe(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out; a check box or radio button is marked (*) when checked and ( )
		// when not.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String name = nameOf(view.getId());
			out.append(name == null ? "" : name + ": ");
			if (view instanceof CompoundButton) {
				out.append(((CompoundButton) view).isChecked() ? "(*) " : "( ) ");
			}
			out.append(((TextView) view).getText()).append('\n');
		}
		for (View child : children(view)) {
			describe(child, out);
		}
	}

	/** A ViewPager's current page only: the pages beside it are laid out but not on screen. */
	private static List<View> children(View view) {
		List<View> children = new ArrayList<>();
		if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
				// Only the current position's page object is taken; a page without a view adds
				// nothing.
				Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
				if (page instanceof Fragment && ((Fragment) page).getView() != null) {
					children.add(((Fragment) page).getView());
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				children.add(((ViewGroup) view).getChildAt(i));
			}
		}
		return children;
	}

	private static int idOf(String name) {
		try {
			// Looks the name up in R.id; 0 means no such id, since no resource id is 0.
			return R.id.class.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			return 0;
		}
	}

	/**
	 * Scans every R.id field; gives null for views without an id or with an id from elsewhere.
	 */
	private static String nameOf(int id) {
		for (Field field : R.id.class.getFields()) {
			try {
				if (field.getInt(null) == id) {
					return field.getName();
				}
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		return null;
	}
}
