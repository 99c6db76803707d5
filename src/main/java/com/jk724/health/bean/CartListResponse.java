/*
 * Reply envelope whose data is a list of StorageInfo.
 */
package com.jk724.health.bean;

import java.util.List;

/**
 * 购物车详情
 */
public class CartListResponse {
	
  public int Status;              
 public  String message;        
 public   List<StorageInfo> data;        
 public  int usetime;           
					            
}
