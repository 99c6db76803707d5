package com.jk724.health.data.bean;

/**
 * Team member; money is a float, so amounts carry binary rounding.
 */
public interface TeamMemberAble {

    //金额
    float getMoney();

    //上级
    String getSuperior();

    //姓名
    String getName();

    //下级数量
    int getunderCount();

    //等级
    String getLevel();
}
