package com.jk724.health.bean;

/**
 * 消息盒子
 */
public class MessageBox {
   /**
    * An int, so it stays 0 when never assigned.
    */
   public int MsgCount; //返回数量
}
