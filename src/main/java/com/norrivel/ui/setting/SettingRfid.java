/*
 * Shows a settings screen for an RFID reader module where the user can turn the reader on or off,
 * set its output power and frequency region with a channel range, and run a tag inventory. Turning
 * the switch on runs initRfid, which connects on a background thread, keeps the resulting
 * rfidManager, and posts UI work back to the main thread. That work reads the current power and
 * region into the widgets. Region buttons update btyregion and refill the shared starts and ends
 * lists behind both spinners, and setStandFrequency sends btyregion with the two spinner
 * positions. The scan button registers this fragment as the reader callback before starting reads,
 * and each tag read is folded into mapData on the UI thread and pushed to the list adapter.
 */
package com.norrivel.ui.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.AdapterScanListRfid;
import com.norrivel.databinding.SettingRfidBinding;
import com.norrivel.enums.StatusEnum;
import com.norrivel.ui.BaseFragment;
import com.norrivel.ui.bean.TagScan;
import com.norrivel.utilities.Tools;
import com.obrovik.usdk.RFIDSDKManager;
import com.obrovik.usdk.rfid.RfidManager;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SettingRfid extends BaseFragment implements IRfidCallback {

    private static String TAG = "FRID";
    private SettingRfidBinding binding;
    private List<TagScan> data;
    /**
     * Null until initRfid connects successfully; being static, it is shared by every instance of
     * this fragment rather than tied to one view.
     */
    private static RfidManager rfidManager;
    private AdapterScanListRfid adapterScanListRfid;
    /**
     * Receives an EPC only when a new EPC+TID key is first seen, so one EPC can appear more than
     * once if it is read with different TIDs.
     */
    public List<String> mDataParents;
    /**
     * Keyed by the EPC and TID strings joined together, each value carrying the read count and the
     * most recent RSSI for that tag.
     */
    private HashMap<String, TagScan> mapData;
    private ArrayAdapter startAdapter, endAdapter;
    /**
     * Both lists always hold the same channel entries, and their list objects are cleared and
     * refilled on every region change. The reader receives the selected spinner positions, not
     * these strings.
     */
    private List<String> starts = new ArrayList<>();
    private List<String> ends = new ArrayList<>();
    /**
     * Holds the EPC of the most recent inventory callback.
     */
    private String mmEPC = "";
    /**
     * Region byte sent with setFrequencyRegion. It starts as the EU code in onViewCreated and
     * changes whenever a region button becomes checked.
     */
    private byte btyregion;
    private List<String> EUS, EU3S, URKS, CNS;
    /**
     * Written by the background thread in initRfid before it posts its runnables, so those
     * runnables read the connect result that was just stored.
     */
    private boolean statusRFID;
    /**
     * Set by the enable switch before initRfid runs and passed to the SDK power call after
     * connecting.
     */
    private boolean isPower = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = SettingRfidBinding.inflate(inflater);

        ConstraintLayout root = binding.getRoot();
        mDataParents = new ArrayList<>();
        // Starts with no data; onViewCreated replaces this adapter and adds the layout manager and
        // dividers.
        adapterScanListRfid = new AdapterScanListRfid(null,getActivity());
        binding.scanList.setAdapter(adapterScanListRfid);


        binding.btnSetPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSetPower(); //Встановити потужність
            }
        });

        binding.setFreq.setOnClickListener(view -> setStandFrequency()); //Встановити діапазон

        // Android only notifies this listener when the checked state actually changes. The
        // setChecked(true) call in initRfid on an already checked switch therefore does not start
        // a second connect.
        binding.enebleRFID.setOnCheckedChangeListener((compoundButton, isCheked) -> {
            if (isCheked) {
                isPower = true;
                initRfid();
            } else {
                isPower = false;
                if (rfidManager != null) {
                    rfidManager.disConnect();
                }
                // Saving "false" here and "true" in initRfid keeps the stored RFID setting in step
                // with the switch.
                settingsManager.saveSetting("SETTING_RFID", "false");
                binding.blSettingRFID.setVisibility(View.GONE);
            }
        });

        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rfidManager != null) {
                    // The scan button keeps its start or stop state only in its label text, so
                    // changing either label string breaks this toggle. While rfidManager is null,
                    // taps do nothing at all.
                    if (binding.btnScan.getText().equals("Сканувати")) {
                        // The callback is registered before reading starts, so the first tags
                        // found are delivered. Registration repeats on every start.
                        setCallback();
                        binding.btnScan.setText("Зупинити");
                        setScanStatus(true);
                    } else {
                        binding.btnScan.setText("Сканувати");
                        setScanStatus(false);
                    }
                }
            }
        });
        return root;
    }

    /**
     * Starts reading when isScan is true and stops the inventory otherwise. The start path is only
     * reached from the scan button after its null check.
     */
    private void setScanStatus(boolean isScan) {

        if (isScan) {
            Log.v(TAG, "--- startInventory()   ----");
            try {
                rfidManager.startRead();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, "--- stopInventory()   ----");
            if (rfidManager != null) {
                rfidManager.stopInventory();
            }
        }
    }

    public void setCallback() {
        if (rfidManager != null) {
            rfidManager.registerCallback(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapData = new HashMap<>();
        // Each region button listener follows the same steps. It sets the region byte, refills
        // both lists from that region's array, and rebuilds both spinner adapters. It then selects
        // the last end position so the default range covers the whole list. For example, a
        // four-entry array leaves start at 0 and end at 3.
        binding.EU.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    btyregion = 0x04;
                    starts.clear();
                    ends.clear();
                    starts.addAll(EUS);
                    ends.addAll(EUS);
                    startAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, starts);
                    endAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, ends);
                    binding.spinnerStart.setAdapter(startAdapter);
                    binding.spinnerEnd.setAdapter(endAdapter);
                    binding.spinnerEnd.setSelection(ends.size() - 1);
                }
            }
        });
        binding.EU3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    btyregion = 0x09;
                    starts.clear();
                    ends.clear();
                    starts.addAll(EU3S);
                    ends.addAll(EU3S);
                    startAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, starts);
                    endAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, ends);
                    binding.spinnerStart.setAdapter(startAdapter);
                    binding.spinnerEnd.setAdapter(endAdapter);
                    binding.spinnerEnd.setSelection(ends.size() - 1);
                }
            }
        });
        binding.Ukraine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    btyregion = 0x06;
                    starts.clear();
                    ends.clear();
                    starts.addAll(URKS);
                    ends.addAll(URKS);
                    startAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, starts);
                    endAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, ends);
                    binding.spinnerStart.setAdapter(startAdapter);
                    binding.spinnerEnd.setAdapter(endAdapter);
                    binding.spinnerEnd.setSelection(ends.size() - 1);
                }
            }
        });
        binding.Chinese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    btyregion = 0x08;
                    starts.clear();
                    ends.clear();
                    starts.addAll(CNS);
                    ends.addAll(CNS);
                    startAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, starts);
                    endAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, ends);
                    binding.spinnerStart.setAdapter(startAdapter);
                    binding.spinnerEnd.setAdapter(endAdapter);
                    binding.spinnerEnd.setSelection(ends.size() - 1);
                }
            }
        });
        // The resource arrays are only copied into starts and ends with addAll, so the fixed-size
        // lists from Arrays.asList are never resized.
        EUS = Arrays.asList(getContext().getResources().getStringArray(R.array.spinner_etsi_royal));
        EU3S = Arrays.asList(getContext().getResources().getStringArray(R.array.spinner_etsi3_royal));
        CNS = Arrays.asList(getContext().getResources().getStringArray(R.array.spinner_cn_royal));
        URKS = Arrays.asList(getContext().getResources().getStringArray(R.array.spinner_ukraine));
        // The default region is EU. Unlike the listeners, this leaves the end spinner at its first
        // item. After a successful connect, getStandFrequency overwrites both selections.
        btyregion = 0x04;
        starts.addAll(EUS);
        ends.addAll(EUS);
        startAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, starts);
        endAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, ends);
        binding.spinnerStart.setAdapter(startAdapter);
        binding.spinnerEnd.setAdapter(endAdapter);

        binding.scanList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.scanList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapterScanListRfid = new AdapterScanListRfid(null, getActivity());
        binding.scanList.setAdapter(adapterScanListRfid);
    }

    /**
     * Accepts whole numbers from 0 to 33 inclusive. For example, "30" is sent as
     * setOutputPower((byte) 30). Any nonzero result shows a failure message. On success the value
     * is stored under "power" in the "rfid_demo" preferences through apply, which writes
     * asynchronously, and no success message is shown.
     */
    private void btnSetPower() {

        String str = binding.etSetPower.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Tools.showMsgInfo(binding.msgLayout, "Заповніть значення", getContext(), StatusEnum.ERROR.name());
        } else {
            int power = Integer.parseInt(str);
            if (power >= 0 && power <= 33) {
                int result = rfidManager.setOutputPower((byte) power);
                if (result != 0x00) {
                    Tools.showMsgInfo(binding.msgLayout, "Збій налаштування живлення", getContext(), StatusEnum.ERROR.name());
                } else {
                    // Збережіть потужність у SharedPreferences
                    SharedPreferences prefs = getContext().getSharedPreferences("rfid_demo", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("power", power);
                    editor.apply();
                }
            } else {
                Tools.showMsgInfo(binding.msgLayout, "Некоректні значення, не може перевищювати 33", getContext(), StatusEnum.ERROR.name());
            }
        }
    }

    /**
     * Reads the region the reader currently uses. Both a null result and the region byte 0x0F are
     * reported as a read error.
     */
    private void getStandFrequency() {
        Log.v(TAG, "--- getStandFrequency()   ----");
        RfidDate date = rfidManager.getFrequencyRegion();

        if (date == null) {
            Tools.showMsgInfo(binding.msgLayout, "Помилка отримання", getContext(), StatusEnum.ERROR.name());
        } else {
            Log.v(TAG, "--- getStandFrequency()  2 ----   " + date.btRegion);
            if (date.btRegion != (byte) 0x0F) {
                // Checking a radio button also runs its listener if its state changes. A region
                // code not listed here leaves the lists as they were.
                switch (date.btRegion) {
                    case 0x04:
                        binding.EU.setChecked(true);
                        starts.clear();
                        ends.clear();
                        starts.addAll(EUS);
                        ends.addAll(EUS);
                        break;
                    case 0x09:
                        binding.EU3.setChecked(true);
                        starts.clear();
                        ends.clear();
                        starts.addAll(EU3S);
                        ends.addAll(EU3S);
                        break;
                    case 0x08:
                        binding.Chinese.setChecked(true);
                        starts.clear();
                        ends.clear();
                        starts.addAll(CNS);
                        ends.addAll(CNS);
                        break;
                    case 0x06:
                        binding.Ukraine.setChecked(true);
                        starts.clear();
                        ends.clear();
                        starts.addAll(URKS);
                        ends.addAll(URKS);
                        break;
                }
                // Positions reported by the reader are applied directly as spinner indices. For
                // example, region 0x06 with start 2 and end 10 checks the Ukraine button and
                // selects positions 2 and 10. Any exception from building or selecting is caught
                // and printed.
                try {
                    startAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, starts);
                    endAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, ends);
                    binding.spinnerStart.setAdapter(startAdapter);
                    binding.spinnerEnd.setAdapter(endAdapter);
                    binding.spinnerStart.setSelection(date.btFrequencyStart);
                    binding.spinnerEnd.setSelection(date.btFrequencyEnd);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Tools.showMsgInfo(binding.msgLayout, "Помилка отримання", getContext(), StatusEnum.ERROR.name());
            }
        }
    }

    /**
     * Positions must satisfy start strictly below end. For example, 0 and 5 sends (btyregion, 0,
     * 5), while equal or reversed positions show an error without contacting the reader. With
     * valid positions and no rfidManager, no message appears.
     */
    private void setStandFrequency() {
        if (starts.size() > 0 && ends.size() > 0) {
            int ps1 = binding.spinnerStart.getSelectedItemPosition();
            int ps2 = binding.spinnerEnd.getSelectedItemPosition();

            if (ps1 < ps2) {
                if (rfidManager != null) {
                    if (rfidManager.setFrequencyRegion(btyregion, (byte) ps1, (byte) ps2) == 0x00) {
                        Tools.showMsgInfo(binding.msgLayout, "Успішно встановлення", getContext(), StatusEnum.OK.name());
                    } else {
                        Tools.showMsgInfo(binding.msgLayout, "Помилка встановлення", getContext(), StatusEnum.ERROR.name());
                    }
                }
            } else {
                Tools.showMsgInfo(binding.msgLayout, "Помилка встановлення", getContext(), StatusEnum.ERROR.name());
            }
        }
    }

    private void setPowerInfo() {
        if (rfidManager != null) {
            // A negative return is treated as a failed read, and the power field keeps its text.
            int ret = rfidManager.getOutputPower();
            if (ret >= 0) {
                binding.etSetPower.setText("" + ret);
            }
        }
    }

    private void initRfid() {

        // The connect runs on a new thread because it blocks. The thread waits 1.5 seconds before
        // calling connect, then hands every view change back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1500);
                statusRFID = RFIDSDKManager.getInstance().connect();

                Log.i(TAG, "initRfid()  status : " + statusRFID);
                if (statusRFID) {
                    // isPower is true on this path because initRfid is only called from the switch
                    // turning on.
                    RFIDSDKManager.getInstance().power(isPower);
                    rfidManager = RFIDSDKManager.getInstance().getRfidManager();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (statusRFID) {
                                // The setting was just saved as "true", so the check below always
                                // passes. setPowerInfo and getStandFrequency then query the reader
                                // from the main thread.
                                settingsManager.saveSetting("SETTING_RFID", "true");
                                binding.blSettingRFID.setVisibility(View.VISIBLE);
                                binding.enebleRFID.setEnabled(true);
                                if (settingsManager.getSetting("SETTING_RFID", "false").equals("true")) {
                                    binding.enebleRFID.setChecked(true);
                                    binding.blSettingRFID.setVisibility(View.VISIBLE);
                                }
                                Tools.showMsgInfo(binding.msgLayout, "Успішна ініціалізацація RFID", getContext(), StatusEnum.OK.name());
                                setPowerInfo();
                                getStandFrequency();
                            } else {
                                binding.enebleRFID.setEnabled(false);
                                binding.blSettingRFID.setVisibility(View.GONE);
                                Tools.showMsgInfo(binding.msgLayout, "Помилка ініціалізації RFID", getContext(), StatusEnum.ERROR.name());
                            }
                        }
                    });
                } else {
                    // On a failed connect the switch stays checked, but the setting block is
                    // hidden and "false" is stored.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            settingsManager.saveSetting("SETTING_RFID", "false");
                            binding.blSettingRFID.setVisibility(View.GONE);
                            Tools.showMsgInfo(binding.msgLayout, "Помилка ініціалізації RFID", getContext(), StatusEnum.ERROR.name());
                        }
                    });


                }

                // Logs the connect result on the main thread after the posts above.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, statusRFID ? "RFID初始化成功" : "RFID初始化失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Disconnects the shared manager when this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rfidManager != null) rfidManager.disConnect();
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Налаштування RFID", true);
    }

    @Override
    protected void updateTitleText(String text) {

    }

    @Override
    protected void updateProgressBarText(String text) {

    }

    @Override
    protected void onTabSelect() {

    }

    /**
     * Called for each tag read once this fragment is registered. notiyDatas moves the update onto
     * the UI thread, so mapData and the adapter are only touched there.
     */
    @Override
    public void onInventoryTag(String epc, final String tid, final String strRSSI) {
        Log.e(TAG, "onInventoryTag:............... epc:" + epc + "    tid:" + tid);
        mmEPC = epc;
        notiyDatas(epc, tid, strRSSI);
    }

    @Override
    public void onInventoryTagEnd() {
        Log.d(TAG, "onInventoryTagEnd()");
    }

    /**
     * Counts reads per EPC+TID pair. For example, three reads of the same pair give one TagScan
     * with count 3 and the RSSI from the third read. The adapter receives a fresh list built from
     * the map values, so row order follows the HashMap, not read order.
     */
    private void notiyDatas(String epc, String TID, final String strRSSI) {

        String tagCode = epc + TID;
        Log.d(TAG, "onInventoryTag: EPC: " + epc);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapData.containsKey(tagCode)) {
                    TagScan tag = mapData.get(tagCode);
                    tag.setCount(mapData.get(tagCode).getCount() + 1);
                    tag.setRssi(strRSSI);
                    mapData.put(tagCode, tag);
                } else {
                    mDataParents.add(epc);
                    TagScan tag = new TagScan(epc, TID, strRSSI, 1);
                    mapData.put(tagCode, tag);
                }
                data = new ArrayList<>(mapData.values());

                adapterScanListRfid.setData(data);
            }
        });
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
