/*
 * Supplies one tab's title, selected and unselected icons, and URLs through FlycoTabLayout's
 * CustomTabEntity interface. The setters fill the fields, and each overridden getter returns one
 * field unchanged.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabLayoutEntity implements CustomTabEntity {
    /**
     * Defaults to empty, so getTabTitle returns "" instead of null when setTitle is never called.
     */
    private String title = "";

    /**
     * Icons are ints and URLs are strings; unset icons read as 0 and unset URLs as null.
     */
    private int selectedIcon;
    private String selectedUrl;

    private int unselectedIcon;
    private String unselectedUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    public void setUnselectedUrl(String unselectedUrl) {
        this.unselectedUrl = unselectedUrl;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabSelectedUrl() {
        return selectedUrl;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }

    @Override
    public String getTabUnselectedUrl() {
        return unselectedUrl;
    }
}
