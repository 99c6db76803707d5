/*
 * Reply envelope whose data is a list of CategoryInfo.
 */
package com.jk724.health.bean;

import java.util.List;

public class CategoryTypeAll {
	public int Status;
	public String message;
	public int usetime;
	public List<CategoryInfo> data;
}
