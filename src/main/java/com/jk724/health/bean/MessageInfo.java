/*
 * Message record whose IDs and read flag are all kept as Strings.
 */
package com.jk724.health.bean;

public class MessageInfo {
	public String ID;
	public String OrderID;
	public String Title;
	public String IsRead;
	public String PIC;
	public String CreateDate;
	public String UserID;
}
