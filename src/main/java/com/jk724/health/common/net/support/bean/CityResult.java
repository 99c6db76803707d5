/*
 * Holds one node of a region tree, with an id, a display name and the nodes one level down, so a
 * whole tree nests through this one type.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

/**
 * 省市区中的一级，children 为下一级（区县一级为空）。
 */
public class CityResult {

    /**
     * id : 1
     * name : 北京
     * children : [{"id":2,"name":"北京市","children":[…]}]
     */

    private int id;
    private String name;
    /**
     * Left null when the reply has no children key, so code walking the tree should check for null
     * as well as for an empty list.
     */
    private List<CityResult> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityResult> getChildren() {
        return children;
    }

    public void setChildren(List<CityResult> children) {
        this.children = children;
    }
}
