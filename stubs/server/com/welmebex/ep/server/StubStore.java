package com.welmebex.ep.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the partner backend stand-in (tests and local runs): members and their money,
 * cards, orders and records, sessions, SMS codes, and a small seeded catalogue (activities, banks,
 * rate channels) with one demo partner who has users, operators and commissions.
 */
final class StubStore {

    static final String DEMO_PHONE = "13800000000";
    static final String DEMO_PASSWORD = "abc12345";
    static final String DEMO_INVITE_CODE = "EP0001";
    static final String HOTLINE = "4008000000";
    static final long SMS_TTL = 5 * 60 * 1000L;

    /** Bank codes and names of the app's SupportBanks list. */
    static final String[][] BANKS = {
            {"ABC", "农业银行"}, {"BCCB", "北京银行"}, {"BOC", "中国银行"}, {"BOCO", "交通银行"},
            {"CCB", "建设银行"}, {"CEB", "光大银行"}, {"CIB", "兴业银行"}, {"CMBC", "民生银行"},
            {"CMBCHINA", "招商银行"}, {"ECITIC", "中信银行"}, {"HXB", "华夏银行"}, {"ICBC", "工商银行"},
            {"PINGANBANK", "平安银行"}, {"POST", "中国邮政储蓄银行"}, {"SHB", "上海银行"}, {"SPDB", "浦发银行"},
            {"GDB", "广发银行"}, {"OTHER", "其它银行"}};

    static final class Sms {
        String code;
        long expires;
    }

    static final class Member {
        String memberId, phone, password, tradePassword = "", invitationCode, inviterId = "", name = "", idCardNo = "";
        String userLevel = "PARTNER", registerDateTime;
        int partnerLevel = 1;
        BigDecimal balance = BigDecimal.ZERO;
        PublicKey publicKey;
        long tradeVerifiedUntil;
        /** my rate per channel (set by my inviter; channel floor for a top partner) */
        Map<String, String> rates = new HashMap<String, String>();
        /** my default rate per channel for the partners I invite */
        Map<String, String> subDefaults = new HashMap<String, String>();
        /** my purchase price per activity for the partners I invite, and per partner */
        Map<String, String> procurement = new HashMap<String, String>();
        Map<String, Map<String, String>> subProcurement = new HashMap<String, Map<String, String>>();
        List<Card> cards = new ArrayList<Card>();
        List<Map<String, String>> accountRecords = new ArrayList<Map<String, String>>();
        List<Map<String, String>> withdrawals = new ArrayList<Map<String, String>>();
        List<Map<String, String>> transfers = new ArrayList<Map<String, String>>();
        List<Map<String, String>> profits = new ArrayList<Map<String, String>>();
        List<Map<String, String>> businessCodes = new ArrayList<Map<String, String>>();
        List<Map<String, String>> users = new ArrayList<Map<String, String>>();
        List<Map<String, String>> operators = new ArrayList<Map<String, String>>();
        List<Map<String, String>> commissions = new ArrayList<Map<String, String>>();
    }

    static final class Card {
        String bindCardId, cardNo, owner, phone, bankCode, bankName;
    }

    static final class Activity {
        String activityId, activityName, bannerImg, activityDescribe;
        BigDecimal unitPrice, returnCashAmount, accumulatedAmount = BigDecimal.ZERO;
        int purchaseNum, inventoryCount;
    }

    static final class Channel {
        String channelId, channelName, channelTypeCode, floor, ceiling, bankNames;
    }

    static final class Order {
        String receiptOrderId, memberId, activityId, activityName, bindCardId, status = "UNPAID", message = "";
        String createDateTime, completeDateTime = "", paymentType;
        BigDecimal unitPrice, totalPrice;
        int count;
    }

    static final class PendingCard {
        String memberId;
        Card card;
    }

    Map<String, Member> members;
    Map<String, String> sessions;
    Map<String, Sms> sms;
    Map<String, Long> forgetVerified;
    Map<String, PendingCard> pendingCards;
    Map<String, Activity> activities;
    Map<String, Channel> channels;
    Map<String, Order> orders;
    Map<String, byte[]> images;
    int sequence;

    StubStore() {
        reset();
    }

    void reset() {
        members = new LinkedHashMap<String, Member>();
        sessions = new HashMap<String, String>();
        sms = new HashMap<String, Sms>();
        forgetVerified = new HashMap<String, Long>();
        pendingCards = new HashMap<String, PendingCard>();
        activities = new LinkedHashMap<String, Activity>();
        channels = new LinkedHashMap<String, Channel>();
        orders = new LinkedHashMap<String, Order>();
        images = new HashMap<String, byte[]>();
        sequence = 1000;
        activity("A001", "智能POS机采购", "199.00", "50.00", 1, 500, "每台返现50元，满1台起购");
        activity("A002", "电签POS机采购", "99.00", "30.00", 5, 1000, "每台返现30元，5台起购");
        activity("A003", "扫码盒子采购", "59.00", "15.00", 10, 2000, "每台返现15元，10台起购");
        channel("C001", "银联快捷", "RATE", "0.5000", "0.6500", "工商银行,建设银行,农业银行,中国银行");
        channel("C002", "云闪付", "RATE", "0.3800", "0.6000", "工商银行,招商银行,交通银行");
        channel("C003", "扫码支付", "RATE", "0.3000", "0.5500", "全部银行");
        channel("C004", "代付", "REMIT", "1.00", "3.00", "工商银行,建设银行,农业银行,中国银行,招商银行");
        Member demo = newMember(DEMO_PHONE, DEMO_PASSWORD, null);
        demo.invitationCode = DEMO_INVITE_CODE;
        demo.name = "演示合伙人";
        demo.balance = new BigDecimal("1000.00");
        seedCustomers(demo);
    }

