package com.welmebex.ep.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welmebex.ep.server.StubServer.ApiError;
import com.welmebex.ep.server.StubServer.Call;
import com.welmebex.ep.server.StubServer.Handler;
import com.welmebex.ep.server.StubStore.Activity;
import com.welmebex.ep.server.StubStore.Card;
import com.welmebex.ep.server.StubStore.Channel;
import com.welmebex.ep.server.StubStore.Member;
import com.welmebex.ep.server.StubStore.Order;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the partner backend stand-in (tests and local runs), one handler per ApiService path.
 * Each reads the request and StubStore and returns the bean fields of its reply, or throws ApiError.
 */
final class StubApi {

    private static final String PHONE = "^1[0-9]{10}$";
    private static final String PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    private static final BigDecimal WITHDRAW_MAX = new BigDecimal("50000");

    final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final StubServer server;
    private final StubStore s;

    StubApi(StubServer server) {
        this.server = server;
        this.s = server.store;
        // sign-in
        routes.put("partner/registered/getSMS", this::registerSms);
        routes.put("partner/registered/submit", this::register);
        routes.put("partner/v2/user/register", this::nameVerify);
        routes.put("partner/v2/authorize/login", this::login);
        routes.put("api/exit", this::logout);
        routes.put("security/getMemberPfx", this::memberPfx);
        routes.put("partner/forgetPassword/sendSms", this::forgetSms);
        routes.put("forgetPassword/verifySms", this::forgetVerify);
        routes.put("forgetPassword/submit", this::forgetSubmit);
        // account
        routes.put("partner/v2/user/getBaseInfo", this::baseInfo);
        routes.put("member/cash/balance", this::balance);
        routes.put("home/collect", this::homeCollect);
        routes.put("partner/home/qrcode/get", this::qrcode);
        routes.put("partner/resetTradePassword/getSMS", this::tradeSms);
        routes.put("partner/resetTradePassword/verifySMS", this::tradeVerify);
        routes.put("partner/resetTradePassword/submit", this::tradeSubmit);
        routes.put("img/upload", this::upload);
        // money
        routes.put("member/payment/bindcard/getname", this::cardName);
        routes.put("partner/bankcard/support/list", this::supportBanks);
        routes.put("partner/v2/bankcard/request", this::cardRequest);
        routes.put("partner/bankcard/confirm", this::cardConfirm);
        routes.put("partner/v2/bankcard/list", this::cardList);
        routes.put("partner/bankcard/payment/list", this::cardList);
        routes.put("member/settle/bindcard/list", this::cardList);
        routes.put("partner/v2/bankcard/delete", this::cardDelete);
        routes.put("partner/v2/bankcard/default", this::cardDefault);
        routes.put("partner/v2/withdraw/getFee", this::withdrawFee);
        routes.put("partner/v2/withdraw/submit", this::withdraw);
        routes.put("member/cash/carry", this::withdraw);
        routes.put("partner/v2/withdraw/list", this::withdrawList);
        routes.put("partner/v2/account/record/query", this::accountRecords);
        // purchase
        routes.put("partner/purchase/activity/list", this::activityList);
        routes.put("partner/purchase/activity/detail", this::activityDetail);
        routes.put("partner/purchase/advance/submit", this::advanceSubmit);
        routes.put("partner/purchase/createPurchaseOrder", this::createOrder);
        routes.put("partner/purchase/purchasePayment", this::payOrder);
        routes.put("partner/purchase/order/list", this::orderList);
        routes.put("partner/purchase/order/detail", this::orderDetail);
        routes.put("partner/purchase/transfer/record/list", this::transferList);
        routes.put("partner/expand/expandBusinessCode", this::businessCodes);
        // partners
        routes.put("partner/sub/list", this::subList);
        routes.put("partner/sub/profit/list", this::subProfitList);
        routes.put("partner/config/profit/list", this::configProfitList);
        routes.put("partner/sub/profit/setting", this::subProfitSetting);
        routes.put("partner/config/profit/setting", this::configProfitSetting);
        routes.put("partner/sub/backfill/bank", this::backfillBank);
        routes.put("partner/config/activity/list", this::configActivities);
        routes.put("partner/config/activity/procurement_settings", this::configActivities);
        routes.put("partner/sub/activity/list", this::subActivities);
        routes.put("partner/sub/activity/procurement_settings", this::subActivities);
        routes.put("myUser/list", this::userList);
        routes.put("myoperator/list", this::operatorList);
        routes.put("myoperator/updateRemark", this::updateRemark);
        routes.put("member/auth/operator", this::authOperator);
        routes.put("myprofit/list", this::commissions);
        routes.put("myOperatorProfit/list", this::operatorCommissions);
        routes.put("partner/profit/record/query", this::profitRecords);
    }

    // ---------------------------------------------------------------- helpers

    private static void check(boolean ok, String code, String message) throws ApiError {
        if (!ok) {
            throw new ApiError(code, message);
        }
    }

    /** The signed-in member: by its verified key on encrypted calls, else by session cookie. */
    private Member me(Call c) throws ApiError {
        if (c.keyMember != null) {
            return c.keyMember;
        }
        Member m = c.session == null ? null : s.members.get(s.sessions.get(c.session));
        check(m != null, "EQ0000401", "登录已失效，请重新登录");
        return m;
    }

    private static BigDecimal amount(Call c, String... names) throws ApiError {
        try {
            return new BigDecimal(c.str(names));
        } catch (NumberFormatException e) {
            throw new ApiError("EQ0000400", "金额格式错误");
        }
    }

    private static int count(Call c) throws ApiError {
        try {
            return Integer.parseInt(c.str("count"));
        } catch (NumberFormatException e) {
            throw new ApiError("EQ0000400", "数量格式错误");
        }
    }

