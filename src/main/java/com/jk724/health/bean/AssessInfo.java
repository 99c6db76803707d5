/*
 * Comment record holding the user's details, the content, a reply and up to five picture fields.
 */
package com.jk724.health.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AssessInfo {
	public int UserID;
	public String UserPic;
	public String NickName;
	public int ShowName;
	public String CommentContent;
	public int Count;
	public String CreateDate;
	public String ReplyContent;
	public String ReplyDate;
	public String pic1;
	public String pic2;
	public String pic3;
	public String pic4;
	public String pic5;
	/**
	 * Reads pic1 to pic5 in order by reflection and stops at the first null or empty one; for
	 * example pic1, pic2 set, pic3 empty and pic4 set gives [pic1, pic2]. It returns null, not an
	 * empty list, when pic1 is missing. getField needs the fields to stay public and keep these
	 * names.
	 */
	public static List<String> getPics(AssessInfo info) throws Exception {
		Class<AssessInfo> clazz = AssessInfo.class;
		List<String> images = new ArrayList<String>();
		for (int i = 1; i <= 5; i++) {
			Field field = clazz.getField("pic" + i);
			String pic = (String) field.get(info);
			if (pic == null || "".equals(pic))
				break;
			images.add(pic);
		}
		if (images.size() == 0)
			images = null;
		return images;
	};
}