    private void activity(String id, String name, String price, String cash, int min, int inventory, String describe) {
        Activity a = new Activity();
        a.activityId = id;
        a.activityName = name;
        a.unitPrice = new BigDecimal(price);
        a.returnCashAmount = new BigDecimal(cash);
        a.purchaseNum = min;
        a.inventoryCount = inventory;
        a.activityDescribe = describe;
        a.bannerImg = "";
        activities.put(id, a);
    }

    private void channel(String id, String name, String type, String floor, String ceiling, String banks) {
        Channel c = new Channel();
        c.channelId = id;
        c.channelName = name;
        c.channelTypeCode = type;
        c.floor = floor;
        c.ceiling = ceiling;
        c.bankNames = banks;
        channels.put(id, c);
    }

    /** A new member; a top partner (no inviter) gets the channel floors as rates, an invitee its inviter's defaults. */
    Member newMember(String phone, String password, Member inviter) {
        Member m = new Member();
        m.memberId = "M" + (++sequence);
        m.phone = phone;
        m.password = password;
        m.registerDateTime = now();
        do {
            m.invitationCode = "EP" + StubCrypto.randomDigits(4);
        } while (byInviteCode(m.invitationCode) != null);
        if (inviter == null) {
            for (Channel c : channels.values()) {
                m.rates.put(c.channelId, c.floor);
            }
        } else {
            m.inviterId = inviter.memberId;
            m.partnerLevel = inviter.partnerLevel + 1;
            if (inviter.subDefaults.size() == channels.size()) {
                m.rates.putAll(inviter.subDefaults);
            }
        }
        members.put(m.memberId, m);
        return m;
    }

    Member byPhone(String phone) {
        for (Member m : members.values()) {
            if (m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    Member byInviteCode(String code) {
        for (Member m : members.values()) {
            if (m.invitationCode != null && m.invitationCode.equalsIgnoreCase(code)) {
                return m;
            }
        }
        return null;
    }

    String nextId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++sequence);
    }

    String sendSms(String phone, String purpose) {
        Sms s = new Sms();
        s.code = StubCrypto.randomDigits(6);
        s.expires = System.currentTimeMillis() + SMS_TTL;
        sms.put(phone + "|" + purpose, s);
        return s.code;
    }

    /** True once for a matching, unexpired code; the code is then spent. */
    boolean checkSms(String phone, String purpose, String code) {
        Sms s = sms.get(phone + "|" + purpose);
        if (s == null || s.expires < System.currentTimeMillis() || !s.code.equals(code)) {
            return false;
        }
        sms.remove(phone + "|" + purpose);
        return true;
    }

    void record(Member m, String direction, String title, BigDecimal amount, String businessNo) {
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("recordId", nextId("R"));
        r.put("businessNo", businessNo);
        r.put("direction", direction);
        r.put("title", title);
        r.put("amount", money(amount));
        r.put("balance", money(m.balance));
        r.put("createDateTime", now());
        m.accountRecords.add(0, r);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    static String mask(String cardNo) {
        return cardNo.length() <= 8 ? cardNo : cardNo.substring(0, 4) + "********" + cardNo.substring(cardNo.length() - 4);
    }

    // the demo partner's merchants (two recommended by its operators) and their commission history
    private void seedCustomers(Member demo) {
        String[][] operators = {{"U9001", "13900000001", "张三"}, {"U9002", "13900000002", ""}};
        for (String[] o : operators) {
            Map<String, String> op = new LinkedHashMap<String, String>();
            op.put("userId", o[0]);
            op.put("phoneNumber", o[1]);
            op.put("remark", o[2]);
            op.put("imUserId", "im" + o[0]);
            op.put("dateTime", daysAgo(40));
            demo.operators.add(op);
        }
        String[][] users = {{"U1001", "13700000001", "便利店", ""}, {"U1002", "13700000002", "水果店", ""},
                {"U1003", "13700000003", "面馆", "U9001"}, {"U1004", "13700000004", "书店", "U9002"}};
        for (int i = 0; i < users.length; i++) {
            Map<String, String> u = new LinkedHashMap<String, String>();
            u.put("userId", users[i][0]);
            u.put("phoneNumber", users[i][1]);
            u.put("userName", users[i][2]);
            u.put("operatorId", users[i][3]);
            u.put("dateTime", daysAgo(30 - i));
            demo.users.add(u);
            for (int k = 0; k < 3; k++) {
                BigDecimal amount = new BigDecimal(1000 + 250 * i + 100 * k);
                String type = k == 2 ? "MALL" : "IM";
                Map<String, String> c = new LinkedHashMap<String, String>();
                c.put("orderNo", "P" + users[i][0] + k);
                c.put("userId", users[i][0]);
                c.put("userName", users[i][2]);
                c.put("operatorId", users[i][3]);
                c.put("profitType", type);
                c.put("orderAmount", money(amount));
                c.put("profitAmount", money(amount.multiply(new BigDecimal("0.0012"))));
                c.put("dateTime", daysAgo(k * 20 + i));
                demo.commissions.add(c);
                Map<String, String> p = new LinkedHashMap<String, String>();
                p.put("businessNo", c.get("orderNo"));
                p.put("profitBusinessSource", k == 1 ? "MERCHANT_WITHDRAW" : "MERCHANT_RECEIPT");
                p.put("orderAmount", c.get("orderAmount"));
                p.put("profitAmount", c.get("profitAmount"));
                p.put("completeDateTime", c.get("dateTime"));
                demo.profits.add(p);
            }
        }
    }
}
