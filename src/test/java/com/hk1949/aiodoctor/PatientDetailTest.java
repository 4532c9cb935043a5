/*
 * Drives the patient detail screen through the real UI. Each test logs in as the certified doctor,
 * opens the patient tab, finds a patient's row by name and taps it, then checks what the detail
 * screen shows or which screen its links start. detailOf keeps the main activity in a field, so a
 * test can open several patients on one login. Assertions read view texts, text colours, drawables
 * and started intents through Robolectric shadows. The next helper takes a started screen as a
 * live activity, while opened only inspects the intent that was sent.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.url.AioURL;
import com.hk1949.aiodoctor.module.ecg.ui.activity.EcgHistoryActivity;
import com.hk1949.aiodoctor.module.message.chat.ChatActivity;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientDetailActivity;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientInfoActivity;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientWebActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The patient detail screen, opened from the patient list, and the screens it leads to. */
public class PatientDetailTest extends AppTestSupport {

    /**
     * The nine reading blocks of the detail screen. Tests loop over them to check which blocks are
     * visible, so a new reading kind must be added here to be covered.
     */
    private static final int[] BLOCKS = {R.id.lay_bp, R.id.lay_bs, R.id.lay_ecg, R.id.lay_bmi, R.id.lay_ua,
            R.id.lay_bf, R.id.lay_bo, R.id.lay_whr, R.id.lay_temp};

    /**
     * Set lazily by detailOf. aRefusedRequestShowsTheScreensToast sets it itself, so that its
     * token change falls after login and before the row tap.
     */
    private MainActivity main;

