/*
 * Result screen that reads a correct-answer count and an elapsed time in milliseconds from its
 * Intent, shows both, and picks a picture and a comment based on the count.
 */
package com.ellalix.license.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalix.license.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ScoreActivity extends Activity {
	TextView tvScore, tvTimeUse, tvComment;
	private SimpleDateFormat sdf;
	ImageView imageview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		// Both extras default to 0 when absent, which gives a score of 0, a time of "00:00" and
		// the lowest rating.
		int trueCount = getIntent().getIntExtra("trueCount", 0);
		long timeUse = getIntent().getLongExtra("timeUse", 0);
		Log.i("TAG", "ScoreActivity" + timeUse);
		// Formats elapsed milliseconds as minutes:seconds, e.g. 125000 ms gives "02:05"; runs over
		// an hour wrap. UTC, as it is a duration.
		sdf = new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String timeText = sdf.format(new Date(timeUse));
		imageview = (ImageView) findViewById(R.id.ivPicture);
		setViews(trueCount, timeText);
	}

	private void setViews(int trueCount, String timeText) {
		tvScore = (TextView) findViewById(R.id.tvScore);
		tvScore.setText(trueCount + "");
		tvTimeUse = (TextView) findViewById(R.id.tvTimeUse);
		tvTimeUse.setText(timeText);
		tvComment = (TextView) findViewById(R.id.tvComment);
		// A count below 2 shows the killer image and its comment, and 2 to 100 inclusive shows the
		// pass image. For example, trueCount 90 passes and 1 does not.
		if (trueCount < 2) {
			imageview.setImageResource(R.drawable.killer);
			tvComment.setText("恭喜你获得马路杀手称号！！");
		} else if (trueCount >= 2 && trueCount <= 100) {
			imageview.setImageResource(R.drawable.pass);
			tvComment.setText("恭喜你通过科目一！！");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated score menu be shown.
		getMenuInflater().inflate(R.menu.score, menu);

		return true;
	}

}
