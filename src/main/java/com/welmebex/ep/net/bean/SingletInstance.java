/*
 * Holds one eagerly created, process-wide object that shares a settlement card list and a UserInfo
 * value between screens. getInstance and the public static field both return that same object.
 */
package com.welmebex.ep.net.bean;

import com.welmebex.ep.database.UserInfo;

import java.util.ArrayList;

/**
 * 全局共享的数据：结算卡列表与定位城市
 */
public class SingletInstance {
    public static final SingletInstance instance = new SingletInstance();

    private ArrayList<Beans.Card> settleCardList = new ArrayList<>();
    private UserInfo cityBean;

    public static SingletInstance getInstance() {
        return instance;
    }

    public ArrayList<Beans.Card> getSettleCardList() {
        return settleCardList;
    }

    /**
     * Replaces the shared list reference, so any list fetched earlier is no longer the shared one.
     */
    public void setSettleCardList(ArrayList<Beans.Card> settleCardList) {
        this.settleCardList = settleCardList;
    }

    public UserInfo getCityBean() {
        return cityBean;
    }

    public void setCityBean(UserInfo cityBean) {
        this.cityBean = cityBean;
    }
}
