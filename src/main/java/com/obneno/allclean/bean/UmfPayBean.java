/*
 * Holds four payment values, all as strings, behind plain getters and setters.
 */
package com.obneno.allclean.bean;

public class UmfPayBean {
     /**
      * Fields have no access modifier, so code in the same package can read or write them
      * directly, bypassing the setters.
      */
     String mer_id	;	//商户ID
     String amount	;	//支付金额
     String pay_trade_no	;	//支付平台ID（流水号）
     String pay_sign	;

    public String getMer_id() {
        return mer_id;
    }

    public void setMer_id(String mer_id) {
        this.mer_id = mer_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPay_trade_no() {
        return pay_trade_no;
    }

    public void setPay_trade_no(String pay_trade_no) {
        this.pay_trade_no = pay_trade_no;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public void setPay_sign(String pay_sign) {
        this.pay_sign = pay_sign;
    }
}
