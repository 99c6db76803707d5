/*
 * Reply envelope whose data is a list of MessageInfo.
 */
package com.jk724.health.bean;

import java.util.List;

public class MessageBoxResponse {
	public int Status;
	public String message;
	public int usetime;
	public List<MessageInfo> data;
}
