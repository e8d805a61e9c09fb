/*
 * The account call's reply: balances and rate as ints, an activity text, and the pay channels and
 * reward tiers as lists. Only getPayList is read back, and QytxPaymentActivity builds one button
 * per entry.
 */
package com.pellaro.model;

import java.util.List;

public class AccountInfo extends SimpleResult {
    private int gold;
    private int money;
    private int rate;
    private String activity;
    private List<PayChannel> payList;
    private List<RewardItem> rewardList;

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setPayList(List<PayChannel> payList) {
        this.payList = payList;
    }

    /**
     * Returns the list as it was set, and null until setPayList is called.
     */
    public List<PayChannel> getPayList() {
        return this.payList;
    }

    public void setRewardList(List<RewardItem> rewardList) {
        this.rewardList = rewardList;
    }
}
