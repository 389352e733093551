/*
 * Carries one question's text, up to four option texts, answer key, explanation, picture address,
 * the user's pick, status and answer-card number. Screens pass it in intents through the
 * Parcelable pair below: writeToParcel writes the fields in a fixed order, and the private Parcel
 * constructor, called through CREATOR, reads them back in that same order.
 */
package com.ellalix.license.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question as the API and the tables give it, with the user's choice, its status (0 not done,
 * 1 right, -1 wrong) and its number on the answer card; passed between screens as a Parcelable.
 */
public class Question implements Parcelable {
	private int id;
	private String question;
	private String answer;
	private String item1;
	private String item2;
	private String item3;
	private String item4;
	private String explain;
	private String imageUrl;
	private String choice;
	private int status;
	private int number;

	public Question() {
	}

	/**
	 * Must read exactly the order that writeToParcel writes: an int, ten strings, then two ints.
	 * Adding or moving a field on one side only shifts every later value into the wrong field.
	 */
	private Question(Parcel in) {
		id = in.readInt();
		question = in.readString();
		answer = in.readString();
		item1 = in.readString();
		item2 = in.readString();
		item3 = in.readString();
		item4 = in.readString();
		explain = in.readString();
		imageUrl = in.readString();
		choice = in.readString();
		status = in.readInt();
		number = in.readInt();
	}

	// 答案 "1".."4" 对应的选项文字
	public String getItem(String answer) {
		// The literal comes first in each equals, so a null answer falls through to null. So does
		// any key outside "1" to "4", such as "0" or "5".
		if ("1".equals(answer)) {
			return item1;
		} else if ("2".equals(answer)) {
			return item2;
		} else if ("3".equals(answer)) {
			return item3;
		} else if ("4".equals(answer)) {
			return item4;
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getItem1() {
		return item1;
	}

	public void setItem1(String item1) {
		this.item1 = item1;
	}

	public String getItem2() {
		return item2;
	}

	public void setItem2(String item2) {
		this.item2 = item2;
	}

	public String getItem3() {
		return item3;
	}

	public void setItem3(String item3) {
		this.item3 = item3;
	}

	public String getItem4() {
		return item4;
	}

	public void setItem4(String item4) {
		this.item4 = item4;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getChoice() {
		return choice;
	}

	public void setChoice(String choice) {
		this.choice = choice;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	@Override
	public int describeContents() {
		// Zero, because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(question);
		dest.writeString(answer);
		dest.writeString(item1);
		dest.writeString(item2);
		dest.writeString(item3);
		dest.writeString(item4);
		dest.writeString(explain);
		dest.writeString(imageUrl);
		dest.writeString(choice);
		dest.writeInt(status);
		dest.writeInt(number);
	}

	/**
	 * Parcel readers such as getParcelableArrayListExtra look for this creator under its name, so
	 * it must stay public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
		@Override
		public Question createFromParcel(Parcel source) {
			return new Question(source);
		}

		@Override
		public Question[] newArray(int size) {
			return new Question[size];
		}
	};
}
