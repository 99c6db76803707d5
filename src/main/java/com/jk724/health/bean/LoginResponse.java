/*
 * Reply envelope whose data is a list of UserDetailInfo.
 */
package com.jk724.health.bean;

import java.util.List;

public class LoginResponse {
	public int Status;
	public String message;
	public List<UserDetailInfo> data;
	public int usetime;

}
