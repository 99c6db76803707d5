/*
 * Holds the cart count, stored as a String, not a number.
 */
package com.jk724.health.bean;

/**
 * 购物车总数量
 */
public class CartCount {
public String CartCount;
}
