/*
 * Wraps one public id string that is set by the constructor.
 */
package com.jk724.health.view.common.message;

public class ProductSecificationMessage {

    public String id;

    public ProductSecificationMessage(String id){
        this.id = id;
    }
}
