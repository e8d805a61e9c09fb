/*
 * A placed order's reply. DefaultPayRequestListener posts it as code 21 when its result flag is
 * true, and QytxPaymentActivity then opens its payUrl. The billing and signing fields are only set
 * and have no getters.
 */
package com.pellaro.model;

public class PayInfo extends SimpleResult {
    private String payUrl;
    private String billNo;
    private String extParam;
    private String extData;
    private String sessid;
    private String spid;
    private String spUrl;
    private String extDetail;
    private String sign;

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * Returned unchanged; the payment screen parses it with Uri.parse for an ACTION_VIEW intent.
     */
    public String getPayUrl() {
        return this.payUrl;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public void setSpUrl(String spUrl) {
        this.spUrl = spUrl;
    }

    public void setExtDetail(String extDetail) {
        this.extDetail = extDetail;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
