/*
 * Replays a stored ECG record's raw bytes as an animated waveform, with heart rate, QRS, PR, QT
 * and ST values and a conclusion text. The record comes from the arguments, and its measure mode
 * sets the layout and lead labels. The play button starts a worker thread that cuts the bytes into
 * 256-byte chunks and turns each into draw data through ECGDataHelper. Each 40000 bytes are also
 * analysed through EcgJniNew. Results go to the UI through Handler posts on the main thread. The
 * flags pause, reset and destroy are shared between the UI and the worker. When the loop ends,
 * handletReset returns the screen to idle, and a grid-height event resizes the views.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.utils.DecimalUtil;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.module.ecg.data.EcgDataProcessor;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgSectionData;
import com.hk1949.aiodoctor.module.ecg.event.ECGOnCaculateHeightFinish;
import com.hk1949.aiodoctor.module.ecg.ui.activity.ECGDataHelper;
import com.hk1949.aiodoctor.module.ecg.ui.activity.EcgHistoryActivity;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGConst;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGDrawer;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGStandardView;
import com.hk1949.anycare.device.electrocardio.data.ECGJNIData;
import com.hk1949.anycare.device.electrocardio.jni.EcgJniNew;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ECGWaveFragment extends BaseFragment implements View.OnClickListener {
		/**
		 * The default is replaced in onCreateView by the record's mode. Modes 1 and 2 get the lead
		 * switch, 0 is the two-lead layout, any other value is single-lead, and 3 also gets a
		 * shorter top spacer.
		 */
		int measureMode = 3;
		EcgMeasureRecord mData;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_ecg_wave, container,
					false);
			// Paired with the unregister in onDestroy, so that onECGOnCaculateHeightFinish
			// receives events only while the fragment exists.
			EventBus.getDefault().register(this);
			mData = (EcgMeasureRecord) getArguments().getSerializable("data");
			// Must run before initView, because initView passes the mode to the drawer. A
			// non-numeric mode string makes parseInt throw here.
			measureMode = Integer.parseInt(mData.getMeasureMode());
			initView(view);
			initValue();
			return view;
		}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	protected void initView(View view) {
		mECGDrawer = view.findViewById(R.id.ecgDrawer);
		mECGDrawer.setMode(measureMode);
		mECGDrawer.setTopGridNum(4);
		ecgStandardView1 = view
				.findViewById(R.id.ecgStandardView1);
		ecgStandardView2 = view
				.findViewById(R.id.ecgStandardView2);
		ecgStandardView3 = view
				.findViewById(R.id.ecgStandardView3);
		tvTimer = view.findViewById(R.id.tvTimer);
		tvHeartRate = view.findViewById(R.id.tvHeartRate);
		tvQRS = view.findViewById(R.id.tvQRS);
		tvPR = view.findViewById(R.id.tvPR);
		tvQT = view.findViewById(R.id.tvQT);
		tvST = view.findViewById(R.id.tvST);
		tvSituation = view.findViewById(R.id.tvSituations);
		ivQiehuan = view.findViewById(R.id.ivQiehuan);
		ivStop = view.findViewById(R.id.ivStop);
		ivPlay = view.findViewById(R.id.ivPlayOrPause);
		vTopSpace = view.findViewById(R.id.vTopSpace);
		ECGBackgroudView = view.findViewById(R.id.ECGBackgroudView);
	}

	public void initRQs() {

	}

	@Override
	protected void initValue() {
		// Shows a zero position against the full length before playback. The duration is divided
		// by 1000 to give the whole seconds that updateTime formats.
		updateTime(0, mData.getMeasureDuration() / 1000);
		ivQiehuan.setOnClickListener(this);
		ivStop.setOnClickListener(this);
		ivPlay.setOnClickListener(this);
		if (measureMode == 1 || measureMode == 2) {
			ivQiehuan.setVisibility(View.VISIBLE);
			ivQiehuan.setOnClickListener(this);
			ecgStandardView1.setMarkText("|");
			ecgStandardView2.setMarkText("||");
			ecgStandardView3.setMarkText("|||");
		} else {
			ivQiehuan.setVisibility(View.GONE);
			((View) ivQiehuan.getParent()).setVisibility(View.GONE); // and its label
			// Two-lead layout: the first strip is removed, and the other two get a 10-grid height
			// starting at grid 6.
			if(measureMode == 0){//双导
				ecgStandardView1.setMarkText(" ");
				ecgStandardView1.setVisibility(View.GONE);
				ecgStandardView2.setTotalHeightGridNum(10);
				ecgStandardView2.setBeginGridNum(6);
				ecgStandardView3.setBeginGridNum(6);
				ecgStandardView3.setTotalHeightGridNum(10);
				ecgStandardView2.setMarkText("MV1");
				ecgStandardView3.setMarkText("MV2");
			}else{//单导
				ecgStandardView1.setMarkText(" ");
				ecgStandardView1.setVisibility(View.INVISIBLE);
				ecgStandardView2.setMarkText(" ");
				ecgStandardView3.setMarkText(" ");
				ecgStandardView3.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initRequest() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Setting destroy first makes the worker thread leave its loop and skip any draws still
	 * queued.
	 */
	public void onBackPressed() {
		destroy = true;
		if (mECGDrawer != null) {
			mECGDrawer.destroy();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	View ECGBackgroudView;
	View vTopSpace;
	TextView tvTimer;// 计时器
	TextView tvHeartRate;// 心率
	TextView tvQRS;// 时限
	TextView tvPR;// 间期
	TextView tvQT;// QT间期
	TextView tvST;// ST段
	TextView tvSituation; // 检测结论
	ImageView ivQiehuan;// 标准波形切换
	/**
	 * Formats both values as hh:mm:ss and joins them with "/", capping hours at "99". For example,
	 * 3725 s gives hours 1 and mins 62, then 62 % 60 = 2 and 3725 % 60 = 5, so the text is
	 * "01:02:05".
	 */
	private void updateTime(long currentPosition, long totalDurition) {
		long hours = totalDurition / 3600;
		long mins = totalDurition / 60;

		String hh;
		String mm;
		String ss;
		if (hours >= 99) {
			hh = "99";
		} else {
			hh = hours < 10 ? "0" + hours : hours + "";
		}
		mm = mins % 60 < 10 ? "0" + (mins % 60) : mins % 60 + "";
		ss = totalDurition % 60 < 10 ? "0" + (totalDurition % 60)
				: totalDurition % 60 + "";
		String secondDuration = hh + ":" + mm + ":" + ss;

		hours = currentPosition / 3600;
		mins = currentPosition / 60;
		if (hours < 99) {
			hh = hours < 10 ? "0" + hours : hours + "";
		} else {
			hh = "99";
		}
		mm = mins % 60 < 10 ? "0" + (mins % 60) : mins % 60 + "";
		ss = currentPosition % 60 < 10 ? "0" + (currentPosition % 60)
				: currentPosition % 60 + "";
		String CPosition = hh + ":" + mm + ":" + ss;

		tvTimer.setText(CPosition + "/" + secondDuration);

	}

	/**
	 * Reads the mode after toggling it: mode 1 gets the I/II/III marks, and any other mode gets
	 * aVR/aVL/aVF. Invalidate redraws the new labels.
	 */
	private void changeStandardView() {
		mECGDrawer.changeMode();
		if (mECGDrawer.getMode() == 1) {
			ecgStandardView1.setMarkText("|");
			ecgStandardView2.setMarkText("||");
			ecgStandardView3.setMarkText("|||");
		} else {
			ecgStandardView1.setMarkText("aVR");
			ecgStandardView2.setMarkText("aVL");
			ecgStandardView3.setMarkText("aVF");
		}
		ecgStandardView1.invalidate();
		ecgStandardView2.invalidate();
		ecgStandardView3.invalidate();
	}

	/**
	 * Has three states. If not started, it starts a fresh replay with a reset drawer. If started
	 * and paused, it resumes. If started and running, it pauses. btn_zanting is shown while
	 * playing and btn_bofang while paused.
	 */
	public void playOrPause() {
		Logger.e("playOrPause");
		if (isStart) {
			if (pause.get()) {
				pause.set(false);
				ivPlay.setImageResource(R.drawable.btn_zanting);
			} else {
				ivPlay.setImageResource(R.drawable.btn_bofang);
				pause.set(true);
			}
		} else {
			isStart = true;
			reset = false;
			ivPlay.setImageResource(R.drawable.btn_zanting);
			startReadBytes();
			mECGDrawer.reset();
			pause.set(false);
		}
	}

	/**
	 * Toggles only a replay that is already running, so it never starts a new one.
	 */
	public void playOrPauseAfterStart(){
		if(isStart){
			playOrPause();
		}
	}
	
	/**
	 * Acts only when playing and not paused, so calling it repeatedly keeps playback paused.
	 */
	public void PauseAfterStart(){
		if(isStart && !pause.get()){
			playOrPause();
		}
	}
	
	ECGDrawer mECGDrawer;
	ImageView ivStop;
	ImageView ivPlay;
	Thread readThread;
	ECGStandardView ecgStandardView1;
	ECGStandardView ecgStandardView2;
	ECGStandardView ecgStandardView3;
	/**
	 * The worker thread reads pause while the main thread writes it, hence the AtomicBoolean. It
	 * starts true, which means idle. isStart is only touched on the main thread.
	 */
	AtomicBoolean pause = new AtomicBoolean(true);
	boolean isStart = false;
	volatile boolean destroy = false;
	EcgJniNew mECGJNI = new EcgJniNew();
	private Handler mHandler = new Handler();
	volatile boolean reset = false;
	/**
	 * While playing, it only raises reset. The worker then breaks out, and handletReset resets the
	 * drawer. A second call before that happens skips the first branch. When idle, the drawer is
	 * reset immediately. Both paths put the timer back to zero.
	 */
	public void resetECGData(){
		if(isStart && reset == false){
			reset = true;
			updateTime(0, mData.getMeasureDuration() / 1000);
		}else if(isStart == false){
			reset = true;
			mECGDrawer.reset();
			updateTime(0, mData.getMeasureDuration() / 1000);
		}
	}
	private void startReadBytes() {
		// Balanced by mECGJNI.stop() in handletReset after the loop ends.
		mECGJNI.start(EcgHistoryActivity.SAMPLING);
		readThread = new Thread() {
			public void run() {
				// ECGConst.GRID_HEIGHT is read once, when playback starts.
				final ECGDataHelper helper = new ECGDataHelper(128, ECGConst.GRID_HEIGHT);
				final byte[] mEcgData = mData.getRawData();
				// Data that is not a whole number of 256-byte chunks is rejected. A toast is shown
				// and the activity is finished on the main thread, and the thread returns without
				// drawing.
				if(mEcgData.length % 256 != 0 ){//心电数据必须为256的倍数
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							ToastFactory.showToast(getActivity(), "数据校验失败，无效的数据");
							getActivity().finish();
						}
					});
					return;
				}
				Logger.e("共要发送" + mEcgData.length / 256 + "条数据");				
				// Each pass handles one 256-byte chunk. rate is the fraction done: with 10 chunks,
				// i = 4 gives 0.5, so the timer shows half the duration.
				for (int i = 0; i < mEcgData.length / 256; i++) {
					//获取进度比例
					final float rate = DecimalUtil.divide(i + 1, mEcgData.length / 256f);
					Logger.e("i = " + i + " rate " + rate);					
					
					byte[] bts = new byte[256];
                    for(int j=0; j<bts.length; j++){
                    	bts[j] = mEcgData[i*256+j];
                    	
                    	// 每累计40000字节分析一次
                    	if((i*256+j+1) % 40000 == 0){				
                    		
                    		byte[] data = new byte[40000];
                    		int startIndex = (i*256+j+1)-40000;
                    		for(int k=0; k<data.length; k++){
                    			data[k] = mEcgData[startIndex+k];
                    		}
                    		
                    		final ECGJNIData result = mECGJNI.analyse(data);
                    		// Null results are skipped. Zero values leave the previous text in
                    		// place, but the conclusion is always replaced.
                    		if(result != null && result.getRes() != null){
                    			final EcgSectionData sectionData = EcgDataProcessor.createEcgSectionDataFromECGJNIData(result);						
                    			mHandler.post(new Runnable() {
                    				@Override
                    				public void run() {
                    					if(sectionData.getHeartRate() != 0){
                    						tvHeartRate.setText(String.valueOf(sectionData.getHeartRate()));	
                    					}
                    					
                    					if(sectionData.getQrsWidth() != 0){
                    						tvQRS.setText(sectionData.getQrsWidth()+"ms");
                    					}
                    					
                    					if(sectionData.getPrInterval() != 0){
                    						tvPR.setText(sectionData.getPrInterval()+"ms");
                    					}
                    					
                    					if(sectionData.getQtInterval() != 0){
                    						tvQT.setText(sectionData.getQtInterval()+"ms");
                    					}
                    					
                    					if(sectionData.getStHeight() != 0){
                    						tvST.setText(sectionData.getStHeight()+"mV");
                    					}
                    				
                    					tvSituation.setText(EcgDataProcessor.getSituation(sectionData.getInfo()));
                    				}
                    			});
                    		}					
                    	}
                    }
					
					// Checked before drawing, so the chunk read after a stop request is never
					// shown.
					if(reset ){//收到刷新命令后终止循环
						break;
					}			
					
					final short[][] data = helper.getDrawData(bts);
					if (destroy) {
						Logger.e("界面已销毁，退出循环1");
						break;
					}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// The timer advances from rate times the total seconds, even when
								// destroy has been set since the post.
								updateTime(
										(long) DecimalUtil.multiply(rate, mData.getMeasureDuration() / 1000),
										mData.getMeasureDuration() / 1000);
								if (destroy) {
									Logger.e("界面已销毁3");
									return;
								}
								if (mECGDrawer != null) {
									mECGDrawer.draw(data);
								}
							}
						});					
					// setVisibilityOnChildThread is called once before waiting, and again below
					// only if playback resumed.
					if (pause.get()) {
						mECGDrawer.setVisibilityOnChildThread();
					}
					//暂停期间等待
					while (pause.get()) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if(reset){//收到刷新命令后终止循环
							break;
						}
						if (destroy) {
							Logger.e("界面已销毁，退出循环2");
							break;
						}
					}
					if (!pause.get()) {
						mECGDrawer.setVisibilityOnChildThread();
					}
					// Sets the replay speed: 95 ms between chunks when SAMPLING is 500, and 44 ms
					// otherwise.
					try {
						if(EcgHistoryActivity.SAMPLING == 500){
							Thread.sleep(95);	
						}else{
							Thread.sleep(44);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Reached after a full replay, a stop request or destroy, but not after the
				// invalid-length return above.
				handletReset();
				Logger.e("绘制完成");
			};
		};
		readThread.start();
	}
	
	/**
	 * Runs on the main thread and only while isStart is true. It clears isStart and pause, so the
	 * next play press takes the fresh-start branch. The drawer is cleared only when a stop was
	 * requested.
	 */
	protected void handletReset() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(isStart){
					mECGJNI.stop();
					readThread = null;
					isStart = false;
					pause.set(false);
					destroy = false;
					if(reset)
						mECGDrawer.reset();
					ivPlay.setImageResource(R.drawable.btn_bofang);
					reset = false;
				}
			}
		});
	}

    /**
     * Routes the play, lead-switch and stop buttons. Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPlayOrPause:
                playOrPause();
                break;
            case R.id.ivQiehuan:
                changeStandardView();
                break;
            case R.id.ivStop:
                resetECGData();
                break;
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onECGOnCaculateHeightFinish(ECGOnCaculateHeightFinish event) {
        onCaculateHeightFinish();
    }

    public void setDrawerVisible(int visibility) {
        if (mECGDrawer != null) {
            mECGDrawer.setVisible(visibility);
        }
    }

    /**
     * Re-lays out the strips for the new grid height and sizes the top spacer to 4 grids, or 2 in
     * mode 3. For example, a GRID_HEIGHT of 20 gives 80 px, or 40 px in mode 3. A value of -1
     * means the screen is too small, so a toast chosen by orientation is shown and the activity is
     * finished.
     */
    private void onCaculateHeightFinish() {
        Logger.e("已算出每个格子高度为 " + ECGConst.GRID_HEIGHT);
        if (this.ecgStandardView1 != null) {
            this.ecgStandardView1.requestLayout();
        }
        if (this.ecgStandardView2 != null) {
            this.ecgStandardView2.requestLayout();
        }
        if (this.ecgStandardView3 != null) {
            this.ecgStandardView3.requestLayout();
        }
        if (vTopSpace != null) {
            ViewGroup.LayoutParams lp = vTopSpace.getLayoutParams();
            lp.height = ECGConst.GRID_HEIGHT * 4;
            vTopSpace.setLayoutParams(lp);
        }
        if (measureMode == 3) {
            if (vTopSpace != null) {
                ViewGroup.LayoutParams lp = vTopSpace.getLayoutParams();
                lp.height = ECGConst.GRID_HEIGHT * 2;
                vTopSpace.setLayoutParams(lp);
            }
        }
        if (ECGConst.GRID_HEIGHT == -1) {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                ToastFactory.showToast(getActivity(), "您的设备高度过小，无法为您展示测量结果。");
            }else{
                ToastFactory.showToast(getActivity(), "您的设备高度过小，请切换为竖屏重试。");
            }
            getActivity().finish();
        }
    }

	/**
	 * Leaving the screen stops any running replay through the reset flag.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Logger.e("ECGWaveFragment onPause");
		resetECGData();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.e("ECGWaveFragment onResume");

	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.e("ECGWaveFragment onStop");		
	}
}
