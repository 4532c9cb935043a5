/*
 * Exercises the account area end to end under Robolectric against the test server, whose seeded
 * tables (accounts, orders, withdrawals, bankAccounts) each test may edit or reroute first. Most
 * tests begin with account(), which logs in the certified doctor and waits for the seeded balance.
 * They then move between screens with click and next, and they poll with waitFor or waitForToast
 * because responses arrive asynchronously. The list helpers unwrap pull-to-refresh adapters and
 * render rows on demand. The popup, password pad and SMS helpers chain steps that several tests
 * share. Results going back to a calling screen are delivered by hand with receiveResult, and that
 * delivery is what makes the caller reload.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.hk1949.aiodoctor.base.widget.NormalDialog;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.AddBankCardActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.IncomeDetailActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.MyAccountActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.MyBankCradActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.TypeRuleDetailActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawCashActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawCashDetailsActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawPasswordActivity;

import java.util.Timer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StandInServer;

/** My account: the sums, income detail, withdrawals, payout accounts, the withdraw password, rule pages. */
public class MyAccountTest extends AppTestSupport {

    /** The account screen of the certified doctor (balance 530 in the seed data). */
    private MyAccountActivity account() {
        // Login has to come before the start, so the account request is made as the certified
        // doctor. The wait keeps tests from reading fields before the first response has been
        // shown.
        loginCertified();
        MyAccountActivity account = start(MyAccountActivity.class, new Intent(app, MyAccountActivity.class));
        waitFor("balance", () -> screenText(account, R.id.tv_money).equals("530.0"));
        return account;
    }

    /** The list's own adapter (pull-to-refresh lists wrap it with their header and footer). */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Returns the inner adapter when the list wraps it, so positions count only data rows.
        // Through the wrapper, position 0 would be the header and not the first data row.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static int count(ListView list) {
        // Gives -1 while no adapter is set. A wait for 0 rows therefore passes only once a list
        // has loaded empty, and not before the first load.
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    private static String cell(ListView list, int position, int id) {
        // Renders the row fresh with a null convertView, so the text comes from the adapter's
        // current data and not from whatever rows the ListView happens to have laid out.
        return text(rows(list).getView(position, null, list), id);
    }

