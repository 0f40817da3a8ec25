/*
 * Groups one MessageRecord per category (board, goods, refunds, system, transaction) into a single
 * Serializable object. It only stores and returns references. Each field is null until its setter
 * is called, and nothing here checks the records' types or totals.
 */
package com.brivaza.seller.model.message;

import java.io.Serializable;

/**
 * 新消息系统消息集合
 *
 */
public class NewMessageRecord implements Serializable {

    /**
     * Fixed at 1. Java serialization also needs the held MessageRecord objects to be serializable,
     * which that class declares.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 留言板信息
     */
    private MessageRecord board;

    /**
     * 商品
     */
    private MessageRecord goods;

    /**
     * 退货退款
     */
    private MessageRecord refunds;

    /**
     * 系统消息
     */
    private MessageRecord system;
    /**
     * 交易
     */
    private MessageRecord transaction;

    /**
     * 留言板信息
     *
     */
    public MessageRecord getBoard() {
        return board;
    }

    public MessageRecord getGoods() {
        return goods;
    }

    public MessageRecord getRefunds() {
        return refunds;
    }

    public MessageRecord getSystem() {
        return system;
    }

    public MessageRecord getTransaction() {
        return transaction;
    }

    public void setBoard(final MessageRecord board) {
        this.board = board;
    }

    public void setGoods(final MessageRecord goods) {
        this.goods = goods;
    }

    public void setRefunds(final MessageRecord refunds) {
        this.refunds = refunds;
    }

    public void setSystem(final MessageRecord system) {
        this.system = system;
    }

    public void setTransaction(final MessageRecord transaction) {
        this.transaction = transaction;
    }
}
