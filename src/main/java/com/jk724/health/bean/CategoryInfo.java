/*
 * Category node that points to its parent through ParentID.
 */
package com.jk724.health.bean;

public class CategoryInfo{
	public String CategoryName;
	public String CategoryEnName;
	public String PIC;
	public int ParentID;
	public int ID;
	
	public CategoryInfo(){
		
	}
	
	/**
	 * Sets only the name and ID; ParentID stays zero and the other fields stay null.
	 */
	public CategoryInfo(String CategoryName,int ID){
		this.CategoryName = CategoryName;
		this.ID =ID;
	}
}
