/*
 * Wraps the device's Bluetooth adapter as a lazily created shared instance. It runs a legacy BLE
 * scan and turns matching advertisement packets into SearchDevEvent posts on the default EventBus.
 * getInitialization must run first, because it stores the context, fetches the adapter and builds
 * the scan callback that startBlue and stopBlue hand to the adapter. Each received packet is
 * tested against a four-byte marker at two possible positions, and on a match the four bytes after
 * the marker become the device's mac.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.utils.buffer.ReadBuffer;
import cn.fentevel.ble_boardcast_light.modules.add.SearchDevEvent;

import org.greenrobot.eventbus.EventBus;

public class BlueUtils {
    private static BlueUtils blueUtils;//本类
    private Context context;
    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    /**
     * True means no scan is running, so startBlue may begin one; startBlue clears it and stopBlue
     * sets it back, so repeated calls never start or stop the scan twice.
     */
    private boolean mScanning = true;//判断是否在搜索设备
    private BluetoothAdapter.LeScanCallback mLeScanCallback; //搜索设备的callback

    public BluetoothAdapter getmBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * Creates the single instance on first call; it is not usable until getInitialization has been
     * given a context.
     */
    public static BlueUtils getBlueUtils() {
        if (blueUtils == null) blueUtils = new BlueUtils();
        return blueUtils;
    }

    public void getInitialization(final Context context) {
        this.context = context;
        BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                LogUtil.d("接收到的广播包数据" + CommonUtil.bytesToHexString(scanRecord));
                boolean isSearch = false;
                ReadBuffer readBuffer = new ReadBuffer(scanRecord, 0);
                // Here the marker is read from bytes 10 to 13 and the mac from 14 to 17, counted
                // from the record's start.
                if (scanRecord.length >= 21) {
                    LogUtil.d("满足大于数据21位");
                    readBuffer.readBytes(9);//对于蓝牙名称待分析中
                    readBuffer.readByte();
                    // Each readByte advances the reader, so the four calls compare four
                    // consecutive bytes in order, and the && chain stops reading at the first
                    // mismatch.
                    if (readBuffer.readByte() == 2 && readBuffer.readByte() == 0 && readBuffer.readByte() == 0x40 && readBuffer.readByte() == 2) {
                        isSearch = true;
                        LogUtil.d("接收" + "  搜索到设备的数据，mac=" + CommonUtil.bytesToHexString(scanRecord));
                        Dev dev = new Dev();
                        dev.setMac(readBuffer.readBytes(4));
                        EventBus.getDefault().post(new SearchDevEvent(dev));
                    }
                } else {
                    LogUtil.d("不满足数据长度，不解析");
                }
                if (!isSearch) {
                    // The second layout starts at byte 8 and skips five bytes, so the marker sits
                    // at bytes 13 to 16 and the mac at 17 to 20, the last bytes a 21-byte record
                    // holds.
                    readBuffer = new ReadBuffer(scanRecord, 8);
                    if (scanRecord.length >= 21) {
                        readBuffer.readBytes(4);
                        readBuffer.readByte();
                        if (readBuffer.readByte() == 2 && readBuffer.readByte() == 0 && readBuffer.readByte() == 0x40 && readBuffer.readByte() == 2) {
                            LogUtil.d(CommonUtil.bytesToHexString(scanRecord));
                            Dev dev = new Dev();
                            dev.setMac(readBuffer.readBytes(4));
                            EventBus.getDefault().post(new SearchDevEvent(dev));
                        }
                    }
                }
            }
        };
    }

    public void startBlue() {
        if (mScanning) {
            LogUtil.d("startBlue");
            mScanning = false;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    public void stopBlue() {
        if (!mScanning) {
            mScanning = true;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }


    /**
     * Reads the BLE feature flag through the context stored by getInitialization.
     */
    public boolean isSupportBlue() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    //设置callback
    private Callbacks callback;

    public void setCallback(Callbacks callback) {
        this.callback = callback;
    }

    public interface Callbacks {
        void Callback(byte[] data);
    }
}
