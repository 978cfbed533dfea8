/*
 * An immutable tile: all three fields are final and set only by the constructor.
 */
package com.melvevia.moneyfy.buisness.Dashboard.Model;

/**
 * A dashboard tile: the id DashboardActivity switches on, its icon and its title.
 */
public class HomeCategoryList {
    private final int id;
    /**
     * A drawable resource id, which the adapter hands to ImageView.setImageResource.
     */
    private final int icon;
    private final String title;

    public HomeCategoryList(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
