/*
 * One reward tier of the account reply: an int amount and a double award, both only set.
 */
package com.pellaro.model;

public class RewardItem {
    private int amount;
    private double award;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAward(double award) {
        this.award = award;
    }
}
