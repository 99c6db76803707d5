package com.jk724.health.manager;

/**
 * 上拉刷新 特卖的管理器
 */
public class SpecialPagerManager {
}
