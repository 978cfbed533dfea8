/*
 * Serves both as a menu node and as the builder of the fixed menu: getDrawerListItem creates the
 * groups, and the private add chains items onto each group. Every group carries id 0; only items
 * carry the ids a screen switches on.
 */
package com.melvevia.moneyfy.buisness.Dashboard.Model;

import java.util.ArrayList;

/**
 * The drawer's menu: groups, each with the items that open a screen. An item's id is the one
 * DashboardActivity.openActivityFromDrawer switches on.
 */
public class DrawerListData {
    private int id;
    private String title;
    /**
     * Every node gets its own empty list, so an item's list is empty, never null.
     */
    private final ArrayList<DrawerListData> subList = new ArrayList<>();

    /**
     * Leaves id at 0 and title at null; getDrawerListItem does not read either.
     */
    public DrawerListData() {
    }

    private DrawerListData(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Returns the group itself, so further add calls chain onto the same list.
     */
    private DrawerListData add(int id, String title) {
        subList.add(new DrawerListData(id, title));
        return this;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<DrawerListData> getSubList() {
        return subList;
    }

    /**
     * Builds fresh groups and lists on every call, so changes to one result never reach the next.
     */
    public ArrayList<DrawerListData> getDrawerListItem() {
        ArrayList<DrawerListData> groups = new ArrayList<>();
        groups.add(new DrawerListData(0, "My Profile").add(1, "Update Profile").add(2, "Bank Detail")
                .add(3, "PAN Card").add(33, "KYC Document").add(4, "Change Password").add(5, "Change Transaction Password"));
        groups.add(new DrawerListData(0, "User Sales").add(6, "User Sales").add(7, "User Sales Report"));
        groups.add(new DrawerListData(0, "Stock").add(8, "My Stock").add(19, "Stock Transfer").add(20, "Stock Transfer Report"));
        groups.add(new DrawerListData(0, "Purchase").add(10, "Purchase").add(11, "Purchase Report"));
        groups.add(new DrawerListData(0, "Reports").add(12, "Franchise Commission").add(13, "Account Ledger")
                .add(28, "Main Wallet Ledger").add(29, "Royalty Level Wise"));
        groups.add(new DrawerListData(0, "Tasks").add(40, "Earn Extra").add(41, "Mandatory Apps"));
        groups.add(new DrawerListData(0, "Help Center").add(48, "Compose").add(49, "Inbox").add(50, "Outbox"));
        return groups;
    }
}
