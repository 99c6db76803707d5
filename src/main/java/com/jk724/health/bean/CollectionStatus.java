/*
 * Holds a single int opera value from the reply.
 */
package com.jk724.health.bean;

/**
 * 收藏状态
 */
public class CollectionStatus {
	public int opera;
}
