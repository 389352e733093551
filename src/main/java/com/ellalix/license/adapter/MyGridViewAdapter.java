/*
 * Feeds a grid of numbered buttons, one per question, where each button's layout reflects the
 * question's status and a tap asks the hosting ParentActivity to jump to that question's page. The
 * constructor renumbers the questions in place. getItemViewType picks one of three layouts from
 * the status. getView inflates or recycles a view, then calls setButton, which labels and wires
 * the button held in the shared btn field.
 */
package com.ellalix.license.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.ellalix.license.R;
import com.ellalix.license.activity.ParentActivity;
import com.ellalix.license.entity.Question;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGridViewAdapter extends BaseAdapter {
	private ParentActivity activity;
	public static final int TYPE0 = 0;
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;

	private Context context;
	private LayoutInflater inflater;
	private List<Question> questions;
	private Button btn;
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	private GridView mGridView;

	
	public MyGridViewAdapter(Context context,List<Question> questions,GridView gridView) {
		this.context = context;
		// The context must be a ParentActivity; any other context fails this cast when the adapter
		// is built.
		activity=(ParentActivity) context;
		inflater = LayoutInflater.from(context);
		this.questions = questions;
		mGridView=gridView;
		// Numbers start at 1 and are written into the caller's Question objects, so a list of
		// three gets numbers 1, 2 and 3, and any other holder of those objects sees them too.
		for (int i = 0; i < questions.size(); i++) {
			questions.get(i).setNumber(i+1);
		}
	}
	
	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Status 1 maps to TYPE1 and -1 maps to TYPE2; every other value, including 0, maps to TYPE0.
	 */
	@Override
	public int getItemViewType(int position) {
		Question q=questions.get(position);
		if(q.getStatus()==1)
			return TYPE1;
		else if(q.getStatus()==-1)
			return TYPE2;
		else 
			return TYPE0;
	}


	/**
	 * This must equal the number of values getItemViewType can return, so the grid only hands back
	 * a recycled convertView built from the same layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final Question q=questions.get(position);
		
		int type=getItemViewType(position);
		switch (type) {
		case TYPE0:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gridview_type0, null);
				// The Button is stored as the view's tag, so a recycled view skips findViewById
				// when it is reused.
				btn=(Button)convertView.findViewById(R.id.button);
				setButton(position, q);
				convertView.setTag(btn);
			}else {
				btn=(Button) convertView.getTag();
				setButton(position, q);
			}
			break;
		case TYPE1:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gridview_type1, null);
				btn=(Button)convertView.findViewById(R.id.button);
				setButton(position, q);
				convertView.setTag(btn);
			}else {
				btn=(Button) convertView.getTag();
				setButton(position, q);
			}
			break;
		case TYPE2:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gridview_type2, null);
				btn=(Button)convertView.findViewById(R.id.button);
				setButton(position, q);
				convertView.setTag(btn);
			}else {
				btn=(Button) convertView.getTag();
				setButton(position, q);
			}
			break;
		}
		return convertView;
	}

	/**
	 * This reads the btn field, so callers must assign btn first. The listener captures position,
	 * so a tap on the third cell's button calls moveToPage(2).
	 */
	private void setButton(final int position, Question q) {
		btn.setText(String.valueOf(q.getNumber()));
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.moveToPage(position);
			}
		});
	}
}
