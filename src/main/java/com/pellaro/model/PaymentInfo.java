/*
 * Carries the product and price to the payment screen as a Parcelable; the screen reads it from
 * its pay_info extra.
 */
package com.pellaro.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order that the game asks to pay: what is bought and its price.
 */
public class PaymentInfo implements Parcelable {
    private final String productName;
    private final String money;

    public PaymentInfo(String productName, String money) {
        this.productName = productName;
        this.money = money;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getMoney() {
        return this.money;
    }

    @Override
    public int describeContents() {
        // There are no file descriptors inside, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in the same order that createFromParcel reads them, name first and then money;
        // changing either side alone would swap the two values.
        parcel.writeString(this.productName);
        parcel.writeString(this.money);
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel parcel) {
            return new PaymentInfo(parcel.readString(), parcel.readString());
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
