/*
 * Downloads a question set over HTTP and hands it to the calling AnimationActivity, which then
 * opens the screen for the chosen mode. loadOrderQuestions builds the query URL and fires an
 * asynchronous GET. On success the UTF-8 reply is parsed, saved to the local allquestion table and
 * forwarded through sendData. A network error or an unparsable reply ends in onFailure, which
 * forwards whatever the local table holds instead. The context must be an AnimationActivity,
 * because sendData casts it.
 */
package com.ellalix.license.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellalix.license.activity.AnimationActivity;
import com.ellalix.license.activity.ExamActivity;
import com.ellalix.license.activity.OrderActivity;
import com.ellalix.license.activity.RandomActivity;
import com.ellalix.license.activity.WrongActivity;
import com.ellalix.license.entity.Question;
import com.ellalix.license.util.GlobalConst;
import com.ellalix.license.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

public class GetQuestionBiz implements GlobalConst {

	private Context context;
	private List<Question> questions;

	public GetQuestionBiz(Context context) {
		this.context = context;
	}

	public void loadOrderQuestions(int subject, String model, String key,
			String type, final String activity) {
		AsyncHttpClient client = new AsyncHttpClient();
		// Parameters are appended as they are, so subject 1, model "c1", key "k" and type "rand"
		// give BASEURI followed by "?subject=1&model=c1&key=k&testType=rand".
		String path = BASEURI + "?subject=" + subject + "&model=" + model + "&key="
				+ key + "&testType=" + type;
		Log.i("TAG", "activity=" + activity);
		client.get(path, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] resp) {
				try {
					String respText = new String(resp, "utf-8");
					// Only the "order" mode uses maxParse; every other mode string goes through
					// parse.
					if (activity.equals("order")) {
						questions = JsonParser.maxParse(respText);
					} else
						questions = JsonParser.parse(respText);
					// null: the reply's reason was not "ok"
					if (questions == null)
						throw new JSONException(respText);
					QuestionDatabaseBiz qdb = new QuestionDatabaseBiz(context);
					// Questions are saved before they are forwarded, so a later offline start can
					// still show them.
					qdb.insertAllQuestion(questions);
					sendData(activity, questions);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (JSONException e2) {
					e2.printStackTrace();
					Log.e("error", "Json解析失败:" + e2.getMessage());
					// Calling onFailure directly reuses the offline path for a bad reply, passing
					// the original status and body.
					onFailure(statusCode, headers, resp, e2);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.i("TAG", "请求失败" + error);
				// Offline fallback, also for a reply that does not parse; the local list is empty if
				// no load has ever succeeded.
				Toast.makeText(context, "没有网络，加载本地题库", Toast.LENGTH_SHORT)
						.show();
				QuestionDatabaseBiz qbiz = new QuestionDatabaseBiz(context);
				List<Question> questions = qbiz.queryAll();
				sendData(activity, questions);

			}
			
			private void sendData(String activity ,List<Question> questions){
				// The list is handed to the activity before toActivity is called. A mode string
				// other than the four below delivers the list but starts no screen.
				AnimationActivity a = (AnimationActivity) context;
				a.getQuestionsFromInternet(questions);
				if ("order".equals(activity)) {// 顺序模式
					a.toActivity(new Intent(a, OrderActivity.class), activity);
				}else if ("random".equals(activity)) {// 随机模式
					a.toActivity(new Intent(a, RandomActivity.class), activity);
				}else if ("exam".equals(activity)) {// 考试模式
					a.toActivity(new Intent(a, ExamActivity.class), activity);

				}else if ("wrong".equals(activity)) {// 错题模式
					a.toActivity(new Intent(a, WrongActivity.class), activity);
				}
				
			}
		});

	}

}
