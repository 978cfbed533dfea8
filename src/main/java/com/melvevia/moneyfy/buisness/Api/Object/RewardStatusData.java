/*
 * Read-only holder of a current rank, a next rank and an image URL; the package-private fields
 * have no setters.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

public class RewardStatusData {
    String Currentrank,NextRank,ImageUrl;

    public String getCurrentrank() {
        return Currentrank;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getNextRank() {
        return NextRank;
    }
}
