/*
 * Holds a user background string and the list of menu items for the user index page.
 */
package com.velnemex.mine.info;

import java.util.ArrayList;
import java.util.List;

public class InfoMineIndexNew {
    private String user_bg;
    private List<InfoMineIndexItem> menu;

    @Override
    public String toString() {
        return "InfoMineIndexNew{" +
            "user_bg='" + user_bg + '\'' +
            ", menu=" + menu +
            '}';
    }

    public String getUser_bg() {
        return user_bg;
    }

    public void setUser_bg(String user_bg) {
        this.user_bg = user_bg;
    }

    /**
     * Creates and stores an empty list when the field is null, so this never returns null and
     * items added to the result are kept; after setMenu(null), the next call makes a fresh list.
     */
    public List<InfoMineIndexItem> getMenu() {
        if (menu == null) menu = new ArrayList<>();
        return menu;
    }

    public void setMenu(List<InfoMineIndexItem> menu) {
        this.menu = menu;
    }
}