    private static String screenText(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void accountSumsComeFromOrdersAndWithdrawalsAndPullReloads() {
        MyAccountActivity account = account();
        // These sums are fixed by the seeded orders and withdrawals, so any change to those seed
        // rows changes the expected strings here.
        assertEquals("300.0元", screenText(account, R.id.tv_payed_off_num));
        assertEquals("100.0元", screenText(account, R.id.tv_not_pay_off_num));
        assertEquals("20.0元", screenText(account, R.id.tv_taxes));
        assertEquals("150.0", screenText(account, R.id.tv_pic_txt_income));
        // Edits the server row directly. A pull from the start (false) must then fetch again and
        // show 612.5, which shows that the refresh reloads and does not reuse the first response.
        server.row("accounts", "doctorId", "1001").put("accountBalance", 612.5);
        pull(account.findViewById(R.id.pullToRefreshScrollView), false);
        waitFor("new balance", () -> screenText(account, R.id.tv_money).equals("612.5"));
    }

    @Test
    public void aRefreshWithoutDataKeepsTheLastAccount() {
        MyAccountActivity account = account();
        // Reroutes the info call so it answers success with a message and no data. The screen must
        // keep the account from the earlier load.
        server.route("/basic/doctor/account/info", call -> StandInServer.okMsg("操作成功"));
        pull(account.findViewById(R.id.pullToRefreshScrollView), false);
        // Waits for the latest dialog to close, so the checks below run after the empty response
        // has been handled.
        waitFor("the empty refresh", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("530.0", screenText(account, R.id.tv_money));
        click(account, R.id.lay_pic_txt_income);
        IncomeDetailActivity income = next(account, IncomeDetailActivity.class);
        // TOTAL_MONEY is passed from the account loaded before the empty refresh, so the income
        // screen still gets 150.0.
        assertEquals("150.0", income.getIntent().getStringExtra(IncomeDetailActivity.TOTAL_MONEY));
    }

    @Test
    public void incomeDetailPagesUpAndReloadsDown() {
        // Adds 20 copies of order 5006 with ids 600 to 6019, dated 100 to 119 days ago. Together
        // with the seed orders this gives 23 rows, which the waits below expect as a first page of
        // 20 and a second page of 3.
        for (int i = 0; i < 20; i++) {
            JSONObject order = (JSONObject) server.row("orders", "orderId", "5006").clone();
            order.put("orderId", "60" + i);
            order.put("tradeDaysAgo", 100 + i);
            server.table("orders").add(order);
        }
        MyAccountActivity account = account();
        click(account, R.id.lay_pic_txt_income);
        IncomeDetailActivity income = next(account, IncomeDetailActivity.class);
        PullToRefreshListView lv = income.findViewById(R.id.lv_income);
        ListView list = lv.getRefreshableView();
        waitFor("first page", () -> count(list) == 20);
        assertEquals("张伟", cell(list, 0, R.id.tv_name));
        assertEquals("13900000001", cell(list, 0, R.id.tv_phone));
        assertEquals("收入：30.0元", cell(list, 0, R.id.tv_price));
        // The mode is BOTH while a further page may follow. After the short second page of 3 it
        // drops to PULL_FROM_START, so loading from the end is no longer offered.
        assertEquals(PullToRefreshBase.Mode.BOTH, lv.getMode());
        pull(lv, true);
        waitFor("second page", () -> count(list) == 23);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, lv.getMode());
        // A pull from the start replaces both pages with the first 20 rows and does not append to
        // them.
        pull(lv, false);
        waitFor("first page again", () -> count(list) == 20);
    }

    @Test
    public void withdrawalHistoryShowsEachStateNewestFirst() {
        MyAccountActivity account = account();
        click(account, R.id.tv_withdrawal_record);
        WithdrawCashDetailsActivity details = next(account, WithdrawCashDetailsActivity.class);
        ListView list = ((PullToRefreshListView) details.findViewById(R.id.lv_withdraw_cash)).getRefreshableView();
        // The seed has three withdrawals, one in each state. The statuses are checked by position
        // to fix the order the list shows them in.
        waitFor("withdrawals", () -> count(list) == 3);
        assertEquals("处理中", cell(list, 0, R.id.tv_status));
        assertEquals("提现失败", cell(list, 1, R.id.tv_status));
        assertEquals("提现成功", cell(list, 2, R.id.tv_status));
        // The succeeded row shows the amount received and the tax in separate fields: 280.0
        // received and 20.0 taxed.
        assertEquals("到账：280.0", cell(list, 2, R.id.tv_price));
        assertEquals("扣税：20.0", cell(list, 2, R.id.tv_tax));
        assertEquals("提现到支付宝", cell(list, 2, R.id.tv_name));
    }

    /** The payout accounts screen, opened from the account screen, once its list has loaded. */
    private MyBankCradActivity payoutAccounts(int rows) {
        MyAccountActivity account = account();
        click(account, R.id.tv_bind_bank_card);
        MyBankCradActivity cards = next(account, MyBankCradActivity.class);
        // Takes the expected row count as a parameter, so tests that edit bankAccounts before
        // opening the screen can wait for their own number of rows.
        waitFor(rows + " accounts", () -> count(cards.findViewById(R.id.lv_my_bank_card)) == rows);
        return cards;
    }

    @Test
    public void payoutAccountsListAndLongPressRemoves() {
        MyBankCradActivity cards = payoutAccounts(1);
        ListView list = cards.findViewById(R.id.lv_my_bank_card);
        assertEquals("支付宝", cell(list, 0, R.id.tv_bank_name));
        assertEquals("liming@example.com", cell(list, 0, R.id.tv_card_id));
        // The add-Alipay entry is hidden while an Alipay account is bound and is shown again once
        // that account is removed.
        assertEquals(View.GONE, cards.findViewById(R.id.lay_add_zhifubao).getVisibility());
        // Calls the long-click listener directly with a null view, since only the position picks
        // the account. The second button of the confirm dialog that follows carries out the
        // removal.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((NormalDialog) ShadowDialog.getLatestDialog()).getBtn_choice2().performClick();
        waitForToast("解除绑定成功");
        waitFor("empty list", () -> count(list) == 0);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.lay_add_zhifubao).getVisibility());
        // The server keeps the row and sets currentStatus to "0"; that is how a removed account is
        // stored.
        assertEquals("0", server.row("bankAccounts", "sysId", "7001").getString("currentStatus"));
    }

    @Test
    public void aRecycledRowShowsItsOwnAccountsLogo() {
        // Clones the Alipay row as card type "6". The list should then name the bank and show that
        // bank's logo.
        JSONObject nanjing = (JSONObject) server.row("bankAccounts", "sysId", "7001").clone();
        nanjing.put("sysId", "7002");
        nanjing.put("cardType", "6");
        server.table("bankAccounts").add(nanjing);
        ListView list = payoutAccounts(2).findViewById(R.id.lv_my_bank_card);
        // Renders row 1 into the view made for row 0, as ListView recycling does. Name and logo
        // must be replaced and not left over from the Alipay row.
        View recycled = rows(list).getView(1, rows(list).getView(0, null, list), list);
        assertEquals("南京银行", text(recycled, R.id.tv_bank_name));
        ImageView logo = recycled.findViewById(R.id.iv_bank_logo);
        assertEquals(R.drawable.icon_bank_nanjing, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bindAnAlipayAccount() {
        // Setting the only account to status "0" makes the list load empty. That lets
        // payoutAccounts(0) return and leaves the add-Alipay entry visible.
        server.row("bankAccounts", "sysId", "7001").put("currentStatus", "0");
        MyBankCradActivity cards = payoutAccounts(0);
        click(cards, R.id.lay_add_zhifubao);
        AddBankCardActivity add = next(cards, AddBankCardActivity.class);
        assertEquals("李明", screenText(add, R.id.tv_name));
        type(add, R.id.et_zhifubao_id, "li.ming@example.com");
        click(add, R.id.btn_next);
        waitForToast("添加绑定成功");
        assertTrue(add.isFinishing());
        // Delivers the result to the list screen by hand, and that is what makes it reload and
        // show the new account.
        shadowOf(cards).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        ListView list = cards.findViewById(R.id.lv_my_bank_card);
        waitFor("the new account", () -> count(list) == 1);
        assertEquals("li.ming@example.com", cell(list, 0, R.id.tv_card_id));
        assertEquals(View.GONE, cards.findViewById(R.id.lay_add_zhifubao).getVisibility());
    }

    @Test
    public void bindABankCardWithItsBankFromTheList() {
        MyBankCradActivity cards = payoutAccounts(1);
        click(cards, R.id.lay_add_yinlian);
        AddBankCardActivity add = next(cards, AddBankCardActivity.class);
        type(add, R.id.et_card_id, "6222021234567890");
        type(add, R.id.et_card_adress, "市中心支行");
        // With a card number and branch typed but no bank chosen, the next button stays disabled.
        assertFalse(add.findViewById(R.id.btn_next).isEnabled());
        click(add, R.id.lay_choose_bank);
        waitFor("bank list", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks item 1 of the bank chooser. The bank name shown and the button turning enabled
        // both follow from that choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("中国建设银行", screenText(add, R.id.tv_bank));
        assertTrue(add.findViewById(R.id.btn_next).isEnabled());
        click(add, R.id.btn_next);
        waitForToast("添加绑定成功");
        shadowOf(cards).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        ListView list = cards.findViewById(R.id.lv_my_bank_card);
        waitFor("the new card", () -> count(list) == 2);
        assertEquals("中国建设银行", cell(list, 1, R.id.tv_bank_name));
        assertEquals("储蓄卡", cell(list, 1, R.id.tv_bank_type));
        // Only the last four digits of the card number are shown: 6222021234567890 appears as
        // 7890.
        assertEquals("7890", cell(list, 1, R.id.tv_card_id));
    }

    private AddBankCardActivity addScreen(int type) {
        // The type extra selects the form: 1 for an Alipay account and 2 for a bank card, matching
        // the type the withdraw popup passes when it offers to add Alipay.
        return start(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class).putExtra("type", type));
    }

    @Test
    public void bindingChecksTheNameTheAccountAndDuplicates() {
        loginCertified();
        AddBankCardActivity add = addScreen(1);
        // The checks fire in this order: empty account, an account that is already bound, empty
        // name, then a name the rule refuses. Each one is reached by fixing the input that tripped
        // the one before.
        click(add, R.id.btn_next);
        waitForToast("支付宝账号为空，请核实并重新输入");
        type(add, R.id.et_zhifubao_id, "liming@example.com");
        click(add, R.id.btn_next);
        waitForToast("该账户已绑定");
        // The holder name comes from UserManager, so clearing it and opening a new screen brings
        // in the empty-name check.
        UserManager.getInstance().setPersonName("");
        AddBankCardActivity unnamed = addScreen(1);
        type(unnamed, R.id.et_zhifubao_id, "other@example.com");
        click(unnamed, R.id.btn_next);
        waitForToast("姓名不能为空");
        // A name of digits only is expected to be refused by the name rule on the bank card form.
        UserManager.getInstance().setPersonName("20240101");
        AddBankCardActivity card = addScreen(2);
        type(card, R.id.et_card_id, "6222021234567890");
        type(card, R.id.et_card_adress, "市中心支行");
        assertFalse("no bank chosen", card.findViewById(R.id.btn_next).isEnabled());
        // The button is disabled, yet the click still reaches the handler here, and the name check
        // answers with its toast.
        click(card, R.id.btn_next);
        waitForToast("姓名不符合要求，请到“我的”中完善");
        // None of the attempts above added a row; only the seeded account remains.
        assertEquals(1, server.table("bankAccounts").size());
    }

    /** The popup of payout accounts that the withdraw screen opens. */
    private PopupWindow accountPopup(WithdrawCashActivity withdraw) {
        click(withdraw, R.id.lay_choose_bank);
        // Reads the popup from Robolectric's record of the latest popup window shown in the app.
        waitFor("account popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The withdraw screen with the amount typed, then the Alipay account chosen from the popup. */
    private WithdrawCashActivity withdrawScreen(MyAccountActivity account, String amount) {
        click(account, R.id.tv_withdraw_cash);
        WithdrawCashActivity withdraw = next(account, WithdrawCashActivity.class);
        type(withdraw, R.id.et_withdraw_num, amount);
        PopupWindow popup = accountPopup(withdraw);
        assertEquals("liming@example.com", text(popup.getContentView(), R.id.tv_ali));
        // Clicking the Alipay row of the popup chooses that account for the withdrawal, which the
        // bank name field then shows.
        popup.getContentView().findViewById(R.id.ll_ali).performClick();
        assertEquals("支付宝账户", screenText(withdraw, R.id.tv_bank_name));
        return withdraw;
    }

    /** Opens the password pad and returns it. */
    private static DialogFragment passwordPad(WithdrawCashActivity withdraw) {
        click(withdraw, R.id.btn_sure);
        // The pad is a DialogFragment tagged PassWordFragment. Typing the password into its dialog
        // sends the request, as the tests wait for the result toast with no further click.
        return (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("PassWordFragment");
    }

    @Test
    public void withdrawWithThePasswordLowersTheBalance() {
        MyAccountActivity account = account();
        WithdrawCashActivity withdraw = withdrawScreen(account, "100");
        // The usable balance comes from the account: 530.0 in the seed.
        waitFor("usable balance", () -> screenText(withdraw, R.id.tv_usable_money).equals("可用余额530.0元"));
        assertTrue(withdraw.findViewById(R.id.btn_sure).isEnabled());
        // 112233 is the seeded withdraw password of doctor 1001. The next test shows that 112200
        // is refused.
        type(passwordPad(withdraw).getDialog().getWindow().getDecorView(), R.id.et_pass_word, "112233");
        waitForToast("提现成功");
        assertTrue(withdraw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // Once RESULT_OK is delivered, the account reloads. The balance becomes 530 - 100 = 430,
        // and the unpaid sum goes from 100.0 to 200.0 by the same 100.
        shadowOf(account).receiveResult(withdraw.getIntent(), Activity.RESULT_OK, null);
        waitFor("new balance", () -> screenText(account, R.id.tv_money).equals("430.0"));
        assertEquals("200.0元", screenText(account, R.id.tv_not_pay_off_num));
        click(account, R.id.tv_withdraw_cash);
        WithdrawCashActivity again = next(account, WithdrawCashActivity.class);
        waitFor("lower usable balance", () -> screenText(again, R.id.tv_usable_money).equals("可用余额430.0元"));
    }

    @Test
    public void withdrawAmountRulesPasswordAndBalanceChecks() {
        MyAccountActivity account = account();
        WithdrawCashActivity withdraw = withdrawScreen(account, "");
        View sure = withdraw.findViewById(R.id.btn_sure);
        // Each of these keeps sure disabled: empty, a lone point, zero, and 530.01, one cent over
        // the 530 balance. 530 itself, equal to the balance, is accepted below.
        for (String refused : new String[] {"", ".", "0", "530.01"}) {
            type(withdraw, R.id.et_withdraw_num, refused);
            assertFalse(refused, sure.isEnabled());
        }
        type(withdraw, R.id.et_withdraw_num, "530");
        assertTrue(sure.isEnabled());
        // The server refuses a wrong password, and the pad is opened again for each try.
        type(passwordPad(withdraw).getDialog().getWindow().getDecorView(), R.id.et_pass_word, "112200");
        waitForToast("提现密码错误");
        // The server balance drops to 50 after the screen has shown 530. The 530 request therefore
        // passes the screen's check and is refused by the server's balance check.
        server.row("accounts", "doctorId", "1001").put("accountBalance", 50);
        type(passwordPad(withdraw).getDialog().getWindow().getDecorView(), R.id.et_pass_word, "112233");
        waitForToast("提现金额须大于0且不超过可用余额");
        // Still the three seeded withdrawals: neither refused request added one, and the screen
        // stays open.
        assertEquals(3, server.table("withdrawals").size());
        assertFalse(withdraw.isFinishing());

        // The forget link on the pad opens the password screen with password_type set to
        // PASSWORD_FORGET.
        passwordPad(withdraw).getDialog().findViewById(R.id.tv_forget_password).performClick();
        WithdrawPasswordActivity forget = next(withdraw, WithdrawPasswordActivity.class);
        assertEquals(WithdrawPasswordActivity.PASSWORD_FORGET, forget.getIntent().getIntExtra("password_type", 0));
    }

    @Test
    public void accountsWithoutAnAlipayAccountOfferToAddOne() {
        // Turning the only account into a bank card leaves no Alipay account. The popup then
        // offers to add one, and its click opens the Alipay form (type 1).
        JSONObject card = server.row("bankAccounts", "sysId", "7001");
        card.put("cardType", "1");
        card.put("bank", "招商银行");
        MyAccountActivity account = account();
        click(account, R.id.tv_withdraw_cash);
        WithdrawCashActivity withdraw = next(account, WithdrawCashActivity.class);
        PopupWindow popup = accountPopup(withdraw);
        assertEquals("未添加支付宝，请先去添加", text(popup.getContentView(), R.id.tv_ali));
        popup.getContentView().findViewById(R.id.ll_ali).performClick();
        AddBankCardActivity add = next(withdraw, AddBankCardActivity.class);
        assertEquals(1, add.getIntent().getIntExtra("type", 0));
    }

    /** From the withdraw screen of a doctor without a withdraw password to the screen that sets one. */
    private WithdrawPasswordActivity setPasswordScreen() {
        // The second seeded doctor (id 1002) has balance 0 and no withdraw password. Opening
        // withdraw raises a dialog whose second button leads to the password screen.
        login("13800000002", "654321");
        MyAccountActivity account = start(MyAccountActivity.class, new Intent(app, MyAccountActivity.class));
        waitFor("balance", () -> screenText(account, R.id.tv_money).equals("0.0"));
        click(account, R.id.tv_withdraw_cash);
        WithdrawCashActivity withdraw = next(account, WithdrawCashActivity.class);
        ((NormalDialog) ShadowDialog.getLatestDialog()).getBtn_choice2().performClick();
        WithdrawPasswordActivity set = next(withdraw, WithdrawPasswordActivity.class);
        assertEquals("13800000002", screenText(set, R.id.mobile_phone));
        click(set, R.id.get_verify_code);
        waitForToast("验证码已发送");
        waitFor("countdown", () -> screenText(set, R.id.get_verify_code).endsWith("秒后重发"));
        // The countdown timer is static and runs on for a minute: stop it for the next tests.
        ((Timer) ReflectionHelpers.getStaticField(WithdrawPasswordActivity.class, "countDownTimer")).cancel();
        return set;
    }

    /**
     * Fills code, password and confirmation, then submits. Tests reuse one screen across calls, so
     * each call overwrites the fields from the call before.
     */
    private static void submitPassword(WithdrawPasswordActivity set, String code, String password, String again) {
        type(set, R.id.verify_code, code);
        type(set, R.id.password, password);
        type(set, R.id.password_sure, again);
        click(set, R.id.btn_next);
    }

    @Test
    public void setTheWithdrawPasswordWithAnSmsCode() {
        String[] smsType = new String[1];
        // Reroutes the SMS call so it records the type it was sent while still issuing a code.
        // That lets the test check the type the password screen uses.
        server.route("/auth/clientSendSms", call -> {
            smsType[0] = call.obj().getString("type");
            server.newSmsCode(call.obj().getString("phone"));
            return StandInServer.okMsg("验证码已发送");
        });
        WithdrawPasswordActivity set = setPasswordScreen();
        assertEquals("8", smsType[0]);
        // Uses the code the server issued for that phone, so this submit passes the code check.
        submitPassword(set, server.smsCode("13800000002"), "246810", "246810");
        waitForToast("设置成功");
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The server stores the new password in getcashPassword of the doctor's account row.
        assertEquals("246810", server.row("accounts", "doctorId", "1002").getString("getcashPassword"));
    }

    @Test
    public void withdrawPasswordNeedsSixCharactersTwiceAndTheRightCode() {
        WithdrawPasswordActivity set = setPasswordScreen();
        String code = server.smsCode("13800000002");
        // Five characters are refused before anything else, then two different six-digit entries,
        // then a wrong code; the screen stays open throughout.
        submitPassword(set, code, "12345", "12345");
        waitForToast("提现密码仅支持6位数字，请重新确认");
        submitPassword(set, code, "123456", "123465");
        waitForToast("两次输入密码不同，请重新输入");
        // Picks a code sure to differ from the issued one: "000000", unless the issued code is
        // itself "000000", in which case "111111".
        submitPassword(set, "000000".equals(code) ? "111111" : "000000", "123456", "123456");
        waitForToast("设置密码失败，请稍后重试");
        assertFalse(set.isFinishing());
    }

    @Test
    public void rulePagesLoadTheirPageOrCloseWithoutAType() {
        MyAccountActivity account = account();
        click(account, R.id.tv_tax_rule);
        TypeRuleDetailActivity tax = next(account, TypeRuleDetailActivity.class);
        WebView web = tax.findViewById(R.id.webview);
        // The tax rule link opens the page for its type. The privacy type started directly below
        // loads a page of its own.
        assertEquals("https://res.clinic-app.example/FILE/HXDF/7.html", shadowOf(web).getLastLoadedUrl());

        Intent privacy = new Intent(app, TypeRuleDetailActivity.class)
                .putExtra(TypeRuleDetailActivity.KEY_TYPE, TypeRuleDetailActivity.KEY_PRIVACY_POLICY);
        WebView privacyWeb = start(TypeRuleDetailActivity.class, privacy).findViewById(R.id.webview);
        assertEquals("https://wap.clinic-app.example/#/info/registration", shadowOf(privacyWeb).getLastLoadedUrl());

        // Started with no KEY_TYPE extra, the screen shows a toast and finishes.
        TypeRuleDetailActivity none = start(TypeRuleDetailActivity.class, new Intent(app, TypeRuleDetailActivity.class));
        waitForToast("传递参数不合法");
        assertTrue(none.isFinishing());
    }
}
