/*
 * Read-only referred person with join time, level and name, all as text.
 */
package com.jk724.health.data.bean;

public interface RecommendPersonAble {


    //加入时间
    String getJoinTime();

    //等级
    String getLevel();

    //姓名
    String getName();
}
