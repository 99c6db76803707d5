package com.jk724.health.bean;

/**
 * Event that carries a type and a position; the no-argument constructor leaves both at zero.
 */
public class LoginStatusChangeEvent {
    public int type;
    public int  position;
    
    public LoginStatusChangeEvent(int type , int position){
    	   this.type = type ;
    	   this.position = position;
    }
    public LoginStatusChangeEvent(){
    }
}
