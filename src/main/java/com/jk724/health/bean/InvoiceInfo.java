/*
 * Invoice choice with an ID, a title, a title type and a context.
 */
package com.jk724.health.bean;

public class InvoiceInfo {
	public  int ID;
	public  String Title;
	public  String TitleType;
	public  String Context;
}
