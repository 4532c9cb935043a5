/*
 * Stand-in server (see StandInServer): the doctor's account (MyAccountURL). The balance and the
 * withdraw password are kept in the seed table "accounts"; the income comes from the doctor's
 * paid orders, the withdrawals ("withdrawals") and payout accounts ("bankAccounts") are kept per
 * doctor, and "banks" lists the banks a card can be of. Withdrawals have no tax rule here (the
 * rule page is the maker's site): a new one is recorded untaxed and in progress (status 1).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.okMsg;
import static stubserver.StandInServer.page;

class AccountApi {

    /** Withdrawal statuses: 7 paid out, these failed, any other one in progress. */
    private static final List<Integer> FAILED = Arrays.asList(2, 4, 6, 8);
    private static final int SUCCEEDED = 7;

    static void register(StandInServer s) {
        s.route("/basic/doctor/account/info", call -> {
            String id = call.doctor.getString("doctorId");
            BigDecimal consult = BigDecimal.ZERO;
            for (JSONObject order : Orders.ofDoctor(s, id)) {
                if ("1".equals(order.getString("serviceType"))) {
                    consult = consult.add(order.getBigDecimal("totalCharges"));
                }
            }
            BigDecimal out = BigDecimal.ZERO, outing = BigDecimal.ZERO, tax = BigDecimal.ZERO;
            for (JSONObject w : rows(s, "withdrawals", id)) {
                int status = w.getIntValue("currentStatus");
                if (!FAILED.contains(status)) {
                    tax = tax.add(w.getBigDecimal("cashTax"));
                    if (status == SUCCEEDED) {
                        out = out.add(w.getBigDecimal("cashNumber"));
                    } else {
                        outing = outing.add(w.getBigDecimal("cashNumber"));
                    }
                }
            }
            JSONObject account = account(s, id);
            JSONObject data = new JSONObject();
            data.put("doctorId", id);
            data.put("accountBalance", account.getBigDecimal("accountBalance"));
            data.put("cashOutSum", out);
            data.put("cashOutingSum", outing);
            data.put("taxAppliCharge", tax);
            data.put("consultAccount", consult);
            // Only whether a withdraw password is set, never the password itself.
            data.put("getcashPassword", account.getString("getcashPassword") == null ? null : "1");
            return ok(data);
        });
        s.route("/doctorOrder/personGetcashRecord/queryBalance",
                call -> ok(account(s, call.obj().getString("personId")).getBigDecimal("accountBalance")));
        s.route("/order/healthorder/list/consultService", call -> {
            JSONObject req = call.obj();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : Orders.ofDoctor(s, call.doctor.getString("doctorId"))) {
                if (req.getString("serviceType").equals(order.getString("serviceType"))) {
                    rows.add(order);
                }
            }
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("tradeDateTime")).reversed());
            return page(rows, req);
        });
        s.route("/basic/doctor/cash/list", call -> {
            List<JSONObject> rows = rows(s, "withdrawals", call.doctor.getString("doctorId"));
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("appCashDatetime")).reversed());
            return page(rows, call.obj());
        });
        s.route("/basic/doctor/cash/add", call -> {
            JSONObject req = call.obj();
            String id = call.doctor.getString("doctorId");
            JSONObject account = account(s, id);
            String password = account.getString("getcashPassword");
            if (password == null) {
                return failMessage("请先设置提现密码");
            }
            if (!password.equals(req.getString("cashPassWord"))) {
                return failMessage("提现密码错误");
            }
            BigDecimal amount = req.getBigDecimal("cashNumber");
            BigDecimal balance = account.getBigDecimal("accountBalance");
            if (amount == null || amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                return failMessage("提现金额须大于0且不超过可用余额");
            }
            if (req.getString("accountNo") == null || req.getString("accountNo").isEmpty()) {
                return failMessage("请选择提现账户");
            }
            account.put("accountBalance", balance.subtract(amount));
            JSONObject w = new JSONObject();
            w.put("cashId", String.valueOf(8001 + s.table("withdrawals").size()));
            w.put("doctorId", id);
            w.put("cashNumber", amount);
            w.put("cashTax", BigDecimal.ZERO);
            w.put("amountAfterTex", amount);
            w.put("cashType", req.getString("cashType"));
            w.put("accountNo", req.getString("accountNo"));
            w.put("accountName", req.getString("accountName"));
            w.put("accountBalance", balance.subtract(amount));
            w.put("currentStatus", 1);
            w.put("appCashDatetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            s.table("withdrawals").add(w);
            return okMsg("提现申请已提交");
        });
        s.route("/basic/doctor/account/collect", call -> {
            JSONObject req = call.obj();
            if (!s.checkSmsCode(call.doctor.getString("mobilephone"), req.getString("verfityCode"))) {
                return fail("验证码错误");
            }
            String password = req.getString("getcashPassword");
            if (password == null || !password.matches("\\d{6}")) {
                return fail("提现密码仅支持6位数字");
            }
            account(s, call.doctor.getString("doctorId")).put("getcashPassword", password);
            return okMsg("设置成功");
        });
        s.route("/basic/doctor/bank/list", call -> {
            String status = call.obj().getString("currentStatus");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject card : rows(s, "bankAccounts", call.doctor.getString("doctorId"))) {
                if (status == null || status.equals(card.getString("currentStatus"))) {
                    list.add(card);
                }
            }
            return ok(list);
        });
        s.route("/basic/doctor/bank/binding", call -> {
            JSONObject req = call.obj();
            String id = call.doctor.getString("doctorId");
            String cardNo = req.getString("cardNo");
            if (cardNo == null || cardNo.isEmpty()) {
                return failMessage("账号不能为空");
            }
            for (JSONObject card : rows(s, "bankAccounts", id)) {
                if ("1".equals(card.getString("currentStatus")) && cardNo.equals(card.getString("cardNo"))) {
                    return failMessage("该账户已绑定");
                }
            }
            JSONObject card = new JSONObject();
            card.put("sysId", String.valueOf(7001 + s.table("bankAccounts").size()));
            card.put("doctorId", id);
            // A card sent without a type is a savings card (1); Alipay comes as 2.
            card.put("cardType", req.getString("cardType") == null ? "1" : req.getString("cardType"));
            card.put("cardNo", cardNo);
            card.put("bank", req.getString("bank"));
            card.put("cardName", call.doctor.getString("personName"));
            card.put("currentStatus", "1");
            s.table("bankAccounts").add(card);
            return okMsg("绑定成功");
        });
        s.route("/basic/doctor/bank/unbinding", call -> {
            JSONObject card = s.row("bankAccounts", "sysId", call.obj().getString("sysId"));
            if (card == null || !call.doctor.getString("doctorId").equals(card.getString("doctorId"))
                    || !"1".equals(card.getString("currentStatus"))) {
                return fail("没有这个账户");
            }
            card.put("currentStatus", "0");
            return okMsg("解除绑定成功");
        });
        s.route("/doctorOrder/doctorBankCard/getBank", call -> ok(s.table("banks")));
    }

    /** The doctor's account; a doctor without one has a zero balance and no withdraw password. */
    private static JSONObject account(StandInServer s, String doctorId) {
        JSONObject account = s.row("accounts", "doctorId", doctorId);
        if (account == null) {
            account = new JSONObject();
            account.put("doctorId", doctorId);
            account.put("accountBalance", BigDecimal.ZERO);
            s.table("accounts").add(account);
        }
        return account;
    }

    /** The rows of the table that belong to the doctor. */
    private static List<JSONObject> rows(StandInServer s, String table, String doctorId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table(table)) {
            if (doctorId.equals(((JSONObject) o).getString("doctorId"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** A failure for the screens that read "message" instead of "msg". */
    private static JSONObject failMessage(String message) {
        JSONObject r = fail(message);
        r.put("message", message);
        return r;
    }
}