    /** Taps the named patient's row in the patient tab's list and waits for the readings' reply. */
    private PatientDetailActivity detailOf(String name) {
        // Only the first call in a test logs in. Later calls reuse the same tab, which is how
        // statusDecidesIconAndButtonAndOnlyMeasuredKindsShow opens three patients in turn.
        if (main == null) {
            main = loginCertified();
            click(main, R.id.main_tab_patient);
        }
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.refresh_list)).getRefreshableView();
        // A one-element array, so the lambda below can hand back the matched position. The -1
        // stays only if waitFor returns without a match.
        int[] row = {-1};
        waitFor("row of " + name, () -> {
            // Starts at 1 and leaves out position 0, the list view's entry ahead of the patient
            // rows. The list test's first patient likewise sits at list position 1.
            for (int i = 1; i < list.getAdapter().getCount(); i++) {
                Object order = list.getAdapter().getItem(i);
                // Items that are not a PatientOrderBean are passed over, so only real order rows
                // can match.
                if (order instanceof PatientOrderBean && name.equals(((PatientOrderBean) order).getPatientName())) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The position is also passed as the row id. The screen started from this tap carries the
        // row's order as the "order_bean" extra, which the first test reads back.
        list.performItemClick(null, row[0], row[0]);
        PatientDetailActivity detail = next(main, PatientDetailActivity.class);
        // The detail screen shows a dialog while its readings load. Waiting for it to close means
        // the reading views are filled before any assertion reads them.
        waitFor("readings", () -> !ShadowDialog.getLatestDialog().isShowing());
        return detail;
    }

    /**
     * With red true, every listed view's text colour must equal R.color.red; with false, every one
     * must differ. Comparing against the resource keeps the check independent of the colour's
     * value.
     */
    private static void assertRed(PatientDetailActivity detail, boolean red, int... ids) {
        for (int id : ids) {
            int color = ((TextView) detail.findViewById(id)).getCurrentTextColor();
            assertEquals(red, color == detail.getResources().getColor(R.color.red));
        }
    }

    /** Asserts the texts shown, given as pairs of a view id and its text. */
    private static void assertTexts(View root, Object... idsAndTexts) {
        // Steps by two: even indexes are view ids, cast to Integer, and odd indexes are the
        // expected texts. An odd-length argument list throws on its last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(root, (Integer) idsAndTexts[i]));
        }
    }

    /**
     * Returns the URL the page's web view was last asked to load, as recorded by its Robolectric
     * shadow.
     */
    private static String loadedUrl(PatientWebActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.wv_feedback_and_help_detail)).getLastLoadedUrl();
    }

    /** Clicks the view and returns the intent it started, which must open the given screen. */
    private static Intent opened(PatientDetailActivity detail, int id, Class<?> screen) {
        click(detail, id);
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once. The target screen is never created here.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * icon is a drawable resource id, compared with the id the status image was created from.
     * button is a View visibility constant, and label is the start button's expected text.
     */
    private static void assertStatus(PatientDetailActivity detail, int icon, int button, String label) {
        ImageView status = detail.findViewById(R.id.ig_status);
        assertEquals(icon, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals(button, detail.findViewById(R.id.begin_service).getVisibility());
        assertEquals(label, text(detail.getWindow().getDecorView(), R.id.begin_service));
    }

    @Test
    public void detailShowsTheOrderAndTheLatestReadingOfEachKindAbnormalInRed() {
        PatientDetailActivity detail = detailOf("刘洋");
        View root = detail.getWindow().getDecorView();
        // Reads back the order the list passed in. Building the expected remaining-days text from
        // its own getSurplusDaysStr keeps the assert free of today's date.
        PatientOrderBean order = (PatientOrderBean) detail.getIntent().getSerializableExtra("order_bean");
        assertEquals("刘洋 63岁 男", text(root, R.id.tv_name));
        assertEquals("服务还剩" + order.getSurplusDaysStr() + "到期", text(root, R.id.tv_time_left));
        for (int block : BLOCKS) {
            assertEquals(View.VISIBLE, detail.findViewById(block).getVisibility());
        }
        // The values expected here are the server's latest reading of each kind for this patient.
        // The fat triglyceride keeps two decimals, as in "2.30".
        assertTexts(root, R.id.tv_data_bp_value, "152/96", R.id.tv_data_bp_xinlv, "88",
                R.id.tv_data_bp_afib, "异常", R.id.tv_data_bs_type, "空腹", R.id.tv_data_ecg_xinlv, "76",
                R.id.tv_data_bmi_bmi, "23.8", R.id.tv_data_bf_tg, "2.30", R.id.tv_data_temp_value, "36.6");
        // Only a flag of "0" is normal; each fat item has its own flag.
        assertRed(detail, true, R.id.tv_data_bp_value, R.id.tv_data_ua_value, R.id.tv_data_bf_tg, R.id.tv_data_whr_value);
        // These views must keep the normal colour even though their blocks are visible. tchol sits
        // in the same fat block as the red tg, which shows the flags are checked per item.
        assertRed(detail, false, R.id.tv_data_bs_value, R.id.tv_data_bf_tchol, R.id.tv_data_bo_value,
                R.id.tv_data_temp_value);
    }

    @Test
    public void beginServiceOpensTheChatWithThePatient() {
        // On a patient in service, the start button opens a one-to-one conversation.
        Intent chat = opened(detailOf("刘洋"), R.id.begin_service, ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(V2TIMConversation.V2TIM_C2C, info.getType());
        // The chat id is the patient's person id "2003", the same id that appears in the record
        // URLs and in the ECG person below.
        assertEquals("2003", info.getId());
        assertEquals("刘洋", info.getChatName());
    }

    @Test
    public void basicInfoShowsThePersonRecord() {
        PatientDetailActivity detail = detailOf("刘洋");
        // The info screen loads the person record only after it opens. The non-empty name below
        // marks the end of that load.
        click(detail, R.id.iv_basic_info);
        PatientInfoActivity info = next(detail, PatientInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitFor("person record", () -> !text(root, R.id.person_name).isEmpty());
        assertTexts(root, R.id.person_sex, "男", R.id.person_birthday, "1963-01-08",
                R.id.person_idno, "110105196301080013", R.id.person_phone, "13900000003",
                R.id.person_blood_type, "O型", R.id.person_occupation, "退休");
    }

    @Test
    public void recordPagesLoadTheirUrlAndOpenTheirReport() {
        PatientDetailActivity detail = detailOf("刘洋");
        // Every record page should carry this query: the stored token, the patient's person id and
        // appFrom. It is built from the app's own token store, so it matches whatever login saved.
        String query = "?token=" + new GlobalConfigRequester().getToken(app) + "&personId=2003&appFrom=and";
        click(detail, R.id.tv_more_bp);
        PatientWebActivity record = next(detail, PatientWebActivity.class);
        assertEquals(AioURL.getWebAPI() + "bp/record" + query, loadedUrl(record));
        // The blood pressure record page shows a right button that leads to its report. The report
        // page hides that button, and the oxygen record page has none.
        assertEquals(View.VISIBLE, record.findViewById(R.id.fl_right).getVisibility());
        click(record, R.id.fl_right);
        PatientWebActivity report = next(record, PatientWebActivity.class);
        assertEquals(AioURL.getWebAPI() + "bp/report" + query, loadedUrl(report));
        assertEquals("血压报告", text(report.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.GONE, report.findViewById(R.id.fl_right).getVisibility());

        // The detail activity is still alive behind the two web pages, so it can be clicked again
        // directly.
        click(detail, R.id.tv_more_bo);
        PatientWebActivity spo = next(detail, PatientWebActivity.class);
        assertEquals(AioURL.getWebAPI() + "spo/record" + query, loadedUrl(spo));
        assertEquals(View.GONE, spo.findViewById(R.id.fl_right).getVisibility());
    }

    @Test
    public void ecgLinkOpensTheEcgHistoryOfThePatient() {
        Intent ecg = opened(detailOf("刘洋"), R.id.tv_more_ecg, EcgHistoryActivity.class);
        // The ECG screen gets a Person built from the order, with id, name and age all as strings.
        Person person = (Person) ecg.getSerializableExtra("key_person");
        assertEquals("2003", person.getPersonId());
        assertEquals("刘洋", person.getPersonName());
        assertEquals("63", person.getAge());
    }

    /** Waiting: no button and no chat; finished: "查看问诊"; in service: the start button. Kinds not measured stay hidden. */
    @Test
    public void statusDecidesIconAndButtonAndOnlyMeasuredKindsShow() {
        // Opens the waiting patient from the same logged-in tab; the later calls reuse it too.
        PatientDetailActivity waiting = detailOf("张伟");
        assertStatus(waiting, R.drawable.icon_wait_service, View.GONE, "进入问诊");
        for (int block : BLOCKS) {
            assertEquals(View.GONE, waiting.findViewById(block).getVisibility());
        }
        // The button is clicked even though it is hidden, and no screen may start as a result.
        click(waiting, R.id.begin_service);
        assertNull(shadowOf(waiting).getNextStartedActivity());

        PatientDetailActivity finished = detailOf("赵敏");
        assertStatus(finished, R.drawable.icon_finish, View.VISIBLE, "查看问诊");
        // A finished order shows a fixed text in place of the remaining days.
        assertEquals("服务已结束", text(finished.getWindow().getDecorView(), R.id.tv_time_left));

        PatientDetailActivity serving = detailOf("陈静");
        assertStatus(serving, R.drawable.icon_servicing, View.VISIBLE, "进入问诊");
        for (int block : BLOCKS) {
            // Only blood pressure and blood sugar have readings for this patient, so every other
            // block must be gone.
            boolean measured = block == R.id.lay_bp || block == R.id.lay_bs;
            assertEquals(measured ? View.VISIBLE : View.GONE, serving.findViewById(block).getVisibility());
        }
        // Blood sugar has its own flag.
        assertRed(serving, true, R.id.tv_data_bs_value);
        // Blood pressure stays in the normal colour while blood sugar, judged by its own flag,
        // turns red.
        assertRed(serving, false, R.id.tv_data_bp_value);
    }

    @Test
    public void withoutAnOrderTheScreenCloses() {
        // The screen is started directly, with an intent that has no "order_bean" extra. It must
        // toast and finish by itself.
        PatientDetailActivity detail = start(PatientDetailActivity.class, new Intent(app, PatientDetailActivity.class));
        waitForToast("患者数据异常，请重试！");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRefusedRequestShowsTheScreensToast() {
        // Logs in and opens the tab here, not in detailOf, so the token can be replaced after
        // login. detailOf then finds main already set and skips a second login.
        main = loginCertified();
        click(main, R.id.main_tab_patient);
        // Replaces the stored token with one the server refuses, so the readings request fails.
        new GlobalConfigRequester().setToken(app, "expired");
        detailOf("刘洋");
        waitForToast("数据获取失败，请重试");
    }
}
