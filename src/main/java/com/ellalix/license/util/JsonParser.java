/*
 * Converts a JSON response string into a list of Question objects. Both methods read reason and
 * the result array, and map each array element to one Question only when reason equals "ok";
 * otherwise they return null.
 */
package com.ellalix.license.util;

import com.ellalix.license.entity.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析 Json 使用 官方提供的 JSONObject 解析方法
 */
public class JsonParser {
	
	//解析  JsonString 将其解析成 List<Question> 返回
	/**
	 * @param json
	 * @return List<Question> questions, reason 不是 "ok" 时返回 null
	 * @throws JSONException
	 */
	public static List<Question> parse(String json) throws JSONException{
		List<Question> questions = new ArrayList<Question>();
		//首先将json字符串传递给 JSONObject 构造器,返回jobj
		JSONObject jobj = new JSONObject(json);
		//通过 jobj拿到 里面的一些值
		jobj.getInt("error_code");
		String reason = jobj.getString("reason");
		// The array is read before reason is checked, so a missing result throws JSONException
		// even when reason is not "ok".
		JSONArray jarr = jobj.getJSONArray("result");
		if("ok".equals(reason)){
			for(int i=0;i<jarr.length();i++){
				JSONObject jo = jarr.getJSONObject(i);
				Question q = new Question();
				// Any missing or wrongly typed key throws JSONException, so one bad element aborts
				// the whole call with no partial list.
				q.setId(jo.getInt("id")); 
				q.setQuestion(jo.getString("question"));
				q.setAnswer(jo.getString("answer"));
				q.setItem1(jo.getString("item1"));
				q.setItem2(jo.getString("item2"));
				q.setItem3(jo.getString("item3"));
				q.setItem4(jo.getString("item4"));
				q.setExplain(jo.getString("explains"));
				q.setImageUrl(jo.getString("url"));
				questions.add(q);
			}
			return questions;
		}
		// Returns null, not an empty list, so callers can tell a rejected response apart from an
		// empty result.
		return null;
	}
	/**
	 * Same mapping and null rule as parse.
	 */
	public static List<Question> maxParse(String json) throws JSONException{
		List<Question> maxquestions = new ArrayList<Question>();
		//首先将json字符串传递给 JSONObject 构造器,返回jobj
		JSONObject jobj = new JSONObject(json);
		//通过 jobj拿到 里面的一些值
		jobj.getInt("error_code");
		String reason = jobj.getString("reason");
		JSONArray jarr = jobj.getJSONArray("result");
		if("ok".equals(reason)){
			for(int i=0;i<jarr.length();i++){
				JSONObject jo = jarr.getJSONObject(i);
				Question q = new Question();
				q.setId(jo.getInt("id")); 
				q.setQuestion(jo.getString("question"));
				q.setAnswer(jo.getString("answer"));
				q.setItem1(jo.getString("item1"));
				q.setItem2(jo.getString("item2"));
				q.setItem3(jo.getString("item3"));
				q.setItem4(jo.getString("item4"));
				q.setExplain(jo.getString("explains"));
				q.setImageUrl(jo.getString("url"));
				maxquestions.add(q);
			}
			return maxquestions;
		}
		return null;
	}

}
