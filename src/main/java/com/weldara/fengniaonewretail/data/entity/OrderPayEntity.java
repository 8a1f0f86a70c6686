/*
 * Models an order payment response. data holds display rows of name and description text, the
 * payment options with balances and amounts, and a remaining pay time. The nested classes are
 * static, so Gson can build them without an enclosing instance.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;

import java.util.ArrayList;

/**
 * 订单支付实体
 */
public class OrderPayEntity extends BaseBean {


    /**
     * Null until parsed JSON supplies a data object, so callers must check it before reading list
     * or payment.
     */
    private DataBean data;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Rows carry ready-made text; nothing here parses or totals the amounts.
         */
        private ArrayList<ListBean> list;
        private PaymentBean payment;
        /**
         * A plain int with no unit given in the code; it is 0 both when the field is absent and
         * when it is sent as 0.
         */
        private int payRemainingTime;

        public int getPayRemainingTime() {
            return payRemainingTime;
        }

        public void setPayRemainingTime(int payRemainingTime) {
            this.payRemainingTime = payRemainingTime;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public PaymentBean getPayment() {
            return payment;
        }

        public void setPayment(PaymentBean payment) {
            this.payment = payment;
        }
    }

    public static class ListBean {
        /**
         * name : 消费总金额
         * desc : 300.00元
         */

        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Payment options and money figures for the order, read from the payment object inside data.
     */
    public static class PaymentBean {

        /**
         * One int per payment channel; each stays 0 when the JSON omits it, so an absent channel
         * and a 0 value look the same.
         */
        private int isWeChatPay;
        private int isALiPay;
        private int isBalancePay;
        private int isTicketPay;
        /**
         * Balances and amounts are kept as strings, so nothing here parses or rounds them; callers
         * must parse them before doing arithmetic.
         */
        private String totalBalance;
        private String totalTicket;
        private String payAmount;
        private String payTicket;

        public int getIsWeChatPay() {
            return isWeChatPay;
        }

        public void setIsWeChatPay(int isWeChatPay) {
            this.isWeChatPay = isWeChatPay;
        }

        public int getIsALiPay() {
            return isALiPay;
        }

        public void setIsALiPay(int isALiPay) {
            this.isALiPay = isALiPay;
        }

        public int getIsBalancePay() {
            return isBalancePay;
        }

        public void setIsBalancePay(int isBalancePay) {
            this.isBalancePay = isBalancePay;
        }

        public int getIsTicketPay() {
            return isTicketPay;
        }

        public void setIsTicketPay(int isTicketPay) {
            this.isTicketPay = isTicketPay;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getTotalTicket() {
            return totalTicket;
        }

        public void setTotalTicket(String totalTicket) {
            this.totalTicket = totalTicket;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayTicket() {
            return payTicket;
        }

        public void setPayTicket(String payTicket) {
            this.payTicket = payTicket;
        }
    }
}
