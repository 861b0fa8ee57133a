package com.norvitor.ui.inf.model;

/**
 * One element of the asset city.json. Only the name is used.
 */
public class CityBean {
    private String name;

    public String getName() {
        return name;
    }
}
