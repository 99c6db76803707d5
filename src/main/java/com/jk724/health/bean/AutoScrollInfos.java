/*
 * Reply envelope whose data is a list of AutoScrollInfo ad entries.
 */
package com.jk724.health.bean;

import java.util.List;

public class AutoScrollInfos {
	public int Status;
	public String message;
	public int usetime;
	public List<AutoScrollInfo> data;
}
