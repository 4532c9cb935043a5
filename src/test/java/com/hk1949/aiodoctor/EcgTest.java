/*
 * Exercises the ECG screens against the server's seed data and also checks the signal rules
 * directly. The screen tests log in, open EcgHistoryActivity for a patient and click through the
 * date and record lists. From there they follow into ECGDataDetailActivity and ECGReportActivity,
 * waiting with settle, which advances the main looper's clock, because record data and playback
 * depend on delayed and cross-thread work. The rule tests call the filters, ECGDataHelper and
 * EcgDataProcessor with built inputs, first assigning the static SAMPLING, GRID_HEIGHT or
 * MV_PER_COUNT that the code reads.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.module.ecg.data.EcgDataProcessor;
import com.hk1949.aiodoctor.module.ecg.data.file.EcgFileHelper;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgSectionData;
import com.hk1949.aiodoctor.module.ecg.data.net.EcgLocalInflater;
import com.hk1949.aiodoctor.module.ecg.ui.activity.ECGDataDetailActivity;
import com.hk1949.aiodoctor.module.ecg.ui.activity.ECGDataHelper;
import com.hk1949.aiodoctor.module.ecg.ui.activity.ECGReportActivity;
import com.hk1949.aiodoctor.module.ecg.ui.activity.EcgHistoryActivity;
import com.hk1949.aiodoctor.module.ecg.ui.filter.BaselineFilter;
import com.hk1949.aiodoctor.module.ecg.ui.filter.Frequency50HzFilter;
import com.hk1949.aiodoctor.module.ecg.ui.filter.WaveFilter;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGBackgroudView2;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGConst;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGDrawer;
import com.hk1949.aiodoctor.module.ecg.ui.widget.LineChartView;
import com.hk1949.anycare.device.electrocardio.data.ECGJNIData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** ECG: the history by date, one record's tabs and playback, the full report, and the rules they rest on. */
public class EcgTest extends AppTestSupport {

    /** A seeded patient as the patient detail hands it on. */
    private static Person patient(String id, String name, String sex, String age) {
        // Only id, name, sex and age are set, and age is passed as a string because Person takes
        // it that way.
        Person person = new Person();
        person.setPersonId(id);
        person.setPersonName(name);
        person.setSex(sex);
        person.setAge(age);
        return person;
    }

    /**
     * Patient 2001 is the one whose seeded records the screen tests open.
     */
    private static final Person ZHANG_WEI = patient("2001", "张伟", "男", "56");

    /** Runs the main looper, its clock included, until the condition holds. */
    private static void settle(String what, BooleanSupplier condition) throws InterruptedException {
        // Unlike waitFor, which only idles, idleFor moves the looper clock ahead 20 ms per pass,
        // so postDelayed work such as playback ticks fires. The real 10 ms sleep lets other
        // threads deliver.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // The condition is tested before any pass, so one that already holds returns at once
            // without running the looper.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private EcgHistoryActivity history(Person person) {
        Intent intent = new Intent(app, EcgHistoryActivity.class).putExtra(EcgHistoryActivity.KEY_PERSON, person);
        EcgHistoryActivity history = start(EcgHistoryActivity.class, intent);
        // The history shows a dialog while loading, and its dismissal is taken as the records
        // having arrived. This needs some dialog to have been shown, since getLatestDialog would
        // otherwise be null.
        waitFor("the records", () -> !ShadowDialog.getLatestDialog().isShowing());
        return history;
    }

