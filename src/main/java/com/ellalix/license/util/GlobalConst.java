package com.ellalix.license.util;

public interface GlobalConst {
	int SUBJECT1 = 1;//科目一
	int SUBJECT4 =4; //科目四
	
	String RANDOM = "rand";
	String ORDER = "order";
	
	//聚合数据请求 网络数据接口 
	String BASEURI = "http://api2.juheapi.com/jztk/query";
	
	//聚合数据 key
	String KEY = "YOUR_API_KEY";
	
	//handler消息类型
	int TIME_OUT = 100;//表明用户考试时间到
	/**
	 * TIME_OUT and TIME_START must stay distinct so the handler can tell the two messages apart by
	 * their what value.
	 */
	int TIME_START = 101;//表明用户"开始考试这按钮" 
	// intent key
	String TO_ACTIVITY = "TO_ACTIVITY";// 跳转至答对题页面或答错题页面
	String SAVE_INSTANCE = "SAVE_INSTANCE";//保存上一次答题卡的状态  下次打开时显示相应的内容
	//json key
	String A1 = "a1";
	String A2 = "a2";
	String B1 = "b1";
	String B2 = "b2";
	String C1 = "c1";
	String C2 = "c2";
	
}