    private static JSONObject rows(String name, List<?> rows) {
        JSONObject o = new JSONObject(true);
        o.put(name, rows);
        return o;
    }

    /** The requested page of rows: paging object under "request" or "pageRequest", 0-based index, size 20 by default. */
    private static <T> List<T> page(Call c, List<T> all) {
        JSONObject p = c.body.getJSONObject("request");
        if (p == null) {
            p = c.body.getJSONObject("pageRequest");
        }
        int index = 0;
        int size = 20;
        if (p != null) {
            try {
                index = Math.max(0, Integer.parseInt(String.valueOf(p.getOrDefault("pageIndex", "0"))));
                size = Math.max(1, Integer.parseInt(String.valueOf(p.getOrDefault("pageSize", "20"))));
            } catch (NumberFormatException ignored) {
                // default page
            }
        }
        int from = Math.min(all.size(), index * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<Map<String, String>> inMonth(List<Map<String, String>> all, String field, String month) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : all) {
            if (month.isEmpty() || r.get(field).startsWith(month)) {
                out.add(r);
            }
        }
        return out;
    }

    private static BigDecimal sum(List<Map<String, String>> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> r : rows) {
            total = total.add(new BigDecimal(r.get(field)));
        }
        return total;
    }

    private JSONObject session(Call c, Member m) {
        // a new sign-in ends the session this client signed in with before (the app keeps sending its old cookie)
        if (c.session != null) {
            s.sessions.remove(c.session);
        }
        String id = StubCrypto.randomKey() + StubCrypto.randomKey();
        s.sessions.put(id, m.memberId);
        c.setCookie(id);
        JSONObject o = new JSONObject(true);
        o.put("memberId", m.memberId);
        o.put("phoneNumber", m.phone);
        o.put("userLevel", m.userLevel);
        o.put("partnerLevel", String.valueOf(m.partnerLevel));
        return o;
    }

    // ---------------------------------------------------------------- sign-in

    private JSONObject registerSms(Call c) throws ApiError {
        String phone = c.str("phone", "phoneNumber");
        check(phone.matches(PHONE), "EQ0001001", "手机号格式错误");
        check(s.byPhone(phone) == null, "EQ0001002", "该手机号已注册");
        s.sendSms(phone, "REGISTER");
        return new JSONObject();
    }

    private JSONObject register(Call c) throws ApiError {
        String phone = c.str("phone", "phoneNumber");
        String password = c.str("password");
        String invite = c.str("inviteCode", "invitationCode");
        check(phone.matches(PHONE), "EQ0001001", "手机号格式错误");
        check(s.byPhone(phone) == null, "EQ0001002", "该手机号已注册");
        check(password.matches(PASSWORD), "EQ0001003", "密码须为8-16位字母和数字组合");
        check(password.equals(c.str("confirmPassword")), "EQ0001004", "两次密码不一致");
        Member inviter = invite.isEmpty() ? null : s.byInviteCode(invite);
        check(invite.isEmpty() || inviter != null, "EQ0001005", "邀请码不存在");
        check(s.checkSms(phone, "REGISTER", c.str("verifyCode", "code", "smsCode")), "EQ0001006", "验证码错误或已过期");
        return session(c, s.newMember(phone, password, inviter));
    }

    /** Real-name verification: name, ID number and the two ID photos uploaded through img/upload. */
    private JSONObject nameVerify(Call c) throws ApiError {
        Member m = me(c);
        String name = c.str("name");
        String idCardNo = c.str("idCardNo");
        check(name.matches("^[\\u4e00-\\u9fa5·]{2,20}$"), "EQ0001020", "姓名格式有误");
        check(idCardNo.matches("^[0-9]{17}[0-9Xx]$"), "EQ0001021", "身份证号格式有误");
        check(uploaded(c.str("idCardFrontImg")) && uploaded(c.str("idCardBackImg")), "EQ0001022", "请上传身份证照片");
        m.name = name;
        m.idCardNo = idCardNo;
        JSONObject o = new JSONObject();
        o.put("memberId", m.memberId);
        return o;
    }

    private boolean uploaded(String path) {
        String prefix = server.url() + "img/";
        return path.startsWith(prefix) && path.endsWith(".png")
                && s.images.containsKey(path.substring(prefix.length(), path.length() - 4));
    }

    private JSONObject login(Call c) throws ApiError {
        Member m = s.byPhone(c.str("phone", "phoneNumber", "loginName"));
        check(m != null && m.password.equals(c.str("password")), "EQ0001010", "手机号或密码错误");
        return session(c, m);
    }

    private JSONObject logout(Call c) {
        if (c.session != null) {
            s.sessions.remove(c.session);
        }
        JSONObject o = new JSONObject();
        o.put("data", "退出成功");
        return o;
    }

    /** Issues a new member PKCS12 (replacing the old key, whose signatures then fail with EQ0006015). */
    private JSONObject memberPfx(Call c) throws Exception {
        Member m = me(c);
        String memberId = c.str("memberId");
        check(memberId.isEmpty() || memberId.equals(m.memberId), "EQ0006010", "会员号不匹配");
        Object[] issued = StubCrypto.issueMemberStore(m.memberId);
        m.publicKey = (java.security.PublicKey) issued[1];
        JSONObject o = new JSONObject();
        o.put("privateKey", Base64.getEncoder().encodeToString((byte[]) issued[0]));
        return o;
    }

    private JSONObject forgetSms(Call c) throws ApiError {
        String phone = c.str("phone");
        check(s.byPhone(phone) != null, "EQ0001011", "该手机号未注册");
        s.sendSms(phone, "FORGET");
        return new JSONObject();
    }

    private JSONObject forgetVerify(Call c) throws ApiError {
        String phone = c.str("phone");
        check(s.checkSms(phone, "FORGET", c.str("code", "verifyCode")), "EQ0001006", "验证码错误或已过期");
        s.forgetVerified.put(phone, System.currentTimeMillis() + StubStore.SMS_TTL);
        return new JSONObject();
    }

    private JSONObject forgetSubmit(Call c) throws ApiError {
        String phone = c.str("phone");
        String password = c.str("password");
        Long until = s.forgetVerified.get(phone);
        Member m = s.byPhone(phone);
        check(m != null && until != null && until > System.currentTimeMillis(), "EQ0001012", "请先验证短信验证码");
        check(password.matches(PASSWORD), "EQ0001003", "密码须为8-16位字母和数字组合");
        check(password.equals(c.str("confirmPassword")), "EQ0001004", "两次密码不一致");
        m.password = password;
        s.forgetVerified.remove(phone);
        return new JSONObject();
    }

    // ---------------------------------------------------------------- account

    private JSONObject baseInfo(Call c) throws ApiError {
        Member m = me(c);
        JSONObject o = new JSONObject(true);
        o.put("memberId", m.memberId);
        o.put("balance", StubStore.money(m.balance));
        o.put("phoneNumber", m.phone);
        o.put("tradePasswordConfigured", String.valueOf(!m.tradePassword.isEmpty()));
        o.put("consumerHotline", StubStore.HOTLINE);
        o.put("invitationCode", m.invitationCode);
        o.put("partnerLevel", String.valueOf(m.partnerLevel));
        o.put("userLevel", m.userLevel);
        o.put("name", m.name);
        return o;
    }

    private JSONObject balance(Call c) throws ApiError {
        JSONObject o = new JSONObject();
        o.put("balance", StubStore.money(me(c).balance));
        return o;
    }

    private JSONObject homeCollect(Call c) throws ApiError {
        Member m = me(c);
        String month = StubStore.now().substring(0, 7);
        int partners = 0;
        for (Member x : s.members.values()) {
            if (x.inviterId.equals(m.memberId)) {
                partners++;
            }
        }
        List<Map<String, String>> monthProfits = inMonth(m.profits, "completeDateTime", month);
        int orders = 0;
        BigDecimal orderAmount = BigDecimal.ZERO;
        for (Order o : s.orders.values()) {
            if (o.memberId.equals(m.memberId) && "COMPLETED".equals(o.status) && o.createDateTime.startsWith(month)) {
                orders++;
                orderAmount = orderAmount.add(o.totalPrice);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("balance", StubStore.money(m.balance));
        o.put("totalProfitAmount", StubStore.money(sum(m.profits, "profitAmount")));
        o.put("monthProfitAmount", StubStore.money(sum(monthProfits, "profitAmount")));
        o.put("partnerCount", String.valueOf(partners));
        o.put("userCount", String.valueOf(m.users.size()));
        o.put("monthOrderCount", String.valueOf(orders));
        o.put("monthOrderAmount", StubStore.money(orderAmount));
        String today = StubStore.now().substring(0, 10);
        String yesterday = StubStore.daysAgo(1).substring(0, 10);
        int yesterdayPartners = 0;
        for (Member x : s.members.values()) {
            if (x.inviterId.equals(m.memberId) && x.registerDateTime.startsWith(yesterday)) {
                yesterdayPartners++;
            }
        }
        o.put("todayTradeAmount", StubStore.money(sum(inMonth(m.commissions, "dateTime", today), "orderAmount")));
        o.put("yesterdayMerchantCount", String.valueOf(inMonth(m.users, "dateTime", yesterday).size()));
        o.put("yesterdayPartnerCount", String.valueOf(yesterdayPartners));
        o.put("yesterdayTradeAmount", StubStore.money(sum(inMonth(m.commissions, "dateTime", yesterday), "orderAmount")));
        o.put("yesterdayProfitAmount", StubStore.money(sum(inMonth(m.profits, "completeDateTime", yesterday), "profitAmount")));
        List<String> banners = new ArrayList<String>();
        for (StubStore.Activity a : s.activities.values()) {
            if (!a.bannerImg.isEmpty()) {
                banners.add(a.bannerImg);
            }
        }
        o.put("bannerList", banners);
        return o;
    }

    private JSONObject qrcode(Call c) throws ApiError {
        Member m = me(c);
        JSONObject o = new JSONObject(true);
        o.put("merchantQrCodeUrl", server.url() + "merchant/register?inviteCode=" + m.invitationCode);
        o.put("partnerQrCodeUrl", server.url() + "partner/register?inviteCode=" + m.invitationCode);
        return o;
    }

    private JSONObject tradeSms(Call c) throws ApiError {
        Member m = me(c);
        String phone = c.str("phone");
        check(phone.isEmpty() || phone.equals(m.phone), "EQ0001013", "手机号与登录账号不一致");
        s.sendSms(m.phone, "TRADE");
        return new JSONObject();
    }

    private JSONObject tradeVerify(Call c) throws ApiError {
        Member m = me(c);
        check(s.checkSms(m.phone, "TRADE", c.str("code", "verifyCode")), "EQ0001006", "验证码错误或已过期");
        m.tradeVerifiedUntil = System.currentTimeMillis() + StubStore.SMS_TTL;
        return new JSONObject();
    }

    private JSONObject tradeSubmit(Call c) throws ApiError {
        Member m = me(c);
        String password = c.str("password");
        check(m.tradeVerifiedUntil > System.currentTimeMillis(), "EQ0001012", "请先验证短信验证码");
        check(password.matches("^[0-9]{6}$"), "EQ0001014", "支付密码须为6位数字");
        check(password.equals(c.str("confirmPassword")), "EQ0001004", "两次密码不一致");
        m.tradePassword = password;
        m.tradeVerifiedUntil = 0;
        return new JSONObject();
    }

    private JSONObject upload(Call c) throws ApiError {
        me(c);
        check(c.file != null && c.file.length > 0, "EQ0002001", "请选择图片");
        String id = s.nextId("IMG");
        s.images.put(id, c.file);
        JSONObject data = new JSONObject(true);
        data.put("hasError", false);
        data.put("imgpath", server.url() + "img/" + id + ".png");
        data.put("message", "上传成功");
        JSONObject o = new JSONObject();
        o.put("data", data);
        return o;
    }

    // ---------------------------------------------------------------- money

    private JSONObject cardName(Call c) throws ApiError {
        JSONObject o = new JSONObject();
        o.put("name", me(c).name);
        return o;
    }

    private JSONObject supportBanks(Call c) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String[] b : StubStore.BANKS) {
            JSONObject o = new JSONObject(true);
            o.put("bankCode", b[0]);
            o.put("bankName", b[1]);
            list.add(o);
        }
        return rows("rows", list);
    }

    private JSONObject cardRequest(Call c) throws ApiError {
        Member m = me(c);
        Card card = new Card();
        card.cardNo = c.str("cardNo", "bankCardNumber").replace(" ", "");
        card.owner = c.str("owner", "name");
        card.phone = c.str("phone");
        check(card.cardNo.matches("^[0-9]{12,19}$"), "EQ0003001", "银行卡号格式错误");
        check(!card.owner.isEmpty(), "EQ0003002", "请输入持卡人姓名");
        check(m.name.isEmpty() || m.name.equals(card.owner), "EQ0003003", "持卡人须与实名信息一致");
        check(card.phone.matches(PHONE), "EQ0001001", "手机号格式错误");
        for (Card x : m.cards) {
            check(!x.cardNo.equals(card.cardNo), "EQ0003004", "该银行卡已绑定");
        }
        String code = c.str("bankCode");
        String name = c.str("bankName");
        card.bankCode = "OTHER";
        card.bankName = "其它银行";
        for (String[] b : StubStore.BANKS) {
            if (b[0].equalsIgnoreCase(code) || b[1].equals(name)) {
                card.bankCode = b[0];
                card.bankName = b[1];
            }
        }
        StubStore.PendingCard pending = new StubStore.PendingCard();
        pending.memberId = m.memberId;
        pending.card = card;
        String requestNo = s.nextId("BR");
        s.pendingCards.put(requestNo, pending);
        s.sendSms(card.phone, "BINDCARD");
        JSONObject o = new JSONObject(true);
        o.put("requestNo", requestNo);
        return o;
    }

    private JSONObject cardConfirm(Call c) throws ApiError {
        Member m = me(c);
        String requestNo = c.str("requestNo");
        StubStore.PendingCard pending = s.pendingCards.get(requestNo);
        check(pending != null && pending.memberId.equals(m.memberId), "EQ0003005", "绑卡请求不存在");
        check(s.checkSms(pending.card.phone, "BINDCARD", c.str("code", "verifyCode")), "EQ0001006", "验证码错误或已过期");
        s.pendingCards.remove(requestNo);
        Card card = pending.card;
        card.bindCardId = s.nextId("BC");
        m.cards.add(card);
        if (m.name.isEmpty()) {
            m.name = card.owner;
        }
        return cardResult(card);
    }

    private static JSONObject cardResult(Card card) {
        JSONObject o = new JSONObject(true);
        o.put("bindCardId", card.bindCardId);
        o.put("cardNo", card.cardNo);
        o.put("bankCardNumber", card.cardNo);
        return o;
    }

    /** The member's cards, the default (first) one first. */
    private JSONObject cardList(Call c) throws ApiError {
        Member m = me(c);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < m.cards.size(); i++) {
            Card card = m.cards.get(i);
            JSONObject o = new JSONObject(true);
            o.put("bindCardId", card.bindCardId);
            o.put("bankCardNumber", card.cardNo);
            o.put("cardNumber", StubStore.mask(card.cardNo));
            o.put("bankName", card.bankName);
            o.put("bankCode", card.bankCode);
            o.put("owner", card.owner);
            o.put("phone", card.phone);
            o.put("isDefault", String.valueOf(i == 0));
            list.add(o);
        }
        return rows("rows", list);
    }

    private Card card(Member m, String bindCardId) throws ApiError {
        for (Card card : m.cards) {
            if (card.bindCardId.equals(bindCardId)) {
                return card;
            }
        }
        throw new ApiError("EQ0003006", "银行卡不存在");
    }

    private JSONObject cardDelete(Call c) throws ApiError {
        Member m = me(c);
        Card card = card(m, c.str("bindCardId"));
        m.cards.remove(card);
        return cardResult(card);
    }

    private JSONObject cardDefault(Call c) throws ApiError {
        Member m = me(c);
        Card card = card(m, c.str("bindCardId"));
        m.cards.remove(card);
        m.cards.add(0, card);
        return cardResult(card);
    }

    /** 0.1 % of the amount, at least 1.00. */
    private static BigDecimal fee(BigDecimal amount) {
        BigDecimal fee = amount.multiply(new BigDecimal("0.001")).setScale(2, java.math.RoundingMode.UP);
        return fee.max(BigDecimal.ONE);
    }

    private JSONObject withdrawFee(Call c) throws ApiError {
        me(c);
        BigDecimal amount = amount(c, "amount");
        check(amount.signum() > 0, "EQ0004001", "提现金额须大于0");
        JSONObject o = new JSONObject();
        o.put("feeAmount", StubStore.money(fee(amount)));
        return o;
    }

    private JSONObject withdraw(Call c) throws ApiError {
        Member m = me(c);
        check(!m.tradePassword.isEmpty(), "EQ0004002", "请先设置支付密码");
        check(m.tradePassword.equals(c.str("tradePassword")), "EQ0004003", "支付密码错误");
        Card card = card(m, c.str("bindCardId"));
        BigDecimal amount = amount(c, "amount");
        BigDecimal fee = fee(amount.abs());
        check(amount.compareTo(fee) > 0, "EQ0004004", "提现金额须大于手续费");
        check(amount.compareTo(m.balance) <= 0, "EQ0004005", "余额不足");
        check(amount.compareTo(WITHDRAW_MAX) <= 0, "EQ0004006", "单笔提现不能超过50000元");
        m.balance = m.balance.subtract(amount);
        String id = s.nextId("W");
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("withdrawId", id);
        row.put("statusCode", "SUCCESS");
        row.put("status", "成功");
        row.put("title", "提现到" + card.bankName + "(" + card.cardNo.substring(card.cardNo.length() - 4) + ")");
        row.put("createDateTime", StubStore.now());
        row.put("amount", StubStore.money(amount));
        row.put("feeAmount", StubStore.money(fee));
        m.withdrawals.add(0, row);
        s.record(m, "DECREASE", "提现", amount, id);
        JSONObject o = new JSONObject();
        o.put("feeAmount", StubStore.money(fee));
        return o;
    }

    private JSONObject withdrawList(Call c) throws ApiError {
        List<Map<String, String>> month = inMonth(me(c).withdrawals, "createDateTime", c.str("dateTime"));
        JSONObject o = rows("rows", page(c, month));
        o.put("totalAmount", StubStore.money(sum(month, "amount")));
        o.put("totalCount", String.valueOf(month.size()));
        return o;
    }

    private JSONObject accountRecords(Call c) throws ApiError {
        List<Map<String, String>> month = inMonth(me(c).accountRecords, "createDateTime", c.str("dateTime"));
        String direction = c.str("direction");
        List<Map<String, String>> in = new ArrayList<Map<String, String>>();
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        List<Map<String, String>> shown = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : month) {
            (r.get("direction").equals("INCREASE") ? in : out).add(r);
            if (direction.isEmpty() || direction.equals("ALL") || direction.equals(r.get("direction"))) {
                shown.add(r);
            }
        }
        JSONObject o = rows("results", page(c, shown));
        o.put("totalProfitAmount", StubStore.money(sum(in, "amount")));
        o.put("totalRemitAmount", StubStore.money(sum(out, "amount")));
        o.put("totalCount", String.valueOf(shown.size()));
        return o;
    }

    // ---------------------------------------------------------------- purchase

    /** What a member pays per unit: the purchase price its inviter set for it (or for all its partners), else the list price. */
    private BigDecimal price(Member m, Activity a) {
        Member up = s.members.get(m.inviterId);
        if (up != null) {
            Map<String, String> own = up.subProcurement.get(m.memberId);
            String p = own != null ? own.get(a.activityId) : up.procurement.get(a.activityId);
            if (p != null) {
                return new BigDecimal(p);
            }
        }
        return a.unitPrice;
    }

    private JSONObject activityJson(Member m, Activity a) {
        JSONObject o = new JSONObject(true);
        o.put("activityId", a.activityId);
        o.put("activityName", a.activityName);
        o.put("unitPrice", StubStore.money(price(m, a)));
        o.put("purchaseNum", String.valueOf(a.purchaseNum));
        o.put("bannerImg", a.bannerImg);
        o.put("activityDescribe", a.activityDescribe);
        o.put("accumulatedAmount", StubStore.money(a.accumulatedAmount));
        o.put("returnCashAmount", StubStore.money(a.returnCashAmount));
        o.put("inventoryCount", String.valueOf(a.inventoryCount));
        return o;
    }

    private Activity activity(Call c) throws ApiError {
        Activity a = s.activities.get(c.str("activityId"));
        check(a != null, "EQ0005001", "活动不存在");
        return a;
    }

    private JSONObject activityList(Call c) throws ApiError {
        Member m = me(c);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Activity a : s.activities.values()) {
            list.add(activityJson(m, a));
        }
        JSONObject o = rows("results", page(c, list));
        o.put("totalCount", String.valueOf(list.size()));
        return o;
    }

    private JSONObject activityDetail(Call c) throws ApiError {
        return activityJson(me(c), activity(c));
    }

    /** Checks quantity and prices of an order against the catalogue. */
    private Activity checkOrder(Member m, Call c) throws ApiError {
        Activity a = activity(c);
        int count = count(c);
        BigDecimal price = price(m, a);
        check(count >= a.purchaseNum, "EQ0005002", "最少采购" + a.purchaseNum + "台");
        check(count <= a.inventoryCount, "EQ0005003", "库存不足");
        check(amount(c, "unitPrice").compareTo(price) == 0, "EQ0005004", "单价已变更，请刷新");
        check(amount(c, "totalPrice").compareTo(price.multiply(new BigDecimal(count))) == 0, "EQ0005005", "总价错误");
        return a;
    }

    private JSONObject advanceSubmit(Call c) throws ApiError {
        Member m = me(c);
        Activity a = checkOrder(m, c);
        JSONObject o = new JSONObject(true);
        o.put("activityId", a.activityId);
        o.put("activityName", a.activityName);
        o.put("unitPrice", StubStore.money(price(m, a)));
        o.put("totalPrice", StubStore.money(price(m, a).multiply(new BigDecimal(count(c)))));
        o.put("count", String.valueOf(count(c)));
        return o;
    }

    private JSONObject createOrder(Call c) throws ApiError {
        Member m = me(c);
        Activity a = checkOrder(m, c);
        Card card = card(m, c.str("bindCardId"));
        Order order = new Order();
        order.receiptOrderId = s.nextId("PO");
        order.memberId = m.memberId;
        order.activityId = a.activityId;
        order.activityName = a.activityName;
        order.bindCardId = card.bindCardId;
        order.count = count(c);
        order.unitPrice = price(m, a);
        order.totalPrice = order.unitPrice.multiply(new BigDecimal(order.count));
        order.paymentType = c.str("paymentType");
        order.createDateTime = StubStore.now();
        s.orders.put(order.receiptOrderId, order);
        s.sendSms(m.phone, "PURCHASE");
        JSONObject o = new JSONObject(true);
        o.put("receiptOrderId", order.receiptOrderId);
        return o;
    }

    private Order order(Member m, Call c) throws ApiError {
        Order order = s.orders.get(c.str("receiptOrderId"));
        check(order != null && order.memberId.equals(m.memberId), "EQ0005006", "订单不存在");
        return order;
    }

    /** Pays an order: stock moves to the buyer, business codes are issued, inviters earn return cash. */
    private JSONObject payOrder(Call c) throws ApiError {
        Member m = me(c);
        Order order = order(m, c);
        check("UNPAID".equals(order.status), "EQ0005007", "订单状态不允许支付");
        check(s.checkSms(m.phone, "PURCHASE", c.str("code", "verifyCode")), "EQ0001006", "验证码错误或已过期");
        Activity a = s.activities.get(order.activityId);
        if (order.count > a.inventoryCount) {
            order.status = "FAILED";
            order.message = "库存不足";
            throw new ApiError("EQ0005003", order.message);
        }
        a.inventoryCount -= order.count;
        a.accumulatedAmount = a.accumulatedAmount.add(order.totalPrice);
        order.status = "COMPLETED";
        order.message = "支付成功";
        order.completeDateTime = StubStore.now();
        Map<String, String> transfer = new LinkedHashMap<String, String>();
        transfer.put("recordId", s.nextId("T"));
        transfer.put("receiptOrderId", order.receiptOrderId);
        transfer.put("activityName", order.activityName);
        transfer.put("count", String.valueOf(order.count));
        transfer.put("amount", StubStore.money(order.totalPrice));
        transfer.put("transferType", "PURCHASE_IN");
        transfer.put("createDateTime", order.completeDateTime);
        m.transfers.add(0, transfer);
        for (int i = 0; i < order.count; i++) {
            Map<String, String> code = new LinkedHashMap<String, String>();
            code.put("businessCode", "BZ" + StubCrypto.randomDigits(10));
            code.put("activityId", order.activityId);
            code.put("activityName", order.activityName);
            code.put("receiptOrderId", order.receiptOrderId);
            code.put("status", "UNUSED");
            code.put("createDateTime", order.completeDateTime);
            m.businessCodes.add(0, code);
        }
        BigDecimal cash = a.returnCashAmount.multiply(new BigDecimal(order.count));
        for (Member up = s.members.get(m.inviterId); up != null && cash.signum() > 0; up = s.members.get(up.inviterId)) {
            up.balance = up.balance.add(cash);
            Map<String, String> p = new LinkedHashMap<String, String>();
            p.put("businessNo", order.receiptOrderId);
            p.put("profitBusinessSource", "PARTNER_RETURN_CASH");
            p.put("orderAmount", StubStore.money(order.totalPrice));
            p.put("profitAmount", StubStore.money(cash));
            p.put("completeDateTime", order.completeDateTime);
            up.profits.add(0, p);
            s.record(up, "INCREASE", "采购返现", cash, order.receiptOrderId);
            cash = cash.divide(new BigDecimal(2), 2, java.math.RoundingMode.DOWN);
        }
        JSONObject o = new JSONObject(true);
        o.put("receiptOrderId", order.receiptOrderId);
        o.put("totalPrice", StubStore.money(order.totalPrice));
        o.put("unitPrice", StubStore.money(order.unitPrice));
        o.put("count", String.valueOf(order.count));
        return o;
    }

    private static String statusDesc(String status) {
        return "UNPAID".equals(status) ? "未付" : "COMPLETED".equals(status) ? "已完成" : "FAILED".equals(status) ? "失败" : "处理中";
    }

    private JSONObject orderJson(Member m, Order order) {
        Card card = null;
        for (Card x : m.cards) {
            if (x.bindCardId.equals(order.bindCardId)) {
                card = x;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("receiptOrderId", order.receiptOrderId);
        o.put("statusCode", order.status);
        o.put("status", statusDesc(order.status));
        o.put("activityId", order.activityId);
        o.put("activityName", order.activityName);
        o.put("amount", StubStore.money(order.totalPrice));
        o.put("totalPrice", StubStore.money(order.totalPrice));
        o.put("unitPrice", StubStore.money(order.unitPrice));
        o.put("purchaseNum", String.valueOf(order.count));
        o.put("bankName", card == null ? "已解绑银行卡" : card.bankName);
        o.put("bankCardNumber", card == null ? "****" : StubStore.mask(card.cardNo));
        o.put("message", order.message);
        o.put("createDateTime", order.createDateTime);
        o.put("completeDateTime", order.completeDateTime);
        return o;
    }

    private JSONObject orderList(Call c) throws ApiError {
        Member m = me(c);
        String month = c.str("dateTime");
        String status = c.str("status");
        List<JSONObject> list = new ArrayList<JSONObject>();
        BigDecimal total = BigDecimal.ZERO;
        for (Order order : s.orders.values()) {
            if (order.memberId.equals(m.memberId) && order.createDateTime.startsWith(month)
                    && (status.isEmpty() || status.equals(order.status))) {
                list.add(0, orderJson(m, order));
                total = total.add(order.totalPrice);
            }
        }
        JSONObject o = rows("results", page(c, list));
        o.put("totalAmount", StubStore.money(total));
        o.put("totalCount", String.valueOf(list.size()));
        return o;
    }

    private JSONObject orderDetail(Call c) throws ApiError {
        Member m = me(c);
        return orderJson(m, order(m, c));
    }

    private JSONObject transferList(Call c) throws ApiError {
        List<Map<String, String>> month = inMonth(me(c).transfers, "createDateTime", c.str("dateTime"));
        JSONObject o = rows("results", page(c, month));
        o.put("totalCount", String.valueOf(month.size()));
        return o;
    }

    private JSONObject businessCodes(Call c) throws ApiError {
        List<Map<String, String>> all = me(c).businessCodes;
        JSONObject o = rows("results", page(c, all));
        o.put("totalCount", String.valueOf(all.size()));
        return o;
    }

    // ---------------------------------------------------------------- partners

    private JSONObject subList(Call c) throws ApiError {
        Member m = me(c);
        String status = c.str("status");
        String param = c.str("param");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Member x : s.members.values()) {
            String configured = x.rates.isEmpty() ? "0" : "1";
            if (x.inviterId.equals(m.memberId) && (status.isEmpty() || status.equals(configured))
                    && (param.isEmpty() || x.phone.contains(param) || x.name.contains(param))) {
                JSONObject o = new JSONObject(true);
                o.put("partnerId", x.memberId);
                o.put("phoneNumber", x.phone);
                o.put("name", x.name);
                o.put("partnerLevel", String.valueOf(x.partnerLevel));
                o.put("status", configured);
                o.put("registerDateTime", x.registerDateTime);
                list.add(o);
            }
        }
        JSONObject o = rows("rows", page(c, list));
        o.put("totalCount", String.valueOf(list.size()));
        return o;
    }

    private Member sub(Member m, String partnerId) throws ApiError {
        Member x = s.members.get(partnerId);
        check(x != null && x.inviterId.equals(m.memberId), "EQ0007001", "合伙人不存在");
        return x;
    }

    /** A rate table: amounts from one map, each channel bounded below by my own rate and above by its ceiling. */
    private JSONObject rateTable(Member m, Map<String, String> amounts) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Channel ch : s.channels.values()) {
            JSONObject o = new JSONObject(true);
            o.put("channelId", ch.channelId);
            o.put("channelName", ch.channelName);
            o.put("channelTypeCode", ch.channelTypeCode);
            o.put("amount", amounts.containsKey(ch.channelId) ? amounts.get(ch.channelId) : "");
            o.put("minLimit", m.rates.containsKey(ch.channelId) ? m.rates.get(ch.channelId) : ch.floor);
            o.put("maxLimit", ch.ceiling);
            list.add(o);
        }
        return rows("rows", list);
    }

    /** Validates every row against the table's bounds and stores all of them, or none. */
    private void setRates(Call c, Member m, Map<String, String> target) throws ApiError {
        JSONArray profits = c.body.getJSONArray("profits");
        check(profits != null && !profits.isEmpty(), "EQ0007002", "请设置费率");
        Map<String, String> next = new HashMap<String, String>();
        for (int i = 0; i < profits.size(); i++) {
            JSONObject p = profits.getJSONObject(i);
            Channel ch = s.channels.get(p.getString("channelId"));
            check(ch != null, "EQ0007003", "通道不存在");
            String min = m.rates.containsKey(ch.channelId) ? m.rates.get(ch.channelId) : ch.floor;
            BigDecimal value;
            try {
                value = new BigDecimal(p.getString("amount"));
            } catch (Exception e) {
                throw new ApiError("EQ0007004", ch.channelName + "费率格式错误");
            }
            check(value.compareTo(new BigDecimal(min)) >= 0 && value.compareTo(new BigDecimal(ch.ceiling)) <= 0,
                    "EQ0007005", ch.channelName + "费率须在" + min + "与" + ch.ceiling + "之间");
            next.put(ch.channelId, p.getString("amount"));
        }
        target.putAll(next);
    }

    private JSONObject subProfitList(Call c) throws ApiError {
        Member m = me(c);
        String id = c.str("partnerId");
        return id.isEmpty() ? rateTable(m, m.subDefaults) : rateTable(m, sub(m, id).rates);
    }

    private JSONObject configProfitList(Call c) throws ApiError {
        Member m = me(c);
        String id = c.str("partnerId");
        return id.isEmpty() || id.equals(m.memberId) ? rateTable(m, m.subDefaults) : rateTable(m, sub(m, id).rates);
    }

    private JSONObject subProfitSetting(Call c) throws ApiError {
        Member m = me(c);
        String id = c.str("partnerId");
        Map<String, String> target = id.isEmpty() ? m.subDefaults : sub(m, id).rates;
        setRates(c, m, target);
        return rateTable(m, target);
    }

    private JSONObject configProfitSetting(Call c) throws ApiError {
        Member m = me(c);
        String id = c.str("partnerId");
        Map<String, String> target = id.isEmpty() || id.equals(m.memberId) ? m.subDefaults : sub(m, id).rates;
        setRates(c, m, target);
        return rateTable(m, target);
    }

    private JSONObject backfillBank(Call c) throws ApiError {
        me(c);
        Channel ch = s.channels.get(c.str("channelId"));
        check(ch != null, "EQ0007003", "通道不存在");
        JSONObject o = new JSONObject();
        o.put("bankNames", ch.bankNames);
        return o;
    }

    /** Purchase prices per activity: optional "activityId" + "purchasePrice" (or a "settings" list of them) are stored first. */
    private JSONObject activitySettings(Call c, Member m, Map<String, String> prices) throws ApiError {
        JSONArray settings = c.body.getJSONArray("settings");
        if (settings == null && !c.str("activityId").isEmpty()) {
            settings = new JSONArray();
            settings.add(c.body);
        }
        if (settings != null) {
            Map<String, String> next = new HashMap<String, String>();
            for (int i = 0; i < settings.size(); i++) {
                JSONObject one = settings.getJSONObject(i);
                Activity a = s.activities.get(one.getString("activityId"));
                check(a != null, "EQ0005001", "活动不存在");
                BigDecimal price;
                try {
                    price = new BigDecimal(one.getString("purchasePrice"));
                } catch (Exception e) {
                    throw new ApiError("EQ0000400", "金额格式错误");
                }
                check(price.compareTo(price(m, a)) >= 0, "EQ0007006", a.activityName + "采购价不能低于" + StubStore.money(price(m, a)));
                next.put(a.activityId, StubStore.money(price));
            }
            prices.putAll(next);
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Activity a : s.activities.values()) {
            JSONObject o = activityJson(m, a);
            o.put("purchasePrice", prices.containsKey(a.activityId) ? prices.get(a.activityId) : StubStore.money(price(m, a)));
            o.put("configured", String.valueOf(prices.containsKey(a.activityId)));
            list.add(o);
        }
        JSONObject o = rows("results", page(c, list));
        o.put("totalCount", String.valueOf(list.size()));
        return o;
    }

    private JSONObject configActivities(Call c) throws ApiError {
        Member m = me(c);
        return activitySettings(c, m, m.procurement);
    }

    private JSONObject subActivities(Call c) throws ApiError {
        Member m = me(c);
        String id = sub(m, c.str("partnerId")).memberId;
        if (!m.subProcurement.containsKey(id)) {
            m.subProcurement.put(id, new HashMap<String, String>(m.procurement));
        }
        return activitySettings(c, m, m.subProcurement.get(id));
    }

    private static List<Map<String, String>> matching(List<Map<String, String>> all, String keywords, String... fields) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : all) {
            boolean hit = keywords.isEmpty();
            for (String f : fields) {
                hit |= r.get(f) != null && r.get(f).contains(keywords);
            }
            if (hit) {
                out.add(r);
            }
        }
        return out;
    }

    private JSONObject userList(Call c) throws ApiError {
        Member m = me(c);
        List<Map<String, String>> own = new ArrayList<Map<String, String>>();
        List<Map<String, String>> bySalesman = new ArrayList<Map<String, String>>();
        for (Map<String, String> u : matching(m.users, c.str("keywords"), "phoneNumber", "userName")) {
            (u.get("operatorId").isEmpty() ? own : bySalesman).add(u);
        }
        JSONObject o = new JSONObject(true);
        o.put("userCount", String.valueOf(own.size()));
        o.put("salesmanUserCount", String.valueOf(bySalesman.size()));
        o.put("userList", page(c, own));
        o.put("salesmanUserList", page(c, bySalesman));
        return o;
    }

    private JSONObject operatorList(Call c) throws ApiError {
        List<Map<String, String>> found = matching(me(c).operators, c.str("keywords"), "phoneNumber", "remark");
        JSONObject o = new JSONObject(true);
        o.put("operatorCount", String.valueOf(found.size()));
        o.put("operatorList", page(c, found));
        return o;
    }

    private JSONObject updateRemark(Call c) throws ApiError {
        for (Map<String, String> op : me(c).operators) {
            if (op.get("userId").equals(c.str("userId"))) {
                op.put("remark", c.str("remark"));
                JSONObject o = new JSONObject();
                o.put("hasError", "false");
                return o;
            }
        }
        throw new ApiError("EQ0008001", "操作员不存在");
    }

    /** Makes one of my users an operator. */
    private JSONObject authOperator(Call c) throws ApiError {
        Member m = me(c);
        String userId = c.str("userId");
        for (Map<String, String> u : m.users) {
            if (u.get("userId").equals(userId)) {
                for (Map<String, String> op : m.operators) {
                    check(!op.get("userId").equals(userId), "EQ0008002", "该用户已是操作员");
                }
                Map<String, String> op = new LinkedHashMap<String, String>();
                op.put("userId", userId);
                op.put("phoneNumber", u.get("phoneNumber"));
                op.put("remark", c.str("remark"));
                op.put("imUserId", "im" + userId);
                op.put("dateTime", StubStore.now());
                m.operators.add(op);
                JSONObject o = new JSONObject();
                o.put("data", userId);
                return o;
            }
        }
        throw new ApiError("EQ0008003", "用户不存在");
    }

    private JSONObject commissionRows(Call c, boolean operators) throws ApiError {
        String month = c.str("profitDate");
        String type = c.str("profitType");
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : inMonth(me(c).commissions, "dateTime", month)) {
            if ((type.isEmpty() || type.equals(r.get("profitType"))) && operators != r.get("operatorId").isEmpty()) {
                found.add(r);
            }
        }
        JSONObject o = rows("rows", page(c, found));
        o.put("totalOrderAmount", StubStore.money(sum(found, "orderAmount")));
        o.put("totalProfitAmount", StubStore.money(sum(found, "profitAmount")));
        return o;
    }

    private JSONObject commissions(Call c) throws ApiError {
        return commissionRows(c, false);
    }

    private JSONObject operatorCommissions(Call c) throws ApiError {
        return commissionRows(c, true);
    }

    private JSONObject profitRecords(Call c) throws ApiError {
        String source = c.str("profitBusinessSource");
        String from = c.str("createStartDateTime");
        String to = c.str("createEndDateTime");
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : me(c).profits) {
            String at = r.get("completeDateTime");
            if ((source.isEmpty() || source.equals(r.get("profitBusinessSource")))
                    && (from.isEmpty() || at.compareTo(from) >= 0) && (to.isEmpty() || at.compareTo(to) <= 0)) {
                found.add(r);
            }
        }
        JSONObject o = rows("results", page(c, found));
        o.put("totalOrderAmount", StubStore.money(sum(found, "orderAmount")));
        o.put("totalProfitAmount", StubStore.money(sum(found, "profitAmount")));
        return o;
    }
}