    /** The rows of a list as shown: the texts of the given views of each row, joined by spaces. */
    private static List<String> rows(ListView list, int... ids) {
        List<String> rows = new ArrayList<>();
        // Each row is built fresh from the adapter with no recycled view, so the texts are what
        // getView binds for that position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder shown = new StringBuilder();
            for (int id : ids) {
                // The texts are joined with a single space and no leading space, so a date id
                // followed by a detail id gives "date detail".
                shown.append(shown.length() == 0 ? "" : " ").append(text(row, id));
            }
            rows.add(shown.toString());
        }
        return rows;
    }

    private static void clickRow(ListView list, int position) {
        // The fresh row view and the position, also used as the id, go to the list's item click
        // listener. The idle then runs whatever the click posts.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a record of the history and waits until its data has come down and its report shows. */
    private static ECGDataDetailActivity open(EcgHistoryActivity history, int date, int record) throws InterruptedException {
        clickRow(history.findViewById(R.id.lvDate), date);
        clickRow(history.findViewById(R.id.lvRecords), record);
        // The history only records the start intent; waitForNext picks it up and builds the detail
        // activity itself.
        ECGDataDetailActivity detail = waitForNext(history, ECGDataDetailActivity.class);
        // Finding tvBPM is taken as the sign that the report view is in place.
        settle("the record's data", () -> detail.findViewById(R.id.tvBPM) != null);
        return detail;
    }

    /** Opens a tab and waits until the given view of it shows. */
    private static void tab(ECGDataDetailActivity detail, int id, int viewId) throws InterruptedException {
        click(detail, id);
        settle("the tab", () -> detail.findViewById(viewId) != null);
    }

    /** Lets the given real time pass, running the main looper. */
    private static void pass(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        // The condition is measured in wall time, so settle keeps stepping the looper clock 20 ms
        // at a time for as long as the real time lasts.
        settle(millis + " ms", () -> System.currentTimeMillis() > until);
    }

    /** Whether this process holds the file open (Linux lists its open files in /proc/self/fd). */
    private static boolean isOpen(String path) throws IOException {
        // toRealPath resolves links so the path matches the targets the kernel reports, and it
        // throws if the file does not exist.
        Path file = Paths.get(path).toRealPath();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // Each entry under /proc/self/fd is a link to what the descriptor holds;
                    // sockets and pipes link to names that never equal a file path.
                    if (Files.readSymbolicLink(fd).equals(file)) {
                        return true;
                    }
                } catch (IOException closedMeanwhile) {
                    // the descriptor was closed while the list was read
                }
            }
        }
        return false;
    }

    private static List<Entry> entries(LineChart chart) {
        // Only the first data set is read, and each chart checked here must have at least one.
        return chart.getData().getDataSets().get(0).getEntries();
    }

    private static int circlesDrawn(View view) {
        // The fixed 400 by 400 layout gives the view a size to draw into. The shadow canvas then
        // counts drawCircle calls, which are read as scatter points.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 400);
        view.draw(canvas);
        return shadowOf(canvas).getCirclePaintHistoryCount();
    }

    @Test
    public void historyListsTheDatesNewestFirstAndTheChosenDatesRecords() {
        loginCertified();
        EcgHistoryActivity history = history(ZHANG_WEI);
        ListView dates = history.findViewById(R.id.lvDate);
        ListView records = history.findViewById(R.id.lvRecords);
        // The dates come newest first; the record list starts on the first date and shows its
        // records newest first as well.
        assertEquals(Arrays.asList("2024-05-20", "2024-05-18"), rows(dates, R.id.tvDate));
        assertEquals(Arrays.asList("2024-05-20 19:10:00 简易肢体导联", "2024-05-20 08:30:00 模拟肢体导联"),
                rows(records, R.id.tvDate, R.id.tvDetail));
        // Clicking the second date replaces the record list with that date's single record.
        clickRow(dates, 1);
        assertEquals(Arrays.asList("2024-05-18 07:45:00 模拟胸导联"), rows(records, R.id.tvDate, R.id.tvDetail));

        // A patient with no records gets two empty lists and no error.
        EcgHistoryActivity none = history(patient("2002", "王芳", "女", "48"));
        assertEquals(0, ((ListView) none.findViewById(R.id.lvDate)).getAdapter().getCount());
        assertEquals(0, ((ListView) none.findViewById(R.id.lvRecords)).getAdapter().getCount());

        // The activity is created with no person extra; it toasts 启动参数缺失 and finishes without
        // reaching start.
        EcgHistoryActivity nobody = Robolectric.buildActivity(EcgHistoryActivity.class,
                new Intent(app, EcgHistoryActivity.class)).create().get();
        assertEquals("启动参数缺失", ShadowToast.getTextOfLatestToast());
        assertTrue(nobody.isFinishing());
    }

    @Test
    public void aRecordShowsItsReportLeadsScatterAndTrends() throws Exception {
        loginCertified();
        EcgHistoryActivity history = history(ZHANG_WEI);
        // Date 0, record 1 is the older record of the newest date, the 80-second one that the
        // checks below describe.
        ECGDataDetailActivity detail = open(history, 0, 1);
        View root = detail.getWindow().getDecorView();
        assertEquals("2024-05-20 08:30:00", text(root, R.id.tvTimeValue));
        assertEquals("检测持续时间:00:01:20", text(root, R.id.tvDuration));
        assertEquals("心率:72次/分钟", text(root, R.id.tvBPM));
        assertEquals("QRS宽度:92ms", text(root, R.id.tvQRS));
        assertEquals("PR间期:158ms", text(root, R.id.tvPR));
        assertEquals("QT间期:392ms", text(root, R.id.tvQT));
        assertEquals("ST高度:0.05mV", text(root, R.id.tvST));
        String situations = text(root, R.id.tvSituation);
        assertTrue(situations, situations.contains("窦性心律不齐:2次") && situations.contains("房性早搏:1次"));

        tab(detail, R.id.layWave, R.id.ecgDrawer);
        assertEquals("00:00:00/00:01:20", text(root, R.id.tvTimer));
        ECGDrawer drawer = detail.findViewById(R.id.ecgDrawer);
        // The drawer starts in mode 1 and the switch toggles between 1 and 4, so a second click
        // returns to 1.
        assertEquals(1, drawer.getMode());
        click(detail, R.id.ivQiehuan);
        assertEquals(4, drawer.getMode());
        click(detail, R.id.ivQiehuan);
        assertEquals(1, drawer.getMode());

        // 4 parts of 23 RR intervals: 91 pairs, 90 pairs of differences
        tab(detail, R.id.layScatterDiagram, R.id.rrView);
        // 4 × 23 = 92 intervals form 91 consecutive pairs, one circle each. Their 91 differences
        // form 90 pairs, drawn on the heart rate view.
        assertEquals(91, circlesDrawn(detail.findViewById(R.id.rrView)));
        assertEquals(90, circlesDrawn(detail.findViewById(R.id.heartRateView)));

        tab(detail, R.id.layHeartRate, R.id.heartRateVariationView);
        List<Entry> heart = entries(detail.findViewById(R.id.heartRateVariationView));
        // There are 92 trend points, matching the 92 intervals above.
        assertEquals(92, heart.size());
        assertEquals(73f, heart.get(0).getVal(), 0);

        tab(detail, R.id.layST, R.id.mLineChartView);
        List<Entry> st = entries(detail.findViewById(R.id.mLineChartView));
        assertEquals(92, st.size());
        assertEquals(0.04f, st.get(0).getVal(), 1e-6);

        // the downloaded file is read and closed
        assertFalse(isOpen(EcgFileHelper.getEcgRawDataFilePath("3001")));

        // leaving before the data has come down: the screen is no longer shown a tab
        clickRow(history.findViewById(R.id.lvRecords), 1);
        // The activity is set up and then paused, stopped and destroyed at once, so it is gone
        // before its data arrives. The inflater is read from its private field to wait until it
        // finishes, and 300 ms more let any late work run against the destroyed screen.
        ActivityController<ECGDataDetailActivity> left = Robolectric.buildActivity(ECGDataDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().pause().stop().destroy();
        EcgLocalInflater inflater = ReflectionHelpers.getField(left.get(), "ecgLocalInflater");
        settle("the data", inflater::finished);
        pass(300);

        // a record the server no longer has
        server.table("ecgRecords").remove(server.row("ecgRecords", "ecgId", "3002"));
        // Record 0 of the newest date no longer has a server row, so the detail toasts 网络错误 and
        // finishes.
        clickRow(history.findViewById(R.id.lvRecords), 0);
        ECGDataDetailActivity gone = waitForNext(history, ECGDataDetailActivity.class);
        settle("the failure", () -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gone.isFinishing());
    }

    @Test
    public void playbackAnalysesTheDownloadedWaveLiveAndPausesAndResets() throws Exception {
        loginCertified();
        EcgHistoryActivity history = history(ZHANG_WEI);
        // Date 0, record 0 is the newest record, 40 seconds long according to the timer checked
        // below.
        ECGDataDetailActivity detail = open(history, 0, 0);
        View root = detail.getWindow().getDecorView();
        tab(detail, R.id.layWave, R.id.ecgDrawer);
        click(detail, R.id.ivPlayOrPause);
        // the first analysis comes after the first 40000 bytes, 10 s of data at 1000 per second
        settle("the live heart rate", () -> !"--".equals(text(root, R.id.tvHeartRate)));
        // 88 is what the first analysis yields for this record's seeded wave; the field showed --
        // until then.
        assertEquals("88", text(root, R.id.tvHeartRate));

        // A second click pauses playback, and two timer readings 300 ms apart must then match.
        click(detail, R.id.ivPlayOrPause);
        pass(300);
        String paused = text(root, R.id.tvTimer);
        pass(300);
        assertEquals(paused, text(root, R.id.tvTimer));
        // Stop resets the elapsed part to zero and keeps the 40-second total.
        click(detail, R.id.ivStop);
        assertEquals("00:00:00/00:00:40", text(root, R.id.tvTimer));

        // a record whose data is not whole 256-byte blocks is refused
        server.row("ecgRecords", "ecgId", "3003").getJSONArray("ecgParts").remove(3);
        // Date 1, record 0 is the older date's only record, which is missing the part removed
        // above.
        ECGDataDetailActivity broken = open(history, 1, 0);
        tab(broken, R.id.layWave, R.id.ecgDrawer);
        click(broken, R.id.ivPlayOrPause);
        waitForToast("数据校验失败，无效的数据");
        assertTrue(broken.isFinishing());
    }

    @Test
    public void theFullReportShowsThePersonScatterTrendsAndTheWaveInColumns() throws Exception {
        // the wave tab's grid, set by the screen's height, is not the report's
        ECGConst.GRID_HEIGHT = 25;
        loginCertified();
        ECGDataDetailActivity detail = open(history(ZHANG_WEI), 0, 1);
        // fl_right, the title bar's right button, opens the full report from the detail screen.
        click(detail, R.id.fl_right);
        ECGReportActivity report = waitForNext(detail, ECGReportActivity.class);
        RecyclerView columns = report.findViewById(R.id.recyclerView);
        // The columns are built once the RecyclerView has an adapter.
        settle("the wave columns", () -> columns.getAdapter() != null);
        View root = report.getWindow().getDecorView();
        assertEquals("姓名:张伟", text(root, R.id.tvName));
        assertEquals("年龄：56", text(root, R.id.tvAge));
        assertEquals("性别:男", text(root, R.id.tvSex));
        assertEquals("日期:2024-05-20 08:30:00", text(root, R.id.tvDate));
        assertEquals("模拟肢体导联波形图", text(root, R.id.tvECGType));
        assertEquals("平均心率:72  QRS宽度:92(ms)  \nST高度:0.05(mV)  \nPR间期:158(ms)  QT间期:392(ms)  ",
                text(root, R.id.tvECGDes));
        String situations = text(root, R.id.tvECGSituations);
        assertTrue(situations, situations.contains("窦性心律不齐:2次") && situations.contains("房性早搏:1次"));
        assertEquals(91, circlesDrawn(report.findViewById(R.id.rrView)));
        assertEquals(92, entries(report.findViewById(R.id.lineChartHeartRate)).size());
        assertEquals(92, entries(report.findViewById(R.id.lineChartSTHeight)).size());

        // one column per 40000 bytes, thinned to 250 points a second (5 boxes of 50 px) from 500;
        // the first column loses its first 990 points, however often it is shown
        assertEquals(4, columns.getAdapter().getItemCount());
        // At 250 points a second drawn at 250 px a second, each point takes 1 px, so a full column
        // is 5000 px and the first one 5000 − 990 = 4010.
        assertEquals(4010, columnWidth(columns, 0));
        // The first column is bound again and must still be 4010, so the trim does not compound on
        // rebinding.
        assertEquals(4010, columnWidth(columns, 0));
        assertEquals(5000, columnWidth(columns, 1));
        // the grid and the chart draw when built in code too
        new ECGBackgroudView2(report).draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        new LineChartView(report).draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // The static grid height is put back for later tests; this is reached only if every
        // assertion above passed.
        ECGConst.GRID_HEIGHT = 50;
    }

    @SuppressWarnings("unchecked")
    private static int columnWidth(RecyclerView columns, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = columns.getAdapter();
        // A holder is created and bound by hand, so each call binds the column afresh. Passing
        // UNSPECIFIED, whose value is 0, as a spec means size 0 in unspecified mode, so the trace
        // reports its own desired width.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(columns, 0);
        adapter.onBindViewHolder(holder, position);
        View trace = holder.itemView.findViewById(R.id.ecgHorizontalItemView1);
        trace.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return trace.getMeasuredWidth();
    }

    // ---- the rules the jobs rest on ----

    private static short[] sine(double hz, int amplitude, int offset, int n) {
        short[] x = new short[n];
        for (int i = 0; i < n; i++) {
            // Samples are taken at 500 per second, with phase 2π·hz·i/500 around offset, rounded
            // to a short; hz 0 gives a flat line at offset.
            x[i] = (short) Math.round(offset + amplitude * Math.sin(2 * Math.PI * hz * i / 500));
        }
        return x;
    }

    /** The largest swing in the last 500 samples that the filter gives, fed in blocks of 100. */
    private static int swingAfter(WaveFilter filter, short[] x) {
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        // Feeding 100-sample blocks exercises the state carried between calls. x.length must be a
        // multiple of 100, since copyOfRange pads a short last block with zeros.
        for (int from = 0; from < x.length; from += 100) {
            short[] out = filter.filter(Arrays.copyOfRange(x, from, from + 100));
            // Only blocks starting within the last 500 samples count, which lets the filter settle
            // first; for 2000 samples that means from 1500 on.
            for (int i = 0; from >= x.length - 500 && i < out.length; i++) {
                max = Math.max(max, out[i]);
                min = Math.min(min, out[i]);
            }
        }
        return max - min;
    }

    @Test
    public void theFiltersRemoveMainsHumAndBaselineAcrossBlocks() {
        // This matches the 500 per second that sine assumes.
        EcgHistoryActivity.SAMPLING = 500;
        // A 50 Hz swing of 2000 must shrink below 50, while a 10 Hz wave keeps more than 1900. A
        // flat 800 comes out of the baseline filter with a swing of exactly 0, and 10 Hz still
        // passes through it.
        assertTrue(swingAfter(new Frequency50HzFilter(100), sine(50, 1000, 300, 2000)) < 50);
        assertTrue(swingAfter(new Frequency50HzFilter(100), sine(10, 1000, 300, 2000)) > 1900);
        assertEquals(0, swingAfter(new BaselineFilter(100), sine(0, 0, 800, 2000)));
        assertTrue(swingAfter(new BaselineFilter(100), sine(10, 1000, 0, 2000)) > 1900);

        // one block or many: the same output, as the state carries on
        short[] x = sine(50, 1000, 300, 2000);
        for (int i = 0; i < x.length; i += 37) {
            // Spikes every 37 samples land at a different offset in each block of 100, so block
            // edges cannot hide a mismatch.
            x[i] += 500;
        }
        // The whole-run result is cloned, so later filter calls cannot change the array being
        // compared against.
        short[] whole = new BaselineFilter(2000).filter(new Frequency50HzFilter(2000).filter(x)).clone();
        // This fresh filter pair starts from the same initial state as the whole-run pair did.
        WaveFilter hum = new Frequency50HzFilter(100), baseline = new BaselineFilter(100);
        for (int from = 0; from < x.length; from += 100) {
            assertArrayEquals(Arrays.copyOfRange(whole, from, from + 100),
                    baseline.filter(hum.filter(Arrays.copyOfRange(x, from, from + 100))));
        }
    }

    @Test
    public void decimationKeepsEachStretchsPeakAtTheGridsRate() {
        EcgHistoryActivity.SAMPLING = 500;
        ECGDataHelper helper = new ECGDataHelper(128, 50);
        // With stretches of 2, {1,5} gives 5, {9,2} gives 9 and {3,0} gives 3, while the odd last
        // sample 7 stands alone.
        assertArrayEquals(new short[]{5, 9, 3, 7}, helper.getDividedData(new short[]{1, 5, 9, 2, 3, 0, 7}, 2));
        // 64 samples a channel, 500 per second, drawn at 5 boxes a second
        assertEquals(32, helper.getDrawData(new byte[256])[1].length);
        assertEquals(16, new ECGDataHelper(128, 25).getDrawData(new byte[256])[2].length);
        // fewer samples than px: no thinning rather than a division by zero
        EcgHistoryActivity.SAMPLING = 200;
        // Here 200 samples a second against 250 px would give a step of 200 / 250 = 0 in integer
        // division, and all 64 samples are kept.
        assertEquals(64, new ECGDataHelper(128, 50).getDrawData(new byte[256])[1].length);
        EcgHistoryActivity.SAMPLING = 500;
    }

    @Test
    public void aSectionIsReadFromTheAnalysisInMsAndMv() {
        EcgHistoryActivity.SAMPLING = 500;
        ECGDrawer.MV_PER_COUNT = 33f / 12288f;
        // res is read up to index 100, so its length is 101.
        int[] res = new int[101];
        res[8] = 20;
        res[10] = 75;
        res[11] = 80;
        res[12] = 45;
        res[13] = 190;
        res[15] = 2;
        res[16] = 400;
        res[17] = 405;
        res[18] = 999;
        // 1024 | 16 sets two situation bits, which read back as the two names joined in the last
        // assertion of this group.
        res[100] = 1024 | 16;
        List<ECGJNIData.Node> nodes = new ArrayList<>();
        // Three beats are built, but the ST list checked below has only two entries, so the second
        // beat's ST is left out.
        for (double[] beat : new double[][]{{75, 0.051}, {74, -999}, {76, -0.029}}) {
            ECGJNIData.Node node = new ECGJNIData.Node();
            node.heart_rate = (int) beat[0];
            node.ST_height = beat[1];
            nodes.add(node);
        }
        ECGJNIData analysis = new ECGJNIData();
        analysis.setRes(res);
        analysis.setNodes(nodes);

        EcgSectionData section = EcgDataProcessor.createEcgSectionDataFromECGJNIData(analysis);
        // At 500 per second a sample is 2 ms: QRS 45 becomes 90, PR 80 becomes 160 and QT 190
        // becomes 380. The RR count of 2 keeps 400 and 405 as 800 and 810 and drops the 999 at
        // index 18. ST is 20 × 33/12288 ≈ 0.0537 mV, stored as 0.053.
        assertEquals(75, section.getHeartRate());
        assertEquals(90, section.getQrsWidth());
        assertEquals(160, section.getPrInterval());
        assertEquals(380, section.getQtInterval());
        assertEquals(0.053, section.getStHeight(), 1e-9);
        assertEquals("800|810", section.getRrData());
        assertEquals("0.05|-0.02", section.getStData());
        assertEquals("75|74|76", section.getHeartData());
        assertEquals("房性早搏,窦性心律不齐", EcgDataProcessor.getSituation(section.getInfo()));

        // 0 sets no bit and gives an empty string. 3 sets the two lowest bits, joined with a
        // comma. 512 names nothing.
        assertEquals("", EcgDataProcessor.getSituation(0));
        assertEquals("心动过缓,心动过速", EcgDataProcessor.getSituation(3));
        assertEquals("", EcgDataProcessor.getSituation(512));
        assertEquals("波形幅度过小或其他异常,自动检测失败", EcgDataProcessor.getSituation(8192));
    }
}
